package route

import kotlinx.serialization.Serializable

// 예약 성공 화면
@Serializable
data class PsychologyReservationSucc(
    val counselorName: String,
    val reservationTime: String
)
