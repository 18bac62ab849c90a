/*
 * Builds one Ktor HttpClient and one Ktorfit instance on top of it, each created lazily on first
 * access. BASE_URL reads baseUrlProvider on every access, but Ktorfit keeps the value it saw when
 * it was built. The header interceptor attached in createHttpClient rewrites each request's
 * protocol, host and port to the provider's current value, so later base URL changes still reach
 * the network.
 */
package com.daltalix.kmp.overseas.net

import com.daltalix.kmp.overseas.utils.HttpHeaderProvider
import com.daltalix.kmp.overseas.utils.Logger

import de.jensklingenberg.ktorfit.Ktorfit

import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.ContentType
import io.ktor.http.contentType

class KtorfitClientManager(
    private val userManager: TokenProvider,
    private val headerProvider: HttpHeaderProvider? = null,
    private val baseUrlProvider: () -> String,
    private val networkConfig: NetworkConfig = NetworkConfigHolder.currentConfig,
) {
    val BASE_URL: String
        get() = baseUrlProvider()

    fun getApiUrl(endpoint: String): String {
        return BASE_URL + endpoint
    }

    /**
     * Lazy, so ktorfitClient and callers share one client; calling createHttpClient directly
     * builds a separate client with its own interceptor.
     */
    val httpClient: HttpClient by lazy { createHttpClient() }

    val ktorfitClient: Ktorfit by lazy {
        if (Logger.enableLog) {
            co.touchlab.kermit.Logger.withTag("KMP init关键状态").d("KtorfitClientManager 初始化构建完成, " +
                    "engine: ${httpClient.engine::class.simpleName}")
        }
        // The base URL is fixed into Ktorfit here, at first access.
        Ktorfit.Builder().baseUrl(BASE_URL)
            .httpClient(httpClient)
            .build()
    }

    fun createHttpClient(): HttpClient {
        return HttpClient {
            installWiretapPlugins()
            installTimeoutPlugins(networkConfig)
            install(DefaultRequest) {
                contentType(ContentType.Application.Json)
            }
            installJsonPlugins()
            install(HttpRedirect) {
                // Redirects are followed for any HTTP method, not only GET and HEAD, but never
                // from https to http.
                checkHttpMethod = false
                allowHttpsDowngrade = false
            }
            install(WebSockets)
            installLoggerPlugins()
        }.apply {
            // The interceptor is added after construction because plugin(HttpSend) needs the built
            // client.
            interceptHeader(
                userManager = userManager,
                baseUrlProvider = baseUrlProvider,
                networkConfig = networkConfig,
                headerProvider = headerProvider
            )
        }
    }
}
