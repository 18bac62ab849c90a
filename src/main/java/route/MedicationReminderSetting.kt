/*
 * Serializable singleton with no fields, encoded under its fixed serial name.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
@kotlinx.serialization.SerialName("route.MedicationReminderSetting")
object MedicationReminderSetting
