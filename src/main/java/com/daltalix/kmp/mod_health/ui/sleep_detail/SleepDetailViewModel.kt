/*
 * Drives a sleep detail screen. It turns the selected day, 7-day week or 28-day month into a time
 * range, loads sleep stage samples for that range from the repository, turns them into segments
 * and publishes them with chart bounds through a state flow. Intents change the period or date and
 * then reload. Each load raises a serial so that only the newest load writes state. Results are
 * kept in allSegments and segmentsByDate, which applySelectedPeriod reads to choose segments for
 * the view. A day's sleep window runs from 20:00 the evening before until 19:59.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_health.respository.HealthRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlin.time.Instant
import com.daltalix.kmp.healthdata.model.SleepState
import com.daltalix.kmp.mod_health.bean.SleepDetailExtra
import com.daltalix.kmp.mod_health.bean.SleepDetailResponse
import kotlin.time.Clock
import kotlinx.datetime.toLocalDateTime

class SleepDetailViewModel(
    private val repository: HealthRepository
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(SleepDetailUiState())
    val uiState: StateFlow<SleepDetailUiState> = _uiState.asStateFlow()
    /**
     * Segments from the newest load's latest emission, normalized once over the whole range;
     * emptied when a load fails.
     */
    private var allSegments: List<SleepSegment> = emptyList()
    /**
     * The same segments keyed by sleep record date and normalized again per group; the Day view
     * looks here first.
     */
    private var segmentsByDate: Map<LocalDate, List<SleepSegment>> = emptyMap()

    // Incremented per load; responses from older loads are ignored
    private var requestSerial: Long = 0L

    /**
     * The first load uses whatever period and date the default SleepDetailUiState holds.
     */
    init {
        loadSleepDetail()
    }

    fun onIntent(intent: SleepDetailIntent) {
        when (intent) {
            // Previous and next step back or forward by the length of the current period.
            SleepDetailIntent.PreviousPeriod -> moveSelectedPeriod(-1)
            SleepDetailIntent.NextPeriod -> moveSelectedPeriod(1)
            is SleepDetailIntent.SelectPeriod -> updateSelectedPeriod(intent.period)
            SleepDetailIntent.Refresh -> loadSleepDetail()
        }
    }

    /**
     * The new date is stored under the current period's own date field before the reload reads it.
     */
    private fun updateSelectedDate(date: LocalDate) {
        _uiState.update { it.copyWithSelectedDate(date) }
        loadSleepDetail()
    }

    /**
     * For example, going from Day back to Week returns to selectedWeekDate, even if the day view
     * has moved on since.
     */
    private fun updateSelectedPeriod(period: SleepDetailPeriod) {
        _uiState.update {
            it.copy(
                selectedDate = it.selectedDateFor(period),
                selectedPeriod = period
            )
        }
        loadSleepDetail()
    }

    private fun moveSelectedPeriod(direction: Int) {
        val state = _uiState.value
        updateSelectedDate(
            when (state.selectedPeriod) {
                SleepDetailPeriod.Day -> state.selectedDate.plus(DatePeriod(days = direction))
                SleepDetailPeriod.Week -> state.selectedDate.plus(DatePeriod(days = direction * 7))
                // A month step is 28 days, which matches the 28-day window rather than a calendar
                // month. One step back from March 31 lands on March 3.
                SleepDetailPeriod.Month -> state.selectedDate.plus(DatePeriod(days = direction * 28))
            }
        )
    }

    /**
     * Period and date are read once, when the call is made, so the collector keeps using them even
     * if state changes while the request runs.
     */
    private fun loadSleepDetail() {
        val selectedPeriod = _uiState.value.selectedPeriod
        val selectedDate = _uiState.value.selectedDate
        val range = queryRange(selectedPeriod, selectedDate)
        // Falls back to 0 when there is no profile or the id is not numeric.
        val userId = HostProfileBridge.getUserInfo()?.id?.toLongOrNull() ?: 0L
        // The serial is raised before launch, so any coroutine started earlier sees a mismatch and
        // drops its emissions.
        val currentRequest = ++requestSerial

        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update {
                it.copy(
                    isLoading = true,
                    errorMessage = null
                )
            }

            // The flow may emit more than once, for example cached data and then fresh data. Each
            // emission from the current load fully replaces the stored segments.
            repository.getSleepDetail(userId, range.startTime.toEpochMilliseconds(), range.endTime.toEpochMilliseconds())
                .collect { result ->
                    if (currentRequest != requestSerial) return@collect
                    when (result) {
                        is ApiResult.Cache, is ApiResult.Success -> {
                            // data may be null. toSleepSegments then yields an empty list, and the
                            // total and item count become null and 0.
                            val detail = result.data
                            allSegments = normalizeSleepSegments(detail.toSleepSegments(range))
                            segmentsByDate = allSegments.groupBySleepRecordDate()
                            _uiState.update {
                                it.copy(
                                    totalSleepDurationMinutes = detail?.totalSleepDuration,
                                    sleepDetailItemCount = detail?.extraItems?.size ?: 0
                                )
                            }
                            // Uses the values captured at load time, so the chart matches the
                            // range that was queried.
                            applySelectedPeriod(selectedPeriod, selectedDate)
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    errorMessage = null
                                )
                            }
                        }

                        is ApiResult.Error -> {
                            Logger.e("SleepDetail", "加载睡眠阶段样本失败: ${result.message}")
                            // Failure clears the stored segments, so the view shows an empty chart
                            // with default bounds rather than data from an earlier load.
                            segmentsByDate = emptyMap()
                            allSegments = emptyList()
                            _uiState.update {
                                it.copy(totalSleepDurationMinutes = null, sleepDetailItemCount = 0)
                            }
                            applySelectedPeriod(selectedPeriod, selectedDate)
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    errorMessage = result.message?.takeIf(String::isNotBlank) ?: "睡眠数据获取失败"
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Week covers the date and the 6 days before it (7 days). Month covers the date and the 27
     * days before it (28 days).
     */
    private fun applySelectedPeriod(period: SleepDetailPeriod, date: LocalDate) {
        when (period) {
            SleepDetailPeriod.Day -> applySelectedDay(date)
            SleepDetailPeriod.Week -> applySelectedRange(
                period = period,
                anchorDate = date,
                startDate = date.minus(DatePeriod(days = 6)),
                endDate = date
            )

            SleepDetailPeriod.Month -> applySelectedRange(
                period = period,
                anchorDate = date,
                startDate = date.minus(DatePeriod(days = 27)),
                endDate = date
            )
        }
    }

    /**
     * Takes the segments grouped under this date. If there are none, it takes any segment
     * overlapping the 20:00–19:59 window. The chart defaults to 21:00 the evening before through
     * 07:00 and is widened to fit the earliest start and latest end. Segments from 20:30 to 08:15
     * give a chart from 20:30 to 08:15, while segments from 23:00 to 06:00 keep 21:00 to 07:00.
     */
    private fun applySelectedDay(date: LocalDate) {
        val timezone = TimeZone.currentSystemDefault()
        val windowStart = date.sleepWindowStart(timezone)
        val windowEnd = date.sleepWindowEnd(timezone)
        val selectedSegments = segmentsByDate[date]?.takeIf { it.isNotEmpty() }
            ?: allSegments.filter { it.intersects(windowStart, windowEnd) }
        val chartStart = defaultChartStartTime(date)
        val chartEnd = defaultChartEndTime(date)
        val adjustedStart = selectedSegments.minOfOrNull { it.startTime.toEpochMilliseconds() }
            ?.let { minOf(chartStart.toEpochMilliseconds(), it) }
            ?.let { Instant.fromEpochMilliseconds(it) }
            ?: chartStart
        val adjustedEnd = selectedSegments.maxOfOrNull { it.endTime.toEpochMilliseconds() }
            ?.let { maxOf(chartEnd.toEpochMilliseconds(), it) }
            ?.let { Instant.fromEpochMilliseconds(it) }
            ?: chartEnd
        _uiState.update {
            it.copyWithSelectedDate(
                date,
                SleepDetailPeriod.Day,
                selectedSegments,
                adjustedStart,
                adjustedEnd
            )
        }
    }

    /**
     * Segments are filtered by the sleep window, which opens at 20:00 before startDate, but the
     * chart runs from midnight of startDate to midnight after endDate without widening. Evening
     * segments can therefore begin before the chart does.
     */
    private fun applySelectedRange(
        period: SleepDetailPeriod,
        anchorDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        val timezone = TimeZone.currentSystemDefault()
        val windowStart = startDate.sleepWindowStart(timezone)
        val windowEnd = endDate.sleepWindowEnd(timezone)
        val selectedSegments = allSegments.filter { it.intersects(windowStart, windowEnd) }
        _uiState.update {
            it.copyWithSelectedDate(
                anchorDate,
                period,
                selectedSegments,
                startDate.atTime(0, 0, 0, 0).toInstant(timezone),
                endDate.plus(DatePeriod(days = 1)).atTime(0, 0, 0, 0).toInstant(timezone)
            )
        }
    }
}

/**
 * Hour when a sleep window opens; it is also the cutoff in sleepRecordDate.
 */
private const val SleepWindowStartHour = 20

/**
 * Together with the minute constant below, the window closes at 19:59 on the record date.
 */
private const val SleepWindowEndHour = 19

private const val SleepWindowEndMinute = 59

/**
 * Each period remembers its own date, so switching periods does not lose the others.
 */
internal fun SleepDetailUiState.selectedDateFor(period: SleepDetailPeriod): LocalDate =
    when (period) {
        SleepDetailPeriod.Day -> selectedDayDate
        SleepDetailPeriod.Week -> selectedWeekDate
        SleepDetailPeriod.Month -> selectedMonthDate
    }

/**
 * Writes the date to selectedDate and to the field for the given period only. The other periods'
 * dates stay as they were.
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
 * The default night on the chart starts at 21:00 on the day before the date.
 */
internal fun defaultChartStartTime(date: LocalDate): Instant =
    date.minus(DatePeriod(days = 1))
        .atTime(hour = 21, minute = 0)
        .toInstant(TimeZone.currentSystemDefault())

/**
 * The default night on the chart ends at 07:00 on the date itself.
 */
internal fun defaultChartEndTime(date: LocalDate): Instant =
    date.atTime(hour = 7, minute = 0)
        .toInstant(TimeZone.currentSystemDefault())

/**
 * Day uses the sleep window. Week and Month start at 20:00 before the first date and end at 23:59
 * on the selected date. A week ending June 10 queries June 3 20:00 through June 10 23:59.
 */
internal fun queryRange(period: SleepDetailPeriod, date: LocalDate): SleepDetailQueryRange {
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
                SleepDetailPeriod.Week -> date.minus(DatePeriod(days = 6))
                SleepDetailPeriod.Month -> date.minus(DatePeriod(days = 27))
                // This branch is never reached here; it only keeps the when exhaustive.
                SleepDetailPeriod.Day -> date
            }
            SleepDetailQueryRange(
                startTime = startDate.sleepWindowStart(timeZone),
                endTime = date.atTime(hour = 23, minute = 59).toInstant(timeZone),
            )
        }
    }
}

