/*
 * Returns a suspend failure handler that passes false and the message to the optional callback,
 * with no toast.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

fun confirmReproReservationCallback(
    callback: ((Boolean, String) -> Unit)?
): suspend (msg: String, code: Int, isError: Boolean) -> Unit {
    return { msg, _, _ ->
        callback?.invoke(false, msg)
    }
}
