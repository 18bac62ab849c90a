/*
 * Carries a required code and message, plus an order number that may be null.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean

data class SaveShoppingCartOrPurshaseErrorBean(
    val code: String,
    val msg: String,
    val orderNo: String?
)
