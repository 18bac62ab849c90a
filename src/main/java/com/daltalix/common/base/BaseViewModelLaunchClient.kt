/*
 * Runs request with the shared showLoading indicator around it, then dispatches on the response
 * code: only "200" calls success with data, which may be null, any other code goes to
 * requestError, and a thrown exception goes to clientError.
 */
package com.daltalix.common.base

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.utils.log.LogCommon

suspend fun <T> BaseViewModel.launchClient(
    showLoading: Boolean?,
    request: suspend () -> BaseResponse<T>,
    success: suspend (T?, position: Int, isMore: Boolean) -> Unit,
    position: Int,
    isMore: Boolean,
    error: suspend (msg: String?, position: Int, isMore: Boolean) -> Unit,
    cancel: suspend (e: Exception, position: Int, isMore: Boolean) -> Unit,
) {
    try {
        // The indicator is shown only when showLoading is true, and each hide below repeats the
        // same test, so every show is followed by a hide on both the normal path and the exception
        // path.
        showLoading?.let { if (it) this@launchClient.showLoading.postValue(it) }
        // 执行协程体（会挂起 / 恢复）
        val response = request()
        showLoading?.let { if (it) this@launchClient.showLoading.postValue(!it) }
        val code = response.code
        if (code == "200") {
            success(response.data, position, isMore)
        } else {
            requestError(response, position, isMore, error)
        }
    } catch (e: Exception) {
        LogCommon.e("launchClient", e.message ?: "")
        showLoading?.let { if (it) this@launchClient.showLoading.postValue(!it) }
        clientError(e, position, isMore, error, cancel)
    }
}
