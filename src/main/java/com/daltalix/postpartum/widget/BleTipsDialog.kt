package com.daltalix.postpartum.widget

import com.daltalix.common.dialog.MessageDialog

/**
 * Message dialog of the postpartum device's Bluetooth state (lost connection, device errors). A
 * left button given no text keeps the default one.
 */
class BleTipsDialog : MessageDialog() {

    fun setLeftBtn(
        text: String?,
        isShow: Boolean = true,
        listener: ((MessageDialog) -> Unit)? = null
    ): MessageDialog = setLeftBtn(text ?: "取消", isShow, listener)
}
