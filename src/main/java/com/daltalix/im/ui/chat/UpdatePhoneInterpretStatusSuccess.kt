/*
 * Reports phone-interpret status success with the fixed text "操作成功", where the other success
 * handlers pass null.
 */
package com.daltalix.im.ui.chat

fun updatePhoneInterpretStatusSuccess(
    onResult: ((Boolean, String?) -> Unit)?,
) {
    onResult?.invoke(true, "操作成功")
}
