/*
 * Shows the message of a failed dynamics list request to the user as a toast.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.toast

suspend fun toastDynamicsListError(message: String?, code: Int, isNetworkError: Boolean) {
    toast(message)
}
