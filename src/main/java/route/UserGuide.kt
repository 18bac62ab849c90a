/*
 * Serializable singleton without properties, so its serialized form carries no fields.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object UserGuide
