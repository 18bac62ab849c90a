/*
 * Serializable singleton with no fields, so it carries no data when serialized.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object BloodPressureHistory
