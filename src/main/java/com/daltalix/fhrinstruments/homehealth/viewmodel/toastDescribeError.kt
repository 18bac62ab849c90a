package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

// Error handler: only the message is shown, code and flag are ignored
private suspend fun HomeHealthViewModel.toastDescribeError(message: String, code: Int, flag: Boolean) {
    // Takes three arguments, like the onError lambdas passed to safeRequest.
    toast(message)
}
