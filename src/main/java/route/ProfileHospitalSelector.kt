/*
 * Serializable pair of optional id and name, each independently null by default.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ProfileHospitalSelector (
    val selectedId: String? = null,
    val selectedName:String? = null
)
