/*
 * Serializable singleton with no properties, so its encoded form holds no fields.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MallHome
