/*
 * Signals success to the callback as true with a null message.
 */
package com.daltalix.im.ui.chat

private suspend fun notifyConsultationAskCardSuccess(callback: ((Boolean, String?) -> Unit)?, result: Any?, cId: Int, isEdit: Boolean) {
    callback?.invoke(true, null)
}
