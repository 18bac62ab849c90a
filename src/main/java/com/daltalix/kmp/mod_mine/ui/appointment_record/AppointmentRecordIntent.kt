/*
 * Lists the user actions the appointment record screen can send: switching tabs, the two-step
 * cancel flow, and taps on chat or visit result. ClickCancel carries a list index and opens a
 * confirmation. ConfirmCancel and DismissCancelDialog carry nothing, so that index has to be held
 * until one of them arrives.
 */
package com.daltalix.kmp.mod_mine.ui.appointment_record

sealed interface AppointmentRecordIntent {
    /** 切换一级 Tab */
    data class SwitchTab(val index: Int) : AppointmentRecordIntent
    /** 点击取消：打开二次确认 */
    data class ClickCancel(val index: Int) : AppointmentRecordIntent
    /** 确认取消 */
    data object ConfirmCancel : AppointmentRecordIntent
    /** 取消确认弹窗 */
    data object DismissCancelDialog : AppointmentRecordIntent
    /** 点击联系 */
    data class ClickChat(val item: AppointmentItemState) : AppointmentRecordIntent
    /** 点击访视结果 */
    data class ClickVisitResult(val id: String) : AppointmentRecordIntent
}
