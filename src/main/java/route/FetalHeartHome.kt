/*
 * Declares a serializable singleton with no fields, so every reference is the same instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object FetalHeartHome
