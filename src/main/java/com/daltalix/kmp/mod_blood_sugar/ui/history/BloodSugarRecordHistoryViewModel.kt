/*
 * Backs the blood sugar history screen by turning user intents into UI state updates, paged record
 * requests and one-off navigation effects. The selected month is kept in uiState as "yyyy-MM"
 * text. On every page request it is converted to epoch milliseconds at the start of that month in
 * the system time zone. A refresh, or confirming a different month, resets paging and clears
 * loaded items before fetching, while load-more calls refreshLoadMore with isLoadMore set to true.
 * Item clicks go through a channel rather than state, so a navigation is not replayed.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordItem
import com.daltalix.kmp.mod_blood_sugar.repository.BloodSugarRepository
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.BaseRefreshLoadMoreViewModel
import kotlin.time.Clock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

class BloodSugarRecordHistoryViewModel(
    private val repository: BloodSugarRepository,
) : BaseRefreshLoadMoreViewModel<SugarRecordItem>() {
    /**
     * The initial month is the current local month, so requests made before any month is confirmed
     * use it.
     */
    private val _uiState = MutableStateFlow(
        BloodSugarRecordHistoryUiState(
            monthText = currentMonthText(),
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With BUFFERED, send returns without waiting for a collector until the buffer fills, and
     * receiveAsFlow hands each effect to a single collector.
     */
    private val _sideEffect = Channel<BloodSugarRecordHistorySideEffect>(Channel.BUFFERED)
    val sideEffect = _sideEffect.receiveAsFlow()

    init {
        // Set in init so the page size is in place before the first request.
        pageBean.pageSize = PAGE_SIZE
    }

    fun onIntent(intent: BloodSugarRecordHistoryIntent) {
        when (intent) {
            BloodSugarRecordHistoryIntent.Refresh -> refreshFirstPage()
            BloodSugarRecordHistoryIntent.LoadMore -> requestRecords(isLoadMore = true)
            BloodSugarRecordHistoryIntent.ClickMonthHeader -> _uiState.update { it.copy(showMonthPicker = true) }
            BloodSugarRecordHistoryIntent.DismissMonthPicker -> _uiState.update { it.copy(showMonthPicker = false) }
            is BloodSugarRecordHistoryIntent.ConfirmMonth -> changeMonth(intent.monthText)
            is BloodSugarRecordHistoryIntent.ClickItem -> viewModelScope.launch {
                // This runs in a coroutine because send suspends when the buffer is full.
                _sideEffect.send(
                    BloodSugarRecordHistorySideEffect.NavigateToDetail(
                        intent.monitorId,
                        intent.sugarId,
                    )
                )
            }
        }
    }

    fun refreshFirstPage() {
        // Resetting the page number, items and finished flag before requesting stops earlier pages
        // or another month's records from mixing into the new first page.
        pageBean.pageNum = 1
        list.clear()
        setIsBottomIsLoadFinish(false)
        requestRecords(isLoadMore = false)
    }

    fun requestRecords(isLoadMore: Boolean) {
        // Page values fall back to 1 and PAGE_SIZE when a key is missing or not numeric, and the
        // month is read at call time, so requests after changeMonth use the new month.
        refreshLoadMore(isLoadMore) { map ->
            repository.getSugarRecordsPage(
                map["pageNum"]?.toIntOrNull() ?: 1,
                map["pageSize"]?.toIntOrNull() ?: PAGE_SIZE,
                monthToSearchTimeMillis(_uiState.value.monthText),
            )
        }
    }

    private fun changeMonth(monthText: String) {
        // Confirming the month already shown only closes the picker and skips a reload.
        if (monthText == _uiState.value.monthText) {
            _uiState.update { it.copy(showMonthPicker = false) }
            return
        }
        _uiState.update { it.copy(monthText = monthText, showMonthPicker = false) }
        refreshFirstPage()
    }

    companion object {
        private const val PAGE_SIZE = 15

        fun currentMonthText(): String {
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return formatMonth(now.year, now.month.number)
        }

        /**
         * Only the month is padded, so month 3 gives "03" and 11 stays "11", matching what
         * parseMonth splits.
         */
        fun formatMonth(year: Int, month: Int): String {
            return "${year}-${month.toString().padStart(2, '0')}"
        }

        // Parses "yyyy-MM" into the first day of that month; null when malformed.
        fun parseMonth(monthText: String): LocalDate? {
            // runCatching turns text with fewer than two parts, a non-number or an invalid month
            // such as 13 into null.
            return runCatching {
                val (year, month) = monthText.split("-")
                LocalDate(year.toInt(), month.toInt(), 1)
            }.getOrNull()
        }

        fun monthToSearchTimeMillis(monthText: String): String {
            // An unparseable month yields an empty string; otherwise the result is midnight on day
            // 1 in the system zone, as decimal epoch milliseconds.
            val date = parseMonth(monthText) ?: return ""
            return date.atStartOfDayIn(TimeZone.currentSystemDefault())
                .toEpochMilliseconds()
                .toString()
        }
    }
}
