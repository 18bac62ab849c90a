/*
 * Hands a pharmacy calendar request's error message to toast. The message is non-null.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast

suspend fun BaseViewModel.pharmacyCalendarError(message: String, code: Int, status: Boolean) {
    message.toast()
}
