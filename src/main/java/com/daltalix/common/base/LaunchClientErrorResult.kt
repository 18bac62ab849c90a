/*
 * Runs a suspend request on a BaseViewModel and posts true, then false, to showLoading around it
 * when showLoading is true. A response with code "200" passes its data to success. Any other code
 * is logged; "A0230" calls tokenFailureDo, and every other code goes to error with its code,
 * message and data. On an exception the loading flag is reset, a CancellationException goes to
 * cancel, and any other exception is turned into a message by onError and given to error with an
 * empty code. position and isMore are passed unchanged to each callback.
 */
package com.daltalix.common.base

import com.google.gson.Gson
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.utils.log.LogCommon
import java.util.concurrent.CancellationException

/**
 * 请求  并携带了状态回传
 */
suspend fun BaseViewModel.launchClientErrorResult(
    showLoading: Boolean?,
    request: suspend () -> BaseResponse<*>,
    success: suspend (Any?, position: Int, isMore: Boolean) -> Unit,
    position: Int,
    isMore: Boolean,
    error: (suspend (String, String, position: Int, isMore: Boolean, result: Any?) -> Unit)? = null,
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
        // The code is compared as a string, so a null code falls into the error branch.
        if ("200" == response.code) {
            success(response.data, position, isMore)
        } else {
            LogCommon.w(">>>>>", "接口错误码 error_code: ${response.code}, msg: ${response.msg} result: ${Gson().toJson(response)}")
            when (response.code) {
                "A0230" ->     //用户token过期
                    tokenFailureDo()
                "M0001", "M0002", "M0003", "M0004", "O0001" -> {
                    // Null code or msg reach the callback as empty strings.
                    error?.invoke(response.code ?: "", response.msg ?: "", position, isMore, response.data)
                }
                else -> {
                    error?.invoke(response.code ?: "", response.msg ?: "", position, isMore, response.data)
                }
            }
        }
    } catch (e: Exception) {
        LogCommon.e("launchClient", e.message.orEmpty())
        // The normal reset is skipped when request() throws, so loading is cleared here.
        if (showLoading == true) {
            this.showLoading.postValue(showLoading.not())
        }
        // Cancellation goes to cancel instead of error, so a cancelled coroutine shows no error
        // message.
        if (e is CancellationException) {
            LogCommon.e(">>>", "launchClient 协程取消")
            cancel?.invoke(e, position, isMore)
        } else {
            val err = onError(e)
            e.printStackTrace()
            error?.invoke("", err, position, isMore, null)
            LogCommon.e(">>>", "launchClient 请求异常: $err")
        }
    }
}
