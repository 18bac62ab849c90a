/*
 * Handles an order save failure by logging errMsg at error level; errCode and isNetError go
 * unused.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.log.LogCommon

internal suspend fun saveOrUpdateMkOrderFailure(errMsg: String, errCode: Int, isNetError: Boolean) {
    LogCommon.e("getHospitalInfo", "getHospitalInfo: $errMsg")
}
