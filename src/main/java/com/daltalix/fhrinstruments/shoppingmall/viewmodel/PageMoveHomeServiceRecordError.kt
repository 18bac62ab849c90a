/*
 * Runs callback first, then passes the message s to toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

fun pageMoveHomeServiceRecordError(callback:()->Unit, s: String) {
    callback()
    toast(s)
}
