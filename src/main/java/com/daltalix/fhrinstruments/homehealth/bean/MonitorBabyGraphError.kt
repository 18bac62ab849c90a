/*
 * Passes a graph request's error message to toast.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast

suspend fun BaseViewModel.monitorBabyGraphError(message: String?, code: Int, status: Boolean) {
    // A null message skips the call entirely.
    message?.toast()
}
