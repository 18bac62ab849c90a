/*
 * Loads the user's blood-pressure records page by page for one selected month. Paging runs through
 * the inherited refresh and load-more helpers, while the month and the picker's visibility live in
 * a StateFlow. UI intents enter through onIntent, and a month change updates the state before
 * refreshFirstPage runs. Opening a record's detail is sent as a one-shot event over a channel
 * instead of being kept in state. Month text has the form year-month, which the companion turns
 * into start-of-month epoch milliseconds in the device time zone for the repository.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordItem
import com.daltalix.kmp.mod_blood_pressure.repository.BloodPressureRepository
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

/**
 * 血压历史页 ViewModel。
 *
 * 列表刷新加载由公共 ViewModel 管理，月份筛选状态由本 ViewModel 维护。
 */
class BloodPressureRecordHistoryViewModel(
    private val repository: BloodPressureRepository,
) : BaseRefreshLoadMoreViewModel<PressureRecordItem>() {

    companion object {
        private const val PAGE_SIZE = 15

        /**
         * Reads today's date in the device's default time zone, so the starting month follows
         * local time rather than UTC.
         */
        fun currentMonthText(): String {
            val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            return formatMonth(today.year, today.month.number)
        }

        /**
         * Pads the month to two digits, so month 3 becomes "03" after the hyphen.
         */
        fun formatMonth(year: Int, month: Int): String {
            return "$year-${month.toString().padStart(2, '0')}"
        }

        /**
         * Any missing part, non-numeric text or out-of-range month throws inside runCatching and
         * gives null. The day is always fixed to 1.
         */
        fun parseMonth(monthText: String): LocalDate? {
            return runCatching {
                val parts = monthText.split("-")
                LocalDate(parts[0].toInt(), parts[1].toInt(), 1)
            }.getOrNull()
        }

        /**
         * Returns an empty string when the month text cannot be parsed, and that string still goes
         * to the repository as searchTime.
         */
        fun monthToSearchTimeMillis(monthText: String): String {
            val date = parseMonth(monthText) ?: return ""
            return date.atStartOfDayIn(TimeZone.currentSystemDefault())
                .toEpochMilliseconds()
                .toString()
        }
    }

    private val _uiState = MutableStateFlow(
        BloodPressureRecordHistoryUiState(
            monthText = currentMonthText(),
        )
    )
    val uiState: StateFlow<BloodPressureRecordHistoryUiState> = _uiState.asStateFlow()

    /**
     * With receiveAsFlow, each event reaches only one collector, and the buffer lets send usually
     * complete without waiting for one.
     */
    private val _sideEffect = Channel<BloodPressureRecordHistorySideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<BloodPressureRecordHistorySideEffect> = _sideEffect.receiveAsFlow()

    init {
        pageBean.pageSize = PAGE_SIZE
    }

    fun onIntent(intent: BloodPressureRecordHistoryIntent) {
        when (intent) {
            BloodPressureRecordHistoryIntent.Refresh -> refreshFirstPage()
            BloodPressureRecordHistoryIntent.LoadMore -> requestRecords(isLoadMore = true)
            BloodPressureRecordHistoryIntent.ClickMonthHeader -> _uiState.update { it.copy(showMonthPicker = true) }
            BloodPressureRecordHistoryIntent.DismissMonthPicker -> _uiState.update { it.copy(showMonthPicker = false) }
            is BloodPressureRecordHistoryIntent.ConfirmMonth -> changeMonth(intent.monthText)
            is BloodPressureRecordHistoryIntent.ClickItem -> viewModelScope.launch {
                // send is a suspend call, so it runs in a coroutine tied to the ViewModel's
                // lifetime.
                _sideEffect.send(
                    BloodPressureRecordHistorySideEffect.NavigateToDetail(intent.monitorId)
                )
            }
        }
    }

    fun refreshFirstPage() {
        // Paging resets to page one and the list empties before the request, so rows from an
        // earlier month are not kept.
        pageBean.pageNum = 1
        list.clear()
        setIsBottomIsLoadFinish(false)
        requestRecords(isLoadMore = false)
    }

    fun requestRecords(isLoadMore: Boolean) {
        refreshLoadMore(isLoadMore = isLoadMore) { params ->
            val pageNum = params["pageNum"]?.toIntOrNull() ?: 1
            // The fallback is PAGE_SIZE, which init puts into the page bean.
            val pageSize = params["pageSize"]?.toIntOrNull() ?: PAGE_SIZE
            // The month is read when the request runs, so it sees the state already set by
            // changeMonth.
            val searchTime = monthToSearchTimeMillis(_uiState.value.monthText)
            repository.getPressureRecordsPage(
                pageNum = pageNum,
                pageSize = pageSize,
                searchTime = searchTime,
            )
        }
    }

    // 月份变化时重置分页并重新查询列表。
    private fun changeMonth(monthText: String) {
        // Confirming the month already shown only closes the picker and skips the reload.
        if (monthText == _uiState.value.monthText) {
            _uiState.update { it.copy(showMonthPicker = false) }
            return
        }
        _uiState.update {
            it.copy(monthText = monthText, showMonthPicker = false)
        }
        refreshFirstPage()
    }
}
