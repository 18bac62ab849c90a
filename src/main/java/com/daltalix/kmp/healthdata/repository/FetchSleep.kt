/*
 * Fetches sleep records through the source's health-records call rather than the polymerize call,
 * so no time grouping is sent.
 */
package com.daltalix.kmp.healthdata.repository

internal suspend fun fetchSleep(
    source: HuaweiHealthDataSource,
    authHeader: String,
    endTimeMs: Long,
    startTimeMs: Long,
): String = source.fetchHealthRecords(
    authHeader = authHeader,
    dataType = "com.huawei.health.record.sleep",
    endTimeMs = endTimeMs,
    startTimeMs = startTimeMs,
    requireSamples = true,
)
