package com.daltalix.kmp.healthdata.repository

/**
 * Single multi-polymerize call covering steps, heart rate, HRV, body temperature and sleep fragments.
 */
internal suspend fun fetchAllHealthSampleData(
    source: HuaweiHealthDataSource,
    authHeader: String,
    endTimeMs: Long,
    startTimeMs: Long,
): String = source.fetchMultiPolymerizeData(
    authHeader = authHeader,
    dataTypes = listOf(
        "com.huawei.continuous.steps.delta",
        "com.huawei.instantaneous.heart_rate",
        "com.huawei.heart_rate_variability",
        "com.huawei.instantaneous.body.temperature",
        "com.huawei.continuous.sleep.fragment",
    ),
    endTimeMs = endTimeMs,
    startTimeMs = startTimeMs,
    requireSamples = true,
)
