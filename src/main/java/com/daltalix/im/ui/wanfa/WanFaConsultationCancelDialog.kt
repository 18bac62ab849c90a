/*
 * Shows a confirm-to-cancel message dialog; only the right button gets a handler, which closes the
 * dialog and then runs the caller's onConfirm.
 */
package com.daltalix.im.ui.wanfa

import androidx.fragment.app.FragmentManager
import com.daltalix.common.dialog.MessageDialog

/**
 * 问诊卡取消确认弹窗。
 */
object WanFaConsultationCancelDialog {

    private const val TAG = "WanFaConsultationCancelDialog"
    private const val TITLE = "取消问诊？"
    private const val MESSAGE = "是否确认取消本次问诊"
    private const val LEFT_TEXT = "暂不取消"
    private const val RIGHT_TEXT = "确认取消"

    fun show(manager: FragmentManager, onConfirm: () -> Unit) {
        MessageDialog()
            .setTitle(TITLE)
            .setMessage(MESSAGE)
            .setLeftBtn(LEFT_TEXT)
            .setRightBtn(RIGHT_TEXT) {
                // The dialog is dismissed first, so it is already gone when onConfirm starts its
                // work.
                it.dismiss()
                onConfirm.invoke()
            }
            .show(manager, TAG)
    }
}
