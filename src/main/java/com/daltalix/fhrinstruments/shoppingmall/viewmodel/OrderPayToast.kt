/*
 * Shows the given message as a toast, with no other handling.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

/**
 * 订单支付错误
 */
internal fun orderPayToast(message: String) {
    toast(message)
}
