/*
 * Turns health-service query responses into the app's display models: single latest readings,
 * per-day series and raw sample lists. Each converter flattens group → sampleSet → samplePoints
 * (or takes health records) and picks points by endTime. It then reads one named field from the
 * point's value list. Timestamps are divided by 1,000,000 to go from nanoseconds to milliseconds
 * and are clamped to the current time. The daily variants go through groupAggregatePointsByDay and
 * convertAggregateDailyList, which bucket by local date in the system time zone. The object holds
 * only constants, so calls may come in any order, and missing or unmatched data yields null or an
 * empty list.
 */
package com.daltalix.kmp.healthdata.converter

import com.daltalix.kmp.healthdata.model.HealthDataType
import com.daltalix.kmp.healthdata.model.HealthDataTypeData
import com.daltalix.kmp.healthdata.model.HealthDataTypeSampleData
import com.daltalix.kmp.healthdata.model.huawei.HealthRecord
import com.daltalix.kmp.healthdata.model.huawei.HealthRecordResponse
import com.daltalix.kmp.healthdata.model.huawei.InstantaneousResponse
import com.daltalix.kmp.healthdata.model.huawei.PolymerizeResponse
import com.daltalix.kmp.healthdata.model.huawei.SamplePoint
import com.daltalix.kmp.overseas.utils.Logger
import kotlin.math.round
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json

/**
 * 华为健康中心健康数据转换器
 * 
 * 负责将华为数据类型的数据转换为通用的健康数据模型
 */
object HuaweiHealthDataConverter {
    private const val TAG = "HuaweiHealthDataConverter"

    /**
     * Field names matched exactly against each entry's fieldName in a sample point's value list. A
     * point whose list lacks the wanted name is skipped, or it makes the converter return null.
     */
    internal const val HUAWEI_FIELD_STEPS = "steps"
    internal const val HUAWEI_FIELD_STEPS_DELTA = "steps_delta"
    internal const val HUAWEI_FIELD_BPM = "bpm"
    internal const val HUAWEI_FIELD_HRV = "heartRateVariabilityRMSSD"
    internal const val HUAWEI_FIELD_TEMPERATURE = "temperature"
    internal const val HUAWEI_FIELD_BODY_TEMPERATURE = "body_temperature"
    internal const val HUAWEI_FIELD_SATURATION = "saturation"
    internal const val HUAWEI_FIELD_ALL_SLEEP_TIME = "all_sleep_time"
    internal const val HUAWEI_FIELD_CALORIES = "calories"
    internal const val HUAWEI_FIELD_LAST = "last"

    /**
     * 转换步数数据
     */
    fun convertSteps(response: PolymerizeResponse?): HealthDataTypeData? {
        // Takes the point with the greatest endTime across all groups and sample sets. A missing
        // endTime counts as 0, so that point loses to any timed point, and on ties the first one
        // met wins. A null or empty response returns null.
        val point = response
            ?.group
            .orEmpty()
            .flatMap { it.sampleSet.orEmpty() }
            .flatMap { it.samplePoints.orEmpty() }
            .maxByOrNull { it.endTime ?: 0L }
            ?: return null

        // Only integerValue is read, so a steps field carrying only a float or long value makes
        // this return null.
        val steps = point.value
            ?.firstOrNull { it.fieldName == HUAWEI_FIELD_STEPS }
            ?.integerValue
            ?: return null

        // Nanoseconds to epoch milliseconds, e.g. 1_700_000_000_123_456_789 → 1_700_000_000_123. A
        // missing endTime gives 0.
        val timestampMs = (point.endTime ?: 0L) / 1_000_000L
        val nowMs = Clock.System.now().toEpochMilliseconds()
        // A reading stamped in the future is pulled back to the present, so timeStamp is never
        // later than the moment of conversion.
        val safeTimestampMs = minOf(timestampMs, nowMs)
        return HealthDataTypeData(
            name = HealthDataType.STEP.showName,
            value = steps.toString(),
            unit = HealthDataType.STEP.unit,
            time = formatHealthDataMillsTime(safeTimestampMs),
            timeStamp = safeTimestampMs
        )
    }

