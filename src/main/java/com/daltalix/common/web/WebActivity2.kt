/*
 * Shows a web page that either loads the URL passed in the start intent or, when loadString is
 * set, renders an HTML fragment delivered as a sticky event. initView copies the three intent
 * extras into fields before initData runs. initData then configures the WebView settings and its
 * page and chrome clients, and finally picks either the URL load or the event observer. The
 * loadTitle field gates every write to the title text, whether from the page, the chrome client or
 * the event. Back steps through page history before leaving, and the lifecycle overrides pause,
 * resume and destroy the WebView along with the activity.
 */
package com.daltalix.common.web

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import android.widget.EditText

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.bean.TextImageInfo
import com.daltalix.common.databinding.ActivityWeb2LayoutBinding
import com.orhanobut.logger.Logger

class WebActivity2 : BaseBindActivity<ActivityWeb2LayoutBinding>(ActivityWeb2LayoutBinding::inflate) {

    /**
     * Set once from the intent in initView; if the extra is absent it stays null and the URL path
     * loads nothing.
     */
    private var url: String? = null
    /**
     * True sends initData to the event-bus HTML path instead of loading url.
     */
    private var loadString: Boolean = false
    /**
     * When false, the title text is never written by the page callbacks or by the event.
     */
    private var loadTitle: Boolean = true

    companion object {

        private const val TAG = "WebActivity"

        @JvmStatic
        fun start(context: Context?, url: String?, loadString: Boolean = false, loadTitle: Boolean = true) {
            // These extra keys must match the ones read in initView; with a null context nothing
            // is started.
            context?.startActivity(Intent(context, WebActivity2::class.java).putExtra("url", url)
                .putExtra("loadString", loadString)
                .putExtra("loadTitle", loadTitle))
        }
    }

    override fun initView() {
        // The defaults match those of start, so an intent with no extras loads a URL and shows
        // titles.
        url = intent?.getStringExtra("url")
        loadString = intent?.getBooleanExtra("loadString", false) ?: false
        loadTitle = intent?.getBooleanExtra("loadTitle", true) ?: true
        // The back icon goes through onBackPressed so that it walks page history first, while the
        // close icon always finishes.
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivClose.setOnClickListener { finish() }

    }

