/*
 * Serializable route carrying the latest weight as a string, with a default when omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class WeightManual(val latestWeight: String = "40.0")