    /**
     * 转换心率数据
     */
    fun convertHeartRate(response: InstantaneousResponse?): HealthDataTypeData? {
        // Uses the first element of samplePoints.values without comparing times, so which reading
        // is shown depends on that collection's order.
        val point = response?.samplePoints?.values?.firstOrNull() ?: return null
        val bpm = point.value
            ?.firstOrNull { it.fieldName == HUAWEI_FIELD_BPM }
            ?.floatValue
            ?: return null

        val timestampMs = (point.endTime ?: 0L) / 1_000_000L
        val nowMs = Clock.System.now().toEpochMilliseconds()
        val safeTimestampMs = minOf(timestampMs, nowMs)
        // bpm is truncated, not rounded: 72.8 becomes "72".
        return HealthDataTypeData(
            name = HealthDataType.HEART_RATE.showName,
            value = bpm.toInt().toString(),
            unit = HealthDataType.HEART_RATE.unit,
            time = formatHealthDataMillsTime(safeTimestampMs),
            timeStamp = safeTimestampMs
        )
    }

    /**
     * 转换心率变异性数据
     */
    fun convertHrv(response: InstantaneousResponse?): HealthDataTypeData? {
        val point = response?.samplePoints?.values?.firstOrNull() ?: return null
        // HRV is read from integerValue only, while heart rate reads floatValue.
        val hrv = point.value
            ?.firstOrNull { it.fieldName == HUAWEI_FIELD_HRV }
            ?.integerValue
            ?: return null

        val timestampMs = (point.endTime ?: 0L) / 1_000_000L
        val nowMs = Clock.System.now().toEpochMilliseconds()
        val safeTimestampMs = minOf(timestampMs, nowMs)
        return HealthDataTypeData(
            name = HealthDataType.HRV.showName,
            value = hrv.toString(),
            unit = HealthDataType.HRV.unit,
            time = formatHealthDataMillsTime(safeTimestampMs),
            timeStamp = safeTimestampMs
        )
    }

    /**
     * 转换体温数据
     */
    fun convertTemperature(response: InstantaneousResponse?): HealthDataTypeData? {
        val point = response?.samplePoints?.values?.firstOrNull() ?: return null
        val temperature = point.value
            ?.firstOrNull { it.fieldName == HUAWEI_FIELD_TEMPERATURE }
            ?.floatValue
            ?: return null

        // Rounded to one decimal through formatOneDecimal, e.g. 36.56 → "36.6".
        val roundedTemp = formatOneDecimal(temperature)
        val timestampMs = (point.endTime ?: 0L) / 1_000_000L
        val nowMs = Clock.System.now().toEpochMilliseconds()
        val safeTimestampMs = minOf(timestampMs, nowMs)
        return HealthDataTypeData(
            name = HealthDataType.TEMPERATURE.showName,
            value = roundedTemp,
            unit = HealthDataType.TEMPERATURE.unit,
            time = formatHealthDataMillsTime(safeTimestampMs),
            timeStamp = safeTimestampMs
        )
    }

    /**
     * 转换睡眠数据
     */
    fun convertSleep(response: HealthRecordResponse?): HealthDataTypeData? {
        // A null response or null record list returns null, and an empty list returns null through
        // maxByOrNull.
        val allRecords = response?.healthRecords ?: return null
        val latestRecord = allRecords.maxByOrNull { it.endTime ?: 0L } ?: return null
        // This is null only when every record lacks endTime, since any timed record would outrank
        // them.
        val latestTimestamp = latestRecord.endTime ?: return null

        // Keeps the records ending on the same local calendar day as the latest one and drops
        // records without endTime. Both sides are converted to milliseconds before isSameDay.
        val sameDayRecords = allRecords.filter { record ->
            record.endTime?.let { isSameDay(it / 1_000_000L, latestTimestamp / 1_000_000L) } == true
        }

        // Sums all_sleep_time across those records. A record without that field, or without an
        // integer value for it, adds 0.
        var totalMinutes = 0
        for (record in sameDayRecords) {
            totalMinutes += record.value
                ?.firstOrNull { it.fieldName == HUAWEI_FIELD_ALL_SLEEP_TIME }
                ?.integerValue
                ?: 0
        }

        // Splits the total into hours and leftover minutes, e.g. 425 → value "7", subValue "5".
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val timestampMs = latestTimestamp / 1_000_000L
        val nowMs = Clock.System.now().toEpochMilliseconds()
        val safeTimestampMs = minOf(timestampMs, nowMs)
        return HealthDataTypeData(
            name = HealthDataType.SLEEP.showName,
            value = hours.toString(),
            unit = "小时",
            subValue = minutes.toString(),
            subUnit = "分钟",
            time = formatHealthDataMillsTime(safeTimestampMs),
            timeStamp = safeTimestampMs
        )
    }

