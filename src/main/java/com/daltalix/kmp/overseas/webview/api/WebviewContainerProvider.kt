package com.daltalix.kmp.overseas.webview.api

import androidx.compose.runtime.Composable

/**
 * WebView 容器提供者接口。
 */
interface WebviewContainerProvider {
    /**
     * 渲染 WebView 容器，加载指定 URL。
     */
    @Composable
    fun WebviewContainer(url: String)
}
