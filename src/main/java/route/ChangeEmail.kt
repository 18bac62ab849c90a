/*
 * Serializable singleton with no fields, so every use shares one instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object ChangeEmail
