// Stand-in for compose-webview-multiplatform's state (com.multiplatform.webview.web), whose Android build
// is not served; the app's own Android* files in this package (pool, JS proxy, recovery) work on it.
package com.multiplatform.webview.web

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/** What the WebView should show. [NavigatorOnly]: whatever the navigator last loaded. */
sealed class WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent()

    data object NavigatorOnly : WebContent()
}

sealed class LoadingState {
    data object Initializing : LoadingState()

    /** [progress] from 0 to 1. */
    data class Loading(val progress: Float) : LoadingState()

    data object Finished : LoadingState()
}

/**
 * This stub holds only domStorageEnabled, while the library's AndroidWebSettings carries further
 * Android options, such as allowFileAccess and textZoom.
 */
class AndroidWebSettings {
    var domStorageEnabled: Boolean = false
}

/** iOS only: kept so that shared code compiles; Android's WebView has no such setting. */
class IOSWebSettings {
    var opaque: Boolean = false
}

/**
 * This stub has only the JavaScript switch and the per-platform blocks, while the library's
 * WebSettings also offers options such as customUserAgentString and zoomLevel.
 */
class WebSettings {
    var isJavaScriptEnabled: Boolean = true
    val androidWebSettings = AndroidWebSettings()
    val iOSWebSettings = IOSWebSettings()
}

/** The native view behind a [WebView] composable. */
class AndroidWebView internal constructor(val webView: android.webkit.WebView)

class WebViewState(webContent: WebContent) {
    /** Setting it loads the content. */
    var content: WebContent by mutableStateOf(webContent)

    /** The URL of the page shown (or being loaded); null before any. */
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set

    var pageTitle: String? by mutableStateOf(null)
        internal set

    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set

    val isLoading: Boolean get() = loadingState !is LoadingState.Finished

    val webSettings = WebSettings()

    /** Take the native view from the process-wide pool under [poolKey] instead of making one. */
    var useWebViewPool: Boolean = false
    var poolKey: String? = null

    /** The native view while the composable shows one. */
    var webView: AndroidWebView? by mutableStateOf(null)
        internal set

    /** Bumped to have the composable drop its native view and build a new one. */
    internal var recreateToken: Int by mutableIntStateOf(0)
    internal var recoveryAttempts: Int = 0
    internal var recoveryInFlight: Boolean = false

    /** The native view's saved history, for a view built anew after the state is restored. */
    internal var viewState: Bundle? = null
}

/**
 * A state kept across recreation of the screen (its page, title and history), one per [url]. It starts
 * with [WebContent.NavigatorOnly]: the caller sets the content it wants loaded.
 */
@Composable
fun rememberSaveableWebViewState(url: String): WebViewState =
    rememberSaveable(url, saver = WebStateSaver) { WebViewState(WebContent.NavigatorOnly) }

private val WebStateSaver: Saver<WebViewState, Bundle> = Saver(
    save = { state ->
        Bundle().apply {
            putString("lastLoadedUrl", state.lastLoadedUrl)
            putString("pageTitle", state.pageTitle)
            state.webView?.webView?.let { view -> putBundle("viewState", Bundle().also { view.saveState(it) }) }
                ?: state.viewState?.let { putBundle("viewState", it) }
        }
    },
    restore = { saved ->
        WebViewState(WebContent.NavigatorOnly).apply {
            lastLoadedUrl = saved.getString("lastLoadedUrl")
            pageTitle = saved.getString("pageTitle")
            viewState = saved.getBundle("viewState")
        }
    },
)
