/*
 * Shows a dialog with a WebView that loads an HTTPS slider-verification page and passes the page's
 * result back to the caller. Callers chain setType and setListener before the view is built.
 * initView sets up the WebView, exposes this dialog to page scripts as "testInterface", and loads
 * the page with scene nc_register_h5 when type is 1 and nc_login_h5 otherwise. The page calls
 * getSlideData with a JSON string, which is parsed into a map and handed to the listener before
 * the dialog closes.
 */
package com.daltalix.common.dialog

import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.monitor.webview.WebViewMonitorHelper
import com.bytedance.android.monitor.webview.WebViewMonitorWebChromeClient
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient
import com.google.gson.Gson
import com.daltalix.common.base.BaseBindDialog
import com.daltalix.common.databinding.DialogVerifyLayoutBinding
import com.daltalix.common.utils.DensityUtil
import com.orhanobut.logger.Logger
import android.webkit.WebResourceRequest
import kotlinx.coroutines.launch

class VerifyDialog : BaseBindDialog<DialogVerifyLayoutBinding>(DialogVerifyLayoutBinding::inflate) {

    /**
     * This is read only when the page URL is built in initView, so it must be set before the
     * dialog's view is created. Changing it later does not reload the page.
     */
    private var type: Int = 0

    override fun initView() {


        binding.webView.removeJavascriptInterface("searchBoxJavaBridge");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        // Page scripts can call any @JavascriptInterface method on this dialog, such as
        // getSlideData, through this name.
        binding.webView.addJavascriptInterface(this, "testInterface")

        val webSettings: WebSettings = binding.webView.settings
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.savePassword = false
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.allowFileAccess = false


        // Both overrides drop any non-HTTPS navigation by returning true without loading it. HTTPS
        // URLs are reported to the monitor and then loaded into this same WebView.
        binding.webView.webViewClient = object : WebViewMonitorWebViewClient() {

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (!isHttpsUrl(url)) {
                    return true
                }
                WebViewMonitorHelper.getInstance().onLoadUrl(webView, url)
                // The URL cannot be null here because isHttpsUrl passed, so the "" fallback is
                // never used.
                webView?.loadUrl(url ?: "")
                return true
            }

            // A null request gives a null URL, which isHttpsUrl rejects.
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?
            ): Boolean {


                val requestUrl = webResourceRequest?.url?.toString()
                if (!isHttpsUrl(requestUrl)) {
                    return true
                }
                WebViewMonitorHelper.getInstance().onLoadUrl(webView, requestUrl)
                webView?.loadUrl(requestUrl ?: "")
                return true
            }

        }

        binding.webView.webChromeClient = object : WebViewMonitorWebChromeClient() {

            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                Logger.e("VerifyDialog", "onProgressChanged: $newProgress")
            }
        }
        lifecycleScope.launch {
            Logger.e("VerifyDialog", "initView: 加载滑块H5")
            var url =
                "https://h5.sample-vendor.example/venfic.html?scene=${if (type == 1) "nc_register_h5" else "nc_login_h5"}"
            WebViewMonitorHelper.getInstance().onLoadUrl(binding.webView, url)
            binding.webView.loadUrl(url)
        }

    }

    // Called by the slider H5 page through the "testInterface" bridge
    @JavascriptInterface
    fun getSlideData(slideData: String?) {
        Logger.e("Verify dialog", "getSlideData: $slideData")
        var map: Map<String, String>? = null
        try {
            if(slideData != null) {
                // Malformed or non-object JSON throws, and the catch below leaves map null. The
                // cast is unchecked, so Gson's numeric values (Doubles) can still sit in the map.
                map = Gson().fromJson(slideData, Map::class.java) as Map<String, String>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This method runs on the WebView's JavaBridge thread, so the listener and dismiss run on
        // the main thread. The listener gets null when slideData is null or fails to parse, and
        // the dialog closes either way.
        lifecycleScope.launch {
            listener?.invoke(map)
            dismiss()
        }
    }

    /**
     * Cleared in onDestroyView so the dialog stops holding the caller's callback once its view is
     * gone.
     */
    private var listener: ((Map<String, String>?) -> Unit)? = null

    private fun isHttpsUrl(url: String?): Boolean {
        return url != null && url.startsWith("https://", ignoreCase = true)
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)

        // The dialog takes 90% of the screen width; for example, a 1080 px screen gives 972.
        lp?.width = (DensityUtil.getScreenWidth(requireContext()) * 0.9f).toInt()
    }

    fun setType(type: Int): VerifyDialog {
        this.type = type
        return this
    }

    fun setListener(listener: ((Map<String, String>?) -> Unit)?): VerifyDialog {
        this.listener = listener
        return this
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }
}
