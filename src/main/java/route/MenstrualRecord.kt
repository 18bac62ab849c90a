/*
 * Serializable singleton without properties, so every reference is the same instance holding no
 * data.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object MenstrualRecord
