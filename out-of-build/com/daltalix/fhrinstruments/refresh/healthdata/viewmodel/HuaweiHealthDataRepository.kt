/*
 * Fetches several kinds of health data from a remote HTTP API at the same time and bundles the raw
 * response bodies into one HealthSyncResult. syncAllHealthData moves to the IO dispatcher and
 * builds the bearer header once. It then starts five concurrent requests: an aggregated steps
 * query through fetchPolymerizeData, latest-sample queries for three data types, and a
 * sleep-records query over a time window. Each request turns an unsuccessful response or a thrown
 * Exception into null, so one failed call leaves only its own field null and the result is
 * returned after all five finish.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.viewmodel

import android.util.Log
import com.daltalix.fhrinstruments.refresh.healthdata.api.HuaweiHealthApi
import com.daltalix.fhrinstruments.refresh.healthdata.model.HealthSyncResult
import com.daltalix.fhrinstruments.refresh.healthdata.model.HuaweiHealthDataRequestBean.GroupByTime
import com.daltalix.fhrinstruments.refresh.healthdata.model.HuaweiHealthDataRequestBean.GroupByTimeGroupPeriod
import com.daltalix.fhrinstruments.refresh.healthdata.model.HuaweiHealthDataRequestBean.PolymerizeRequest
import com.daltalix.fhrinstruments.refresh.healthdata.model.HuaweiHealthDataRequestBean.PolymerizeWithItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state besides the injected api, so each call builds its requests purely from
 * its arguments.
 */
class HuaweiHealthDataRepository(
    private val api: HuaweiHealthApi
) {
    private val TAG = "HealthDataRepo"

    /**
     * For example, the token "abc" becomes "Bearer abc", which every request passes as its
     * authorization argument.
     */
    private fun getAuthHeader(accessToken: String): String = "Bearer $accessToken"

    /**
     * Times are epoch milliseconds. When startTimeMs is null, the steps request sends a null
     * start, but the sleep request falls back to 30 days before endTimeMs.
     */
    suspend fun syncAllHealthData(
        accessToken: String,
        endTimeMs: Long,
        startTimeMs: Long? = null
    ): HealthSyncResult = withContext(Dispatchers.IO) {
        val token = getAuthHeader(accessToken)

        // Returns only after every async child completes. Because each child catches its own
        // Exception, one failing request does not cancel the others.
        coroutineScope {
            val stepDeferred = async {
                // Steps are grouped by whatever period the default GroupByTimeGroupPeriod
                // describes; no other request here uses grouping.
                val groupFormat7 = GroupByTime(groupPeriod = GroupByTimeGroupPeriod())

                fetchPolymerizeData(token, "com.huawei.continuous.steps.delta", endTimeMs, startTimeMs, groupFormat7)
            }
            val heartRateDeferred = async {
                try {
                    val resp = api.getLatestSamplePointData(
                        authorization = token,
                        appid = "104722659",
                        dataTypeName = "com.huawei.instantaneous.heart_rate"
                    )
                    // A non-2xx status yields null without logging, and string() reads the whole
                    // body into memory.
                    if (resp.isSuccessful) resp.body()?.string() else null
                } catch (e: Exception) {
                    Log.e(TAG, "获取体温数据异常", e)
                    null
                }
            }
            val hrvDeferred = async {
                try {
                    val resp = api.getLatestSamplePointData(
                        authorization = token,
                        appid = "104722659",
                        dataTypeName = "com.huawei.heart_rate_variability"
                    )
                    if (resp.isSuccessful) resp.body()?.string() else null
                } catch (e: Exception) {
                    Log.e(TAG, "获取体温数据异常", e)
                    null
                }
            }
            val tempDeferred = async {
                try {
                    val resp = api.getLatestSamplePointData(
                        authorization = token,
                        appid = "104722659",
                        dataTypeName = "com.huawei.instantaneous.body.temperature"
                    )
                    if (resp.isSuccessful) resp.body()?.string() else null
                } catch (e: Exception) {
                    Log.e(TAG, "获取体温数据异常", e)
                    null
                }
            }
            val sleepDeferred = async {
                try {
                    // 30 * 24 * 60 * 60 * 1000 = 2,592,000,000, which exceeds Int.MAX_VALUE.
                    // Starting with 30L keeps the product in Long.
                    val defaultStart = endTimeMs - (30L * 24 * 60 * 60 * 1000)
                    val start = startTimeMs ?: defaultStart

                    // 毫秒转换为纳秒
                    val startTimeNano = start * 1_000_000L
                    // Unlike the steps request, which sends milliseconds, sleep records take
                    // nanoseconds. For example, 1,700,000,000,000 ms becomes 1.7e18 ns, which
                    // still fits in a Long.
                    val endTimeNano = endTimeMs * 1_000_000L

                    val resp = api.getHealthRecords(
                        authorization = token,
                        appid = "104722659",
                        dataTypeName = "com.huawei.health.record.sleep",
                        endTime = endTimeNano,
                        startTime = startTimeNano
                    )

                    if (resp.isSuccessful) resp.body()?.string() else null
                } catch (e: Exception) {
                    Log.e(TAG, "获取睡眠数据异常", e)
                    null
                }
            }

            // Awaiting in sequence does not serialize the work, since all five requests are
            // already running. Each await yields a body string or null.
            HealthSyncResult(
                stepData = stepDeferred.await(),
                heartRateData = heartRateDeferred.await(),
                hrvData = hrvDeferred.await(),
                temperatureData = tempDeferred.await(),
                sleepData = sleepDeferred.await()
            )
        }
    }

    /**
     * Wraps one data type in a single-item polymerize list, passes times through unchanged in
     * milliseconds and returns the raw body, or null on failure.
     */
    private suspend fun fetchPolymerizeData(
        authHeader: String,
        dataTypeName: String,
        endTimeMs: Long,
        startTimeMs: Long? = null,
        groupByDay: GroupByTime? = null
    ): String? {
        val request = PolymerizeRequest(
            polymerize = listOf(PolymerizeWithItem(dataTypeName = dataTypeName)),
            endTime = endTimeMs,
            startTime = startTimeMs,
            groupByTime = groupByDay
        )
        return try {
            val response = api.getPolymerizedData(
                authorization = authHeader,
                appid = "104722659",
                request = request
            )
            if (response.isSuccessful) response.body()?.string() else {
                Log.e(TAG, "请求 $dataTypeName 失败: ${response.body()?.string()}")
                null
            }
        } catch (e: Exception) {
            // Network or parsing exceptions are logged and mapped to null, matching the contract
            // of the other requests.
            Log.e(TAG, "请求 $dataTypeName 异常", e)
            null
        }
    }
}
