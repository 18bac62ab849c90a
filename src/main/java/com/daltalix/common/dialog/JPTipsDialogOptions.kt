/*
 * Immutable settings for a tips dialog: title, message, and nullable button labels with callbacks
 * that receive the dialog.
 */
package com.daltalix.common.dialog

data class JPTipsDialogOptions(
    val title: String = "提示",
    val msg: String = "",
    val leftBtnText: String? = "取消",
    val leftBtnClick: ((dialog: JPTipsDialog) -> Unit)? = null,
    val rightBtnText: String? = "确定",
    val rightBtnClick: ((dialog: JPTipsDialog) -> Unit)? = null
)
