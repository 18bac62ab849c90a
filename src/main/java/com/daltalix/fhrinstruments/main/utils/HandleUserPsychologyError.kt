/*
 * Shows the message as a toast, clears the tag's debounce and reports false.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.utils.toast

fun handleUserPsychologyError(
    msg: String,
    tag: String,
    callback: ((Boolean) -> Unit)?
) {
    msg.toast()
    JumpUtils.setDebounce(tag, false)
    callback?.invoke(false)
}
