/*
 * Serializable singleton with no properties, so its serialized form carries no data.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MedicationScheduleList
