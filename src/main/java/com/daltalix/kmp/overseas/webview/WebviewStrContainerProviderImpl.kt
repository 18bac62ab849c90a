/*
 * Supplies the container for a raw HTML string by rendering WebviewStrContainer with that string,
 * stretched to fill whatever space its caller gives it.
 */
package com.daltalix.kmp.overseas.webview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltalix.kmp.overseas.webview.api.WebviewStrContainerProvider

class WebviewStrContainerProviderImpl : WebviewStrContainerProvider {

    @Composable
    override fun WebviewContainer(htmlContent: String) {
        WebviewStrContainer(htmlContent, modifier = Modifier.fillMaxSize())
    }
}
