package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 按日期的状态数据类
 */
@Serializable
data class DateStatusItem (
    val status: Int? = null,
    val date: String? = null
)
