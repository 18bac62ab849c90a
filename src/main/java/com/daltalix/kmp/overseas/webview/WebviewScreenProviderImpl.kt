/*
 * Android implementation of WebviewScreenProvider that forwards the top-bar webview call to the
 * WebviewScreenWithTopBar composable.
 */
package com.daltalix.kmp.overseas.webview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.daltalix.kmp.overseas.webview.api.WebviewScreenProvider

class WebviewScreenProviderImpl : WebviewScreenProvider {
    @Composable
    override fun WebviewWithTopBar(
        title: String?,
        url: String,
        backgroundColor: Color?,
        rightContent: (@Composable () -> Unit)?
    ) {
        // Arguments go through in the same order, and the nullable title, colour and right slot
        // are passed on unchanged.
        WebviewScreenWithTopBar(title, url, backgroundColor, rightContent)
    }
}
