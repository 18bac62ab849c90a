/*
 * Holds extension functions that configure a Ktor client: timeouts from a NetworkConfig, request
 * logging in debug builds only, and lenient JSON. The main piece is an HttpSend interceptor that
 * runs before each send. It points the URL at the current base URL's origin, then sets the
 * language, time zone, device, custom and bearer headers. It replaces each header with remove then
 * append, so every header it sets ends with one value and later steps override earlier ones.
 * headerdefault is a separate per-request helper that adds the same language, time zone and bearer
 * headers with header(), which appends.
 */
@file:JvmName("KtorfitClientManagerKt")

package com.daltalix.kmp.overseas.net

import androidx.compose.ui.text.intl.Locale

import com.daltalix.kmp.overseas.utils.HttpHeaderProvider
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.isDebug

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json

import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json

/**
 * 连接超时
 */
val CONNECT_TIMEOUT: Long get() = NetworkConfigHolder.currentConfig.connectTimeoutMs

/**
 * 请求超时
 */
val REQUEST_TIMEOUT: Long get() = NetworkConfigHolder.currentConfig.requestTimeoutMs

/**
 * socket超时
 */
val SOCKET_TIMEOUT: Long get() = NetworkConfigHolder.currentConfig.socketTimeoutMs

/**
 * The values are copied into HttpTimeout when the client is built, so a later config change does
 * not reach an existing client; the getters above read the current config on each access.
 */
fun HttpClientConfig<*>.installTimeoutPlugins(
    config: NetworkConfig = NetworkConfigHolder.currentConfig,
) {
    install(HttpTimeout) {
        requestTimeoutMillis = config.requestTimeoutMs
        connectTimeoutMillis = config.connectTimeoutMs
        socketTimeoutMillis = config.socketTimeoutMs
    }
}

fun HttpClientConfig<*>.installLoggerPlugins() {
    // Checked once at client creation; a client built outside debug never logs.
    if (isDebug()) {
        install(Logging) {
            logger = HttpLogger()
            level = LogLevel.ALL
        }
    }
}

fun HttpClientConfig<*>.installJsonPlugins() {
    install(ContentNegotiation) {
        json(Json {
            // These settings let responses carry keys the models do not declare and let lenient
            // input parse; structured map keys allow maps with non-primitive keys.
            isLenient = true
            ignoreUnknownKeys = true
            allowStructuredMapKeys = true
            useAlternativeNames = false
        })
    }
}

fun HttpMessageBuilder.headerdefault(token: String?, languageHeader: String? = null) {
    // --- 默认的 Authorization Header ---
    if (!token.isNullOrBlank()) {
        header("Authorization", "Bearer $token")
    }

    // Without a header value, the current locale is used, e.g. language "en" and region "US" give
    // "en_US", and a blank region gives "en".
    val finalLanguageCode = if (languageHeader.isNullOrBlank()) {
        // 获取默认语言, 例如 "zh_cn"
        val locale = Locale.current
        if (locale.region.isNotBlank()) {
            "${locale.language}_${locale.region}"
        } else {
            // region 为空时, 只返回 language
            locale.language
        }
    } else {
        languageHeader
    }
    Logger.d(">>>>", "realtime request header Language: $finalLanguageCode")
    header("Language", finalLanguageCode)
    header("timeZone", TimeZone.currentSystemDefault().id)
}

/**
 * 为 Ktor HttpClient 添加一个拦截器, 用于按需添加请求头.
 *
 * @param userManager 提供访问令牌和语言代码
 * @param baseUrlProvider 提供当前的 baseUrl, 用于改写请求的协议、主机和端口
 * @param networkConfig 提供自定义请求头以及免除 Authorization 头的路径判断
 * @param headerProvider 提供设备信息、注册来源和应用版本请求头
 */
fun HttpClient.interceptHeader(
    userManager: TokenProvider,
    baseUrlProvider: (() -> String)? = null,
    networkConfig: NetworkConfig = NetworkConfigHolder.currentConfig,
    headerProvider: HttpHeaderProvider? = null,
) {
    plugin(HttpSend).intercept { request ->
        // 在请求发送前改写为当前 baseUrl 的协议、主机和端口
        baseUrlProvider?.invoke()?.takeIf { it.isNotBlank() }?.let { baseUrl ->
            if (request.url.protocol.name == "http" || request.url.protocol.name == "https") {
                // A base URL that fails to parse yields null and the request goes out unchanged.
                val targetBase = runCatching { Url(baseUrl) }.getOrNull()
                if (targetBase != null) {
                    val needChange = request.url.host != targetBase.host ||
                            request.url.port != targetBase.port ||
                            request.url.protocol != targetBase.protocol
                    if (needChange) {
                        request.url.protocol = targetBase.protocol
                        request.url.host = targetBase.host
                        request.url.port = targetBase.port
                    }
                }
            }
        }

        // --- 添加 Language Header ---
        val languageCode = userManager.getLanguageHeader()
        // A blank language code leaves any Language header already on the request.
        if (languageCode.isNotBlank()) {
            with(request.headers) {
                // 拦截器中使用标准的 K/V 追加方式
                remove("Language")
                append("Language", languageCode)
            }
        }

        // --- 添加 timeZone Header ---
        val tzId = TimeZone.currentSystemDefault().id
        with(request.headers) {
            remove("timeZone")
            append("timeZone", tzId)
        }

        // --- 添加所有需要群发的自定义 Headers ---
        headerProvider?.let {
            // Each device header is set only when its value is non-blank; otherwise an existing
            // value stays.
            val deviceInfo = it.getDeviceInformation()
            if (deviceInfo.isNotBlank()) {
                with(request.headers) {
                    remove("DeviceInformation")
                    append("DeviceInformation", deviceInfo)
                }
            }
            val registerSource = it.getRegisterSource()
            if (registerSource.isNotBlank()) {
                with(request.headers) {
                    remove("registerSource")
                    append("registerSource", registerSource)
                }
            }
            val appVersion = it.getAppVersion()
            if (appVersion.isNotBlank()) {
                with(request.headers) {
                    remove("appVersion")
                    append("appVersion", appVersion)
                }
            }
        }

        // 添加自定义请求头（从 NetworkConfig 提供者）
        networkConfig.customHeaderProvider?.invoke()?.forEach { (key, value) ->
            if (value.isNotBlank()) {
                // 自定义请求头覆盖已有同名Header
                with(request.headers) {
                    // Custom headers run after the provider headers, so a custom entry with the
                    // same name wins; blank values are skipped.
                    remove(key)
                    append(key, value)
                }
            }
        }

        // --- 按需添加 Authorization Header ---
        // 检查当前请求的路径是否豁免
        val isPathExempt = networkConfig.isAuthExempt(request.url.pathSegments)

        // This step runs last, so a non-blank token overrides any custom Authorization. Exempt
        // paths get no token, but they are not stripped of an Authorization header that is already
        // set.
        if (!isPathExempt) {
            // 如果不是豁免路径, 并且令牌不为空, 则添加 Authorization Header
            val token = userManager.getAccessToken()
            if (!token.isNullOrBlank()) {
                // 使用 remove("Authorization") 来确保只有一个认证头
                with(request.headers) {
                    remove(HttpHeaders.Authorization)
                    append(HttpHeaders.Authorization, "Bearer $token")
                }
            }
        }

        // 继续执行请求
        execute(request)
    }
}
