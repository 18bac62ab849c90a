package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 血氧数据
 */
@Serializable
data class OxygenData(
    val dataType: Int? = null,
    val dataTypeName: String? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val resultId: Int? = null,
    val resultName: String? = null,
    val oxygen: String? = null,          // 血氧值
    val dateOxygenAvgData: List<DateAvgItem>? = null, // 按日期的血氧平均值数据
)
