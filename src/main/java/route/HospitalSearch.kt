/*
 * Serializable data requiring countryCode; isFromPregnantComplete defaults to true when omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class HospitalSearch(
    val countryCode: String,
    val isFromPregnantComplete: Boolean = true
)
