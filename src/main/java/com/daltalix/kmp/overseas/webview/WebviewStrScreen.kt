/*
 * Shows HTML text, held as a flow in a view model, in an Android WebView hosted by AndroidView.
 * The screen collects the flow only while its lifecycle is at least started and passes each value
 * to the container.
 */
package com.daltalix.kmp.overseas.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Shows the HTML stored for this page by navigateWebViewContent; title is shown by the top bar.
 */
@Composable
fun WebviewStrScreen(viewModel: WebviewStrScreenVM, title: String) {
    val htmlContent by viewModel.webviewContent.collectAsStateWithLifecycle()
    WebviewStrContainer(htmlContent, modifier = Modifier.fillMaxSize())
}

/**
 * Renders an HTML string in Android's WebView; the page is reloaded when the string changes.
 */
@Composable
fun WebviewStrContainer(htmlContent: String, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context -> WebView(context) },
        modifier = modifier,
        update = { webView ->
            if (webView.tag != htmlContent) {
                webView.tag = htmlContent
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
            }
        },
    )
}
