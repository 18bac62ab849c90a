package com.daltalix.kmp.ai.config

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.net.BaseViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.module.Module

/** Per-agent registration bundle: its DI module + optional navigation routes. */
class AgentSpec(val id: String, internal val koinModule: Module, internal val routes: List<NavGraphBuilder.() -> Unit>)

/**
 * An agent with only DI bindings omits `routes` and adds no navigation destinations.
 */
fun agentSpec(id: String, koinModule: Module, routes: List<NavGraphBuilder.() -> Unit> = emptyList()) =
    AgentSpec(id, koinModule, routes)

/**
 * Convenience for a simple full-screen page reachable through [deepLink]: resolves [VM] via Koin and
 * shows [screen] inside `BaseScreenContent` on the primary container color.
 */
inline fun <reified VM : BaseViewModel, reified Route : Any> agentPage(
    deepLink: String,
    isShowTopbar: Boolean = true, 
    titleStr: String = "", 
    noinline screen: @Composable (VM) -> Unit,
): NavGraphBuilder.() -> Unit = {
    composable<Route>(deepLinks = listOf(navDeepLink<Route>(deepLink))) {
        // The color is read inside the destination because `MaterialTheme.colorScheme` is only
        // readable during composition, so it follows the active theme.
        val endColor = MaterialTheme.colorScheme.primaryContainer
        // `koinViewModel` runs per destination, so each page gets its own `VM` instance tied to
        // this back-stack entry.
        BaseScreenContent(koinViewModel<VM>(), isShowTopbar = isShowTopbar, titleStr = titleStr, bgColor = endColor,  content = screen)
    }
}
