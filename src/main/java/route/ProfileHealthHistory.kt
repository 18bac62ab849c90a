/*
 * Serializable holder of one Boolean flag, saveMode, false when omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ProfileHealthHistory(
    val saveMode:Boolean=false
)
