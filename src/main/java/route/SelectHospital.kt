/*
 * Serializable value; currentHospital needs an argument, possibly null, while the flag defaults
 * true.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class SelectHospital(
    val currentHospital: String?,
    val isFromPregnantComplete:Boolean=true
)
