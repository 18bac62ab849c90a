package com.multiplatform.webview.web

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap
import kotlin.Pair

/**
 * Global internal pool that caches Android [WebView] instances keyed by a string key.
 *
 * The first creation of a key instantiates a new [WebView] and stores it in the map.
 * Subsequent calls with the same key reuse the cached instance.
 * This pool lives for the lifetime of the process.
 */
internal object AndroidWebViewPool {
    private val pool = mutableMapOf<String, WebView>()
    /**
     * Weak keys let a discarded WebView that is never released be garbage-collected without this
     * set keeping it alive.
     */
    private val discarded = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())

    /**
     * Returns a pair of (webView, created) where [created] indicates whether a new instance was created.
     */
    fun getOrCreate(
        key: String,
        context: Context,
    ): Pair<WebView, Boolean> {
        val existing = pool[key]
        if (existing != null) {
            Log.d("WebViewPool", "getOrCreate() hit key=$key instance=${existing.hashCode()} parent=${existing.parent}")
            (existing.parent as? ViewGroup)?.removeView(existing)
            return existing to false
        }
        Log.d("WebViewPool", "getOrCreate() miss key=$key -> create new instance")
        // The application context is used because the cached instance can outlive any single
        // Activity for the life of the process.
        return WebView(context.applicationContext).also { pool[key] = it } to true
    }

    /**
     * Removes a WebView from its current parent container so it can be reused elsewhere.
     */
    fun release(
        key: String,
        webView: WebView,
    ) {
        Log.d("WebViewPool", "release() key=$key instance=${webView.hashCode()} parent=${webView.parent}")
        (webView.parent as? ViewGroup)?.removeView(webView)
        // If this instance was previously discarded, destroy it on release.
        if (discarded.remove(webView)) {
            Log.w("WebViewPool", "release() destroy discarded instance=${webView.hashCode()}")
            webView.destroy()
        }
    }

    /**
     * Marks the cached instance as discarded so the next [getOrCreate]
     * recreates a fresh WebView for the given key.
     */
    fun discard(key: String): WebView? {
        // Removing it from the pool makes the next getOrCreate for this key miss and build a new
        // instance, while the old one stays usable until released.
        val existing = pool.remove(key)
        Log.w("WebViewPool", "discard() key=$key instance=${existing?.hashCode()}")
        existing?.let { discarded.add(it) }
        return existing
    }

    /**
     * Destroys and removes the cached WebView for a particular key.
     */
    fun clear(key: String) {
        pool.remove(key)?.also {
            Log.d("WebViewPool", "clear() key=$key instance=${it.hashCode()}")
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
    }

    fun clearAll() {
        Log.w("WebViewPool", "clearAll() size=${pool.size}")
        pool.values.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        pool.clear()
        discarded.clear()
    }
}
