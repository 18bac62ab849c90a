/*
 * Fetches the user's health data from Huawei's cloud health interfaces with a Bearer token and
 * converts the raw JSON into common models. Daily data uses four day-grouped aggregate requests
 * plus one sleep health-record request, all over the same trailing 30-day window, and concatenates
 * the converted lists. Sample data comes from a single multi-type aggregate request. Every request
 * funnels through readBody, which decides whether a failed status throws or yields an empty body
 * that decodes to null.
 */
package com.daltalix.kmp.healthdata.repository

import com.daltalix.kmp.healthdata.api.HuaweiHealthApi
import com.daltalix.kmp.healthdata.constants.HuaweiConstant
import com.daltalix.kmp.healthdata.converter.HuaweiHealthDataConverter
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.healthdata.model.HealthDataTokenBean
import com.daltalix.kmp.healthdata.model.HealthDataType
import com.daltalix.kmp.healthdata.model.HealthDataTypeData
import com.daltalix.kmp.healthdata.model.HealthDataTypeSampleData
import com.daltalix.kmp.healthdata.model.huawei.HealthRecordResponse
import com.daltalix.kmp.healthdata.model.huawei.HuaweiHealthDataRequestBean
import com.daltalix.kmp.healthdata.model.huawei.PolymerizeResponse
import com.daltalix.kmp.overseas.utils.Logger
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlin.time.Clock
import kotlinx.serialization.json.Json

/**
 * 华为运动健康数据源：经华为 Health Kit 云侧接口取数（Bearer token）。
 * 日级别数据按天聚合、睡眠取健康记录，原始 JSON 由 [HuaweiHealthDataConverter] 转为通用模型。
 */
class HuaweiHealthDataSource(private val api: HuaweiHealthApi) : BaseHealthDataSource() {

    override val sourceEnum: HealthDataSourceEnum = HealthDataSourceEnum.HUAWEI

    /**
     * Ignores unknown keys, so extra response fields do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** 近 30 天按天聚合的各项数据（步数、心率、心率变异性、体温、睡眠） */
    override suspend fun fetchThirdDailyLatestHealthData(token: String): List<HealthDataTypeData> {
        val authHeader = authHeader(token)
        // The window is [now − 30 days, now] in epoch milliseconds, shared by all five requests.
        val endTimeMs = Clock.System.now().toEpochMilliseconds()
        val startTimeMs = endTimeMs - SYNC_RANGE_MS
        // One grouping object with the default period is shared by the four aggregate requests;
        // the sleep request takes none.
        val groupByDay = HuaweiHealthDataRequestBean.GroupByTime(
            groupPeriod = HuaweiHealthDataRequestBean.GroupByTimeGroupPeriod()
        )
        // The five requests run one after another, and their results are joined in the order
        // steps, heart rate, HRV, temperature, sleep.
        return HuaweiHealthDataConverter.convertStepsDaily(
            decodePolymerize(fetchSteps(this, authHeader, endTimeMs, startTimeMs, groupByDay))
        ) + HuaweiHealthDataConverter.convertHeartRateDaily(
            decodePolymerize(fetchHeartRate(this, authHeader, endTimeMs, startTimeMs, groupByDay))
        ) + HuaweiHealthDataConverter.convertHrvDaily(
            decodePolymerize(fetchHrv(this, authHeader, endTimeMs, startTimeMs, groupByDay))
        ) + HuaweiHealthDataConverter.convertTemperatureDaily(
            decodePolymerize(fetchTemperature(this, authHeader, endTimeMs, startTimeMs, groupByDay))
        ) + HuaweiHealthDataConverter.convertSleepDaily(
            decodeHealthRecords(fetchSleep(this, authHeader, endTimeMs, startTimeMs))
        )
    }

    /** 近 30 天的采样点（一次多类型聚合请求） */
    override suspend fun fetchThirdHealthSample(token: String): List<HealthDataTypeSampleData>? {
        val endTimeMs = Clock.System.now().toEpochMilliseconds()
        val body = fetchAllHealthSampleData(this, authHeader(token), endTimeMs, endTimeMs - SYNC_RANGE_MS)
        return HuaweiHealthDataConverter.convertMultiPolymerizeSample(
            decodePolymerize(body),
            listOf(
                HealthDataType.STEP,
                HealthDataType.HEART_RATE,
                HealthDataType.HRV,
                HealthDataType.TEMPERATURE,
                HealthDataType.SLEEP,
            )
        )
    }

