/*
 * Reports a failed follow-up click by passing false and the message to the callback, if one is
 * given.
 */
package com.daltalix.im.ui.chat

fun clickWanFaFollowUpFailure(callback: ((isSuccess: Boolean, msg: String?) -> Unit)?, message: String) {
    callback?.invoke(false, message)
}
