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

class SleepDetailViewModel(
    private val repository: HealthRepository
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(SleepDetailUiState())
    val uiState: StateFlow<SleepDetailUiState> = _uiState.asStateFlow()
    private var allSegments: List<SleepSegment> = emptyList()
    private var segmentsByDate: Map<LocalDate, List<SleepSegment>> = emptyMap()

    // Incremented per load; responses from older loads are ignored
    private var requestSerial: Long = 0L

    init {
        loadSleepDetail()
    }

    fun onIntent(intent: SleepDetailIntent) {
        when (intent) {
            SleepDetailIntent.PreviousPeriod -> moveSelectedPeriod(-1)
            SleepDetailIntent.NextPeriod -> moveSelectedPeriod(1)
            is SleepDetailIntent.SelectPeriod -> updateSelectedPeriod(intent.period)
            SleepDetailIntent.Refresh -> loadSleepDetail()
        }
    }

    private fun updateSelectedDate(date: LocalDate) {
        _uiState.update { it.copyWithSelectedDate(date) }
        loadSleepDetail()
    }

    private fun updateSelectedPeriod(period: SleepDetailPeriod) {
        // Changing the period also recomputes the selected date for that period.
        _uiState.update {
            it.copy(
                selectedDate = selectedDateFor(it, period),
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
                // A month moves by 28 days, matching the 28-day window in applySelectedPeriod. A
                // week moves by 7 days, matching its 7-day window.
                SleepDetailPeriod.Month -> state.selectedDate.plus(DatePeriod(days = direction * 28))
            }
        )
    }

    private fun loadSleepDetail() {
        // Period and date are captured now; results are applied to this snapshot even if the state
        // changes while the request runs.
        val selectedPeriod = _uiState.value.selectedPeriod
        val selectedDate = _uiState.value.selectedDate
        val range = queryRange(selectedPeriod, selectedDate)
        // A missing profile or a non-numeric id falls back to user id 0.
        val userId = HostProfileBridge.getUserInfo()?.id?.toLongOrNull() ?: 0L
        // The serial is bumped before launching, so any load started later makes this one's
        // emissions stale and they are dropped in collect.
        val currentRequest = ++requestSerial

        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update {
                it.copy(
                    isLoading = true,
                    errorMessage = null
                )
            }

            repository.getSleepDetail(userId, range.startTime.toEpochMilliseconds(), range.endTime.toEpochMilliseconds())
                .collect { result ->
                    if (currentRequest != requestSerial) return@collect
                    when (result) {
                        is ApiResult.Cache, is ApiResult.Success -> {
                            val detail = result.data
                            allSegments = normalizeSleepSegments(detail.toSleepSegments(range))
                            segmentsByDate = allSegments.groupBySleepRecordDate()
                            _uiState.update {
                                it.copy(
                                    totalSleepDuration = detail?.totalSleepDuration,
                                    extraItemCount = detail?.extraItems?.size ?: 0
                                )
                            }
                            // Totals are written first and loading is cleared only after segments
                            // are applied, so the UI never shows loaded without segments.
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
                            // An error clears earlier segments so a previous range's data is not
                            // shown for this one.
                            segmentsByDate = emptyMap()
                            allSegments = emptyList()
                            _uiState.update {
                                it.copy(totalSleepDuration = null, extraItemCount = 0)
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

    private fun applySelectedDay(date: LocalDate) {
        val timezone = TimeZone.currentSystemDefault()
        val windowStart = sleepWindowStart(date, timezone)
        val windowEnd = sleepWindowEnd(date, timezone)
        // Segments grouped under this date win. Only if there are none is the day's sleep window
        // used as an intersection filter.
        val selectedSegments = segmentsByDate[date]?.takeIf { it.isNotEmpty() }
            ?: allSegments.filter { it.intersects(windowStart, windowEnd) }
        val chartStart = defaultChartStartTime(date)
        val chartEnd = defaultChartEndTime(date)
        // The chart is only ever widened to fit segments outside its default bounds, never
        // narrowed.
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

    private fun applySelectedRange(
        period: SleepDetailPeriod,
        anchorDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        val timezone = TimeZone.currentSystemDefault()
        // The window runs from the first day's sleep-window start to the last day's sleep-window
        // end.
        val windowStart = sleepWindowStart(startDate, timezone)
        val windowEnd = sleepWindowEnd(endDate, timezone)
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
