/*
 * Serializable value with two nullable ids defaulting to null, so CheckPlan() is valid.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CheckPlan(
    val id: String? = null,
    val hospitalRoundId: String? = null,
)
