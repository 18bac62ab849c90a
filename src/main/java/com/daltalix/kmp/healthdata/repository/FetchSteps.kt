/*
 * Fetches step deltas through the source's polymerize call for one time window and returns the
 * response string unchanged.
 */
package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.huawei.HuaweiHealthDataRequestBean

/**
 * endTimeMs comes before startTimeMs here, and requireSamples is always true.
 */
internal suspend fun fetchSteps(
    source: HuaweiHealthDataSource,
    authHeader: String,
    endTimeMs: Long,
    startTimeMs: Long,
    groupByDay: HuaweiHealthDataRequestBean.GroupByTime,
): String = source.fetchPolymerizeData(
    authHeader = authHeader,
    dataType = "com.huawei.continuous.steps.delta",
    endTimeMs = endTimeMs,
    startTimeMs = startTimeMs,
    groupByTime = groupByDay,
    requireSamples = true,
)
