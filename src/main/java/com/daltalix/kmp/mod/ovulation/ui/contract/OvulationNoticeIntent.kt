/*
 * Carries user actions from the ovulation reminder screen; each one names the reminder slot it
 * acts on by an integer index.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

sealed interface OvulationNoticeIntent {
    /** 用户切换时段开关。 */
    data class ToggleSlot(val slot: Int, val targetState: Boolean) : OvulationNoticeIntent

    /** 用户请求修改时间。 */
    data class EditTime(val slot: Int) : OvulationNoticeIntent

    /** 用户确认了新时间。 */
    data class ConfirmTime(val slot: Int, val newTimeLabel: String) : OvulationNoticeIntent
}
