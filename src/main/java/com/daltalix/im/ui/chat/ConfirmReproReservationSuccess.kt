/*
 * Reports a confirmed Repro reservation by passing true and a fixed text to the callback, if one
 * is given.
 */
package com.daltalix.im.ui.chat

fun confirmReproReservationSuccess(callback: ((isSuccess: Boolean, msg: String?) -> Unit)?) {
    callback?.invoke(true, "已确认")
}
