package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 按日期的平均值数据类
 */
@Serializable
data class DateAvgItem (
    val avgValue: Float? = null,
    val date: String? = null
)
