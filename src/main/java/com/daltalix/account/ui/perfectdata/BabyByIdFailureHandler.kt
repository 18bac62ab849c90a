/*
 * Toasts the error message when fetching a baby by ID fails, ignoring the error code and paging
 * flag.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

// 根据宝宝 ID 获取信息失败
@Suppress("UNUSED_PARAMETER")
class BabyByIdFailureHandler {
    operator fun invoke(errorMsg: String, errorCode: Int, hasNexPage: Boolean) {
        errorMsg.toast()
    }
}
