/*
 * Refreshes the OAuth access token by posting the stored refresh token to the auth service and
 * turning the response into a RefreshResult. The refresh token comes from the TokenProvider. The
 * base URL and channel are read through their lambdas on every call. A successful refresh writes
 * both tokens back through the same TokenProvider. Code 0232 gives Throttled, other non-200 codes
 * give Rejected, and missing data or exceptions give Failed.
 */
package com.daltalix.kmp.overseas.net

import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.Logger

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.post

/**
 * 网络层 Token 刷新器 (实现 [TokenRefresher])
 *
 * 负责向后端 OAuth Token 服务发起刷新请求，并通过 [TokenProvider] 持久化刷新后的凭证。
 */
internal class NetworkTokenRefresher(
    private val httpClient: HttpClient,
    private val tokenProvider: TokenProvider,
    private val baseUrlProvider: () -> String,
    private val channelProvider: () -> String = { "" },
) : TokenRefresher {

    override suspend fun refreshToken(): RefreshResult {
        val refreshToken = tokenProvider.getRefreshToken()
        // A null or blank refresh token returns Rejected without making any network request.
        if (refreshToken.isNullOrBlank()) {
            Logger.w(TAG, "refreshToken 失败: 无有效 refreshToken")
            return RefreshResult.Rejected
        }

        return try {
            val baseUrl = baseUrlProvider().trimEnd('/')
            val refreshUrl = "$baseUrl/auth/oauth/token"
            Logger.d(TAG, "【网络刷新】发起鉴权服务刷新 -> $refreshUrl")
            val channelSource = channelProvider().trim()
            val resp = httpClient.post(refreshUrl) {
                parameter("client_id", CLIENT_ID)
                parameter("client_secret", CLIENT_SECRET)
                parameter("grant_type", GRANT_TYPE)
                parameter("refresh_token", refreshToken)
                // registerSource is sent only when the trimmed channel is non-blank, so with the
                // default channelProvider, which returns an empty string, it is left out.
                if (channelSource.isNotBlank()) {
                    parameter("registerSource", channelSource)
                }
            }.body<BaseResponse<RefreshTokenResponseBody>>()

            Logger.d(TAG, "【网络刷新】鉴权服务响应: code=${resp.code}, msg=${resp.effectiveMsg}")

            when (resp.code) {
                "200" -> {
                    val body = resp.effectiveData
                    val newAccess = body?.effectiveAccessToken
                    // If the response carries no new refresh token, the old one is kept, so
                    // updateTokens always gets a non-null refresh token.
                    val newRefresh = body?.effectiveRefreshToken ?: refreshToken
                    // A 200 response without a usable access token counts as Failed, not Rejected,
                    // and leaves the stored tokens unchanged.
                    if (newAccess.isNullOrBlank()) {
                        Logger.e(TAG, "【网络刷新】Token 刷新返回数据异常: 未解析到有效的 token 字段")
                        RefreshResult.Failed
                    } else {
                        tokenProvider.updateTokens(newAccess, newRefresh)
                        Logger.d(TAG, "【网络刷新】Token 刷新成功并已持久化")
                        RefreshResult.Success
                    }
                }
                "0232" -> {
                    Logger.w(TAG, "【网络刷新频控】服务端提示 0232 请求太快，本次未获取新 Token")
                    RefreshResult.Throttled
                }
                else -> {
                    Logger.w(TAG, "【网络刷新业务失败】code=${resp.code}, msg=${resp.effectiveMsg}")
                    RefreshResult.Rejected
                }
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.e(TAG, "Token 刷新异常: ${e.message}")
            RefreshResult.Failed
        }
    }

    companion object {
        private const val TAG = "NetworkTokenRefresher"
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        private const val GRANT_TYPE = "refresh_token"
    }
}
