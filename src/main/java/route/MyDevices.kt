/*
 * Like MyDevice, but type is nullable and defaults to null when omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class MyDevices(val type:Int? = null)