/**
 * Flattens the extras of every item, drops those missing a start or end time, and keeps those
 * overlapping the range. A null response, null items or null extras yield an empty list.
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
 * Each date's group is normalized separately after grouping.
 */
internal fun List<SleepSegment>.groupBySleepRecordDate(): Map<LocalDate, List<SleepSegment>> =
    groupBy { segment -> segment.sleepRecordDate() }
        .mapValues { (_, segments) -> normalizeSleepSegments(segments) }

// Sleep that starts in the evening window is counted towards the following day.
private fun SleepSegment.sleepRecordDate(): LocalDate {
    val startDateTime = startTime.toLocalDateTime(TimeZone.currentSystemDefault())
    val startDate = startDateTime.date
    // A segment starting June 9 at 22:15 counts for June 10. One starting June 10 at 01:00 also
    // counts for June 10.
    return if (startDateTime.time.hour >= SleepWindowStartHour) {
        startDate.plus(DatePeriod(days = 1))
    } else {
        startDate
    }
}

/**
 * June 10 gives 20:00 on June 9 in the given zone.
 */
internal fun LocalDate.sleepWindowStart(timeZone: TimeZone): Instant =
    minus(DatePeriod(days = 1))
        .atTime(hour = SleepWindowStartHour, minute = 0)
        .toInstant(timeZone)

internal fun LocalDate.sleepWindowEnd(timeZone: TimeZone): Instant =
    atTime(hour = SleepWindowEndHour, minute = SleepWindowEndMinute)
        .toInstant(timeZone)

/**
 * Start and end are epoch milliseconds; a sample missing either becomes null and is dropped.
 */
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
 * The type is uppercased and compared with each state's title. A null or unmatched type becomes
 * UNKNOWN.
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
 * Half-open overlap test. It is false when the window is empty or inverted, and a segment that
 * only touches an edge, such as one ending exactly at the window start, does not count.
 */
internal fun SleepSegment.intersects(startTime: Instant, endTime: Instant): Boolean =
    endTime.toEpochMilliseconds() > startTime.toEpochMilliseconds() &&
            this.endTime.toEpochMilliseconds() > startTime.toEpochMilliseconds() &&
            this.startTime.toEpochMilliseconds() < endTime.toEpochMilliseconds()
