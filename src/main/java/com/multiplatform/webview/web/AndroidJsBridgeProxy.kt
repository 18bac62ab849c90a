package com.multiplatform.webview.web

import android.webkit.JavascriptInterface
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.util.KLogger
import kotlinx.serialization.json.Json

/**
 * Proxy object injected into [android.webkit.WebView] via
 * [android.webkit.WebView.addJavascriptInterface], enabling JS → Kotlin calls.
 */
public class AndroidJsBridgeProxy internal constructor() {
    /**
     * Reference to the [WebViewJsBridge] that messages coming from JavaScript are dispatched to.
     */
    var webViewJsBridge: WebViewJsBridge? = null

    /**
     * Indicates whether the JS bridge has been registered to the WebView.
     */
    var isRegistered: Boolean = false

    /**
     * Entrypoint when callHandler is called from JS.
     */
    @JavascriptInterface
    public fun call(request: String) {
        KLogger.d { "AndroidJsBridgeProxy call from JS: $request" }
        // With no bridge attached the message is dropped and only a warning is logged; nothing is
        // queued for later.
        webViewJsBridge?.let {
            try {
                // Both malformed JSON and exceptions thrown by dispatch are caught and logged
                // here, so they never propagate back across the JavaScript interface.
                it.dispatch(Json.decodeFromString(JsMessage.serializer(), request))
            } catch (e: Exception) {
                KLogger.e(e) { "AndroidJsBridgeProxy decode failed" }
            }
        } ?: KLogger.w {
            "AndroidJsBridgeProxy call failed: webViewJsBridge is null"
        }
    }

    /**
     * Entrypoint when platform callAndroid is called from JS.
     */
    @JavascriptInterface
    public fun callAndroid(
        id: Int,
        method: String,
        params: String,
    ) {
        KLogger.d { "AndroidJsBridgeProxy callAndroid from JS: $id, $method, $params" }
        // params is passed on as the raw string; no JSON decoding happens on this path.
        webViewJsBridge?.dispatch(
            JsMessage(id, method, params),
        ) ?: KLogger.w {
            "AndroidJsBridgeProxy callAndroid failed: webViewJsBridge is null"
        }
    }
}
