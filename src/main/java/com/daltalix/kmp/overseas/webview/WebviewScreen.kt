/*
 * Hosts a pooled WebView in a Compose screen and connects it to a WebviewScreenVM. On first
 * composition it picks what to load: the page the WebView restored, the URL cached in the VM, or
 * the given url. It reads full-screen mode from an isFullScreen query parameter and pushes page
 * titles and the status-bar height into the VM. JS calls postMessage, the VM handles it, and both
 * replies and VM-pushed events return by evaluating window.kmpJsBridge.receiveMessage with an
 * escaped string. Back presses go to JS while the VM intercepts them, then to WebView history,
 * then to the nav controller.
 */
package com.daltalix.kmp.overseas.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.daltalix.kmp.overseas.BaseScreenVM
import com.daltalix.kmp.overseas.calculateTopPadding
import com.daltalix.kmp.overseas.utils.Logger
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.jsbridge.rememberWebViewJsBridge
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.rememberSaveableWebViewState
import com.multiplatform.webview.web.rememberWebViewNavigator

import route.LocalNavController
import route.jumpApp

/**
 * WebView composable.
 *
 * Supports native ↔ JS bridge via [WebViewJsBridge]:
 *   - JS → Native: registers a handler for incoming messages
 *   - Native → JS: observes [WebviewScreenVM.eventToJsFlow] and calls `evaluateJavaScript`
 *   - [WebviewScreenVM.isBackPressIntercepted] gates system back-press interception
 */
@Composable
fun WebviewScreen(
    vm: WebviewScreenVM,
    url: String,
    title: String?=null,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
) {
    val webViewState = rememberSaveableWebViewState(url)
    webViewState.useWebViewPool = true
    webViewState.poolKey = url
    val navigator = rememberWebViewNavigator()
    val webViewJsBridge = rememberWebViewJsBridge(navigator)

    // Only load the URL if the WebView isn't already showing a page (lastLoadedUrl);
    // otherwise fall back to the URL cached in the VM.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // The VM gets the initial url before its cache is read. markLoaded is called only when the
        // cache is empty, so the first url stays cached on later entries.
        vm.setInitialUrl(url)
        val cachedUrl = vm.getLoadedUrl()
        Logger.d("WebViewScreen", "LaunchedEffect(Unit) - lastLoadedUrl: ${webViewState.lastLoadedUrl}, VM cached: $cachedUrl")
        // Example: on first entry both the cache and lastLoadedUrl are null, so url loads and is
        // cached. On re-entry the cached URL is used only if the WebView restored no page of its
        // own.
        if (cachedUrl != null) {
            if (webViewState.lastLoadedUrl == null) {
                // Only restore from VM cache if the WebView itself doesn't already have a restored page
                Logger.d("WebViewScreen", "lastLoadedUrl is null, fallback restoring to VM cached: $cachedUrl")
                webViewState.content = com.multiplatform.webview.web.WebContent.Url(cachedUrl)
            }
        } else {
            if (webViewState.lastLoadedUrl == null) {
                Logger.d("WebViewScreen", "first enter loading: $url")
                webViewState.content =
                    com.multiplatform.webview.web.WebContent.Url(url)
            }
            vm.markLoaded(url)
        }
    }
    // Resolve isFullScreen from the live URL whenever lastLoadedUrl or url changes.
    // A missing param means not full screen.
    val currentLoadedUrl = webViewState.lastLoadedUrl
    // Keyed on both values, so every newly loaded page re-evaluates full-screen. Only the exact
    // value "1" turns it on: "?isFullScreen=1" gives true, while "?isFullScreen=true" or no
    // parameter gives false.
    androidx.compose.runtime.LaunchedEffect(currentLoadedUrl, url) {
        val rawUrl = webViewState.lastLoadedUrl ?: url
        val flag = getQueryParam(rawUrl, "isFullScreen")
        if (flag != null) {
            vm.setFullScreen(flag == "1", false, null)
        } else {
            vm.setFullScreen(false, false, null)
        }
    }

    // Navigate for jump events emitted by the VM.
    val navController = LocalNavController.current
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // Collects for as long as this composition lives. Events that arrive while no nav
        // controller is present are dropped.
        vm.jumpAppEvent.collect { pageUrl ->
            Logger.d("WebViewScreen", "jumpAppEvent collect pageUrl: $pageUrl")
            if (navController != null) {
                navController.jumpApp(pageUrl, false)
            }
        }
    }
    // System back-press → JS `onBackPress` event while intercepted
    val isIntercepted by vm.isBackPressIntercepted.collectAsState()
    val navigationEventState = rememberNavigationEventState(NavigationEventInfo.None)

    NavigationBackHandler(
        state = navigationEventState,
        isBackEnabled = true,
    ) {
        // Checks run in priority order. Once interception is on, back presses never reach WebView
        // history or the nav stack until the VM turns it off.
        if (isIntercepted) {
            vm.sendEventToJs("onBackPress")
        } else if (navigator.canGoBack) {
            navigator.navigateBack()
        } else if (navController != null) {
            navController.navigateUp()
        }
    }

    // Native → JS: observe events from vm and dispatch via evaluateJavaScript
    androidx.compose.runtime.LaunchedEffect(navigator) {
        // Backslashes are escaped before quotes, so the backslash added in front of each quote is
        // not doubled. Example: it's becomes it\'s inside the single-quoted JS string literal.
        vm.getEventToJsFlow().collect { response ->
            val json = vm.responseToJsonString(response)
                .replace("\\", "\\\\").replace("'", "\\'")
            navigator.evaluateJavaScript("window.kmpJsBridge.receiveMessage('$json')")
        }
    }


    // 标题处理:
    // 未指定标题时使用 H5 页面标题; 若页面标题只是 URL, 则显示空标题。

    if (title.isNullOrBlank()) {
        // Runs only when the caller gave no title, and reruns on each new page title from the
        // WebView.
        androidx.compose.runtime.LaunchedEffect(webViewState.pageTitle) {
            val latestHtmlTitle = webViewState.pageTitle
            Logger.d("webview", "----- h5  title :" +latestHtmlTitle )
            if (isLoadedUrlAsTitle(latestHtmlTitle, webViewState.lastLoadedUrl)) {
                vm.setTitle("")
            } else {
                vm.setTitle(latestHtmlTitle)
            }
        }
    }

    // Convert the top inset from dp into pixels and feed it into the VM.
    val density = androidx.compose.ui.platform.LocalDensity.current
    // roundToPx turns the dp inset into whole pixels for the VM. A density change reruns the
    // effect below.
    val topStatusbarHeightPx: Int = density.run { calculateTopPadding.roundToPx() }

    androidx.compose.runtime.LaunchedEffect(topStatusbarHeightPx) {
        vm.updateStatusBarHeight(topStatusbarHeightPx)
    }

    androidx.compose.runtime.LaunchedEffect(webViewJsBridge) {
        // The bridge's own callback argument is left unused. The VM's reply goes back through
        // receiveMessage with the same escaping as native events.
        webViewJsBridge.register(object : IJsMessageHandler {
            override fun methodName() = "postMessage"

            override fun handle(
                message: JsMessage,
                webViewNavigator: WebViewNavigator?,
                callback: (String) -> Unit
            ) {
                val bridgePayload = message.params
                Logger.d("webview", "[JsBridge] JS→Native: callbackId=${message.callbackId} params=$bridgePayload")
                vm.handleJsMessage(bridgePayload) { responseStr ->
                    val escaped = responseStr.replace("\\", "\\\\").replace("'", "\\'")
                    navigator.evaluateJavaScript("window.kmpJsBridge.receiveMessage('$escaped')")
                }
            }
        })
    }
    WebViewContainerBase(
        state = webViewState,
        navigator = navigator,
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        webViewJsBridge = webViewJsBridge,
    )
}

