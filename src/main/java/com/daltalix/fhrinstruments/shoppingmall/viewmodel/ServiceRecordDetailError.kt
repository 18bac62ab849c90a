/*
 * Reports a failed service record detail request by showing its message as a toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

suspend fun  serviceRecordDetailError(msg : String, code: Int, isNetError: Boolean) {
    msg.toast()
}
