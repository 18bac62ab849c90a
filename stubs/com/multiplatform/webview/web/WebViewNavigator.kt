// Stand-in for compose-webview-multiplatform's navigator (com.multiplatform.webview.web), whose Android
// build is not served: requests queued from any thread, run on the WebView while one is shown.
package com.multiplatform.webview.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel

class WebViewNavigator {
    private sealed interface Request {
        data object Back : Request
        data object Forward : Request
        data object Reload : Request
        class Evaluate(val script: String, val callback: ((String) -> Unit)?) : Request
        class LoadUrl(val url: String) : Request
    }

    private val requests = Channel<Request>(Channel.UNLIMITED)

    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    fun navigateBack() {
        requests.trySend(Request.Back)
    }

    fun navigateForward() {
        requests.trySend(Request.Forward)
    }

    fun reload() {
        requests.trySend(Request.Reload)
    }

    /**
     * This stub's loadUrl takes only the URL, while the library's loadUrl also accepts a map of
     * additional HTTP headers.
     */
    fun loadUrl(url: String) {
        requests.trySend(Request.LoadUrl(url))
    }

    /** Runs [script] in the page; [callback] gets its result as JSON text. */
    fun evaluateJavaScript(script: String, callback: ((String) -> Unit)? = null) {
        requests.trySend(Request.Evaluate(script, callback))
    }

    /** Runs the queued requests on [webView] until the caller's scope ends. */
    internal suspend fun handleRequests(webView: android.webkit.WebView) {
        for (request in requests) {
            when (request) {
                Request.Back -> webView.goBack()
                Request.Forward -> webView.goForward()
                Request.Reload -> webView.reload()
                is Request.LoadUrl -> webView.loadUrl(request.url)
                is Request.Evaluate -> webView.evaluateJavascript(request.script) { request.callback?.invoke(it) }
            }
        }
    }

    internal fun update(webView: android.webkit.WebView) {
        canGoBack = webView.canGoBack()
        canGoForward = webView.canGoForward()
    }
}

@Composable
fun rememberWebViewNavigator(): WebViewNavigator = remember { WebViewNavigator() }
