package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

/**
 * 请求失败
 *
 * @param errMsg
 * @param errCode
 * @param isNetError
 */
internal suspend fun saveOrUpdateAddressFailure(errMsg: String, errCode: Int, isNetError: Boolean) {
    // Shows errMsg as a toast, whatever errCode or isNetError say.
    toast(errMsg)
}
