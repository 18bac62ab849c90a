/*
 * Error callback that shows the message with toast and ignores the Int and Boolean.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.utils.toast

val realTimeSwitchErrorToast: suspend (String, Int, Boolean) -> Unit = { msg, _, _ ->
    toast(msg)
}
