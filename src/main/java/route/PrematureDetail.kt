/*
 * Serializable data class whose id and begintime are both nullable and default to null, so either
 * may be omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class PrematureDetail(
    val id:String?=null,
    val begintime:Long?=null
)
