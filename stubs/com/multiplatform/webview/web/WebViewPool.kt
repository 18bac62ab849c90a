// Stand-in for the WebViewPool entry point of a compose-webview-multiplatform fork
// (com.multiplatform.webview.web), which is not served: it hands on to the app's AndroidWebViewPool.
package com.multiplatform.webview.web

object WebViewPool {
    /** Destroys the pooled view kept under [key], if any. */
    fun clear(key: String) = AndroidWebViewPool.clear(key)

    fun clearAll() = AndroidWebViewPool.clearAll()
}
