/*
 * Passes the error message s to toast and does nothing else.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

fun moveHomeServiceCountError( s: String) {
    toast(s)
}
