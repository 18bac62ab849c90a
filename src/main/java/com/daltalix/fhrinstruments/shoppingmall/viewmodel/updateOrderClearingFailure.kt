/*
 * Handles an order clearing failure by logging errMsg at error level; the other arguments go
 * unused.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.log.LogCommon

internal suspend fun updateOrderClearingFailure(errMsg: String, errCode: Int, isNetError: Boolean) {
    LogCommon.e("getHospitalInfo", "getHospitalInfo: $errMsg")
}
