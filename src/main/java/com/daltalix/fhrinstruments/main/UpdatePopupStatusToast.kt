/*
 * Suspend handler that shows the received message as a toast, ignoring the other two arguments.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.utils.toast

internal val updatePopupStatusToast: suspend (String, Int, Boolean) -> Unit =
    { message: String, _: Int, _: Boolean -> message.toast() }
