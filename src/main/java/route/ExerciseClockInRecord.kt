/*
 * A serializable singleton with no fields, so JSON encodes it as an empty object.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
object ExerciseClockInRecord
