/*
 * Reports a successful follow-up click by passing true and a null message to the callback, if one
 * is given.
 */
package com.daltalix.im.ui.chat

fun clickWanFaFollowUpSuccess(callback: ((isSuccess: Boolean, msg: String?) -> Unit)?) {
    callback?.invoke(true, null)
}
