/*
 * Serializable value holding one required id string; it has no default, so callers must supply it.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CoursePlayer(val id: String)
