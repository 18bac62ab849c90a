/*
 * On failure, toasts the error message and then passes null to the callback.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.utils.toast

/**
 * 获取孕期信息失败回调
 */
class PregnantInfoFailureHandler(private val callback: (PregnancyInfo?) -> Unit) {
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(errorMsg: String, errorCode: Int, hasNexPage: Boolean) {
        errorMsg.toast()
        // The callback takes the same type the success handler fills, so the caller gets a reply
        // either way.
        callback(null)
    }
}
