/*
 * Bundles the exercise agent under the key "exercise": a Koin module wiring its service,
 * repository and view model, and one deep-linked page that renders ExerciseAgentScreen with the
 * injected view model.
 */
package com.daltalix.kmp.ai.agent.exercise

import com.daltalix.kmp.ai.config.AgentSpec
import com.daltalix.kmp.ai.config.agentPage
import com.daltalix.kmp.ai.config.agentSpec
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.core.qualifier.named
import org.koin.dsl.module
import route.ExerciseAgentHome

val exerciseAgentSpec: AgentSpec = agentSpec(
    "exercise",

    module {
        // Kept as one shared instance, built from the Ktorfit bound under the AiKtorfit qualifier.
        single<ExerciseAgentService>  { get<Ktorfit>(named("AiKtorfit")).createExerciseAgentService() }
        // Registered as a factory, so each request gets a fresh repository.
        factory<ExerciseAgentRepository> {
            ExerciseAgentRepository(
                get(),
                get()
            )
        }
        factory<ExerciseAgentViewModel> {
            ExerciseAgentViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
    },

    listOf(
        agentPage<ExerciseAgentViewModel, ExerciseAgentHome>("angeldoctor://kmp/exerciseAgentHome") { vm ->
            ExerciseAgentScreen(vm)
        }
    )
)
