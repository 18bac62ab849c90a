/*
 * Serializable holder for one required order id, with no default.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetail(
    val orderId: String
)
