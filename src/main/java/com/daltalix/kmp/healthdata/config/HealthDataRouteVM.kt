/*
 * Registers Koin singletons for health data, each built lazily on first lookup. A dedicated
 * HttpClient with JSON negotiation and full logging backs a named Ktorfit set to the Huawei Health
 * host, and that Ktorfit produces HuaweiHealthApi. HealthDataApi comes from the unqualified
 * Ktorfit binding instead. The repository gets both APIs, with the Huawei source wrapped in a
 * list.
 */
package com.daltalix.kmp.healthdata.config

import com.daltalix.kmp.healthdata.api.HealthDataApi
import com.daltalix.kmp.healthdata.api.createHealthDataApi
import com.daltalix.kmp.healthdata.api.HuaweiHealthApi
import com.daltalix.kmp.healthdata.api.createHuaweiHealthApi
import com.daltalix.kmp.healthdata.repository.HealthDataRepository
import com.daltalix.kmp.healthdata.repository.HuaweiHealthDataSource
import com.daltalix.kmp.overseas.net.HttpLogger
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.module

val healthDataModule = module {
    // 第三方/SDK API（华为 Health Kit）独立 HttpClient + Ktorfit + ApiService。
    single(named("ThirdPartyClient")) {
        HttpClient {
            install(ContentNegotiation) {
                json(
                    Json {
                        // Unknown response fields are skipped rather than failing decoding.
                        ignoreUnknownKeys = true
                        isLenient = true
                    },
                )
            }
            install(DefaultRequest) {
                // Every request from this client carries a JSON Content-Type unless it sets its
                // own.
                contentType(ContentType.Application.Json)
            }
            install(Logging) {
                logger = HttpLogger()
                // ALL logs headers and bodies of each call.
                level = LogLevel.ALL
            }
        }
    }

    single<Ktorfit>(named("ThirdPartyKtorfit")) {
        Ktorfit.Builder()
            .httpClient(get<HttpClient>(named("ThirdPartyClient")))
            .baseUrl("https://health-api.cloud.huawei.com/")
            .build()
    }

    single<HuaweiHealthApi> { get<Ktorfit>(named("ThirdPartyKtorfit")).createHuaweiHealthApi() }
    // Resolves the unqualified Ktorfit, not the Huawei-configured one.
    single<HealthDataApi> { get<Ktorfit>().createHealthDataApi() }

    single { HuaweiHealthDataSource(get<HuaweiHealthApi>()) }
    // Sources are passed as a list; here it holds just the Huawei one.
    single { HealthDataRepository(get<HealthDataApi>(), listOf(get<HuaweiHealthDataSource>())) }
}
