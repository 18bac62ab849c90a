package com.daltalix.kmp.mod_health.ui.sleep_detail

import com.daltalix.kmp.healthdata.model.SleepState
import com.daltalix.kmp.mod_health.bean.SleepDetailExtra
import com.daltalix.kmp.mod_health.bean.SleepDetailResponse
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * For day D, the sleep window runs from 20:00 on D-1 to 19:59 on D, so consecutive days' windows
 * meet without overlap.
 */
private const val SleepWindowStartHour = 20

private const val SleepWindowEndHour = 19

private const val SleepWindowEndMinute = 59

internal fun SleepDetailUiState.selectedDateFor(period: SleepDetailPeriod): LocalDate =
    when (period) {
        SleepDetailPeriod.Day -> selectedDayDate
        SleepDetailPeriod.Week -> selectedWeekDate
        SleepDetailPeriod.Month -> selectedMonthDate
    }

/**
 * Only the target period's date field changes; the other periods keep their dates, so switching
 * back to one restores its selection.
 */
internal fun SleepDetailUiState.copyWithSelectedDate(
    date: LocalDate,
    selectedPeriod: SleepDetailPeriod = this.selectedPeriod,
    segments: List<SleepSegment> = this.segments,
    chartStartTime: Instant = this.chartStartTime,
    chartEndTime: Instant = this.chartEndTime,
): SleepDetailUiState =
    when (selectedPeriod) {
        SleepDetailPeriod.Day -> copy(
            selectedPeriod = selectedPeriod,
            selectedDate = date,
            selectedDayDate = date,
            segments = segments,
            chartStartTime = chartStartTime,
            chartEndTime = chartEndTime,
        )

        SleepDetailPeriod.Week -> copy(
            selectedPeriod = selectedPeriod,
            selectedDate = date,
            selectedWeekDate = date,
            segments = segments,
            chartStartTime = chartStartTime,
            chartEndTime = chartEndTime,
        )

        SleepDetailPeriod.Month -> copy(
            selectedPeriod = selectedPeriod,
            selectedDate = date,
            selectedMonthDate = date,
            segments = segments,
            chartStartTime = chartStartTime,
            chartEndTime = chartEndTime,
        )
    }

internal fun currentLocalDate(): LocalDate =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

/**
 * The default chart spans 21:00 on the previous day to 07:00 on the given date, in the device time
 * zone.
 */
internal fun defaultChartStartTime(date: LocalDate): Instant =
    date.minus(DatePeriod(days = 1))
        .atTime(hour = 21, minute = 0)
        .toInstant(TimeZone.currentSystemDefault())

internal fun defaultChartEndTime(date: LocalDate): Instant =
    date.atTime(hour = 7, minute = 0)
        .toInstant(TimeZone.currentSystemDefault())

internal fun queryRange(period: SleepDetailPeriod, date: LocalDate): SleepDetailQueryRange {
    // The zone is read once so both ends of the range use the same offset.
    val timeZone = TimeZone.currentSystemDefault()
    return when (period) {
        SleepDetailPeriod.Day -> SleepDetailQueryRange(
            startTime = date.sleepWindowStart(timeZone),
            endTime = date.sleepWindowEnd(timeZone),
        )

        SleepDetailPeriod.Week,
        SleepDetailPeriod.Month,
        -> {
            val startDate = when (period) {
                // Seven days in total, counting the given date: date minus 6 through date.
                SleepDetailPeriod.Week -> date.minus(DatePeriod(days = 6))
                // 28 days in total, not a calendar month.
                SleepDetailPeriod.Month -> date.minus(DatePeriod(days = 27))
                SleepDetailPeriod.Day -> date
            }
            SleepDetailQueryRange(
                startTime = startDate.atTime(hour = 0, minute = 0).toInstant(timeZone),
                endTime = date.atTime(hour = 23, minute = 59).toInstant(timeZone),
            )
        }
    }
}

/**
 * A null response, null extraItems or null extras list gives an empty result. Records missing a
 * start or an end are dropped.
 */
internal fun SleepDetailResponse?.toSleepSegments(
    queryRange: SleepDetailQueryRange,
): List<SleepSegment> =
    this?.extraItems
        ?.flatMap { it.extras.orEmpty() }
        ?.mapNotNull { it.toSleepSegment() }
        ?.filter { it.intersects(queryRange.startTime, queryRange.endTime) }
        .orEmpty()

/**
 * Groups are keyed by record date, not calendar start date, and each group is normalized
 * separately.
 */
internal fun List<SleepSegment>.groupBySleepRecordDate(): Map<LocalDate, List<SleepSegment>> =
    groupBy { segment -> segment.sleepRecordDate() }
        .mapValues { (_, segments) -> segments.normalizeSleepSegments() }

// Sleep that starts in the evening window is counted towards the following day.
private fun SleepSegment.sleepRecordDate(): LocalDate {
    val startDateTime = startTime.toLocalDateTime(TimeZone.currentSystemDefault())
    val startDate = startDateTime.date
    // A segment starting at 22:30 on D belongs to D+1. One starting at 19:59 stays on D, matching
    // the window end.
    return if (startDateTime.time.hour >= SleepWindowStartHour) {
        startDate.plus(DatePeriod(days = 1))
    } else {
        startDate
    }
}

internal fun LocalDate.sleepWindowStart(timeZone: TimeZone): Instant =
    minus(DatePeriod(days = 1))
        .atTime(hour = SleepWindowStartHour, minute = 0)
        .toInstant(timeZone)

internal fun LocalDate.sleepWindowEnd(timeZone: TimeZone): Instant =
    atTime(hour = SleepWindowEndHour, minute = SleepWindowEndMinute)
        .toInstant(timeZone)

private fun SleepDetailExtra.toSleepSegment(): SleepSegment? {
    val sourceStartTime = startTime ?: return null
    val sourceEndTime = endTime ?: return null

    return SleepSegment(
        sleepState = type.toSleepState(),
        startTime = Instant.fromEpochMilliseconds(sourceStartTime),
        endTime = Instant.fromEpochMilliseconds(sourceEndTime),
    )
}

/**
 * Input is uppercased before comparing with each title. Null or unmatched strings map to UNKNOWN.
 */
private fun String?.toSleepState(): SleepState {
    val normalized = this?.uppercase()
    return when (normalized) {
        SleepState.AWAKE.title -> SleepState.AWAKE
        SleepState.REM.title -> SleepState.REM
        SleepState.CORE.title -> SleepState.CORE
        SleepState.DEEP.title -> SleepState.DEEP
        else -> SleepState.UNKNOWN
    }
}

/**
 * Comparisons are strict, so a segment that only touches a boundary does not count. An empty or
 * inverted range never matches.
 */
internal fun SleepSegment.intersects(startTime: Instant, endTime: Instant): Boolean =
    endTime.toEpochMilliseconds() > startTime.toEpochMilliseconds() &&
            this.endTime.toEpochMilliseconds() > startTime.toEpochMilliseconds() &&
            this.startTime.toEpochMilliseconds() < endTime.toEpochMilliseconds()
