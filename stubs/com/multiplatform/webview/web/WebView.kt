// Stand-in for compose-webview-multiplatform's WebView composable (com.multiplatform.webview.web), whose
// Android build is not served: Android's WebView in an AndroidView, driven by a WebViewState and a
// WebViewNavigator, with the JS bridge and the app's pool and recovery.
package com.multiplatform.webview.web

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.util.KLogger

/** The name under which the page reaches [AndroidJsBridgeProxy]. */
private const val NATIVE_BRIDGE_NAME = "androidJsBridge"

/**
 * Shows [state]'s content in Android's WebView. The view comes from the pool when the state asks for
 * it, and is built anew whenever the app's recovery bumps the state's recreate token.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    webViewJsBridge: WebViewJsBridge? = null,
    onCreated: (android.webkit.WebView) -> Unit = {},
    onDispose: (android.webkit.WebView) -> Unit = {},
) {
    val context = LocalContext.current
    key(state.recreateToken) {
        val poolKey = remember { state.poolKey?.takeIf { state.useWebViewPool } }
        val webView = remember {
            val (view, created) = if (poolKey != null) {
                AndroidWebViewPool.getOrCreate(poolKey, context)
            } else {
                android.webkit.WebView(context) to true
            }
            AndroidWebViewRecovery.enableDebuggingIfDebuggable(context)
            when {
                // A view rebuilt by the recovery reloads the page that failed.
                created && state.recoveryInFlight -> state.lastLoadedUrl?.let(view::loadUrl)
                created -> state.viewState?.let(view::restoreState)
                // A pooled view still shows its page: the state takes it over.
                else -> if (state.lastLoadedUrl == null) {
                    state.lastLoadedUrl = view.url
                    state.pageTitle = view.title
                    state.loadingState = if (view.progress >= 100) LoadingState.Finished else LoadingState.Loading(view.progress / 100f)
                }
            }
            view
        }

        // Only these two settings are applied in this stub, while the library's WebView also
        // applies more of WebSettings, such as the user agent and zoom.
        SideEffect {
            webView.settings.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
            webView.settings.domStorageEnabled = state.webSettings.androidWebSettings.domStorageEnabled
        }

        DisposableEffect(webView, webViewJsBridge) {
            state.webView = AndroidWebView(webView)
            webView.webViewClient = StateWebViewClient(state, navigator, webViewJsBridge)
            webView.webChromeClient = StateChromeClient(state)
            val proxy = AndroidWebViewProxyHolder.getOrCreate(webView)
            proxy.webViewJsBridge = webViewJsBridge
            if (!proxy.isRegistered) {
                webView.addJavascriptInterface(proxy, NATIVE_BRIDGE_NAME)
                proxy.isRegistered = true
            }
            onCreated(webView)
            onDispose {
                state.viewState = android.os.Bundle().also { webView.saveState(it) }
                if (state.webView?.webView === webView) state.webView = null
                proxy.webViewJsBridge = null
                onDispose(webView)
                if (poolKey != null) {
                    AndroidWebViewPool.release(poolKey, webView)
                } else {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    AndroidWebViewProxyHolder.remove(webView)
                    webView.destroy()
                }
            }
        }

        LaunchedEffect(webView, state) {
            snapshotFlow { state.content }.collect { content ->
                if (content is WebContent.Url && content.url != webView.url) {
                    webView.loadUrl(content.url, content.additionalHttpHeaders)
                }
            }
        }

        LaunchedEffect(webView, navigator) { navigator.handleRequests(webView) }

        // No BackHandler in this stub: the library's WebView by default makes the system back
        // press go back in the page's history while it can, but here back presses are not
        // captured.
        AndroidView(factory = { webView }, modifier = modifier)
    }
}

private class StateWebViewClient(
    private val state: WebViewState,
    private val navigator: WebViewNavigator,
    private val bridge: WebViewJsBridge?,
) : WebViewClient() {
    override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
        state.loadingState = LoadingState.Loading(0f)
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: android.webkit.WebView, url: String?) {
        state.loadingState = LoadingState.Finished
        state.lastLoadedUrl = url
        state.recoveryInFlight = false
        navigator.update(view)
        bridge?.let { view.evaluateJavascript(it.pageScript(NATIVE_BRIDGE_NAME), null) }
    }

    override fun doUpdateVisitedHistory(view: android.webkit.WebView, url: String?, isReload: Boolean) {
        state.lastLoadedUrl = url
        navigator.update(view)
    }

    override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failed requests are not recorded in the state's list of errors here as the library's
        // client does; only main-frame failures go on, to the app's recovery.
        if (!request.isForMainFrame) return
        KLogger.w { "WebView main frame failed: ${error.errorCode} ${error.description}" }
        AndroidWebViewRecovery.onLoadFailed(state, error.description?.toString().orEmpty(), error.errorCode)
    }

    /** The page's renderer died: the recovery builds a new view; the dead one is never used again. */
    override fun onRenderProcessGone(view: android.webkit.WebView, detail: RenderProcessGoneDetail): Boolean {
        AndroidWebViewRecovery.onRendererGone(state)
        return true
    }
}

private class StateChromeClient(private val state: WebViewState) : WebChromeClient() {
    override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
        if (state.loadingState !is LoadingState.Finished || newProgress < 100) {
            state.loadingState = if (newProgress >= 100) LoadingState.Finished else LoadingState.Loading(newProgress / 100f)
        }
    }

    override fun onReceivedTitle(view: android.webkit.WebView, title: String?) {
        state.pageTitle = title
    }
}
