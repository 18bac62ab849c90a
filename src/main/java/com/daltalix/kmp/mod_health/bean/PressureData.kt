package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 血压数据模型
 */
@Serializable
data class PressureData(
    val dataType: Int? = null,
    val dataTypeName: String? = null,
    val monitorTime: Long? = null,
    val unit: String? = null,
    val resultId: Int? = null,
    val resultName: String? = null,
    val highBloodPressure: String? = null,
    val lowBloodPressure: String? = null,
    val dateHighAvgData: List<DateAvgItem>? = null,
    val dateLowAvgData: List<DateAvgItem>? = null,
)
