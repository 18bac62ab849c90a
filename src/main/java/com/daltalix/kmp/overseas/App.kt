/*
 * Builds the root Compose UI. App gets the application object through Koin, runs its initialize
 * step once, and only then draws the theme and MainAppContent. MainAppContent creates a navigation
 * controller and a permissions controller and exposes both through composition locals. It hosts
 * the screens registered by AppAllScreen inside a NavHost that starts at the given route.
 * Initialization must finish before the navigation tree is first composed, because the gating flag
 * flips only after initialize completes.
 */
package com.daltalix.kmp.overseas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.daltalix.kmp.overseas.config.AppAllScreen
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.net.EnableWiretapLauncher
import com.daltalix.kmp.overseas.utils.Logger

import io.ktor.http.decodeURLPart

import org.jetbrains.nav_cupcake.ui.theme.JumperAppTheme
import org.koin.compose.koinInject

import route.LocalNavController

@Composable
internal fun AppPreview() {
    App()
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun App(route: String? = null) {
    EnableWiretapLauncher()
    // Starts true, so nothing but the effect renders at first; it is set false once and never
    // back.
    var isLoadingThemeDark by remember { mutableStateOf(true) }
    val application: BaseApplication = koinInject()
    val dictionaryRepository: DictionaryRepository = koinInject()
    // Read as state so App recomposes when the application's privacy flag changes.
    val isAgreePrivacy = application.isAgreePrivacy.collectAsState().value

    // Application 初始化
    LaunchedEffect(Unit) {
        application.initialize()

        // Flipping this only after initialize completes keeps every screen from composing against
        // an uninitialized application.
        isLoadingThemeDark = false
        if (Logger.enableLog) {
            co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "App 根组件初始化完成 (isLoadingThemeDark: false, isAgreePrivacy: ${application.isAgreePrivacy.value})" }
        }
    }

    if (!isLoadingThemeDark) {
        JumperAppTheme {
            // A null route falls back to the string route.MAINPAGE, which has to name a
            // destination registered by AppAllScreen.
            MainAppContent(application, isAgreePrivacy, route = route ?: "route.MAINPAGE")
        }
    }
}

@ExperimentalComposeUiApi
@Composable
private fun MainAppContent(application: BaseApplication, isAgreePrivacy: Boolean, route: String) {
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    
    val permissionsController = rememberPermissionsController()

    // A null overscroll factory turns off overscroll effects for the whole tree, and screens reach
    // both controllers through these locals.
    CompositionLocalProvider(
        LocalOverscrollFactory provides null,
        LocalNavController provides navController,
        LocalPermissionController provides permissionsController
    ) {
        LaunchedEffect(Unit) {
            if (Logger.enableLog) {
                co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "App 路由与事件监听初始化就绪, route: $route" }
            }
        }

            // The route is URL-decoded before use, so %2F becomes "/". Forward navigation slides
            // in over 400 ms while the old screen fades, and back navigation fades in and slides
            // out toward the end edge.
            Scaffold { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = route.decodeURLPart(),
                modifier = Modifier.fillMaxSize(),
                enterTransition = {
                    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(400))
                },
                exitTransition = {
                    fadeOut(tween(400))
                },
                popEnterTransition = {
                    fadeIn()
                },
                popExitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.End,
                        tween(400)
                    )
                }
            ) {
                AppAllScreen()
            }
        }
    }

}
