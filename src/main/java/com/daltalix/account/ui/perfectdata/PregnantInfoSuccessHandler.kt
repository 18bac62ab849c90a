/*
 * Forwards the fetched pregnancy info to the callback and drops the total and paging flag.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.PregnancyInfo

/**
 * 孕期信息成功回调
 */
class PregnantInfoSuccessHandler(private val callback: (PregnancyInfo?) -> Unit) {
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(data: PregnancyInfo?, total: Int, hasNextPage: Boolean) {
        // The data is passed on even when null, so the callback must handle a missing record.
        callback(data)
    }
}
