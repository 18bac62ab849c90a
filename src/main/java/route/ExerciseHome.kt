/*
 * Serializable singleton with no fields; every reference shares the same instance.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object ExerciseHome
