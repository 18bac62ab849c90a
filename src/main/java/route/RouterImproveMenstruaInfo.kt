/*
 * Serializable singleton used as a type-safe navigation route without arguments.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object RouterImproveMenstruaInfo
