/*
 * Turns Huawei Health Kit responses into HealthDataItemUiState cards for steps, heart rate, HRV,
 * temperature and sleep, and returns null when a required level of a response is missing. For
 * steps, the code pools sample points from every group and sample set and keeps the one with the
 * greatest endTime. The three instantaneous converters read the first entry of the samplePoints
 * map. For sleep, the code sums all_sleep_time over every record that ends on the same calendar
 * day as the newest record. Each converter formats the nanosecond endTime through formatNanoTime
 * and divides it by 1_000_000 to get a millisecond timestamp; the object keeps no state between
 * calls.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import com.daltalix.fhrinstruments.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 华为 Health Kit 响应 → UI 上层模型转换器
 *
 * - 聚合数据（步数）：group → sampleSet → samplePoints → value[] 取最新 endTime 的 steps
 * - 瞬时数据（心率/HRV/体温）：samplePoints → 取第一个采样点 → value[] 取对应字段值
 * - 睡眠数据：healthRecords → value[] 取 all_sleep_time
 */
object HuaweiHealthDataConverter {

    /**
     * 将 PolymerizeResponse（步数）转换为 HealthDataItemUiState
     */
    fun convertSteps(response: PolymerizeResponse?): HealthDataItemUiState? {
        val groups: List<PolymerizeGroup>? = response?.group
        if (groups == null) return null
        // The code pools points across all groups and sample sets so that the newest can be chosen
        // from all of them; it skips null sampleSet or samplePoints lists instead of failing.
        val allSamplePoints = mutableListOf<SamplePoint>()
        for (group in groups) {
            val sampleSets: List<PolymerizeSampleSet>? = group.sampleSet
            if (sampleSets != null) {
                for (sampleSet in sampleSets) {
                    val samplePoints: List<SamplePoint>? = sampleSet.samplePoints
                    if (samplePoints != null) {
                        allSamplePoints.addAll(samplePoints)
                    }
                }
            }
        }
        // 取 endTime 最新的一条
        val latestPoint = allSamplePoints.maxByOrNull { it.endTime ?: 0L } ?: return null
        val value: List<HuaweiValue>? = latestPoint.value
        if (value == null) return null
        // The code uses only the first value whose fieldName is "steps"; a point without one
        // yields null rather than a zero count.
        val stepsValue = value.find { it.fieldName == "steps" } ?: return null
        val integerValue = stepsValue.integerValue ?: return null
        // endTime is in nanoseconds, so 1_700_000_000_000_000_000 becomes 1_700_000_000_000 ms; a
        // null endTime gives timestamp 0 and an empty date.
        return HealthDataItemUiState(
            title = "步数",
            icon = R.mipmap.icon_health_data_step,
            mainValue = integerValue.toString(),
            mainUnit = "步",
            date = formatNanoTime(latestPoint.endTime),
            timestamp = (latestPoint.endTime ?: 0L) / 1_000_000L
        )
    }

    /**
     * 将 InstantaneousResponse（心率）转换为 HealthDataItemUiState
     */
    fun convertHeartRate(response: InstantaneousResponse?): HealthDataItemUiState? {
        if (response == null) return null
        val samplePoints = response.samplePoints ?: return null
        // samplePoints is a map, and the point taken is whichever value it iterates first, with no
        // comparison by endTime.
        val latestPoint = samplePoints.values.firstOrNull() ?: return null
        // 任一环节为 null 均视为无数据
        val value = latestPoint.value ?: return null
        val bpmValue = value.find { it.fieldName == "bpm" } ?: return null
        val floatValue = bpmValue.floatValue ?: return null
        // toInt truncates, so 72.9 bpm shows as "72".
        return HealthDataItemUiState(
            title = "心率",
            icon = R.mipmap.icon_health_data_heart_rate,
            mainValue = floatValue.toInt().toString(),
            mainUnit = "次/分钟",
            date = formatNanoTime(latestPoint.endTime),
            timestamp = (latestPoint.endTime ?: 0L) / 1_000_000L
        )
    }