/**
 * Gets a WebviewScreenVM from BaseScreenVM and shows WebviewScreen under its top bar. A null title
 * becomes an empty bar title but still reaches WebviewScreen as null, so the page's HTML title is
 * used. A null backgroundColor falls back to the theme background.
 */
@Composable
fun WebviewScreenWithTopBar(
    title: String? = null,
    url: String,
    backgroundColor: Color? = null,
    rightContent: (@Composable () -> Unit)? = null,
) {
    BaseScreenVM<WebviewScreenVM>(
        titleStr = title ?: "",
        rightContent = rightContent?.let { content -> { content() } },
    ) { vm ->
        WebviewScreen(
            vm = vm,
            url = url,
            title=title,
            backgroundColor = backgroundColor ?: MaterialTheme.colorScheme.background,
        )
    }
}

private fun isLoadedUrlAsTitle(pageTitle: String?,loadedUrl: String?):Boolean{
    val cleanTitle = pageTitle?.trim().orEmpty()
    // A blank or null title never counts as a URL.
    if (cleanTitle.isEmpty()) return false

    val cleanUrl = loadedUrl?.trim()
    if (cleanTitle == cleanUrl) return true

    return cleanTitle.startsWith("http://") || cleanTitle.startsWith("https://")
}



/**
 * Returns the value of the first query parameter named key, trimmed but not URL-decoded, or null
 * if it is absent. A key with no '=' returns "". Example: "p?a=1&isFullScreen= 1 #top" with key
 * isFullScreen gives "1", since everything from '#' on is ignored.
 */
fun getQueryParam(url: String, key: String): String? {
    return try {
        val queryStart = url.indexOf('?')
        // Without '?' there is no query, so the result is null.
        if (queryStart == -1) return null
        val fragmentStart = url.indexOf('#', queryStart)
        val queryString = if (fragmentStart != -1) {
            url.substring(queryStart + 1, fragmentStart)
        } else {
            url.substring(queryStart + 1)
        }
        val params = queryString.split('&')
        for (param in params) {
            val equalsIndex = param.indexOf('=')
            if (equalsIndex != -1) {
                val k = param.substring(0, equalsIndex)
                // Keys are trimmed before a case-sensitive compare; duplicates resolve to the
                // first one found.
                if (k.trim() == key) {
                    return param.substring(equalsIndex + 1).trim()
                }
            } else {
                if (param.trim() == key) return ""
            }
        }
        null
    } catch (e: Exception) {
        // Any parsing exception is logged and treated the same as a missing parameter.
        Logger.e("webview", "Error parsing query param from url: $url", e)
        null
    }
}
