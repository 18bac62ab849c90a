// Stand-in for compose-webview-multiplatform's JS bridge (com.multiplatform.webview.jsbridge), whose
// Android build is not served. Pages call window.kmpJsBridge.callNative(methodName, params, callback);
// the message reaches the handler registered for methodName, and the handler's answer goes back to the
// page's callback.
package com.multiplatform.webview.jsbridge

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.multiplatform.webview.util.KLogger
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.serialization.Serializable
import org.json.JSONObject

/** One call from the page: [params] as the page sent them (a JSON text for objects). */
@Serializable
data class JsMessage(
    val callbackId: Int,
    val methodName: String,
    val params: String,
)

/** Answers the page's calls of [methodName]; [handle] passes its answer to the callback. */
interface IJsMessageHandler {
    fun methodName(): String

    fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit)
}

open class WebViewJsBridge(
    val navigator: WebViewNavigator? = null,
    val jsBridgeName: String = "kmpJsBridge",
) {
    private val handlers = LinkedHashMap<String, IJsMessageHandler>()
    private val main = Handler(Looper.getMainLooper())

    fun register(handler: IJsMessageHandler) {
        synchronized(handlers) { handlers[handler.methodName()] = handler }
    }

    fun unregister(handler: IJsMessageHandler) {
        synchronized(handlers) { handlers.remove(handler.methodName()) }
    }

    /** Runs the handler of [message] on the main thread (pages call in on the WebView's own thread). */
    fun dispatch(message: JsMessage) {
        main.post {
            val handler = synchronized(handlers) { handlers[message.methodName] }
            if (handler == null) {
                KLogger.w { "WebViewJsBridge: no handler for ${message.methodName}" }
                return@post
            }
            handler.handle(message, navigator) { answer -> onCallback(answer, message.callbackId) }
        }
    }

    private fun onCallback(data: String, callbackId: Int) {
        navigator?.evaluateJavaScript("window.$jsBridgeName.onCallback($callbackId, ${JSONObject.quote(data)});")
    }

    /** The page side of the bridge, added to each page when it has loaded; keeps what the page set. */
    internal fun pageScript(nativeName: String): String = """
        (function() {
          var bridge = window.$jsBridgeName = window.$jsBridgeName || {};
          bridge.callbacks = bridge.callbacks || {};
          bridge.nextCallbackId = bridge.nextCallbackId || 1;
          bridge.callNative = function(methodName, params, callback) {
            var id = bridge.nextCallbackId++;
            if (typeof callback === 'function') bridge.callbacks[id] = callback;
            var text = typeof params === 'string' ? params : JSON.stringify(params === undefined ? {} : params);
            window.$nativeName.call(JSON.stringify({callbackId: id, methodName: methodName, params: text}));
          };
          bridge.onCallback = function(id, data) {
            var callback = bridge.callbacks[id];
            if (callback) { delete bridge.callbacks[id]; callback(data); }
          };
        })();
    """.trimIndent()
}

@Composable
fun rememberWebViewJsBridge(navigator: WebViewNavigator? = null): WebViewJsBridge =
    remember(navigator) { WebViewJsBridge(navigator) }
