package route

import kotlinx.serialization.Serializable

// 예약 실패 화면
@Serializable
object PsychologyReservationFail
