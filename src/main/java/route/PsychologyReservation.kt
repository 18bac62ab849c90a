package route

import kotlinx.serialization.Serializable

// 예약 화면
@Serializable
object PsychologyReservation
