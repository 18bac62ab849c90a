/*
 * Shows a web page in a Compose Box with an optional thin progress bar on top. WebViewContainer
 * builds a saveable, pooled WebViewState for the url, starts loading it from a LaunchedEffect, and
 * passes state and navigator to WebViewContainerBase. That base function enables JavaScript, DOM
 * storage and the iOS opaque flag, then draws the WebView with the loading indicator over it.
 */
package com.daltalix.kmp.overseas.webview

import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebContent
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.multiplatform.webview.web.rememberSaveableWebViewState
import com.multiplatform.webview.web.rememberWebViewNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * 快速创建 WebView 的便捷方法
 * 直接使用，无需提前获取 WebViewState 和 Navigator
 * 内部统一配置了 Web Content Pool
 *
 * @param url 要加载的 URL
 * @param modifier Modifier
 * @param webViewJsBridge JS Bridge
 * @param showProgressBar 是否显示加载进度条
 */
@Composable
fun WebViewContainer(
    url: String,
    modifier: Modifier = Modifier,
    webViewJsBridge: WebViewJsBridge? = null,
    showProgressBar: Boolean = true
) {
    // rememberSaveable keeps the state across recreation, including lastLoadedUrl, which the load
    // block below checks.
    val state = rememberSaveableWebViewState(url = url)
    // The pool flag and key are set again on every recomposition. Because the key is the url,
    // containers showing the same url get the same key.
    state.useWebViewPool = true
    // 使用 URL 作为 poolKey
    state.poolKey = url
    val navigator = rememberWebViewNavigator()

    // 使用 remember 缓存的 lambda，避免每次重组都创建新的 suspend block
    val loadUrlBlock: suspend CoroutineScope.() -> Unit = remember(state, url) {
        {
            // The content is set only when nothing has loaded yet or the state holds NavigatorOnly
            // content. A state that already has a loaded page keeps it and is not pointed back to
            // the url.
            if (state.lastLoadedUrl == null || state.content is WebContent.NavigatorOnly) {
                state.content = WebContent.Url(url)
            }
        }
    }

    // The url is the effect key, so the block runs on first composition and again whenever the url
    // changes.
    LaunchedEffect(url, loadUrlBlock)

    WebViewContainerBase(
        state = state,
        navigator = navigator,
        modifier = modifier,
        webViewJsBridge = webViewJsBridge,
        showProgressBar = showProgressBar,
    )
}

@Composable
fun WebViewContainerBase(
    state: WebViewState,
    navigator: WebViewNavigator,
    modifier: Modifier = Modifier,
    webViewJsBridge: WebViewJsBridge? = null,
    showProgressBar: Boolean = true,
    onCreated: (WebView) -> Unit = { configureWebViewForPlatform(it) }
) {
    // These flags are written on every recomposition before the WebView is composed, so a caller's
    // own values for them are overwritten.
    val content = state.webSettings

    // If your page's background is white and you don't set a style background for your Page,
    // you should set it to false
    content.iOSWebSettings.opaque = true

    content.isJavaScriptEnabled = true
    content.androidWebSettings.apply {
        // Android WebView 持久化存储
        domStorageEnabled = true
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        WebView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            navigator = navigator,
            webViewJsBridge = webViewJsBridge,
            onCreated = onCreated,
        )

        val loadingState = state.loadingState

        // Add loading progress when page Loading
        AnimatedVisibility(
            visible = showProgressBar && loadingState is LoadingState.Loading,
            modifier = Modifier.align(Alignment.TopStart),
            exit = fadeOut()
        ) {
            // The cast is repeated because the fade-out keeps this content on screen after loading
            // ends. At that point loadingState is no longer Loading, so the bar falls back to 0f.
            val progress = (loadingState as? LoadingState.Loading)?.progress ?: 0f
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
            )
        }
    }
}
