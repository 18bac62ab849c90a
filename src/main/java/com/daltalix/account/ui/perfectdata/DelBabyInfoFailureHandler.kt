/*
 * Reports a failed baby deletion to the optional callback as false plus the error message.
 */
package com.daltalix.account.ui.perfectdata

// 删除宝宝失败
class DelBabyInfoFailureHandler(private val callback: ((Boolean, String) -> Unit)?) {
    operator fun invoke(errorMsg: String, errorCode: Int, hasNexPage: Boolean) {
        callback?.invoke(false, errorMsg)
    }
}
