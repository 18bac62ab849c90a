/*
 * Reports a failed user points request by showing its message text as a toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

suspend fun  userIntegralError(msg : String, code: Int, isNetError: Boolean) {
    msg.toast()
}
