// Stand-in for ByteDance's WebView monitor (com.bytedance.android.monitor.webview): a plain
// WebViewClient, as nothing is monitored here.
package com.bytedance.android.monitor.webview;

import android.webkit.WebViewClient;

public class WebViewMonitorWebViewClient extends WebViewClient {
}
