/*
 * Shows the message as a toast, regardless of the code or network flag.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

suspend fun onSugarHistoryError(msg: String, code: Int, isNetError: Boolean) {
    msg.toast()
}
