/*
 * A serializable holder whose three properties all have defaults, so decoding accepts input that
 * omits any of them.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CourseDetails(
    val topicId: String = "",
    val topicName: String = "",
    val defaultTab: String? = null,
)
