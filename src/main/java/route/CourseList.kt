/*
 * Serializable value holding a nullable type string; omitted means the default, explicit null
 * stays null.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CourseList(val type: String? = "PSYCHO")
