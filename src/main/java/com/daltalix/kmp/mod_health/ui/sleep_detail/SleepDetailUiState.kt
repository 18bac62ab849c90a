/*
 * Holds the sleep detail screen's state: chosen date and period, loaded segments and totals, chart
 * time window, and loading and error flags.
 */
package com.daltalix.kmp.mod_health.ui.sleep_detail

import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * Per-period dates default to selectedDate, but the chart bounds come from a separate
 * currentLocalDate() call.
 */
data class SleepDetailUiState(
    val selectedDate: LocalDate = currentLocalDate(),
    val selectedPeriod: SleepDetailPeriod = SleepDetailPeriod.Day,
    val selectedDayDate: LocalDate = selectedDate,
    val selectedWeekDate: LocalDate = selectedDate,
    val selectedMonthDate: LocalDate = selectedDate,
    val segments: List<SleepSegment> = emptyList(),
    val totalSleepDurationMinutes: Int? = null,
    val sleepDetailItemCount: Int = 0,
    val chartStartTime: Instant = defaultChartStartTime(currentLocalDate()),
    val chartEndTime: Instant = defaultChartEndTime(currentLocalDate()),
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
