/*
 * Runs one suspending API call on the IO dispatcher and turns its BaseResponse into data or an
 * ApiException, with the config's auth strategy judging each response code. The strategy's gate
 * can stop the request before it is sent. A refresh-trigger code starts one token refresh through
 * TokenRefreshManager and, if it succeeds, one retry of the same block. A rejected refresh or a
 * session-expired code goes through NetworkAuthHandler before the call throws.
 */
package com.daltalix.kmp.overseas.net

import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.net.exception.ExceptionHandler
import com.daltalix.kmp.overseas.utils.Logger
import com.dorvavo.network.resources.Res
import com.dorvavo.network.resources.core_request_api_error
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString

/**
 * 模块内部统一网络请求执行器
 *
 * @param block 实际执行网络请求的挂起闭包
 * @return 接口成功时返回 Data 数据，请求未被允许时返回 null，逻辑失败时抛出 [ApiException]。
 */
suspend fun <T> executeApi(
    block: suspend () -> BaseResponse<T>
): T? {
    // Reads the shared NetworkConfigHolder config at call time, so swapping it affects only later
    // calls.
    return executeApi(NetworkConfigHolder.currentConfig, block)
}

suspend fun <T> executeApi(
    config: NetworkConfig,
    block: suspend () -> BaseResponse<T>
): T? {
    val authStrategy = config.authStrategy
    return withContext(Dispatchers.IO) {
        // 【合规拦截】：若当前业务阶段不满足鉴权发起条件，则该请求不发送网络请求，不触发登出
        if (!authStrategy.isRequestAllowed()) {
            Logger.w("ExecuteApi", "【合规门禁】请求已被拦截（未满足发起条件）")
            return@withContext null
        }

        // Taken before the first attempt and passed to tryRefresh, so the refresh is tied to the
        // token the failing request used.
        val currentAccessToken = TokenRefreshManager.getCurrentAccessToken()
        var response = try {
            block()
        } catch (e: Exception) {
            // Cancellation is rethrown unchanged so the coroutine stops rather than reporting an
            // API error.
            if (e is CancellationException) throw e
            // If the handler itself throws, runCatching drops that error and the result falls back
            // to code -99 with the generic localized message.
            val toasterException = runCatching { ExceptionHandler.handleToasterException(e) }.getOrNull()
            val errorCode = toasterException?.code?.toString() ?: "-99"
            throw ApiException(
                code = errorCode,
                msg = toasterException?.message
                        ?: getString(Res.string.core_request_api_error),
                cause = e
            )
        }

        // RefreshToken 被拒时需要强制登出
        var forceLogout = false

        // At most one refresh and one retry happen; the retried response is not checked for a
        // refresh code again but goes on to the expiry and success checks below.
        if (authStrategy.shouldRefreshToken(response.code)) {
            Logger.w(
                "ExecuteApi",
                "【登录失效】捕获到 Token 刷新触发码 ${response.code}，触发 Token 自动刷新重试流程..."
            )
            // 执行 Token 刷新
            when (TokenRefreshManager.tryRefresh(currentAccessToken)) {
                RefreshResult.Success -> {
                    Logger.d("ExecuteApi", "【开始重试】Token 刷新完成，正在使用新凭据重新执行原业务请求...")
                    // 刷新 token 成功，重新执行一次请求
                    response = try {
                        block()
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        val toasterException = runCatching { ExceptionHandler.handleToasterException(e) }.getOrNull()
                        val errorCode = toasterException?.code?.toString() ?: "-99"
                        throw ApiException(
                            code = errorCode,
                            msg = toasterException?.message ?: getString(Res.string.core_request_api_error),
                            cause = e
                        )
                    }

                    Logger.d("ExecuteApi", "【重试结果】原请求重试完毕，最终响应码为 code=${response.code}")
                }
                RefreshResult.Rejected -> {
                    Logger.e("ExecuteApi", "【刷新被拒】RefreshToken 已失效，准备强制登出")
                    // Refresh Token 本身也失效了，触发强制登出
                    forceLogout = true
                }
                // No logout here; the original refresh-trigger code is reported.
                RefreshResult.Throttled, RefreshResult.Failed -> {
                    Logger.e("ExecuteApi", "【刷新未成功】限频或网络失败，不登出，仅抛出错误提示 code=${response.code}")
                    // 限频防抖或者网络异常
                    throw ApiException(response.code, response.effectiveMsg, response.effectiveData)
                }
            }
        }

        // A rejected refresh sets this flag, so it shares the logout path with a direct
        // session-expired code.
        if (forceLogout || authStrategy.isSessionExpired(response.code)) {
            Logger.e("ExecuteApi", "【网络底层鉴权失效】拦截到 ${response.code}，触发全局强制登出")
            // 【合规拦截】：门禁未通过时跳过登出操作
            if (!authStrategy.isRequestAllowed()) {
                Logger.w("ExecuteApi", "【合规门禁】门禁未通过阶段收到 ${response.code}，跳过全局强制登出")
            } else {
                NetworkAuthHandler.notifySessionExpired(response.effectiveMsg)
            }
            throw ApiException(response.code, response.effectiveMsg, response.effectiveData)
        }

        if (!authStrategy.isSuccess(response.code)) {
            throw ApiException(response.code, response.effectiveMsg, response.effectiveData)
        }
        // 正常成功的请求，直接返回数据（包含 null）
        response.effectiveData
    }
}
