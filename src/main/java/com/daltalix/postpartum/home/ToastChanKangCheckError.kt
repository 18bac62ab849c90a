/*
 * Error handler for the ChanKang data check that shows message as a toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

internal suspend fun toastChanKangCheckError(message: String, errorCode: Int, showError: Boolean) {
    message.toast()
}
