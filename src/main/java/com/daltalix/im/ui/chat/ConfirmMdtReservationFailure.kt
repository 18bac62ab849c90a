/*
 * Reports a failed Mdt confirmation by passing false and the message to the callback; a null
 * callback does nothing.
 */
package com.daltalix.im.ui.chat

fun confirmMdtReservationFailure(callback: ((isSuccess: Boolean, msg: String?) -> Unit)?, message: String) {
    callback?.invoke(false, message)
}
