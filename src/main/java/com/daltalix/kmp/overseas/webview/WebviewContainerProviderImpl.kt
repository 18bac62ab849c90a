/*
 * Supplies the WebviewContainerProvider implementation by delegating to WebViewContainer.
 */
package com.daltalix.kmp.overseas.webview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltalix.kmp.overseas.webview.api.WebviewContainerProvider

class WebviewContainerProviderImpl : WebviewContainerProvider {
    @Composable
    override fun WebviewContainer(url: String) {
        // The page fills all the space the caller gives it, and the progress bar is left on.
        WebViewContainer(
            url = url,
            modifier = Modifier.fillMaxSize()
        )
    }


}
