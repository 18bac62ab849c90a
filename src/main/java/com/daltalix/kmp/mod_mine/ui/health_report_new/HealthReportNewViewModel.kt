/*
 * Loads a user's health reports page by page from the repository, sorts them newest first, and
 * publishes them as tab-keyed row lists in a state flow. Screen actions come in through onIntent.
 * Opening a report is sent as a one-shot side effect over a buffered channel. Loading moves the
 * load state from Idle or Failed to Loading, then to Success or Failed. The extension functions
 * turn loosely formatted date strings into fixed-width sort keys, dates and month labels.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_mine.bean.HealthReportNewItem
import com.daltalix.kmp.mod_mine.bean.HealthReportNewPage
import com.daltalix.kmp.mod_mine.repository.HealthReportNewRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.text.Regex
import kotlin.text.padEnd
import kotlin.text.padStart

class HealthReportNewViewModel(
    private val repository: HealthReportNewRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(HealthReportNewUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Buffered so that sending rarely suspends; receiveAsFlow hands each effect to only one
     * collector, so an effect is not replayed to later collectors.
     */
    private val _sideEffect = Channel<HealthReportNewSideEffect>(Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    /**
     * Blocks a second load from starting while one is still running, whatever the current load
     * state.
     */
    private var isLoading = false

    fun init() {
        // Only the first call loads; after that, reloading goes through Retry.
        if (_uiState.value.loadState != HealthReportNewLoadState.Idle) return
        loadReports()
    }

    fun onIntent(intent: HealthReportNewIntent) {
        when (intent) {
            is HealthReportNewIntent.SelectTab -> selectTab(intent.tab)
            is HealthReportNewIntent.ClickReport -> clickReport(intent.report)
            HealthReportNewIntent.Retry -> {
                if (_uiState.value.loadState == HealthReportNewLoadState.Failed) {
                    loadReports()
                }
            }
        }
    }

    private fun selectTab(tab: HealthReportNewTab) {
        val state = _uiState.value
        // Picking the current tab, or a tab hidden because it has no reports, leaves the state
        // unchanged.
        if (tab == state.selectedTab || tab !in state.tabs) return
        _uiState.update { it.copy(selectedTab = tab) }
    }

    private fun clickReport(report: HealthReportNewItem) {
        val reportId = report.reportId.orEmpty()
        if (reportId.isBlank()) {
            showToast("报告信息异常，请稍后重试")
            return
        }
        emitSideEffect(
            HealthReportNewSideEffect.OpenReportDetail(
                reportType = report.reportType,
                category = report.category,
                reportId = reportId,
            )
        )
    }

    private fun loadReports() {
        if (isLoading) return
        isLoading = true
        _uiState.update { it.copy(loadState = HealthReportNewLoadState.Loading) }
        // If fetching or sorting throws or is cancelled, applyReports never runs, so the finally
        // block turns a still-Loading state into Failed instead of leaving it stuck.
        launchWithToaster {
            try {
                val reports = fetchAllReports()
                applyReports(reports?.sortedByDescending { it.reportSortKey() })
            } finally {
                isLoading = false
                _uiState.update {
                    if (it.loadState == HealthReportNewLoadState.Loading) {
                        it.copy(loadState = HealthReportNewLoadState.Failed)
                    } else {
                        it
                    }
                }
            }
        }
    }

    // Pages through the reports: at most 5 pages, stopping on a short page or once 500 items are collected.
    private suspend fun fetchAllReports(): List<HealthReportNewItem>? {
        val userId = HostProfileBridge.getUserInfo()?.id.orEmpty()
        if (userId.isBlank()) return null

        var pageNum = 1
        val pageSize = PAGE_SIZE
        val result = mutableListOf<HealthReportNewItem>()
        var lastToast: String? = null

        while (true) {
            var page: HealthReportNewPage? = null
            var pageError: String? = null
            // Only the last Success or Error emitted for this page is kept.
            repository.getReportPage(pageNum, pageSize, userId).collect { apiResult ->
                if (apiResult is ApiResult.Success) {
                    page = apiResult.data
                } else if (apiResult is ApiResult.Error) {
                    pageError = apiResult.message
                }
            }

            val currentPage = page
            // A failed page ends paging. Pages already collected are returned as a partial result,
            // and a toast appears only when nothing was collected and the error has text. A null
            // return means the load failed.
            if (currentPage == null) {
                if (result.isEmpty() && !pageError.isNullOrBlank()) {
                    lastToast = pageError
                }
                lastToast?.let { showToast(it) }
                return result.takeIf { it.isNotEmpty() }
            }

            val list = currentPage.list.orEmpty()
            result += list
            // The check uses pageNum before it is incremented, and the increment runs only when
            // the first two checks are false. For example, three full pages of 100 and then 40
            // items stop on the short fourth page with 340 items. Five full pages stop at 500.
            if (list.size < pageSize || result.size >= MAX_REPORT_COUNT || pageNum++ >= MAX_PAGE_COUNT) {
                return result
            }
        }
    }

    private fun applyReports(reports: List<HealthReportNewItem>?) {
        if (reports == null) {
            _uiState.update { it.copy(loadState = HealthReportNewLoadState.Failed) }
            return
        }

        // ALL appears whenever any report exists, and every other tab only if at least one report
        // matches it. An empty list therefore gives no tabs but still counts as Success.
        val tabs = HealthReportNewTab.entries.filter { tab ->
            if (tab == HealthReportNewTab.ALL) {
                reports.isNotEmpty()
            } else {
                reports.any { tab.matches(it) }
            }
        }
        // Keeps the user's tab if it still has reports, otherwise falls back to the first visible
        // tab, and to ALL when none are visible.
        val selectedTab = _uiState.value.selectedTab.takeIf { it in tabs } ?: tabs.firstOrNull() ?: HealthReportNewTab.ALL
        val rowsByTab = tabs.associateWith { tab -> buildRows(reports, tab) }

        _uiState.update {
            it.copy(
                loadState = HealthReportNewLoadState.Success,
                selectedTab = selectedTab,
                rowsByTab = rowsByTab,
            )
        }
    }

    private fun buildRows(
        reports: List<HealthReportNewItem>,
        tab: HealthReportNewTab,
    ): List<HealthReportNewRow> {
        val filtered = reports.filter { tab.matches(it) }
        if (filtered.isEmpty()) return emptyList()
        if (tab != HealthReportNewTab.ALL) {
            return filtered.map(HealthReportNewRow::ReportCard)
        }

        // groupBy keeps the order in which each month first appears in the newest-first list, so
        // each month header comes before all of that month's cards.
        return buildList {
            filtered
                .groupBy { it.reportMonthKey() }
                .forEach { (monthLabel, monthReports) ->
                    add(HealthReportNewRow.MonthHeader(monthLabel))
                    monthReports.forEach { add(HealthReportNewRow.ReportCard(it)) }
                }
        }
    }

    private fun emitSideEffect(effect: HealthReportNewSideEffect) {
        viewModelScope.launch {
            _sideEffect.send(effect)
        }
    }
}