    /**
     * 转换血氧饱和度数据
     */
    fun convertOxygen(response: InstantaneousResponse?): HealthDataTypeData? {
        // Same first-point selection as convertHeartRate. Saturation is rounded to one decimal,
        // e.g. 97.04 → "97.0".
        val point = response?.samplePoints?.values?.firstOrNull() ?: return null
        val oxygen = point.value
            ?.firstOrNull { it.fieldName == HUAWEI_FIELD_SATURATION }
            ?.floatValue
            ?: return null

        val roundedOxygen = formatOneDecimal(oxygen)
        val timestampMs = (point.endTime ?: 0L) / 1_000_000L
        val nowMs = Clock.System.now().toEpochMilliseconds()
        val safeTimestampMs = minOf(timestampMs, nowMs)
        return HealthDataTypeData(
            name = HealthDataType.OXYGEN_SATURATION.showName,
            value = roundedOxygen,
            unit = HealthDataType.OXYGEN_SATURATION.unit,
            time = formatHealthDataMillsTime(safeTimestampMs),
            timeStamp = safeTimestampMs
        )
    }

    /**
     * 转换运动消耗热量数据
     */
    fun convertSportCalories(response: PolymerizeResponse?): HealthDataTypeData? {
        // Same latest-point selection as convertSteps. Calories must be an integerValue, or the
        // result is null.
        val point = response
            ?.group
            .orEmpty()
            .flatMap { it.sampleSet.orEmpty() }
            .flatMap { it.samplePoints.orEmpty() }
            .maxByOrNull { it.endTime ?: 0L }
            ?: return null

        val calories = point.value
            ?.firstOrNull { it.fieldName == HUAWEI_FIELD_CALORIES }
            ?.integerValue
            ?: return null

        val timestampMs = (point.endTime ?: 0L) / 1_000_000L
        val nowMs = Clock.System.now().toEpochMilliseconds()
        val safeTimestampMs = minOf(timestampMs, nowMs)
        return HealthDataTypeData(
            name = HealthDataType.SPORT_CALORIES.showName,
            value = calories.toString(),
            unit = HealthDataType.SPORT_CALORIES.unit,
            time = formatHealthDataMillsTime(safeTimestampMs),
            timeStamp = safeTimestampMs
        )
    }

