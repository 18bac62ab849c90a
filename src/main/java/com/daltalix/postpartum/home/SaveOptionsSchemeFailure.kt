/*
 * Handles a failed save of options by showing only the error text as a toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

fun saveOptionsSchemeFailure(
    error: String,
    errorCode: Int,
    showTip: Boolean
) {
    toast(error)
}
