/*
 * Configures a two-button text-editing dialog; both button callbacks receive a String argument.
 */
package com.daltalix.kmp.ai.ui.dialog

data class AgentEditTextDialogOption(
    val title: String = "编辑",
    val msg: String? = null,
    val leftBtnText: String? = "取消",
    val leftBtnClick: ((String) -> Unit)? = null,
    val rightBtnText: String? = "完成",
    val rightBtnClick: ((String) -> Unit)? = null,
)
