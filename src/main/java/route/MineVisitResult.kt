/*
 * Serializable data class holding one required id string.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class MineVisitResult(val id:String)