    override fun initData() {
        //供Js调用的接口
        binding.webView.addJavascriptInterface(this@WebActivity2, "java")
        // The same activity object is registered under two script names, so page script can reach
        // it as either one.
        binding.webView.addJavascriptInterface(this@WebActivity2, "android")
        // Removing these three names keeps them out of the page's script globals.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge")
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")

        binding.webView.settings.run {
            this.setSupportZoom(true)
            this.savePassword = false  //不保存密码
            this.allowFileAccess = false  //不允许访问文件
            this.builtInZoomControls = true
            this.displayZoomControls = false

            this.useWideViewPort = true //将图片调整到适合webView大小
            this.loadWithOverviewMode = true // 缩放至屏幕大小
            this.cacheMode = WebSettings.LOAD_NO_CACHE   //这个属性设定加载的模式,LOAD_NO_CACHE 不使用缓存,只从网络获取数据.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //混合内容使用兼容模式
                this.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            //启动JavaScript
            this.javaScriptEnabled = true
            //启动DOM
            this.domStorageEnabled = true
            //启动自动开启窗口
            this.javaScriptCanOpenWindowsAutomatically = true

        }

        // Page lifecycle callbacks; onPageStarted only defers to the base class.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                Logger.e("", "网页加载失败 description=$description  failingUrl=$failingUrl  errorCode$errorCode")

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

            // Every navigation is loaded into this same view and reported as handled, so links
            // stay inside this screen.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.e(TAG, "跳转至--》$url")
                binding.webView.loadUrl(url)
                return true;
            }
        }

        binding.webView.setWebChromeClient(object : WebChromeClient() {
            // This can fire before onPageFinished, which then writes the final title again.
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (loadTitle) {
                    binding.tvTitle.text = title
                }
            }

            // The bar hides at 100 and reappears for any lower value. For example, a finished page
            // (100) hides it, and a new load reporting 10 shows it again at 10.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                //控制进度progressbar
                if (newProgress == 100) {
                    binding.myProgressbar.visibility = View.GONE
                } else {
                    if (binding.myProgressbar.visibility == View.GONE) {
                        binding.myProgressbar.visibility = View.VISIBLE
                    }
                    binding.myProgressbar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)

            }

            // The result is confirmed right after show, so page script continues without waiting
            // for the button; the dialog only displays the message.
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                    Logger.v("onJsAlert", "keyCode==${keyCode}event=$event")
                    // Returning true consumes every key, back included, so the dialog closes
                    // through its button.
                    true
                })
                // 禁止响应按back键的事件
                builder.setCancelable(false)
                val dialog = builder.create()
                dialog.show()
                result.confirm()

                return true
            }

            // The result is settled only by the buttons or by the cancel listener, and page script
            // waits for that outcome.
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定") { dialog, which -> result.confirm() }
                    .setNeutralButton("取消") { dialog, which -> result.cancel() }
                builder.setOnCancelListener { dialog -> result.cancel() }

                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                    Logger.v("onJsConfirm", "keyCode==${keyCode}event=$event")
                    // Back is consumed here as well, so the buttons are the normal way to answer.
                    true
                })
                val dialog = builder.create()
                dialog.show()
                return true

            }

            // The input box starts with defaultValue. OK returns its current text to the script,
            // and the cancel button or a dismissal returns cancel.
            override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框").setMessage(message)

                val inputServer = EditText(view.context)
                inputServer.setSingleLine()
                inputServer.setText(defaultValue)
                builder.setView(inputServer)
                    .setPositiveButton("确定") { dialog, which -> result.confirm(inputServer.text.toString()) }
                    .setNeutralButton("取消") { dialog, which -> result.cancel() }
                builder.setOnCancelListener { dialog -> result.cancel() }

                val dialog = builder.create()
                val window = dialog.window!!
                // The window is typed as an ordinary application window before it is shown.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION)

                dialog.show()
                return true

            }
        })
        // The page's X5 WebView is not an android.webkit.WebView, so Baidu's StatService.trackWebView
        // cannot track it.

        if (loadString) {
            observer()
        } else {
            // Posting moves the load to a later main-thread pass, after initData has returned.
            binding.webView.post {
                Logger.e(TAG, "loadUrl: $url")
                url?.let {
                    binding.webView.loadUrl(it)
                }
            }
        }
    }

    /**
     * Sticky observation delivers the last event posted on this key even if it was sent before the
     * activity started. Each later event, delivered while this lifecycle owner is active, replaces
     * the page.
     */
    private fun observer() {
        LiveEventBus.get("action.open.web.string", TextImageInfo::class.java)
            .observeSticky(this@WebActivity2, Observer {
                Logger.e(TAG, "observer: $it")
                it?.let { textInfo ->
                    if (loadTitle) {
                        binding.tvTitle.text = textInfo.name
                    }
                    binding.webView.post {
                        Logger.e(TAG, "webString: ${textInfo.contentBody}")
                        // The viewport meta fixes the width to the device and turns off user
                        // scaling; the style caps images at the view width while keeping their
                        // aspect ratio.
                        var headString =
                            "<head>" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " + "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" + "<title>${textInfo.name}</title>" + "</head>"

                        var webString = "<html>" + headString + "<body>${textInfo.contentBody}</body></html>"
                        // The body is inserted as raw markup, and name also becomes the document
                        // title.
                        binding.webView.loadDataWithBaseURL(null, webString, "text/html", "utf-8", null)
                    }

                }
            })
    }

    override fun onBackPressed() {
        // Each press steps one entry back, and the activity closes only when no history is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this keeps page media and timers in step with the activity
        // state.
        binding.webView.onPause() // 暂停网页中正在播放的视频
    }


    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun userBaseLayout(): Boolean {
        return false
    }

}
