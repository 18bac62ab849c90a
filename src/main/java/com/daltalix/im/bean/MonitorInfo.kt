/*
 * Holds six nullable strings, each defaulting to null so any subset can be set; createTime is kept
 * as text rather than a date type.
 */
package com.daltalix.im.bean

data class MonitorInfo(
    val createTime: String? = null,
    val img: String? = null,
    val orderId: String? = null,
    val schemeType: String? = null,
    val sessionId: String? = null,
    val title: String? = null
)
