/*
 * Serializable value carrying one optional integer, null unless supplied.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class PreconceptionPlan(val name: Int? = null)
