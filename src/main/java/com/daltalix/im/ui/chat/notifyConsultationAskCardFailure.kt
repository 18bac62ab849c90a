/*
 * Passes false and the error message to the callback, if one is given.
 */
package com.daltalix.im.ui.chat

private suspend fun notifyConsultationAskCardFailure(callback: ((Boolean, String?) -> Unit)?, msg: String, group: Int, isEdit: Boolean) {
    callback?.invoke(false, msg)
}
