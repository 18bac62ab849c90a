/*
 * Configures a two-button tips dialog; msg is non-null and both callbacks take no arguments.
 */
package com.daltalix.kmp.ai.ui.dialog

data class AgentTipsDialogOption(
    val title: String = "提示",
    val msg: String = "",
    val leftBtnText: String? = "取消",
    val leftBtnClick: (() -> Unit)? = null,
    val rightBtnText: String? = "确定",
    val rightBtnClick: (() -> Unit)? = null,
)
