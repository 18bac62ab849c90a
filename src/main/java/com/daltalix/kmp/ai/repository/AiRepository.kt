package com.daltalix.kmp.ai.repository

import com.daltalix.kmp.ai.bean.httprequest.BaseAIResponse
import com.daltalix.kmp.overseas.net.bean.BusinessResult
import com.daltalix.kmp.overseas.net.exception.ExceptionHandler
import com.daltalix.kmp.overseas.utils.Logger
import com.dorvavo.core.resources.Res
import com.dorvavo.core.resources.core_request_api_error

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.getString

/**
 * AI接口请求方法
 */
suspend fun <T> requestAiApi(
    request: suspend () -> BaseAIResponse<T>,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (code: String, message: String, data: T?) -> Unit,
) {
    // The callbacks run after safeAiApiCall has left Dispatchers.IO, so they run in the caller's
    // context.
    when (val result = safeAiApiCall(request)) {
        is BusinessResult.Success -> onSuccess(result.data)
        is BusinessResult.BusinessError -> onError(result.code, result.message, result.data)
    }
}

/**
 * Wraps a request so it never throws except on cancellation. Success and failure both come back as
 * a BusinessResult.
 */
suspend fun <T> safeAiApiCall(
    request: suspend () -> BaseAIResponse<T>,
): BusinessResult<T> = withContext(Dispatchers.IO) {
    try {
        val response = request()
        Logger.d(">>>>", "请求成功")
        // Only the exact string "200" counts as success. A null code becomes an error with an
        // empty code.
        if (response.code=="200") {
            BusinessResult.Success(response.result)
        } else {
            BusinessResult.BusinessError(response.code ?: "", response.message ?: "", response.result)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still cancels, rather than being reported as a
        // request error.
        throw e
    } catch (e: Exception) {
        Logger.d(">>>>", "请求异常：${e.message}")
        val exceptionHandler = ExceptionHandler.handleToasterException(e)
        // Transport and parse failures carry null data. The message falls back to the
        // core_request_api_error resource.
        BusinessResult.BusinessError(
            exceptionHandler.errorCode.toString() ?: "-400",
            exceptionHandler.message ?: getString(Res.string.core_request_api_error),
            null,
        )
    }
}
