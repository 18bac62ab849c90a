package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.Serializable

/**
 * 华为 Health Kit 数据点值
 *
 * 数值可能出现在 integerValue、floatValue 或 longValue 中的任意一个字段里。
 */
@Serializable
data class HuaweiValue(
    val fieldName: String? = "",

    val integerValue: Int? = null,
    val floatValue: Float? = null,
    val longValue: Long? = null
)
