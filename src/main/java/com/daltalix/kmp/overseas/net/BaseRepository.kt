/*
 * Runs a request and calls exactly one of onSuccess or onError. An ApiException passes its code,
 * message and payload through; any other exception is logged and mapped through ExceptionHandler;
 * cancellation is rethrown.
 */
package com.daltalix.kmp.overseas.net

import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.net.exception.ExceptionHandler
import com.daltalix.kmp.overseas.utils.Logger
import com.dorvavo.network.resources.Res
import com.dorvavo.network.resources.core_request_api_error
import java.util.concurrent.CancellationException
import org.jetbrains.compose.resources.getString

open class BaseRepository {

    /**
     * 主机接口请求方法：经 executeApi 发起请求，成功回调 Data，失败回调错误码、错误信息和服务端数据
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> requestApi(
        request: suspend () -> BaseResponse<T>,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (code: String, message: String, data: T?) -> Unit,
    ) {
        val data = try {
            executeApi(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            onError(e.code, e.message, e.data as T?)
            return
        } catch (e: Exception) {
            Logger.e("BaseRepository", "requestApi Exception: ${e.message}", e)
            // runCatching keeps a failing mapping from escaping; in that case "-99" and the
            // localized generic message are used.
            val toasterException = runCatching { ExceptionHandler.handleToasterException(e) }.getOrNull()
            onError(
                toasterException?.code?.toString() ?: "-99",
                toasterException?.message ?: getString(Res.string.core_request_api_error),
                null,
            )
            return
        }
        onSuccess(data as T)
    }
}
