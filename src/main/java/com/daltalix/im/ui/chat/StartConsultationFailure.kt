/*
 * Passes a failed start-consultation result and its message to the callback, if one is given.
 */
package com.daltalix.im.ui.chat

fun startConsultationFailure(
    onResult: ((Boolean, String?) -> Unit)?,
    message: String,
) {
    onResult?.invoke(false, message)
}
