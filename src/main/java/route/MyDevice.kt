/*
 * Serializable data class holding one required integer type value.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class MyDevice(val type:Int)
