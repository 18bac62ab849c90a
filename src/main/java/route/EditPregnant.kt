/*
 * Serializable holder of an int status, two null-default strings and a false-default flag.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class EditPregnant(val status: Int, val newborn: String? = null, val newPregnant: String? = null, val isFromMine: Boolean = false)
