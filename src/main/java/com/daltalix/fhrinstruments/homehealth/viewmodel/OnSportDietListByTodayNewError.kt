/*
 * Shows the message as a toast, ignoring the code and network flag.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

suspend fun onSportDietListByTodayNewError(msg: String, code: Int, isNetError: Boolean) {
    msg.toast()
}
