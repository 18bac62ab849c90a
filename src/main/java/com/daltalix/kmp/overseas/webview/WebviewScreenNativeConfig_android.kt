/*
 * Android-side hook for platform WebView setup; it leaves the view unchanged.
 */
package com.daltalix.kmp.overseas.webview

import android.webkit.WebView

fun configureWebViewForPlatform(nativeWebView: WebView) {
    // Android 无需额外配置
}