    /**
     * 将 InstantaneousResponse（心率变异性/HRV）转换为 HealthDataItemUiState
     */
    fun convertHrv(response: InstantaneousResponse?): HealthDataItemUiState? {
        if (response == null) return null
        val samplePoints = response.samplePoints ?: return null
        val latestPoint = samplePoints.values.firstOrNull() ?: return null
        val value = latestPoint.value ?: return null
        val hrvValue = value.find { it.fieldName == "heartRateVariabilityRMSSD" } ?: return null
        // HRV is read from integerValue, while heart rate and temperature read floatValue; a value
        // held only in the other field returns null.
        val integerValue = hrvValue.integerValue ?: return null
        return HealthDataItemUiState(
            title = "心率变异性",
            icon = R.mipmap.icon_health_data_hrv,
            mainValue = integerValue.toString(),
            mainUnit = "ms",
            date = formatNanoTime(latestPoint.endTime),
            timestamp = (latestPoint.endTime ?: 0L) / 1_000_000L
        )
    }

    /**
     * 将 InstantaneousResponse（体温）转换为 HealthDataItemUiState
     */
    fun convertTemperature(response: InstantaneousResponse?): HealthDataItemUiState? {
        if (response == null) return null
        val samplePoints = response.samplePoints ?: return null
        val latestPoint = samplePoints.values.firstOrNull() ?: return null
        val value = latestPoint.value ?: return null
        val tempValue = value.find { it.fieldName == "temperature" } ?: return null
        val floatValue = tempValue.floatValue ?: return null
        // The output follows the default locale, so 36.48 shows as "36.5" or "36,5" depending on
        // that locale's decimal separator.
        return HealthDataItemUiState(
            title = "体温",
            icon = R.mipmap.icon_health_data_temp,
            mainValue = String.format(Locale.getDefault(), "%.1f", floatValue),
            mainUnit = "℃",
            date = formatNanoTime(latestPoint.endTime),
            timestamp = (latestPoint.endTime ?: 0L) / 1_000_000L
        )
    }

    /**
     * 将 HealthRecordResponse（睡眠）转换为 HealthDataItemUiState
     */
    fun convertSleep(response: HealthRecordResponse?): HealthDataItemUiState? {
        if (response == null) return null
        val healthRecords = response.healthRecords ?: return null
        // 取 endTime 最大的一条记录（按结束时间取最新数据天的睡眠数据）
        val latestRecord = healthRecords.maxByOrNull { it.endTime ?: 0L }
        // Records without an endTime rank as 0 and are not picked unless every record lacks one;
        // in that case the function returns null.
        val endTime = latestRecord?.endTime ?: return null
        // 取结束时间所在天的所有睡眠记录
        val sameDayRecords = healthRecords.filter { record ->
            record.endTime != null && isSameDay(record.endTime / 1_000_000L, endTime / 1_000_000L)
        }
        // Same-day records that lack all_sleep_time add 0; for example, 300 plus 150 minutes gives
        // 450, which shows as 7 hours and 30 minutes.
        var totalSleepMinutes = 0
        for (record in sameDayRecords) {
            val sleepValue = record.value?.find { valueWithField -> valueWithField.fieldName == "all_sleep_time" }
            val integerValue = sleepValue?.integerValue ?: 0
            totalSleepMinutes += integerValue
        }
        val hours = totalSleepMinutes / 60
        val minutes = totalSleepMinutes % 60
        // Unlike the other converters, this one fills subValue and subUnit, and mainValue holds
        // whole hours only.
        return HealthDataItemUiState(
            title = "睡眠",
            icon = R.mipmap.icon_health_data_sleep,
            mainValue = hours.toString(),
            mainUnit = "小时",
            subValue = minutes.toString(),
            subUnit = "分钟",
            date = formatNanoTime(endTime),
            timestamp = endTime / 1_000_000L
        )
    }

    /**
     * 纳秒 → "yyyy-MM-dd"
     */
    fun formatNanoTime(nanoTime: Long?): String {
        // Null and 0 both give an empty string.
        if (nanoTime == null || nanoTime == 0L) return ""
        val millis = nanoTime / 1_000_000L
        // A new formatter is built on each call, so no instance is shared across calls; the date
        // uses the default time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return formatter.format(Date(millis))
    }

    /**
     * 毫秒 → "yyyy-MM-dd"
     */
    fun formatMillsTime(millTime: Long?): String {
        // The input is already in milliseconds, so no division is applied.
        if (millTime == null || millTime == 0L) return ""
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return formatter.format(Date(millTime))
    }

    /**
     * 判断两个毫秒时间戳是否为同一天
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val cal1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val cal2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        // Year and day-of-year are compared in the default time zone, so 23:59 and 00:01 the next
        // day count as different days.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }
}
