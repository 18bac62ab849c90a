/*
 * Follows the same flow as launchClient but for BaseAIResponse, except that codes "4001" and
 * "4002" post a token refresh event instead of reporting an error, and error is optional.
 */
package com.daltalix.common.base

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.utils.log.LogCommon

suspend fun <T> BaseViewModel.launchClientAI(
    showLoading: Boolean?,
    request: suspend () -> BaseAIResponse<T>,
    success: suspend (T?, position: Int, isMore: Boolean) -> Unit,
    position: Int,
    isMore: Boolean,
    error: (suspend (msg: String?, position: Int, isMore: Boolean) -> Unit)?,
    cancel: suspend (e: Exception, position: Int, isMore: Boolean) -> Unit,
) {
    try {
        showLoading?.let { if (it) this@launchClientAI.showLoading.postValue(it) }
        // 执行协程体（会挂起 / 恢复）
        val response = request()
        showLoading?.let { if (it) this@launchClientAI.showLoading.postValue(!it) }
        val code = response.code
        if (code == "200") {
            success(response.data, position, isMore)
        } else {
            // For these two codes neither success nor error runs, so the caller gets no reply for
            // this request, and position and isMore go unused.
            if (code == "4001") {
                LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").post(true)
            } else if (code == "4002") {
                LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").post(true)
            } else {
                // With a null error handler, any other non-200 code is dropped without notice.
                error?.invoke(response.msg, position, isMore)
            }
        }
    } catch (e: Exception) {
        LogCommon.e("launchClient", e.message ?: "")
        showLoading?.let { if (it) this@launchClientAI.showLoading.postValue(!it) }
        clientError(e, position, isMore, error, cancel)
    }
}
