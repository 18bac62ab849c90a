/*
 * Serializable singleton with no fields, so every reference shares one instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object ProfileHospitalCity
