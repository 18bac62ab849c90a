/*
 * Registers the psychology agent with the shared agent config. It builds a Koin module that wires
 * the service, the repository and the view model, and adds one deep-linked page that renders
 * PsychologyAgentScreen with that view model and no top bar.
 */
package com.daltalix.kmp.ai.agent.psychology

import androidx.lifecycle.SavedStateHandle

import com.daltalix.kmp.adpt.qiniu.QiniuUploadManager
import com.daltalix.kmp.ai.config.AgentSpec
import com.daltalix.kmp.ai.config.agentPage
import com.daltalix.kmp.ai.config.agentSpec
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.SseConnector

import de.jensklingenberg.ktorfit.Ktorfit

import org.koin.core.qualifier.named
import org.koin.dsl.module

import route.PsychologyAgentHome

/**
 * 心理智能体 spec: Koin module (service, repository, view model) and the home page route.
 */
val psychologyAgentSpec: AgentSpec = agentSpec(
    id = "psychology",
    koinModule = module {
        // A single definition, so every consumer shares one service, built from the Ktorfit
        // instance qualified "AiKtorfit".
        single<PsychologyAgentService> { get<Ktorfit>(named("AiKtorfit")).createPsychologyAgentService() }
        // A factory definition, so each injection gets a new repository pairing the shared
        // AiAgentService with the psychology service.
        factory<PsychologyAgentRepository> {
            PsychologyAgentRepository(
                aiAgentService = get<AiAgentService>(),
                psychologyAgentService = get<PsychologyAgentService>(),
            )
        }
        // A factory definition, so each resolution builds a new view model. Resolution fails
        // unless a SavedStateHandle can be resolved in that scope.
        factory<PsychologyAgentViewModel> {
            PsychologyAgentViewModel(
                stateHandle = get<SavedStateHandle>(),
                psychologyAgentRepository = get<PsychologyAgentRepository>(),
                qiniuUploadManager = get<QiniuUploadManager>(),
                sseConnector = get<SseConnector>(),
            )
        }
    },
    routes = listOf(
        agentPage<PsychologyAgentViewModel, PsychologyAgentHome>(
            deepLink = "angeldoctor://kmp/psychologyAgentHome",
            isShowTopbar = false,
        ) { vm -> PsychologyAgentScreen(vm) },
    ),
)
