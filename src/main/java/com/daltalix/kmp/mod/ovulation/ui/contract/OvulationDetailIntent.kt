/*
 * Defines every user action the ovulation detail screen can send, each as one case of a sealed
 * interface, so a handler can match all of them exhaustively.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

import com.daltalix.kmp.overseas.dialog.JumperTipsDialogOption

/**
 * The cases that carry data hold the raw input: a time label, a level index, or a dialog option
 * that defaults to null.
 */
sealed interface OvulationDetailIntent {
    /** 重新识别当前图片 */
    data object ReIdentify : OvulationDetailIntent

    /** 确认当前图片的测试时间 */
    data class ConfirmTime(val timeLabel: String) : OvulationDetailIntent

    /** 删除当前记录 */
    data object ConfirmDelete : OvulationDetailIntent

    /** 保存当前结果 */
    data object SaveResult : OvulationDetailIntent

    /** 手动修改当前等级 */
    data class ChangeLevel(val index: Int) : OvulationDetailIntent

    /** 显示/隐藏弹窗 */
    data class ShowOrHideTipsDialog(val option: JumperTipsDialogOption? = null) : OvulationDetailIntent
}
