/*
 * Serializable singleton object with no properties, so every instance is the same and carries no
 * data.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object DebugInfo
