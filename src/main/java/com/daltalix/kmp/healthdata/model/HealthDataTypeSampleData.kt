package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

/**
 * 一个原始采样点：数据项名称、起止时间（毫秒）、取值，心率等带最大/最小值，睡眠带睡眠状态（REM、DEEP、AWAKE、CORE）
 */
@Serializable
data class HealthDataTypeSampleData(
    val sourceId: String,
    val startTime: String,
    val endTime: String,
    val dataValue: String,
    val maxValue: String? = null,
    val minValue: String? = null,
    val sleepState: String? = null,
)
