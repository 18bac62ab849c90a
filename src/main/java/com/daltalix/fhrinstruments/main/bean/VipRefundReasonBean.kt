/*
 * Refund reason entry; only title is required, with ediStr defaulting to empty, rating to 1 and
 * isCheck to 0.
 */
package com.daltalix.fhrinstruments.main.bean

data class VipRefundReasonBean(
    var title: String,
    var ediStr: String = "",
    var rating: Int = 1,
    //是否选中
    var isCheck:Int = 0
)