    /**
     * 转换多类型聚合数据的采样信息
     */
    fun convertMultiPolymerizeSample(
        response: PolymerizeResponse?,
        dataTypeList: List<HealthDataType>
    ): List<HealthDataTypeSampleData>? {
        // Serializes the response only to log it. A serialization failure is printed and logs null
        // instead of stopping the conversion, and a new Json instance is built on every call.
        val responseJson = response?.let {
            try {
                Json { ignoreUnknownKeys = true }.encodeToString(PolymerizeResponse.serializer(), it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        Logger.e(TAG, "convertPolymerizeSample, response: $responseJson")

        // A null response or null group list returns null, unlike convertSteps. An empty group
        // list gives an empty result list.
        val samplePoints = response
            ?.group
            ?.flatMap { it.sampleSet.orEmpty() }
            ?.flatMap { it.samplePoints.orEmpty() }
            ?: return null

        val result = mutableListOf<HealthDataTypeSampleData>()
        // Every data type scans all sample points, so the output is ordered by dataTypeList first
        // and by point order second. A type listed twice yields its samples twice.
        for (dataType in dataTypeList) {
            val sampleDataList = mutableListOf<HealthDataTypeSampleData>()
            for (point in samplePoints) {
                // Heart rate uses the aggregate fields last, max and min rather than bpm. A point
                // without last is skipped, while a missing max or min only leaves that field null.
                val sampleData = if (dataType == HealthDataType.HEART_RATE) {
                    val startTime = (point.startTime ?: 0L) / 1_000_000L
                    val endTime = (point.endTime ?: 0L) / 1_000_000L
                    val lastValue = readHuaweiFieldValue(point, HUAWEI_FIELD_LAST) ?: continue
                    HealthDataTypeSampleData(
                        sourceId = dataType.showName,
                        maxValue = readHuaweiFieldValue(point, "max")?.toString(),
                        minValue = readHuaweiFieldValue(point, "min")?.toString(),
                        startTime = startTime.toString(),
                        endTime = endTime.toString(),
                        dataValue = lastValue.toString()
                    )
                } else {
                    // Maps each data type to the field read from its points; sleep reads
                    // sleep_state.
                    val fieldName = when (dataType) {
                        HealthDataType.STEP -> HUAWEI_FIELD_STEPS_DELTA
                        HealthDataType.HRV -> HUAWEI_FIELD_HRV
                        HealthDataType.TEMPERATURE -> HUAWEI_FIELD_BODY_TEMPERATURE
                        HealthDataType.SLEEP -> "sleep_state"
                        HealthDataType.OXYGEN_SATURATION -> HUAWEI_FIELD_SATURATION
                        HealthDataType.SPORT_CALORIES -> HUAWEI_FIELD_CALORIES
                        HealthDataType.HEART_RATE -> HUAWEI_FIELD_BPM
                    }

                    // Takes integerValue, then floatValue, then longValue, whichever is first
                    // non-null. A point without the field is skipped by continue, which moves on
                    // to the next point.
                    val numberValue = point.value
                        ?.firstOrNull { it.fieldName == fieldName }
                        ?.let { it.integerValue ?: it.floatValue ?: it.longValue }
                        ?: continue

                    val startTime = (point.startTime ?: 0L) / 1_000_000L
                    val endTime = (point.endTime ?: 0L) / 1_000_000L
                    // Sleep state codes are compared as strings. Integer 2, 3 and 4 map to REM,
                    // DEEP and AWAKE. Anything else maps to CORE, including a float value that
                    // prints as "2.0".
                    val sleepState = if (dataType == HealthDataType.SLEEP) {
                        when (numberValue.toString()) {
                            "2" -> "REM"
                            "3" -> "DEEP"
                            "4" -> "AWAKE"
                            else -> "CORE"
                        }
                    } else {
                        null
                    }

                    HealthDataTypeSampleData(
                        sourceId = dataType.showName,
                        startTime = startTime.toString(),
                        endTime = endTime.toString(),
                        dataValue = numberValue.toString(),
                        sleepState = sleepState
                    )
                }
                sampleDataList.add(sampleData)
            }
            result.addAll(sampleDataList)
        }

        return result
    }

    /**
     * Logs the serialized record response and returns null for any input.
     */
    fun convertSleepSample(response: HealthRecordResponse?): List<HealthDataTypeSampleData>? {
        val responseJson = response?.let {
            try {
                Json { ignoreUnknownKeys = true }.encodeToString(HealthRecordResponse.serializer(), it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        Logger.e(TAG, "convertSleepSample, response: $responseJson")

        return null
    }

    /**
     * Non-positive timestamps give null, so points or records whose missing time was taken as 0
     * are left out of daily grouping. Any other timestamp is turned into a date in the system
     * default time zone.
     */
    private fun convertToLocalDate(timestampMs: Long): LocalDate? {
        if (timestampMs <= 0L) return null
        return Instant.fromEpochMilliseconds(timestampMs)
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
    }

    /**
     * Buckets points by the local date of their start time and keeps, per day, the point with the
     * largest endTime. On equal endTime the earlier point stays. Callers sort the entries by date
     * afterwards.
     */
    private fun groupAggregatePointsByDay(response: PolymerizeResponse?): Map<LocalDate, SamplePoint> {
        if (response == null) return emptyMap()
        val samplePoints = response.group.orEmpty()
            .flatMap { it.sampleSet.orEmpty() }
            .flatMap { it.samplePoints.orEmpty() }

        val result = linkedMapOf<LocalDate, SamplePoint>()
        samplePoints.forEach { point ->
            val startTimeMs = (point.startTime ?: 0L) / 1_000_000L
            val date = convertToLocalDate(startTimeMs) ?: return@forEach
            val current = result[date]
            if (current == null || (point.endTime ?: 0L) > (current.endTime ?: 0L)) {
                result[date] = point
            }
        }
        return result
    }

    /**
     * Returns the first value entry whose name is in fieldNames, in the point's own order rather
     * than the order of fieldNames. For example, with steps and steps_delta, whichever appears
     * first in the point wins.
     */
    private fun readPointNumber(point: SamplePoint, fieldNames: List<String>): Number? {
        return point.value
            ?.firstOrNull { it.fieldName in fieldNames }
            ?.let { it.integerValue ?: it.floatValue ?: it.longValue }
    }

    /**
     * Uses the same number precedence as readPointNumber, for a single field name: integerValue,
     * then floatValue, then longValue.
     */
    private fun readHuaweiFieldValue(point: SamplePoint, fieldName: String): Number? {
        return point.value
            ?.firstOrNull { it.fieldName == fieldName }
            ?.let { it.integerValue ?: it.floatValue ?: it.longValue }
    }

    /**
     * Float and Double values are truncated toward zero through toInt, e.g. 72.9f → "72". Other
     * Number types go through toLong, e.g. Int 1234 → "1234".
     */
    internal fun formatWholeNumber(number: Number): String {
        return when (number) {
            is Float -> number.toInt().toString()
            is Double -> number.toInt().toString()
            else -> number.toLong().toString()
        }
    }

    /**
     * The input is converted to Float, scaled by 10, and rounded to the nearest integer with ties
     * going to the even one. It is then divided by 10.0, giving a Double. For example, 36.56 →
     * 365.6 → 366 → "36.6", and a whole value such as 37 prints as "37.0".
     */
    internal fun formatOneDecimal(number: Number): String {
        return (round(number.toFloat() * 10f) / 10.0).toString()
    }

    private fun convertAggregateDailyList(
        response: PolymerizeResponse?,
        fieldNames: List<String>,
        dataType: HealthDataType,
        formatValue: (Number) -> String
    ): List<HealthDataTypeData> {
        // Days come out in ascending date order. A day whose chosen point lacks every listed field
        // is dropped rather than emitted empty.
        return groupAggregatePointsByDay(response).entries
            .sortedBy { it.key }
            .mapNotNull { (_, point) ->
                val value = readPointNumber(point, fieldNames) ?: return@mapNotNull null
                // Falls back to startTime when endTime is missing, then to 0.
                val timestampMs = (point.endTime ?: point.startTime ?: 0L) / 1_000_000L
                val nowMs = Clock.System.now().toEpochMilliseconds()
                val safeTimestampMs = minOf(timestampMs, nowMs)
                HealthDataTypeData(
                    name = dataType.showName,
                    value = formatValue(value),
                    unit = dataType.unit,
                    time = formatHealthDataMillsTime(safeTimestampMs),
                    timeStamp = safeTimestampMs
                )
            }
    }

    /**
     * 转换每日步数数据
     */
    fun convertStepsDaily(response: PolymerizeResponse?): List<HealthDataTypeData> {
        // Step days accept either steps or steps_delta, whichever the point lists first.
        return convertAggregateDailyList(
            response = response,
            fieldNames = listOf(HUAWEI_FIELD_STEPS, HUAWEI_FIELD_STEPS_DELTA),
            dataType = HealthDataType.STEP,
            formatValue = ::formatWholeNumber
        )
    }

    /**
     * 转换每日心率数据
     */
    fun convertHeartRateDaily(response: PolymerizeResponse?): List<HealthDataTypeData> {
        // Daily heart rate shows the aggregate last value, truncated to a whole number.
        return convertAggregateDailyList(
            response = response,
            fieldNames = listOf(HUAWEI_FIELD_LAST),
            dataType = HealthDataType.HEART_RATE,
            formatValue = ::formatWholeNumber
        )
    }

    /**
     * 转换每日 HRV 数据
     */
    fun convertHrvDaily(response: PolymerizeResponse?): List<HealthDataTypeData> {
        return convertAggregateDailyList(
            response = response,
            fieldNames = listOf(HUAWEI_FIELD_HRV),
            dataType = HealthDataType.HRV,
            formatValue = ::formatWholeNumber
        )
    }

    /**
     * 转换每日体温数据
     */
    fun convertTemperatureDaily(response: PolymerizeResponse?): List<HealthDataTypeData> {
        // Temperature accepts either body_temperature or temperature and shows one decimal.
        return convertAggregateDailyList(
            response = response,
            fieldNames = listOf(HUAWEI_FIELD_BODY_TEMPERATURE, HUAWEI_FIELD_TEMPERATURE),
            dataType = HealthDataType.TEMPERATURE,
            formatValue = ::formatOneDecimal
        )
    }

    /**
     * 转换每日血氧数据
     */
    fun convertOxygenDaily(response: PolymerizeResponse?): List<HealthDataTypeData> {
        return convertAggregateDailyList(
            response = response,
            fieldNames = listOf(HUAWEI_FIELD_SATURATION),
            dataType = HealthDataType.OXYGEN_SATURATION,
            formatValue = ::formatOneDecimal
        )
    }

    /**
     * 转换每日运动消耗热量数据
     */
    fun convertSportCaloriesDaily(response: PolymerizeResponse?): List<HealthDataTypeData> {
        return convertAggregateDailyList(
            response = response,
            fieldNames = listOf(HUAWEI_FIELD_CALORIES),
            dataType = HealthDataType.SPORT_CALORIES,
            formatValue = ::formatWholeNumber
        )
    }

    /**
     * 转换每日睡眠数据
     */
    fun convertSleepDaily(response: HealthRecordResponse?): List<HealthDataTypeData> {
        // Records are grouped by the local date of their endTime, not their start time, so a
        // night's sleep counts toward the day it ends. Records with no endTime are dropped.
        val allRecords = response?.healthRecords.orEmpty()
        if (response == null) return emptyList()

        val recordsByDay = linkedMapOf<LocalDate, MutableList<HealthRecord>>()
        allRecords.forEach { record ->
            val endTimeMs = (record.endTime ?: 0L) / 1_000_000L
            val date = convertToLocalDate(endTimeMs) ?: return@forEach
            recordsByDay.getOrPut(date) { mutableListOf() }.add(record)
        }

        return recordsByDay.entries.sortedBy { it.key }.mapNotNull { (_, records) ->
            var totalMinutes = 0
            records.forEach { record ->
                totalMinutes += record.value
                    ?.firstOrNull { it.fieldName == HUAWEI_FIELD_ALL_SLEEP_TIME }
                    ?.integerValue
                    ?: 0
            }
            // Days whose all_sleep_time sum is zero or less are left out.
            if (totalMinutes <= 0) {
                return@mapNotNull null
            }
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            // The day's stamp is its latest endTime, converted and clamped the same way as in the
            // single-value converters.
            val latestTimestamp = records.maxOf { it.endTime ?: 0L }
            val timestampMs = latestTimestamp / 1_000_000L
            val nowMs = Clock.System.now().toEpochMilliseconds()
            val safeTimestampMs = minOf(timestampMs, nowMs)
            HealthDataTypeData(
                name = HealthDataType.SLEEP.showName,
                value = hours.toString(),
                unit = "小时",
                subValue = minutes.toString(),
                subUnit = "分钟",
                time = formatHealthDataMillsTime(safeTimestampMs),
                timeStamp = safeTimestampMs
            )
        }
    }

    /**
     * Compares the calendar dates of two millisecond timestamps in the system default time zone,
     * so the answer depends on the device's zone. For example, two instants an hour apart on
     * either side of local midnight count as different days.
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val timeZone = TimeZone.currentSystemDefault()
        val date1 = Instant.fromEpochMilliseconds(timestamp1).toLocalDateTime(timeZone).date
        val date2 = Instant.fromEpochMilliseconds(timestamp2).toLocalDateTime(timeZone).date
        return date1 == date2
    }

}
