/*
 * Holds one service record as read-only, non-null values; equality compares all eight fields.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean

data class PageMoveHomeServiceRecordResultBean(
    val createName: String,
    val createTime: String,
    val customerId: String,
    val id: String,
    val readingStatus: Boolean,
    val status: Int,
    val type: Int,
    val userId: String
)
