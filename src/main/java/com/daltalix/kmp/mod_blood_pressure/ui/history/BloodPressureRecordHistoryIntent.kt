/*
 * Lists the user actions the history screen's view model accepts through onIntent; only
 * ConfirmMonth and ClickItem carry data, the rest are singletons.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

sealed interface BloodPressureRecordHistoryIntent {
    data object Refresh : BloodPressureRecordHistoryIntent

    data object LoadMore : BloodPressureRecordHistoryIntent

    data object ClickMonthHeader : BloodPressureRecordHistoryIntent

    data object DismissMonthPicker : BloodPressureRecordHistoryIntent

    data class ConfirmMonth(val monthText: String) : BloodPressureRecordHistoryIntent

    /**
     * ItemClickCallback sends this only for records whose monitorId is non-null.
     */
    data class ClickItem(val monitorId: String) : BloodPressureRecordHistoryIntent
}
