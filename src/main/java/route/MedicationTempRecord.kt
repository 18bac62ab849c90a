/*
 * Serializable holder of one selected-date string, which callers may omit and leave at its
 * default.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class MedicationTempRecord (
    val selectedDate :String=""
)
