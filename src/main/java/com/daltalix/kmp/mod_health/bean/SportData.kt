/*
 * Holds one sport record for kotlinx.serialization, with sport days and average consumption kept
 * as strings rather than numbers.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode.
 */
@Serializable
data class SportData(
    val dataType: Int? = null,
    val dataTypeName: String? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val resultName: String? = null,
    val sportDays: String? = null,
    val avgSportConsume: String? = null,
    val dateStatusBoList: List<DateStatusItem>? = null
)
