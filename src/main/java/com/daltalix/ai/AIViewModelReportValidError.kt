/*
 * Sends a validity-check failure message to the caller's error callback, then shows it as a toast.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

private fun AIViewModel.reportValidError(errorCallback: (String) -> Unit, msg: String) {
    errorCallback.invoke(msg)
    toast(msg)
}
