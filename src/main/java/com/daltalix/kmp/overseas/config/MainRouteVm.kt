/*
 * Wires the main screen's dependencies into Koin and adds its destinations to a navigation graph
 * through two NavGraphBuilder extensions.
 */
package com.daltalix.kmp.overseas.config

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.daltalix.kmp.overseas.ui.page.MainViewModel
import de.jensklingenberg.ktorfit.Ktorfit
import org.koin.dsl.module
import route.DebugInfo
import route.LAUNCHER
import route.MAINPAGE
import route.SwitchNetType
import route.Test

val mainActivityVm = module {
    // Needs a Ktorfit instance registered in another module, and keeps one service for the whole
    // app.
    single { get<Ktorfit>().createMainService() }
    // Factory scope, so each lookup gets a new MainViewModel.
    factory { MainViewModel(get()) }
}

fun NavGraphBuilder.mainPage() {
    composable<LAUNCHER>(content = launcherRoute)

    // MAINPAGE is also reachable through deep links built from this base path.
    composable<MAINPAGE>(
        deepLinks = listOf(
            navDeepLink<MAINPAGE>(basePath = "jumper://overseas/main")
        ),
        content = mainRoute,
    )
}

/**
 * Adds the debug and test destinations, each bound to its own route content.
 */
fun NavGraphBuilder.test() {
    composable<DebugInfo>(content = debugInfoRoute)
    composable<SwitchNetType>(content = switchNetTypeRoute)
    composable<Test.TestSwitchNetType>(content = switchNetTypeRoute2)
    composable<Test.TESTHome>(content = homeTestRoute)
}
