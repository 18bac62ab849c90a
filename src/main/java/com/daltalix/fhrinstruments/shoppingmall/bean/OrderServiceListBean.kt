/*
 * Holds one order service entry as read-only values with no defaults.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean

data class OrderServiceListBean(
    val beginTime: String,
    val billingType: Int,
    val categoryName: String,
    val commodityName: String,
    val endTime: String,
    val img: String,
    val lastQuantity: Int?,
    val quantity: Int?,
    val serviceStatus: Int?,
    val usedQuantity: Int?
)
