/*
 * Adds Wiretap inspection tooling only when isDebug is true and otherwise does nothing. It
 * installs the Ktor HTTP and SSE plugins, enables the launcher from a composable, and opens the
 * console directly.
 */
package com.daltalix.kmp.overseas.net

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.daltalix.kmp.overseas.utils.isDebug

import dev.galtenex.wiretap.helper.launcher.enableWiretapLauncher
import dev.galtenex.wiretap.helper.launcher.launchWiretapConsole
import dev.galtenex.wiretap.plugin.http.WiretapKtorHttpPlugin
import dev.galtenex.wiretap.plugin.sse.WiretapKtorSsePlugin

import io.ktor.client.HttpClientConfig

fun HttpClientConfig<*>.installWiretapPlugins() {
    if (isDebug()) {
        install(WiretapKtorSsePlugin)
        install(WiretapKtorHttpPlugin)
    }
}

@Composable
fun EnableWiretapLauncher() {
    if (isDebug()) {
        // The Unit key makes the effect run once when the composable enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            enableWiretapLauncher()
        }
    }
}

fun LaunchWiretapConsole() {
    if (isDebug()) {
        launchWiretapConsole()
    }
}
