/*
 * Lists every action the history screen sends to its view model: refresh, loading more, tapping a
 * record, opening the month picker, confirming a month, and closing the picker.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

sealed interface JaundiceRecordHistoryIntent {
    data object Refresh : JaundiceRecordHistoryIntent
    data object LoadMore : JaundiceRecordHistoryIntent
    data class ClickItem(val monitorId: String) : JaundiceRecordHistoryIntent
    data object ClickMonthHeader : JaundiceRecordHistoryIntent
    data class ConfirmMonth(val monthText: String) : JaundiceRecordHistoryIntent
    data object DismissMonthPicker : JaundiceRecordHistoryIntent
}
