/*
 * Serializable value wrapping a single required Int type with no default.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CheckCode(
    val type: Int
)
