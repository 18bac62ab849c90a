/*
 * Fetches heart-rate data through the source's polymerize call for one time window and returns the
 * response string unchanged.
 */
package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.huawei.HuaweiHealthDataRequestBean

/**
 * Positional callers must pass endTimeMs before startTimeMs.
 */
internal suspend fun fetchHeartRate(
    source: HuaweiHealthDataSource,
    authHeader: String,
    endTimeMs: Long,
    startTimeMs: Long,
    groupByDay: HuaweiHealthDataRequestBean.GroupByTime,
): String = source.fetchPolymerizeData(
    authHeader = authHeader,
    dataType = "com.huawei.instantaneous.heart_rate",
    endTimeMs = endTimeMs,
    startTimeMs = startTimeMs,
    groupByTime = groupByDay,
    requireSamples = true,
)
