package com.daltalix.kmp.healthdata.model.huawei

/**
 * 健康同步结果封装
 *
 * 7 个健康指标字段，每个值是一段 JSON 字符串
 */
data class HealthSyncResult(
    val stepsJson: String? = null,
    val heartRateJson: String? = null,
    val hrvJson: String? = null,
    val temperatureJson: String? = null,
    val sleepJson: String? = null,
    val oxygenJson: String? = null,
    val sportCaloriesJson: String? = null,
)
