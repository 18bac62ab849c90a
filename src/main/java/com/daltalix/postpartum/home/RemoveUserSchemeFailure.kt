/*
 * Handles a failed plan removal by showing only the error text as a toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

fun removeUserSchemeFailure(
    error: String,
    errorCode: Int,
    showTip: Boolean
) {
    toast(error)
}
