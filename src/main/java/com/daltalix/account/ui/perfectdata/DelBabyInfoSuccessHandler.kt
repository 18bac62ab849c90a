/*
 * Reports a successful deletion to the optional callback as true with an empty message, ignoring
 * the response data.
 */
package com.daltalix.account.ui.perfectdata

/**
 * 删除宝宝成功
 */
class DelBabyInfoSuccessHandler(private val callback: ((Boolean, String) -> Unit)?) {
    operator fun invoke(data: Any?, total: Int, hasNextPage: Boolean) {
        callback?.invoke(true, "")
    }
}
