/*
 * Loads a paged list of jaundice records for one newborn, filtered by month, using a
 * refresh/load-more base class that holds the list and page counters. Screen intents go through
 * onIntent. Confirming a new month resets paging and reloads. Item clicks become one-shot
 * navigation effects on a buffered channel. Picker visibility lives in a StateFlow. Each request
 * turns the selected month text into epoch milliseconds at local midnight on the month's first
 * day. It sends whatever newborn id is set when the request starts, which is empty until
 * initNewbornId runs.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordItem
import com.daltalix.kmp.mod_jaundice.repository.JaundiceRepository
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.BaseRefreshLoadMoreViewModel
import kotlin.time.Clock
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * 历史记录 MVVM ViewModel。
 */
class JaundiceRecordHistoryViewModel(
    private val repository: JaundiceRepository
) : BaseRefreshLoadMoreViewModel<JaundiceRecordItem>() {

    /**
     * Starts on the current local month, so the first load is filtered to that month.
     */
    private val _uiState = MutableStateFlow(JaundiceRecordHistoryUiState(monthText = currentMonthText()))
    val uiState: StateFlow<JaundiceRecordHistoryUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel lets a send usually complete before the UI collects it, and receiveAsFlow
     * gives each effect to only one collector.
     */
    private val _sideEffect = Channel<JaundiceRecordHistorySideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<JaundiceRecordHistorySideEffect> = _sideEffect.receiveAsFlow()

    private var newbornId = ""

    init {
        pageBean.pageSize = PAGE_SIZE
    }

    fun initNewbornId(newbornId: String) {
        this.newbornId = newbornId
    }

    fun onIntent(intent: JaundiceRecordHistoryIntent) {
        when (intent) {
            JaundiceRecordHistoryIntent.Refresh -> refreshFirstPage()
            JaundiceRecordHistoryIntent.LoadMore -> requestRecords(isLoadMore = true)
            JaundiceRecordHistoryIntent.ClickMonthHeader -> _uiState.update { it.copy(showMonthPicker = true) }
            is JaundiceRecordHistoryIntent.ClickItem -> {
                viewModelScope.launch {
                    _sideEffect.send(JaundiceRecordHistorySideEffect.NavigateToDetail(intent.monitorId))
                }
            }
            JaundiceRecordHistoryIntent.DismissMonthPicker -> _uiState.update { it.copy(showMonthPicker = false) }
            is JaundiceRecordHistoryIntent.ConfirmMonth -> changeMonth(intent.monthText)
        }
    }

    /**
     * Resets to page 1 and clears the rows and the empty and finished flags before loading, so
     * rows from another month don't mix with the new results.
     */
    fun refreshFirstPage() {
        pageBean.pageNum = 1
        list.clear()
        setIsShowEmpty(false)
        setIsBottomIsLoadFinish(false)
        requestRecords(isLoadMore = false)
    }

    fun requestRecords(isLoadMore: Boolean) {
        // The month and id are read once here, so the request lambda uses the values current at
        // call time. The base class passes page parameters as strings, and missing or unparsable
        // values fall back to page 1 and PAGE_SIZE.
        val searchTime = monthToSearchTimeMillis(_uiState.value.monthText)
        val currentNewbornId = newbornId
        refreshLoadMore(isLoadMore) { params ->
            repository.getJaundiceRecordsPage(
                pageNum = params["pageNum"]?.toIntOrNull() ?: 1,
                pageSize = params["pageSize"]?.toIntOrNull() ?: PAGE_SIZE,
                searchTime = searchTime,
                newbornId = currentNewbornId
            )
        }
    }

    private fun changeMonth(monthText: String) {
        // Confirming the month that is already selected only closes the picker and skips the
        // reload.
        if (monthText == _uiState.value.monthText) {
            _uiState.update { state -> state.copy(showMonthPicker = false) }
            return
        }

        _uiState.update { state ->
            state.copy(
                monthText = monthText,
                showMonthPicker = false
            )
        }
        refreshFirstPage()
    }

    companion object {
        private const val PAGE_SIZE = 15

        fun currentMonthText(): String {
            val now: LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return formatMonth(now.year, now.month.number)
        }

        fun formatMonth(year: Int, month: Int): String {
            // Pads the month to two digits: month 3 becomes "03", and month 11 stays "11".
            return "$year-${month.toString().padStart(2, '0')}"
        }

        fun parseMonth(monthText: String): LocalDate? {
            // A missing part, a non-number or an out-of-range month makes the indexing or
            // LocalDate throw, and runCatching turns that into null.
            return runCatching {
                val parts = monthText.split("-")
                LocalDate(parts[0].toInt(), parts[1].toInt(), 1)
            }.getOrNull()
        }

        fun monthToSearchTimeMillis(monthText: String): String {
            // Unparsable month text gives an empty search time instead of an exception.
            val date = parseMonth(monthText) ?: return ""
            return date.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds().toString()
        }
    }
}
