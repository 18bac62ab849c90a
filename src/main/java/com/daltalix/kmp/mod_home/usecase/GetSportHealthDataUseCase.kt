/*
 * Builds the home screen's sport band card. It fetches server authorization, optionally refreshes
 * health data, then reads the locally stored data and maps it into a HomeMonitorCard. invoke
 * drives the sequence, and buildSportHealthCard turns the stored fields into metrics, status text
 * and a formatted sync time. The two private helpers split sleep strings into hours and minutes
 * and render epoch milliseconds relative to the current day.
 */
package com.daltalix.kmp.mod_home.usecase

import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.healthdata.model.HealthDataTypeData
import com.daltalix.kmp.healthdata.repository.HealthDataRepository
import com.daltalix.kmp.mod_home.bean.HealthMonitorCardType
import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.mod_home.bean.HomeMonitorMetric
import com.daltalix.kmp.mod_home.bean.MonitorRiskLevel
import com.daltalix.kmp.overseas.bean.ApiResult

import java.util.concurrent.CancellationException

import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * 生活健康 - 运动手环监测数据 UseCase。
 * API 请求前先从服务器获取连接源与 token，再调接口。
 */
class GetSportHealthDataUseCase(
    private val healthDataRepository: HealthDataRepository
) {
    /**
     * A cold flow, so each collection repeats the whole sequence. It emits exactly one item,
     * Success or Error, unless fetching the server auth throws.
     */
    operator fun invoke(): Flow<ApiResult<HomeMonitorCard>> = flow {
        val serverAuth = healthDataRepository.fetchServerAuthData().data
        val curSource = serverAuth?.curSource
        val token = serverAuth?.tokenBean?.token.orEmpty()
        // APPLE needs no token, while any other source needs a non-blank one. For example,
        // authorized with a non-APPLE source and a blank token still counts as unauthorized, so no
        // refresh happens.
        val authorized = serverAuth?.isAuthorized == true &&
            curSource != null &&
            (curSource == HealthDataSourceEnum.APPLE || token.isNotBlank())

        if (authorized) {
            try {
                healthDataRepository.refreshHomeHealthData(curSource, token)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the collector still stops the flow instead of being
                // absorbed by the generic catch below.
                throw e
            } catch (_: Exception) {
                // 刷新失败时仍读取本地已有数据
            }
        }
        // Runs whether the refresh succeeded, failed or was skipped, so the card can show
        // previously stored data.
        val localResult = healthDataRepository.fetchHomeHealthData()
        if (localResult.isSuccess) {
            val bean = localResult.data
            // The stored data source takes priority, and the server's current source platform is
            // the fallback.
            emit(
                ApiResult.Success(
                    buildSportHealthCard(
                        isAuthorized = authorized,
                        currentDataSource = bean?.currentDataSource ?: curSource?.platform,
                        timestamp = bean?.syncTime,
                        healthData = bean?.dataList,
                        isLoading = false
                    )
                )
            )
        } else {
            emit(ApiResult.Error(localResult.msg()))
        }
    }

    private fun buildSportHealthCard(
        isAuthorized: Boolean,
        currentDataSource: String?,
        timestamp: Long?,
        healthData: List<HealthDataTypeData>?,
        isLoading: Boolean
    ): HomeMonitorCard {
        val dateStr = formatHealthDataMillsTime(timestamp)

        // A sleep value such as "7h30m" becomes value "7" with "h" and value2 "30" with "m". An
        // unparsable value gives an empty value and a null value2.
        val actualMetrics = healthData?.map { data ->
            if (data.name == "睡眠") {
                val durations = parseSleepTime(data.value)
                HomeMonitorMetric(data.name, durations?.first ?: "", "h", durations?.second, "m")
            } else {
                HomeMonitorMetric(data.name, data.value, data.unit)
            }
        }

        val defaultMetrics = listOf(
            HomeMonitorMetric("步数", "", ""),
            HomeMonitorMetric("心率", "", ""),
            HomeMonitorMetric("热量消耗", "", "")
        )

        // A null or empty list falls back to blank placeholders, which makes hasData false below.
        val finalMetrics = if (actualMetrics.isNullOrEmpty()) defaultMetrics else actualMetrics
        val hasData = finalMetrics.any { it.value.isNotBlank() || !it.value2.isNullOrBlank() }

        // resultText reflects only authorization, not whether the refresh succeeded, and riskLevel
        // is fixed to NORMAL.
        return HomeMonitorCard(
            cardType = HealthMonitorCardType.SPORT_BAND,
            cardName = "生活健康",
            monitorTimeText = dateStr,
            resultText = if (isAuthorized) "已同步" else "未同步",
            riskLevel = MonitorRiskLevel.NORMAL,
            metrics = finalMetrics,
            isLoading = isLoading,
            hasData = hasData,
            isAuthorized = isAuthorized,
            currentDataSource = currentDataSource
        )
    }

    private fun parseSleepTime(timeString: String): Pair<String, String>? {
        // find matches anywhere in the string, so surrounding text is ignored. The first
        // "<digits>h<digits>m" occurrence wins.
        val regex = "(\\d+)h(\\d+)m".toRegex()
        val matchResult = regex.find(timeString)
        return if (matchResult != null) {
            val (hours, minutes) = matchResult.destructured
            Pair(hours, minutes)
        } else {
            null
        }
    }

    private fun formatHealthDataMillsTime(millTime: Long?): String {
        return try {
            // This return exits the whole function, so null or 0 yields "" without touching the
            // clock.
            if (millTime == null || millTime == 0L) return ""
            val timeZone = TimeZone.currentSystemDefault()
            val dateTime = Instant.fromEpochMilliseconds(millTime).toLocalDateTime(timeZone)
            val now = Clock.System.now().toLocalDateTime(timeZone)
            val year = dateTime.year.toString().padStart(4, '0')
            val month = dateTime.month.number.toString().padStart(2, '0')
            val day = dateTime.day.toString().padStart(2, '0')
            val hour = dateTime.hour.toString().padStart(2, '0')
            val minute = dateTime.minute.toString().padStart(2, '0')
            // Same local day gives "今天 HH:mm", same year gives "MM-dd HH:mm", and an older
            // timestamp gives "yyyy-MM-dd" without a time. Any conversion exception yields "".
            when {
                dateTime.date == now.date -> "今天 $hour:$minute"
                dateTime.year == now.year -> "$month-$day $hour:$minute"
                else -> "$year-$month-$day"
            }
        } catch (_: Exception) {
            ""
        }
    }
}
