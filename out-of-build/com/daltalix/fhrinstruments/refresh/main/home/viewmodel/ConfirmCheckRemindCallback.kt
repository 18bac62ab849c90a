/*
 * Returns a suspend failure handler that passes false and the message to the optional callback,
 * showing no toast.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

fun confirmCheckRemindCallback(
    callback: ((Boolean, String) -> Unit)?
): suspend (msg: String, code: Int, isError: Boolean) -> Unit {
    return { msg, _, _ ->
        callback?.invoke(false, msg)
    }
}
