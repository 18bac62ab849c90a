/*
 * Shows the given error message as a toast, from a coroutine.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.utils.toast

suspend fun saveUserCollectionError(errorMsg: String, code: Int, isNetworkError: Boolean) {
    toast(errorMsg)
}
