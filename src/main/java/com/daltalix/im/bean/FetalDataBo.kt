/*
 * Immutable record holding time strings, order fields and a nested FetalHeartDataBo, every field
 * nullable and null by default.
 */
package com.daltalix.im.bean

data class FetalDataBo(
    val beginTime: String? = null,
    val endTime: String? = null,
    val monitorResultDto: FetalHeartDataBo? = null,
    val orderId: String? = null,
    val orderType: Int? = null,
    val payOrder: Boolean? = null,
    val realTime: String? = null,
    val surplus: Int? = null
)
