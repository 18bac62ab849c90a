/*
 * Fetches body temperature through the source's polymerize call for one time window and returns
 * the response string unchanged.
 */
package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.huawei.HuaweiHealthDataRequestBean

/**
 * groupByDay is passed on as groupByTime exactly as given, so the caller chooses the bucket.
 */
internal suspend fun fetchTemperature(
    source: HuaweiHealthDataSource,
    authHeader: String,
    endTimeMs: Long,
    startTimeMs: Long,
    groupByDay: HuaweiHealthDataRequestBean.GroupByTime,
): String = source.fetchPolymerizeData(
    authHeader = authHeader,
    dataType = "com.huawei.instantaneous.body.temperature",
    endTimeMs = endTimeMs,
    startTimeMs = startTimeMs,
    groupByTime = groupByDay,
    requireSamples = true,
)
