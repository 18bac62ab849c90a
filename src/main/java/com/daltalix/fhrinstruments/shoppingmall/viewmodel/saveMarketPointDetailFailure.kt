package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.log.LogCommon

/**
 * 请求失败
 *
 * @param errMsg
 * @param errCode
 * @param isNetError
 */
internal suspend fun saveMarketPointDetailFailure(errMsg: String, errCode: Int, isNetError: Boolean) {
    // Only errMsg is logged. errCode and isNetError are ignored, and nothing is shown to the user.
    LogCommon.e("getHospitalInfo", "getHospitalInfo: $errMsg")
}
