/*
 * Tells the optional callback whether the fetched session detail holds any records.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.fhrinstruments.ai.bean.AiBaseList

/**
 * @param callback：回调参数说明：Boolean,是否有历史数据
 */
private fun checkHasHistoryDataSuccess(
    data: AiBaseList<SessionDetailResult>?,
    callback: ((Boolean) -> Unit)?,
    code: Int,
    hasCache: Boolean
) {
    // Null data, null records or an empty list all give false.
    callback?.invoke(!data?.records.isNullOrEmpty())
}
