package com.daltalix.kmp.overseas.webview.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * WebView 页面提供者接口。
 */
interface WebviewScreenProvider {
    /**
     * 带顶部栏的 WebView 完整页面。
     *
     * @param title 页面标题
     * @param url 要加载的页面 URL
     * @param backgroundColor 页面背景色（可选）
     * @param rightContent TopAppBar 右侧内容（可选）
     */
    @Composable
    fun WebviewWithTopBar(
        title: String? = null,
        url: String,
        backgroundColor: Color? = null,
        rightContent: (@Composable () -> Unit)? = null,
    )
}
