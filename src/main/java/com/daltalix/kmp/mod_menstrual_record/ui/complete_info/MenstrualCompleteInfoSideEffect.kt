/*
 * One-shot page effects: a message to show, or a save result flagging entry from the tool.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.complete_info

/**
 * 补充经期信息页面单次效果。
 */
sealed interface MenstrualCompleteInfoSideEffect {
    data class ShowToast(val message: String) : MenstrualCompleteInfoSideEffect
    data class Saved(val isFromTool: Boolean) : MenstrualCompleteInfoSideEffect
}
