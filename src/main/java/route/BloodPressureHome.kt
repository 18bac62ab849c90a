/*
 * Serializable field-less singleton; every use refers to the same single instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object BloodPressureHome
