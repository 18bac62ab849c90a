package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

/**
 * 采样时间点
 */
@Serializable
data class HealthDataSleepSampleData(
    val sleepState: SleepState,
    val startTimeInterval: Long,
    val endTimeInterval: Long,
)
