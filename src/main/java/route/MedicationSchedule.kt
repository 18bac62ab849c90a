/*
 * Serializable type with one optional planCacheKey string that defaults to null.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
@kotlinx.serialization.SerialName("route.MedicationSchedule")
data class MedicationSchedule(
    val planCacheKey: String? = null
)
