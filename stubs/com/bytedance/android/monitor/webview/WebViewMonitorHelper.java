// Stand-in for ByteDance's WebView monitor (com.bytedance.android.monitor.webview): the monitor
// reports page loads to ByteDance's performance service, which is not here, so a load is only
// logged.
package com.bytedance.android.monitor.webview;

import android.util.Log;
import android.webkit.WebView;

public final class WebViewMonitorHelper {

    private static final WebViewMonitorHelper INSTANCE = new WebViewMonitorHelper();

    private WebViewMonitorHelper() {
    }

    public static WebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    public void onLoadUrl(WebView webView, String url) {
        Log.d("WebViewMonitor", "load " + url);
    }
}
