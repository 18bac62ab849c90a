/*
 * Serializable route that requires pregnant; newborn may be omitted and then stays null.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class PregnantBaby(
    val pregnant: String,
    val newborn: String? = null
)
