/*
 * Serializable topic id and name; both default to empty strings, so a no-argument instance is
 * possible.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ExerciseCourseDetails(
    val topicId:String = "",
    val topicName:String = ""
)
