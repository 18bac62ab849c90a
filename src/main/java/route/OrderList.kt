package route

import kotlinx.serialization.Serializable

/**
 * @param type code of the order list type to show
 * */
@Serializable
data class OrderList(val type: Int)
