/*
 * Shows the given message as a toast, with no other handling.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

/**
 * 获取物流信息错误
 */
internal fun getmkLogisticsListToast(message: String) {
    toast(message)
}
