/*
 * Serializable data class holding two required strings, email and code.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ModifyPassword(val email:String,val code:String)
