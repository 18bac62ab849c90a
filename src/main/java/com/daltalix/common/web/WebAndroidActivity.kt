/*
 * Shows web content in a platform WebView, either a URL passed in the intent or an HTML fragment
 * delivered through a sticky LiveEventBus event. start packs url, loadString and loadTitle into
 * the intent; initView reads them back and initData uses them to pick one load path. initData then
 * sets up the WebView: its settings, this activity as a JavaScript interface, and clients that
 * drive the title bar, the progress bar and native dialogs for script alerts, confirms and
 * prompts. Back walks WebView history before leaving the screen, and pause, resume and destroy are
 * forwarded to the WebView.
 */
package com.daltalix.common.web

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.bean.TextImageInfo
import com.daltalix.common.databinding.ActivityWebAndroidLayoutBinding
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.web.newweb.WebSettingHolder
import com.daltalix.common.web.newweb.WebViewLifecycleObserver
import kotlin.jvm.JvmStatic

class WebAndroidActivity : BaseBindActivity<ActivityWebAndroidLayoutBinding>(
    ActivityWebAndroidLayoutBinding::inflate
) {

    /**
     * Page address from the "url" extra; when it is null the URL path loads nothing, because
     * loadUrl only runs inside let.
     */
    private var url: String? = null
    /**
     * When true, content comes from the event bus and url is ignored.
     */
    private var loadString: Boolean = false
    /**
     * Gates every write to tvTitle, whether from page titles or from the event's name.
     */
    private var loadTitle: Boolean = true

    val webSettingHolder by lazy {
        WebSettingHolder()
    }

    override fun userBaseLayout() = false

    override fun initView() {
        url = intent?.getStringExtra("url")
        // Missing extras fall back to false and true, the same defaults that start uses.
        loadString = intent?.getBooleanExtra("loadString", false) ?: false
        loadTitle = intent?.getBooleanExtra("loadTitle", true) ?: true


        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivClose.setOnClickListener { finish() }

    }

    override fun initData() {
        lifecycle.addObserver(WebViewLifecycleObserver(binding.webView))

        // Only one load path runs: the sticky event for HTML strings, or else the intent URL.
        if (loadString) {
            observer()
        } else {
            // Posting defers loadUrl until after initData returns, so the settings and clients
            // below are already in place when the first page loads.
            binding.webView.post {
                LogCommon.e(TAG, "loadUrl: $url")
                url?.let {
                    binding.webView.loadUrl(it)
                }
            }
        }

        binding.webView.apply {
            //使js能够调用原生方法
            addJavascriptInterface(this@WebAndroidActivity, "java")
            // The same activity object is registered under two names, so scripts calling either
            // window.java or window.android reach the same methods.
            addJavascriptInterface(this@WebAndroidActivity, "android")

            removeJavascriptInterface("searchBoxJavaBridge")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")

            with(settings) {
                //支持缩放，默认为true。是下面那个的前提。
                setSupportZoom(true)
                savePassword = false
                allowFileAccess = false
                //设置内置的缩放控件。若为false，则该WebView不可缩放
                builtInZoomControls = true
                //隐藏原生的缩放控件
                displayZoomControls = false
                // Together with overview mode, this zooms the page out so that its full width fits
                // the screen.
                useWideViewPort = true
                loadWithOverviewMode = true
                // Every load goes to the network and never uses a cached copy.
                cacheMode = WebSettings.LOAD_NO_CACHE
                //如果访问的页面中有Javascript，则webview必须设置支持Javascript
                javaScriptEnabled = true
                //开启DOM storage
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                // Lets some plain HTTP subresources load inside HTTPS pages.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String,
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    LogCommon.e(
                        "",
                        "网页加载失败 description=$description  failingUrl=$failingUrl  errorCode$errorCode"
                    )
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                    if (loadTitle) {
                        if (view.title?.contains("http://") == true) {
                            binding.tvTitle.text = ""
                        } else {
                            binding.tvTitle.text = view.title
                        }
                    }
                }

                // Every navigation is reloaded in this same WebView, and returning true cancels
                // the original request, so links stay inside this screen whatever their scheme.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    LogCommon.e(TAG, "跳转至--》$url")
                    binding.webView.loadUrl(url)
                    return true
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)

                    if (loadTitle) {
                        binding.tvTitle.text = title
                    }
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // At 100 the bar is hidden; any other value shows it again and sets its
                    // progress, so a new load after a finished one brings the bar back. The safe
                    // calls skip all of this if the layout has no bar.
                    if (newProgress == 100) {
                        binding.myProgressbar?.visibility = View.GONE//加载完网页进度条消失
                    } else {
                        if (binding.myProgressbar?.visibility == View.GONE) {
                            binding.myProgressbar?.visibility = View.VISIBLE//开始加载网页时显示进度条
                        }
                        binding.myProgressbar?.progress = newProgress//设置进度值
                    }
                    super.onProgressChanged(view, newProgress)
                }

                override fun onJsAlert(
                    view: WebView, url: String, message: String, result: JsResult,
                ): Boolean {
                    // The dialog has only a dismiss button, and result.confirm runs right after
                    // show, so the page's script continues without waiting for the user. The key
                    // listener consumes every key and cancelling is off, so only the button closes
                    // the dialog.
                    val b = AlertDialog.Builder(view.context)
                    b.setTitle("对话框").setMessage(message).setPositiveButton("确定", null)
                    b.setOnKeyListener { dialog, keyCode, event ->
                        LogCommon.v("onJsAlert", "keyCode==" + keyCode + "event=" + event)
                        true
                    }
                    // 禁止响应按back键的事件
                    b.setCancelable(false)
                    b.create().show()
                    result.confirm()// 因为没有绑定事件，需要强行confirm,否则页面会变黑显示不了内容。
                    return true
                }

                override fun onJsConfirm(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult,
                ): Boolean {
                    // The result is settled by OK as confirm, by Cancel as cancel, or by any
                    // dialog cancel as cancel. Because the key listener returns true, key presses
                    // never reach the dialog's own cancel handling.
                    val b = AlertDialog.Builder(view.context)
                    b.setTitle("对话框")
                        .setMessage(message)
                        .setPositiveButton("确定") { _, _ -> result.confirm() }
                        .setNeutralButton("取消") { _, _ -> result.cancel() }
                    b.setOnCancelListener { result.cancel() }
                    b.setOnKeyListener { dialog, keyCode, event ->
                        LogCommon.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event)
                        true
                    }
                    b.create().show()
                    return true
                }

                override fun onJsPrompt(
                    view: WebView,
                    url: String,
                    message: String,
                    defaultValue: String,
                    result: JsPromptResult,
                ): Boolean {
                    val b = AlertDialog.Builder(view.context)
                    b.setTitle("对话框")
                        .setMessage(message)
                    // A single-line field is pre-filled with defaultValue; OK returns its current
                    // text, while Cancel or a dialog cancel returns cancel.
                    val et = EditText(view.context)
                    et.setSingleLine()
                    et.setText(defaultValue)
                    b.setView(et)
                        .setPositiveButton("确定"
                        ) { dialog, which -> result.confirm(et.text.toString()) }
                        .setNeutralButton("取消") { dialog, which -> result.cancel() }
                    b.setOnCancelListener { result.cancel() }
                    val dialog = b.create()
                    dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
                    dialog.show()
                    return true
                }
            }

        }

    }

    /**
     * A sticky subscription also delivers an event posted before this activity subscribed. Each
     * non-null event sets the title from name and reloads the WebView.
     */
    private fun observer() {
        LiveEventBus.get("action.open.web.string", TextImageInfo::class.java)
            .observeSticky(this) {
                LogCommon.e(TAG, "observer: ${it}")
                if (it == null) return@observeSticky

                if (loadTitle) {
                    binding.tvTitle.text = it.name
                }

                binding.webView.post {
                    LogCommon.e(TAG, "webString: ${it.contentBody}")
                    // The viewport is fixed to the device width with user scaling off, and images
                    // are capped at their container's width. name and contentBody are inserted
                    // into the markup as they are.
                    val header =
                        "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style><title>${it.name}</title></head>"


                    val webString = "<html>$header<body>${it.contentBody}</body></html>"

                    // With a null base URL and a null history URL, the wrapped document is loaded
                    // as UTF-8 HTML.
                    binding.webView.loadDataWithBaseURL(
                        null,
                        webString, "text/html", "utf-8", null
                    )
                }


            }
    }

    /**
     * Back steps through WebView history first and leaves the screen only when there is none;
     * ivBack uses this path, while ivClose finishes directly.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onDestroy() {

        // The WebView is destroyed before super.onDestroy, while binding still refers to it.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "WebActivity"

        @JvmStatic
        fun start(context: Context?, url: String?, loadString: Boolean = false, loadTitle: Boolean = true) {
            val intent = Intent(context, WebAndroidActivity::class.java)
                .putExtra("url", url)
                .putExtra("loadString", loadString)
                .putExtra("loadTitle", loadTitle)

            context?.startActivity(intent)
        }
    }
}
