/*
 * Serializable record with a nullable tab defaulting to 0 and a target defaulting to null.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class HealthRecord(
    val tab: Int? = 0,
    val target: String? = null
)
