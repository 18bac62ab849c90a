/*
 * Serializable singleton holding no properties, so it carries nothing beyond its type.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MineHome
