/*
 * Carries one serializable Int, type, which becomes 0 whenever a caller or decoded input omits it.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class FetalHeartRecord(
    val type: Int = 0,
)
