/*
 * Shows the message as a toast, whatever the code or network flag.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

suspend fun onSportDietListByMonthError(msg: String, code: Int, isNetError: Boolean) {
    msg.toast()
}
