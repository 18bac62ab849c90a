/*
 * Shows the given message as a toast, with no other handling.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

/**
 * 用户手机号错误
 */
internal fun getUserMobileToast(message: String) {
    toast(message)
}