    override suspend fun refreshToken(refreshToken: String): HealthDataTokenBean? {
        return try {
            val bean = api.refreshAccessToken(
                refreshToken = refreshToken,
                clientId = HuaweiConstant.APP_ID,
                clientSecret = HuaweiConstant.APP_SECRET,
            )
            // A reply without an access token counts as a failed refresh and returns null.
            if (bean.accessToken.isBlank()) return null
            // expiresIn is in seconds, so a reply of 3600 sets the expiry to now plus 3,600,000
            // ms.
            HealthDataTokenBean(
                token = bean.accessToken,
                // 华为刷新接口不一定返回新的 refresh token，此时沿用旧值
                refreshToken = bean.refreshToken.ifBlank { refreshToken },
                expiresInTime = Clock.System.now().toEpochMilliseconds() + bean.expiresIn * 1000L,
            )
        } catch (e: Exception) {
            // Any exception, including one from the request itself, is logged and becomes null.
            Logger.e(TAG, "刷新华为 token 异常", e)
            null
        }
    }

    /** 聚合查询（毫秒时间），返回原始 JSON */
    suspend fun fetchPolymerizeData(
        authHeader: String,
        dataType: String,
        endTimeMs: Long,
        startTimeMs: Long,
        groupByTime: HuaweiHealthDataRequestBean.GroupByTime?,
        requireSamples: Boolean,
    ): String = polymerize(authHeader, listOf(dataType), endTimeMs, startTimeMs, groupByTime, requireSamples)

    /** 多类型一次聚合查询，返回原始 JSON */
    suspend fun fetchMultiPolymerizeData(
        authHeader: String,
        dataTypes: List<String>,
        endTimeMs: Long,
        startTimeMs: Long,
        requireSamples: Boolean,
    ): String = polymerize(authHeader, dataTypes, endTimeMs, startTimeMs, null, requireSamples)

    /** 健康记录查询（接口时间单位为纳秒），返回原始 JSON */
    suspend fun fetchHealthRecords(
        authHeader: String,
        dataType: String,
        endTimeMs: Long,
        startTimeMs: Long,
        requireSamples: Boolean,
    ): String {
        // This endpoint takes nanoseconds, so 1,500 ms is sent as 1,500,000,000 ns. A Long holds
        // the product for millisecond values up to about 9.2e12.
        val response = api.getHealthRecords(
            authorization = authHeader,
            clientId = HuaweiConstant.APP_ID,
            dataType = dataType,
            endTime = endTimeMs * 1_000_000L,
            startTime = startTimeMs * 1_000_000L,
        )
        return readBody(dataType, response, requireSamples)
    }

    private suspend fun polymerize(
        authHeader: String,
        dataTypes: List<String>,
        endTimeMs: Long,
        startTimeMs: Long,
        groupByTime: HuaweiHealthDataRequestBean.GroupByTime?,
        requireSamples: Boolean,
    ): String {
        // Times go out in milliseconds, unlike the health-record call. groupByTime is passed
        // through as given and is null for the multi-type variant.
        val response = api.getPolymerizedData(
            authorization = authHeader,
            clientId = HuaweiConstant.APP_ID,
            requestBody = HuaweiHealthDataRequestBean.PolymerizeRequest(
                polymerizeWith = dataTypes.map { HuaweiHealthDataRequestBean.PolymerizeWithItem(it) },
                endTime = endTimeMs,
                startTime = startTimeMs,
                groupByTime = groupByTime,
            ),
        )
        // The joined type names, such as "a, b", label the log line and the error message.
        return readBody(dataTypes.joinToString(), response, requireSamples)
    }

    /**
     * 非成功响应：requireSamples 时抛出（调用方本次不上传），否则按无数据返回空串。
     */
    private suspend fun readBody(dataType: String, response: HttpResponse, requireSamples: Boolean): String {
        // The body is read before the status check, so the failure log can include it.
        val body = response.bodyAsText()
        if (response.status.isSuccess()) return body
        Logger.e(TAG, "请求 $dataType 失败：${response.status.value} $body")
        // A non-2xx status with requireSamples throws IllegalStateException. Otherwise the empty
        // string makes the decode helpers return null.
        if (requireSamples) throw IllegalStateException("请求 $dataType 失败：${response.status.value}")
        return ""
    }

    /**
     * A blank body maps to null, but a non-blank body that is not valid JSON throws from
     * decodeFromString to the caller.
     */
    private fun decodePolymerize(body: String): PolymerizeResponse? =
        body.takeIf { it.isNotBlank() }?.let { json.decodeFromString(PolymerizeResponse.serializer(), it) }

    private fun decodeHealthRecords(body: String): HealthRecordResponse? =
        body.takeIf { it.isNotBlank() }?.let { json.decodeFromString(HealthRecordResponse.serializer(), it) }

    private fun authHeader(token: String): String = "Bearer $token"

    private companion object {
        const val TAG = "HuaweiHealthDataSource"
        /**
         * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms; the 30L makes the arithmetic Long.
         */
        const val SYNC_RANGE_MS = 30L * 24 * 60 * 60 * 1000
    }
}
