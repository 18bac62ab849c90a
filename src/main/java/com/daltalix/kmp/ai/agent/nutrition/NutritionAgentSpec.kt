/*
 * Registers the nutrition agent with the app's agent configuration: a Koin module wires the
 * service, repository and view model, and one navigation route shows the screen. The service is a
 * single instance built from the Ktorfit instance qualified as "AiKtorfit", while the repository
 * and view model are rebuilt on each injection. The route also answers a deep link and hides the
 * top bar.
 */
package com.daltalix.kmp.ai.agent.nutrition

import androidx.compose.runtime.Composable
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink

import com.daltalix.kmp.ai.config.AgentSpec
import com.daltalix.kmp.ai.config.agentSpec
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.overseas.BaseScreenVM

import de.jensklingenberg.ktorfit.Ktorfit

import org.koin.core.qualifier.named
import org.koin.dsl.module

import route.NutritionAgentHome

private val screen: @Composable (NutritionAgentViewModel) -> Unit = { NutritionAgentScreen(it) }

val nutritionAgentSpec: AgentSpec = agentSpec(
    id = "nutrition",
    koinModule = module {
        single<NutritionAgentService> { get<Ktorfit>(named("AiKtorfit")).createNutritionAgentService() }
        factory { NutritionAgentRepository(get<AiAgentService>(), get()) }
        // As a factory, each screen entry gets a new view model, whose four arguments Koin
        // resolves by type.
        factory { NutritionAgentViewModel(get(), get(), get(), get()) }
    },
    routes = listOf {
        composable<NutritionAgentHome>(
            deepLinks = listOf(navDeepLink<NutritionAgentHome>("angeldoctor://kmp/nutritionAgentHome")),
        ) {
            BaseScreenVM<NutritionAgentViewModel>(
                isShowTopbar = false,
                titleStr = "",
            ) { vm -> screen(vm) }
        }
    },
)
