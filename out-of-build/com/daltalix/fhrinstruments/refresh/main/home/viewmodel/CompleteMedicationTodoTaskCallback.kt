/*
 * Returns a suspend failure handler that toasts the message, ignores code and isError, and passes
 * false to the optional callback.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.utils.toast

fun completeMedicationTodoTaskCallback(
    callback: ((Boolean) -> Unit)?
): suspend (msg: String, code: Int, isError: Boolean) -> Unit {
    return { msg, _, _ ->
        toast(msg)
        callback?.invoke(false)
    }
}
