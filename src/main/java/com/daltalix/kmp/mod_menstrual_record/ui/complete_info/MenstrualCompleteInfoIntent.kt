/*
 * Lists the user actions of the menstrual info completion screen as a sealed set, so a when over
 * them can be exhaustive. The actions are saving, plus opening, dismissing and confirming each of
 * three pickers: period length, cycle length and a date. The confirm actions carry the chosen
 * index or date text.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.complete_info

sealed interface MenstrualCompleteInfoIntent {
    /** 保存，[isFromTool] 表示是否来自工具入口 */
    data class Save(val isFromTool: Boolean) : MenstrualCompleteInfoIntent
    data object OpenPeriodPicker : MenstrualCompleteInfoIntent
    data object DismissPeriodPicker : MenstrualCompleteInfoIntent
    /** 确认经期天数选择 */
    data class ConfirmPeriod(val index: Int) : MenstrualCompleteInfoIntent

    data object OpenCyclePicker : MenstrualCompleteInfoIntent
    data object DismissCyclePicker : MenstrualCompleteInfoIntent
    /** 确认月经周期选择 */
    data class ConfirmCycle(val index: Int) : MenstrualCompleteInfoIntent

    data object OpenDatePicker : MenstrualCompleteInfoIntent
    data object DismissDatePicker : MenstrualCompleteInfoIntent
    data class ConfirmDate(val ymd: String) : MenstrualCompleteInfoIntent
}
