/*
 * Lists every user action the record history screen can send to the view model's onIntent.
 * BloodSugarRecordItemContent sends ClickItem when a record card is tapped.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

sealed interface BloodSugarRecordHistoryIntent {
    data object Refresh : BloodSugarRecordHistoryIntent
    data object LoadMore : BloodSugarRecordHistoryIntent
    data object ClickMonthHeader : BloodSugarRecordHistoryIntent
    data object DismissMonthPicker : BloodSugarRecordHistoryIntent
    data class ConfirmMonth(val monthText: String) : BloodSugarRecordHistoryIntent
    data class ClickItem(val monitorId: String, val sugarId: String) : BloodSugarRecordHistoryIntent
}
