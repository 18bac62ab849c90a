/*
 * Reports a failed recommendation request by showing its message text as a toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

suspend fun  recommendationByIdError(msg : String, code: Int, isNetError: Boolean) {
    msg.toast()
}
