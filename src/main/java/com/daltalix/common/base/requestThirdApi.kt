/*
 * Runs a suspend request, posting the ViewModel's loading flag around it, and passes the result to
 * success, or any exception through onError to error.
 */
package com.daltalix.common.base

import com.daltalix.common.utils.log.LogCommon

/**
 * 请求接口 三方接口
 * @param isLoading 是否需要loading
 * @param request 请求
 * @param success 成功
 * @param error 错误
 */
suspend fun BaseViewModel.requestThirdApi(
    isLoading: Boolean? = true,
    request: suspend () -> Any?,
    success: suspend (it: Any?) -> Unit,
    error: (suspend (msg: String) -> Unit?)? = null
) {
    // The try also wraps success, so an exception thrown inside it is logged and sent to onError
    // too.
    try {
        if (isLoading == true) {
            showLoading.postValue(isLoading)
        }
        request.invoke().apply {
            if (isLoading == true) {
                showLoading.postValue(false)
            }
        }.also { success.invoke(it) }
    } catch (e: Exception) {
        LogCommon.e("requestThirdApi", e.message ?: "")
        if (isLoading == true) {
            showLoading.postValue(false)
        }
        e.printStackTrace()
        // error receives what onError returns and is skipped when no error callback was given.
        onError(e).also { error?.invoke(it) }
    }
}
