/*
 * Serializable pair of strings; both default to empty, so it builds without arguments.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ExerciseAgentHome(val businessId: String = "", val businessName: String = "")
