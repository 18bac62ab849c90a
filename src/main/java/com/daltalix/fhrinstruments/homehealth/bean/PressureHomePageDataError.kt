package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel

/**
 * Unlike the other error handlers, no toast appears, even for non-null messages.
 */
suspend fun BaseViewModel.pressureHomePageDataError(message: String?, code: Int, status: Boolean) {
    // errors are silently ignored for this request
}
