/*
 * Works like launchClientErrorResult: it runs the request, toggles showLoading when asked, and
 * passes data from a "200" response to success. Non-200 responses go to requestError, and
 * exceptions go to clientErrors. Its error callback takes no position argument.
 */
package com.daltalix.common.base

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.utils.log.LogCommon

/**
 * 请求
 */
suspend fun BaseViewModel.launchClients(
    showLoading: Boolean?,
    request: suspend () -> BaseResponse<*>,
    success: suspend (Any?, position: Int, isMore: Boolean) -> Unit,
    position: Int,
    isMore: Boolean,
    error: (suspend (String, String, isMore: Boolean) -> Unit)? = null,
    cancel: (suspend (Exception, Int, isMore: Boolean) -> Unit)? = null,
) {
    try {
        if (showLoading == true) {
            this.showLoading.postValue(showLoading)
        }
        val response = request()
        if (showLoading == true) {
            this.showLoading.postValue(showLoading.not())
        }
        if ("200" == response.code) {
            success(response.data, position, isMore)
        } else {
            // Only isMore and error are passed here, not position.
            requestError(response, isMore, error)
        }
    } catch (e: Exception) {
        LogCommon.e("launchClient", e.message.orEmpty())
        if (showLoading == true) {
            this.showLoading.postValue(showLoading.not())
        }
        // The loading flag is reset before clientErrors handles the exception, whether or not it
        // is a cancellation.
        clientErrors(e, position, isMore, error, cancel)
    }
}
