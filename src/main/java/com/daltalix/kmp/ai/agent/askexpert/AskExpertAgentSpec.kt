/*
 * Defines the askExpert agent spec: a Koin module wiring its service, repository and two view
 * models, plus one page route for the health report summary screen. Only the service is a
 * singleton; the repository and view models are factories, so each injection builds a new instance
 * with its dependencies resolved from Koin.
 */
package com.daltalix.kmp.ai.agent.askexpert

import com.daltalix.kmp.ai.config.AgentSpec
import com.daltalix.kmp.ai.config.agentPage
import com.daltalix.kmp.ai.config.agentSpec
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.core.qualifier.named
import org.koin.dsl.module
import route.AiHealthReportSummary

val askExpertAgentSpec: AgentSpec = agentSpec(
    id = "askExpert",
    koinModule = module {
        single<AskExpertAgentService> {
            // Resolution needs a Ktorfit bound under the AiKtorfit qualifier; without that
            // binding, creating the service fails.
            get<Ktorfit>(qualifier = named("AiKtorfit")).createAskExpertAgentService()
        }
        factory {
            AskExpertAgentRepository(
                aiAgentService = get(),
                askExpertAgentService = get()
            )
        }
        factory {
            AiHomeViewModel(
                stateHandle = get(),
                agentListRepository = get(),
                askExpertAgentRepository = get(),
                qiniuUploadManager = get(),
                sseConnector = get()
            )
        }
        factory {
            AiHealthReportSummaryViewModel(savedStateHandle = get())
        }
    },
    routes = listOf(
        agentPage<AiHealthReportSummaryViewModel, AiHealthReportSummary>(
            "angeldoctor://kmp/aiHealthReportSummary",
            isShowTopbar = true,
            titleStr = "健康报告",
            screen = ComposableSingletonsAskExpertAgentSpec.healthReportSummaryContent
        )
    )
)
