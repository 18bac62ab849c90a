/*
 * Keeps one JS bridge proxy per WebView in a weak map, so an entry can vanish once its WebView is
 * garbage collected; every access locks the map.
 */
package com.multiplatform.webview.web

import android.webkit.WebView
import java.util.WeakHashMap

/**
 * Holds the AndroidJsBridgeProxy for each WebView.
 */
internal object AndroidWebViewProxyHolder {
    private val proxies = WeakHashMap<WebView, AndroidJsBridgeProxy>()

    fun getOrCreate(webView: WebView): AndroidJsBridgeProxy =
        synchronized(proxies) {
            // Repeated calls for the same WebView return the same proxy until it is removed.
            proxies.getOrPut(webView) { AndroidJsBridgeProxy() }
        }

    fun remove(webView: WebView) {
        synchronized(proxies) {
            proxies.remove(webView)
        }
    }
}
