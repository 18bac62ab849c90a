package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

// Error handler: only the message is shown, code and flag are ignored
private suspend fun HomeHealthViewModel.toastDiningSchemeError(message: String, code: Int, flag: Boolean) {
    // Same handling as toastDescribeError; keep the two in step.
    toast(message)
}
