/*
 * Supplies two navigation screen bodies that decode a typed route from the back stack entry and
 * show web content from it.
 */
package com.daltalix.kmp.overseas.webview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.overseas.BaseScreenContent
import org.koin.compose.viewmodel.koinViewModel
import route.WEBVIEW
import route.WEBVIEWHTMLSTR

/**
 * toRoute decodes the entry's arguments as WEBVIEW, which supplies the title and URL passed to the
 * screen.
 */
val webviewLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val webview = entry.toRoute<WEBVIEW>()
    WebviewScreenWithTopBar(webview.title, webview.webUrl)
}

/**
 * Wraps the HTML screen in BaseScreenContent, using the theme's primaryContainer as the topbar
 * color and the route's showTopbar flag and title.
 */
val webviewHtmlStrLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val route = entry.toRoute<WEBVIEWHTMLSTR>()
    val topbarColor = MaterialTheme.colorScheme.primaryContainer
    val screenViewModel = koinViewModel<WebviewStrScreenVM>()
    BaseScreenContent(
        screenViewModel,
        route.showTopbar,
        null,
        route.title,
        topbarColor,
        null,
        null
    ) { viewModel ->
        WebviewStrScreen(viewModel, route.title)
    }
}
