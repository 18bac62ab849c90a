/*
 * Fetches heart rate variability through the source's polymerize call for one time window and
 * returns the raw response string.
 */
package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.model.huawei.HuaweiHealthDataRequestBean

/**
 * The caller's grouping is forwarded as groupByTime, whatever bucket it holds.
 */
internal suspend fun fetchHrv(
    source: HuaweiHealthDataSource,
    authHeader: String,
    endTimeMs: Long,
    startTimeMs: Long,
    groupByDay: HuaweiHealthDataRequestBean.GroupByTime,
): String = source.fetchPolymerizeData(
    authHeader = authHeader,
    dataType = "com.huawei.heart_rate_variability",
    endTimeMs = endTimeMs,
    startTimeMs = startTimeMs,
    groupByTime = groupByDay,
    requireSamples = true,
)
