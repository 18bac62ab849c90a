/*
 * Serializable value holding one title string, which falls back to a default when omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CourseHomeworkDetail(val title: String = "作业详情")
