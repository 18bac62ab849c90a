/*
 * Reports a confirmed Mdt reservation by passing true and a fixed text to the callback, if one is
 * given.
 */
package com.daltalix.im.ui.chat

fun confirmMdtReservationSuccess(callback: ((isSuccess: Boolean, msg: String?) -> Unit)?) {
    callback?.invoke(true, "已确认")
}
