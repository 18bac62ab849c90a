/*
 * One-shot requests to the UI: a time picker or a notification-permission prompt for a slot and
 * its initial time string, or a toast.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

sealed interface OvulationNoticeSideEffect {
    /** 请求 UI 层打开时间选择器。 */
    data class ShowTimePicker(val slot: Int, val initialTime: String) : OvulationNoticeSideEffect

    /** 发出 Toast 提示。 */
    data class ShowToast(val message: String) : OvulationNoticeSideEffect

    /** 请求系统通知权限。 */
    data class RequestNotificationPermission(val slot: Int, val initialTime: String) : OvulationNoticeSideEffect
}
