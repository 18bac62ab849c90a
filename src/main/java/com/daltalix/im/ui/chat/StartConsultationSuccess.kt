/*
 * Reports start-consultation success to the callback, if one is given, with a null message.
 */
package com.daltalix.im.ui.chat

fun startConsultationSuccess(
    onResult: ((Boolean, String?) -> Unit)?,
) {
    onResult?.invoke(true, null)
}