private const val PAGE_SIZE = 100

private const val MAX_PAGE_COUNT = 5

private const val MAX_REPORT_COUNT = 500

private const val UNKNOWN_MONTH_TITLE = "未知时间"

private val REPORT_TIME_REGEX = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2}):(\\d{1,2}))?")

private val REPORT_MONTH_REGEX = Regex("(\\d{4})-(\\d{1,2})")

/**
 * Builds a fixed-width 14-digit key so that string order matches time order. A missing time part
 * gives empty groups, which are padded to "00", and single digits are padded, so month "3" becomes
 * "03".
 */
fun HealthReportNewItem.reportSortKey(): String {
    REPORT_TIME_REGEX.find(generateTime.orEmpty())?.destructured
        ?.let { (year, month, day, hour, minute, second) ->
            return year +
                month.padStart(2, '0') +
                day.padStart(2, '0') +
                hour.padStart(2, '0') +
                minute.padStart(2, '0') +
                second.padStart(2, '0')
        }

    // Falls back to the 8-digit date followed by six zeros. With no date at all, the key is empty
    // and sorts last.
    return reportDateDigits().takeIf { it.isNotEmpty() }?.padEnd(14, '0').orEmpty()
}

fun HealthReportNewItem.reportDateText(): String {
    val digits = reportDateDigits()
    // Any non-empty result from reportDateDigits has exactly 8 digits, so these substrings stay in
    // range.
    return if (digits.length > 0) {
        digits.substring(0, 4) + "-" +
            digits.substring(4, 6) + "-" +
            digits.substring(6, 8)
    } else {
        ""
    }
}

fun HealthReportNewItem.reportMonthKey(): String {
    REPORT_MONTH_REGEX.find(reportMonth.orEmpty())?.destructured
        ?.let { (year, month) ->
            return "$year-${month.padStart(2, '0')}"
        }

    // Uses the date's first 7 characters as the month when reportMonth does not parse, and the
    // unknown-month title when there is no date.
    return reportDateText().take(7).takeIf { it.length == 7 } ?: UNKNOWN_MONTH_TITLE
}

/**
 * Prefers reportDate over generateTime. find matches a date anywhere in the string, not only at
 * its start.
 */
private fun HealthReportNewItem.reportDateDigits(): String {
    REPORT_TIME_REGEX.find(reportDate.orEmpty())?.destructured
        ?.let { (year, month, day) -> return year + month.padStart(2, '0') + day.padStart(2, '0') }

    REPORT_TIME_REGEX.find(generateTime.orEmpty())?.destructured
        ?.let { (year, month, day) -> return year + month.padStart(2, '0') + day.padStart(2, '0') }

    return ""
}
