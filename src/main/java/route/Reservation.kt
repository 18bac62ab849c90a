package route

import kotlinx.serialization.Serializable

// 예약 상담 / 관리 루트
@Serializable
data class Reservation(val showAgentEntry: Boolean = false)
