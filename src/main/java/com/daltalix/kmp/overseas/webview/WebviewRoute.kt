/*
 * Adds the two webview destinations to a navigation graph, each typed by its route class.
 */
package com.daltalix.kmp.overseas.webview

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import route.WEBVIEW
import route.WEBVIEWHTMLSTR

fun NavGraphBuilder.webviewScreen() {
    composable<WEBVIEW>(
        deepLinks = listOf(
            navDeepLink<WEBVIEW>(
                basePath = "jumper://overseas/web"
            ),
        ),
    ) { }
    composable<WEBVIEWHTMLSTR> { }
}
