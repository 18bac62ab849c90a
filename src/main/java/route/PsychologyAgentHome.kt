package route

import kotlinx.serialization.Serializable

// Agent 모드 대표화면
@Serializable
data class PsychologyAgentHome(
    val businessId: String = "",
    val businessName: String = ""
)
