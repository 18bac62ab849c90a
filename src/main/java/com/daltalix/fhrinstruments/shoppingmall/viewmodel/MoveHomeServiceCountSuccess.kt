/*
 * Hands the possibly null count each straight to callback, so a null count reaches the callback as
 * null.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

fun moveHomeServiceCountSuccess(callback:(Int?)->Unit,each: Int?) {
    callback(each)
}
