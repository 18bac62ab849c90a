/*
 * Koin module that builds the upload stack: a dedicated HttpClient registered under a qualifier, a
 * Ktorfit-generated API service, an uploader built from that client, and a manager on top. Koin
 * resolves singles lazily, so declaration order does not matter, but another loaded module must
 * supply Ktorfit.
 */
package com.daltalix.kmp.adpt.qiniu.config

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.adpt.qiniu.api.QiniuUploadApiService
import com.daltalix.kmp.adpt.qiniu.api.createQiniuUploadApiService
import com.daltalix.kmp.adpt.qiniu.uploader.QiniuUploader
import com.daltalix.kmp.adpt.qiniu.uploader.QiniuUploaderImpl
import com.daltalix.kmp.overseas.net.HttpLogger
import com.daltalix.kmp.overseas.net.installJsonPlugins
import com.daltalix.kmp.overseas.utils.isDebug

import de.jensklingenberg.ktorfit.Ktorfit

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val QINIU_CONNECT_TIMEOUT_MS = 20_000L
private const val QINIU_SOCKET_TIMEOUT_MS = 60_000L
/**
 * Request timeout bounds the whole call, so an upload lasting over 120 s fails even while data
 * keeps flowing.
 */
private const val QINIU_REQUEST_TIMEOUT_MS = 120_000L

val qiniuVm = module {
    // This qualifier string must match the one used in the QiniuUploaderImpl definition.
    single<HttpClient>(named("QiniuUploadClient")) {
        HttpClient {
            // Apply timeout settings
            install(HttpTimeout) {
                connectTimeoutMillis = QINIU_CONNECT_TIMEOUT_MS
                socketTimeoutMillis = QINIU_SOCKET_TIMEOUT_MS
                requestTimeoutMillis = QINIU_REQUEST_TIMEOUT_MS
            }

            // Install the shared JSON plugins
            installJsonPlugins()

            // Follow redirects, never downgrading from HTTPS
            install(HttpRedirect) {
                // Disabling the method check lets redirects be followed for POST uploads, not only
                // GET and HEAD.
                checkHttpMethod = false
                allowHttpsDowngrade = false
            }

            // Logging for debug
            if (isDebug()) {
                install(Logging) {
                    logger = HttpLogger()
                    // HEADERS keeps request bodies, including file bytes, out of debug logs.
                    level = LogLevel.HEADERS
                }
            }
        }
    }

    // Qiniu API Service using Ktorfit
    single<QiniuUploadApiService> { get<Ktorfit>().createQiniuUploadApiService() }
    single<QiniuUploader> {
        // The second argument is resolved by Koin from the constructor's parameter type.
        QiniuUploaderImpl(
            get(named("QiniuUploadClient")),
            get()
        )
    }
    single<QiniuUploadManager> {
        QiniuUploadManager(get())
    }
}
