// Stand-in for ByteDance's WebView monitor (com.bytedance.android.monitor.webview): a plain
// WebChromeClient, as nothing is monitored here.
package com.bytedance.android.monitor.webview;

import android.webkit.WebChromeClient;

public class WebViewMonitorWebChromeClient extends WebChromeClient {
}
