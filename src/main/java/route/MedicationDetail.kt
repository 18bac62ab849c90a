/*
 * Serializable type pairing two required strings, itemJson and selectedDate, without defaults.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
@kotlinx.serialization.SerialName("route.MedicationDetail")
data class MedicationDetail(
    val itemJson: String,
    val selectedDate: String,
)
