/*
 * Serializable business id and name; defaults let decoding omit either field.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class NutritionAgentHome(
    val businessId: String = "",
    val businessName: String = ""
)
