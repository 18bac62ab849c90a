/*
 * Builds the Ktor client used for AI requests, with JSON bodies, long timeouts, redirects,
 * WebSockets, bearer authentication and logging. Default headers come from the token and header
 * providers, and the bearer provider loads tokens from the token provider and writes refreshed
 * tokens back to it.
 */
package com.daltalix.kmp.ai.config

import com.daltalix.kmp.overseas.net.CONNECT_TIMEOUT
import com.daltalix.kmp.overseas.net.TokenProvider
import com.daltalix.kmp.overseas.net.headerdefault
import com.daltalix.kmp.overseas.net.installJsonPlugins
import com.daltalix.kmp.overseas.net.installLoggerPlugins
import com.daltalix.kmp.overseas.utils.HttpHeaderProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Values are milliseconds: 120000 caps a whole request at 120 s, and 60000 caps idle time between
 * socket packets at 60 s.
 */
const val AI_REQUEST_TIMEOUT = 120000L
const val AI_SOCKET_TIMEOUT = 60000L

fun createAiHttpClient(tokenProvider: TokenProvider,headerProvider: HttpHeaderProvider) = HttpClient {

    //请求超时配置
    install(HttpTimeout) {
        requestTimeoutMillis = AI_REQUEST_TIMEOUT
        connectTimeoutMillis = CONNECT_TIMEOUT
        socketTimeoutMillis = AI_SOCKET_TIMEOUT
    }

    //默认请求配置
    install(DefaultRequest) {
        contentType(ContentType.Application.Json)
        headerdefault(tokenProvider.getAccessToken())
        header("DeviceInformation", headerProvider.getDeviceInformation())
        header("registerSource", headerProvider.getRegisterSource())
        header("appVersion", headerProvider.getAppVersion())
    }

    //JSON数据解析配置
    installJsonPlugins()

    install(HttpRedirect) {
        // Redirects are followed for every HTTP method, not only GET and HEAD, but an
        // HTTPS-to-HTTP redirect is not followed.
        checkHttpMethod = false
        allowHttpsDowngrade = false
    }

    //websocket配置
    install(WebSockets)

    //身份认证配置
    install(Auth) {
        bearer {
            loadTokens {
                val accessToken = tokenProvider.getAccessToken()
                val refreshToken = tokenProvider.getRefreshToken()
                // Tokens load only when both are stored; returning null leaves the client with no
                // bearer tokens.
                if (accessToken != null && refreshToken != null) {
                    BearerTokens(accessToken, refreshToken)
                } else {
                    null
                }
            }

            refreshTokens {
                // Runs after a 401 response; the returned tokens replace the cached ones and are
                // also saved through the token provider.
                val resp = client.post {
                    url("your_refresh_token_endpoint")
                }.body<BearerTokens>()

                val newAccessToken = resp.accessToken
                val newRefreshToken = resp.refreshToken ?: ""
                tokenProvider.updateTokens(newAccessToken, newRefreshToken)
                resp
            }

            // Only URLs with a "login" path segment carry the bearer header up front; other
            // requests get it only after a 401 challenge.
            sendWithoutRequest { request ->
                request.url.pathSegments.contains("login")
            }

        }
    }

    //请求日志记录配置
    installLoggerPlugins()
}
