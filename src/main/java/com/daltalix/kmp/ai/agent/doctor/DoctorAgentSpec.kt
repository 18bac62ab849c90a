/*
 * Registers the doctor agent in two parts. The first is a Koin module that builds a new repository
 * and view model on each request. The second is a route to DoctorAgentHome, also reachable by deep
 * link, which renders DoctorAgentScreen inside AgentPageContent.
 */
package com.daltalix.kmp.ai.agent.doctor

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink

import com.daltalix.kmp.ai.config.AgentSpec
import com.daltalix.kmp.ai.config.agentSpec

import org.koin.dsl.module

import route.DoctorAgentHome

private val doctorModule = module {
    factory { DoctorAgentRepository(get()) }
    // Each get() is resolved by type, so all four dependencies must be declared in a loaded Koin
    // module.
    factory { DoctorAgentViewModel(get(), get(), get(), get()) }
}

val doctorAgentSpec: AgentSpec = agentSpec(
    id = "doctor",
    koinModule = doctorModule,
    routes = listOf({ builder: NavGraphBuilder ->
        builder.composable<DoctorAgentHome>(
            deepLinks = listOf(navDeepLink<DoctorAgentHome>(basePath = "angeldoctor://kmp/doctorAgentHome")),
        ) {
            AgentPageContent(screen = { vm ->
                DoctorAgentScreen(vm)
            })(this, it)
        }
    }),
)
