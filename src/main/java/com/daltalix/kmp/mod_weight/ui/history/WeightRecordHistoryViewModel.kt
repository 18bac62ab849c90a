/*
 * Drives a paged, month-filtered list of weight records on top of the refresh/load-more base view
 * model. UI intents enter through onIntent. Picking a new month updates the state and restarts
 * paging from page 1, while load-more keeps the current month. Item clicks go out once through a
 * buffered channel rather than through the UI state.
 */
package com.daltalix.kmp.mod_weight.ui.history

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_weight.bean.WeightRecordItem
import com.daltalix.kmp.mod_weight.repository.WeightRepository
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.BaseRefreshLoadMoreViewModel
import kotlin.time.Clock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

class WeightRecordHistoryViewModel(
    private val repository: WeightRepository,
) : BaseRefreshLoadMoreViewModel<WeightRecordItem>() {

    /**
     * The first month shown is the current month in the system time zone, so the first load covers
     * that month.
     */
    private val _uiState =
        MutableStateFlow(
            WeightRecordHistoryUiState(
                monthText = currentMonthText(),
            ),
        )
    val uiState: StateFlow<WeightRecordHistoryUiState> = _uiState.asStateFlow()

    private val _sideEffect = Channel<WeightRecordHistorySideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<WeightRecordHistorySideEffect> = _sideEffect.receiveAsFlow()

    init {
        // Set once at construction so pageBean carries 15 from the start; requestRecords also
        // falls back to PAGE_SIZE.
        pageBean.pageSize = PAGE_SIZE
    }

    fun onIntent(intent: WeightRecordHistoryIntent) {
        when (intent) {
            is WeightRecordHistoryIntent.Refresh -> refreshFirstPage()
            is WeightRecordHistoryIntent.LoadMore -> requestRecords(true)
            is WeightRecordHistoryIntent.ClickMonthHeader -> _uiState.update { it.copy(showMonthPicker = true) }
            is WeightRecordHistoryIntent.DismissMonthPicker -> _uiState.update { it.copy(showMonthPicker = false) }
            is WeightRecordHistoryIntent.ConfirmMonth -> changeMonth(intent.monthText)
            is WeightRecordHistoryIntent.ClickItem -> viewModelScope.launch {
                // Launched in a coroutine because send suspends; with BUFFERED capacity it
                // normally returns without waiting for a collector.
                _sideEffect.send(WeightRecordHistorySideEffect.NavigateToDetail(intent.monitorId))
            }
        }
    }

    /**
     * Clears the loaded rows and the empty and finished flags before fetching, so rows from an
     * earlier month never mix with the new page 1.
     */
    fun refreshFirstPage() {
        pageBean.pageNum = 1
        list.clear()
        setIsShowEmpty(false)
        setIsBottomIsLoadFinish(false)
        requestRecords(false)
    }

    fun requestRecords(isLoadMore: Boolean) {
        // The month is read at call time, so each request uses the month selected then; text that
        // cannot be parsed becomes an empty string.
        val searchTime = monthToSearchTimeMillis(_uiState.value.monthText)
        refreshLoadMore(isLoadMore) { params ->
            repository.getWeightRecordsPage(
                params["pageNum"]?.toIntOrNull() ?: 1,
                params["pageSize"]?.toIntOrNull() ?: PAGE_SIZE,
                searchTime,
            )
        }
    }

    private fun changeMonth(monthText: String) {
        // Confirming the month already shown only closes the picker and skips a reload.
        if (monthText == _uiState.value.monthText) {
            _uiState.update { it.copy(showMonthPicker = false) }
            return
        }
        _uiState.update {
            it.copy(
                monthText = monthText,
                showMonthPicker = false,
            )
        }
        refreshFirstPage()
    }

    companion object {
        private const val PAGE_SIZE = 15

        fun currentMonthText(): String {
            val nowTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return formatMonth(nowTime.year, nowTime.month.number)
        }

        /**
         * Only the month is padded to two digits, so month 3 becomes "03"; the year is written as
         * is.
         */
        fun formatMonth(year: Int, month: Int): String = "$year-${month.toString().padStart(2, '0')}"

        // Expects "yyyy-MM"; returns null when the text cannot be parsed
        fun parseMonth(monthText: String): LocalDate? = runCatching {
            val parts = monthText.split("-")
            // The day is fixed to 1. A missing part, non-numeric text or an out-of-range month
            // throws, and runCatching turns that into null.
            LocalDate(parts[0].toInt(), parts[1].toInt(), 1)
        }.getOrNull()

        /**
         * Gives midnight on the first day of the month in the system time zone, as epoch
         * milliseconds in decimal text.
         */
        fun monthToSearchTimeMillis(monthText: String): String {
            val date = parseMonth(monthText) ?: return ""
            return date.atStartOfDayIn(TimeZone.currentSystemDefault())
                .toEpochMilliseconds()
                .toString()
        }
    }
}
