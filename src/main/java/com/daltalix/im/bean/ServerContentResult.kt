package com.daltalix.im.bean

/**
 *
 * @Description: 医生，服务器列表
 */
data class ServerContentResult(
    val orderId: String? = null,
    val productList: List<Product>,
    val rightsList: List<Product>
)
