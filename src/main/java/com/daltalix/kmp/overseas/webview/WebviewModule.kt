/*
 * Koin module that binds each webview provider interface to one shared implementation and builds
 * both screen view models.
 */
package com.daltalix.kmp.overseas.webview

import com.daltalix.kmp.overseas.webview.api.WebviewContainerProvider
import com.daltalix.kmp.overseas.webview.api.WebviewScreenProvider
import com.daltalix.kmp.overseas.webview.api.WebviewStrContainerProvider
import org.koin.dsl.module

val webviewModule =
    module {
        single<WebviewScreenProvider> { WebviewScreenProviderImpl() }
        single<WebviewContainerProvider> { WebviewContainerProviderImpl() }
        single<WebviewStrContainerProvider> { WebviewStrContainerProviderImpl() }
        // Factory, not single, so every injection gets a fresh view model instance.
        factory { WebviewScreenVM() }
        factory { WebviewStrScreenVM() }
    }
