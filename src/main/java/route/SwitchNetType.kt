/*
 * Field-less serializable singleton whose generated serializer writes out no data.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object SwitchNetType
