/*
 * Wires the AI library into Koin: a named HttpClient and Ktorfit for AI calls, the services built
 * on them and the home repository. aiModule gathers these plus one module per agent spec.
 */
package com.daltalix.kmp.ai.app

import com.daltalix.kmp.ai.config.createAiHttpClient
import com.daltalix.kmp.ai.home.AiHomeAgentListRepository
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.SSEClient
import com.daltalix.kmp.ai.repository.SseConnector
import com.daltalix.kmp.ai.repository.createAiAgentService
import com.daltalix.kmp.overseas.net.TokenProvider
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.HttpHeaderProvider
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module definitions for the AI library.
 */
val aiNetworkModule =
    module {
        single<HttpClient>(named("AiHttpClient")) {
            createAiHttpClient(get<TokenProvider>(), get<HttpHeaderProvider>())
        }

        // Resolves the named AI client; baseUrl is read from Constant.currentNetType once, when
        // this singleton is first created.
        single<Ktorfit>(named("AiKtorfit")) {
            Ktorfit
                .Builder()
                .baseUrl(Constant.currentNetType.host)
                .httpClient(get<HttpClient>(named("AiHttpClient")))
                .build()
        }
    }

val aiCoreModule =
    module {
        single<AiAgentService> {
            // Built from the named Ktorfit, so its calls go through the AI HttpClient.
            get<Ktorfit>(named("AiKtorfit")).createAiAgentService()
        }
        single<SseConnector> {
            SSEClient()
        }
    }

val aiHomeHubModule =
    module {
        factory<AiHomeAgentListRepository> {
            // factory gives a new repository on each injection; get() supplies its dependency by
            // type.
            AiHomeAgentListRepository(get())
        }
    }

val aiModule =
    module {
        includes(aiNetworkModule, aiCoreModule, aiHomeHubModule)
        // Each agent spec contributes its own Koin module.
        includes(*agentSpecs.map { it.koinModule }.toTypedArray())
    }
