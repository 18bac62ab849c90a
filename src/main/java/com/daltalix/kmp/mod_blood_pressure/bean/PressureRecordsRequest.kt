package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

/**
 * 血压历史请求体
 */
@Serializable
data class PressureRecordsRequest(
    val dateType: Int,
    val searchTime: String,
    val pageNum: Int,
    val pageSize: Int
)
