/*
 * Status bar height in pixels, as reported by the UI controller.
 */
package com.daltalix.kmp.overseas.webview.bridge

data class StatusBarHeightInfo(
    val heightPx: Int
)
