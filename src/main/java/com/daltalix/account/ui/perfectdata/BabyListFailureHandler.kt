/*
 * Toasts the error message when loading the baby list fails, ignoring the other arguments.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

// 获取宝宝列表失败
@Suppress("UNUSED_PARAMETER")
class BabyListFailureHandler {
    operator fun invoke(errorMsg: String, errorCode: Int, hasNexPage: Boolean) {
        errorMsg.toast()
    }
}
