/*
 * Groups an orderId, null unless given, with two mutable Product lists.
 */
package com.daltalix.fhrinstruments.main.bean

data class ServerContentResult(
    val orderId: String? = null,
    val productList: MutableList<Product>,
    val rightsList: MutableList<Product>
)
