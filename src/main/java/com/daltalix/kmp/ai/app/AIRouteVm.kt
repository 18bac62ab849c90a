/*
 * Registers the AI navigation destinations: aiPages adds the AI home screen first, then every
 * route each spec in agentSpecs contributes, in list order.
 */
package com.daltalix.kmp.ai.app

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.ai.home.AiHomeScreen
import com.daltalix.kmp.overseas.BaseScreenVM
import route.AiHome

fun NavGraphBuilder.aiHomePages() {
    composable<AiHome>(
        deepLinks = listOf(
            navDeepLink<AiHome>(
                basePath = "angeldoctor://kmp/aiHome",
            ),
        ),
    ) {
        BaseScreenVM<AiHomeViewModel>(
           isShowTopbar = false
        ) { vm ->
            AiHomeScreen(
                viewModel = vm
            )
        }
    }
}

fun NavGraphBuilder.aiPages() {
        aiHomePages()
        //智能体entry
        agentSpecs.forEach { spec ->
            spec.routes.forEach {
                // Each route is a function applied to this graph builder, so a spec adds its own
                // destinations.
                it(this)
            }
        }
}
