/*
 * Serializable holder for one required item string, with no default.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class OrderServiceList(
    val item: String
)
