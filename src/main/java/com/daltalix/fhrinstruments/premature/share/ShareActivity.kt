/*
 * Shows a web page in a Tencent X5 WebView with a toolbar, a progress bar and a share dialog. The
 * page comes either from a URL built from the "url" extra or from HTML posted on the event bus.
 * start packs the extras that initView reads, and initData then configures the WebView, registers
 * the JavaScript bridges and installs the page and chrome clients. The loadString flag picks one
 * of the two load paths. The audio bridge is prepared with the "filePath" extra before any page
 * loads, and its sound is stopped in onPause, onStop and onDestroy.
 */
package com.daltalix.fhrinstruments.premature.share

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.EditText
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.bean.TextImageInfo
import com.daltalix.common.databinding.ActivityWebLayoutBinding
import com.daltalix.common.dialog.share.ShareDialog
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class ShareActivity :
    BaseBindActivity<ActivityWebLayoutBinding>(ActivityWebLayoutBinding::inflate) {
    /**
     * Resolved lazily on the first pause or resume, so the system service is not looked up during
     * construction.
     */
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Built when the activity is constructed. The same instance is exposed to page scripts as
     * "AndAud" and is stopped on pause, stop and destroy.
     */
    var audioInterface = AudioInterface(this)

    companion object {
        private const val TAG = "WebActivity"
        
        // The extra keys "url", "filePath" and "loadString" must match the ones initView reads.
        // With a null context nothing is started, because startActivity is reached only through a
        // safe call.
        @JvmStatic
        fun start(context: Context?, url: String?, filePath: String?, loadString: Boolean = false) {
            val intent = Intent(
                context,
                ShareActivity::class.java
            ).putExtra("url", url)
                .putExtra("filePath", filePath)
                .putExtra("loadString", loadString)
            context?.startActivity(intent)
        }
    }

    private var loadString = false
    /**
     * Updated only when a page finishes at full progress. It is read only by the refresh log line.
     */
    private var finishUrl: String? = null
    private var shareUrl: String ?=null
    private var filePath: String ?=null
    private var url: String = ""
    override fun initView() {
        shareUrl = intent?.getStringExtra("url")
        filePath = intent?.getStringExtra("filePath")
        url = "${shareUrl}&isLocal=1"
        loadString = intent?.getBooleanExtra("loadString", false) ?: false
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivShare.visibility = View.VISIBLE
        binding.ivShare.setOnClickListener {
            share()
        }
        // A "color=1" in the URL picks the VIP progress bar style. For example,
        // "...?id=5&color=1&isLocal=1" gets top_progressbar_vip_style and any other URL gets
        // top_progressbar_style.
        if (url != null && url?.contains("color=1") == true) {
            binding.myProgressbar.progressDrawable =
                resources.getDrawable(R.drawable.top_progressbar_vip_style)
        } else {
            binding.myProgressbar.progressDrawable =
                resources.getDrawable(R.drawable.top_progressbar_style)
        }
    }

    override fun initData() {
        val webSetting = binding.webView.settings
        webSetting?.setSupportZoom(true)//是否支持缩放
        webSetting?.builtInZoomControls = true//是否支持使用缩放工具
        webSetting?.displayZoomControls = false//是否显示缩放工具栏
        webSetting?.useWideViewPort = true   //是否启动一个类似于概览模式的设置

        webSetting?.loadWithOverviewMode = true//设置概览，此模式只影响第一个页面而不是以后打开的页面

        webSetting?.cacheMode = WebSettings.LOAD_DEFAULT//默认缓存模式

        webSetting?.javaScriptEnabled = true
        webSetting?.domStorageEnabled = true
        webSetting?.javaScriptCanOpenWindowsAutomatically = true
        webSetting?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Registered before any load is posted, so the first page can already call "AndAud".
        // prepare receives the file path from the intent, which may be null.
        binding.webView.addJavascriptInterface(audioInterface, "AndAud")
        audioInterface.prepare(filePath)

        // The activity itself is exposed under two names, "java" and "android", so page scripts
        // can reach it by either.
        binding.webView?.addJavascriptInterface(this, "java")
        binding.webView?.addJavascriptInterface(this, "android")

        // Drops the interfaces named "searchBoxJavaBridge", "accessibility" and
        // "accessibilityTraversal", leaving only the bridges registered just above.
        binding.webView?.removeJavascriptInterface("searchBoxJavaBridge")
        binding.webView?.removeJavascriptInterface("accessibility")
        binding.webView?.removeJavascriptInterface("accessibilityTraversal")
        binding.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView?.view?.overScrollMode =
            View.OVER_SCROLL_NEVER


        binding.webView?.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(
                webView: WebView?,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                // A failed load is only logged. The page and toolbar are left as they are.
                LogCommon.e("", "网页加载失败 description=$description  failingUrl=$failingUrl  errorCode$errorCode")
            }

            override fun onPageFinished(webView: WebView?, url: String) {
                super.onPageFinished(webView, url)
                if (webView?.progress == 100) {
                    finishUrl = url
                }
                if (!webView?.title.toString().contains("http://") && !webView?.title.toString()
                        .contains("https://")
                ) {
                    binding.tvTitle.text = webView?.title
                } else {
                    //标题含链接时不显示标题
                    binding.tvTitle.text = ""
                }
            }

            // Every navigation is loaded in this same WebView and reported as handled. Before
            // loading, the progress bar style is switched using the same "color=1" rule as
            // initView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                LogCommon.e(TAG, "跳转至--》$url")

                if (url != null && url.contains("color=1")) {
                    binding.myProgressbar.progressDrawable =
                        resources.getDrawable(R.drawable.top_progressbar_vip_style)
                } else {
                    binding.myProgressbar.progressDrawable =
                        resources.getDrawable(R.drawable.top_progressbar_style)
                }
                binding.webView?.loadUrl(url)
                return true
            }
        })
        binding.webView?.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // Also sets the title, so an untitled page or one whose title is a link can still
                // show a title here before onPageFinished clears or replaces it.
                binding.tvTitle.text = title
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is hidden at 100 and shown again by the next progress below 100. This
                // lets it reappear when a link or a refresh starts a new load.
                if (newProgress == 100) {
                    binding.myProgressbar.visibility = View.GONE//加载完网页进度条消失
                } else {
                    if (binding.myProgressbar.visibility == View.GONE) {
                        binding.myProgressbar.visibility = View.VISIBLE
                    }
                    binding.myProgressbar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder
                    .setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定", null);
                // Every key press is only logged and reported as handled, so the back key does not
                // close the dialog.
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v(
                        "onJsAlert",
                        "keyCode==${keyCode}event=$event"
                    );
                    true
                }
                builder.setCancelable(false);
                builder.create().show();
                // Confirmed right after the dialog is shown, so the page script continues without
                // waiting for the button press.
                result.confirm();
                return true;
            }

            //设置响应js 的Confirm()函数
            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                val builder = AlertDialog.Builder(view.context);
                builder
                    .setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定") { dialog, which -> result.confirm() }
                    .setNeutralButton("取消") { dialog, which -> result.cancel() };
                builder.setOnCancelListener {
                    result.cancel()
                };
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v(
                        "onJsConfirm",
                        "keyCode==${keyCode}event=$event"
                    );
                    true
                }
                builder.create().show();
                return true;
            }

            //设置响应js 的Prompt()函数
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder
                    .setTitle("对话框")
                    .setMessage(message);
                val et = EditText(view.context)
                et.setSingleLine();
                et.setText(defaultValue);
                builder
                    .setView(et)
                    .setPositiveButton("确定") { dialog, which -> result.confirm(et.text.toString()) }
                    .setNeutralButton("取消") { dialog, which -> result.cancel() };
                builder.setOnCancelListener {
                    result.cancel()
                };
                val dialog = builder.create()
                // The window type is set before show, because it must be in place before the
                // dialog window is added.
                dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
                dialog.show()
                return true;
            }
        })
        // Only one load path runs. With loadString set, the content comes from the event bus;
        // otherwise the built URL is loaded on the WebView's message queue, after the setup above.
        if (loadString) {
            observer()
        } else {
            binding.webView?.post {
                LogCommon.e(TAG, "loadUrl: $url")
                binding.webView?.loadUrl(url)
            }
        }

        // Only a Boolean true reloads the current page. A false value or any other type is
        // ignored. The log line shows finishUrl, but reload acts on whatever page is current.
        LiveEventBus.get("REFRESH_WEB", Any::class.java).observe(this) {
            when(it){
                is Boolean -> {
                    if(it){
                        binding.webView?.post {
                            LogCommon.e(TAG, "loadUrl: $finishUrl")
                            binding.webView?.reload()
                        }
                    }
                }
            }
        }
    }

    private fun observer() {
        LiveEventBus
            .get("action.open.web.string", TextImageInfo::class.java)
            .observeSticky(this) {
                LogCommon.e(TAG, "observer: $it")
                if (it == null) {
                    return@observeSticky
                }
                binding.tvTitle.text = it.name
                val title = it.name
                binding.webView?.post {
                    // This first value is only used for the log line. It is overwritten by the
                    // head markup on the next line.
                    var webString = it.contentBody
                    LogCommon.e(TAG, "webString: $webString")
                    // The head sets a fixed-width viewport with zoom disabled and scales images
                    // down to the page width. It also uses the item's name as the document title.
                    webString = """<head><meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style><title>$title</title></head>"""
                    webString = """<html>$webString<body>${it.contentBody}</body></html>"""
                    // Loaded with no base URL and no history URL, so relative links in contentBody
                    // have no base to resolve against.
                    binding.webView?.loadDataWithBaseURL(
                        null,
                        webString,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            }
    }

    override fun onBackPressed() {
        //返回浏览历史上一页面
        if (binding.webView?.canGoBack() == true) {
            binding.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            binding.webView?.onPause()
            binding.webView?.pauseTimers()
            // Transient focus is held while the activity is paused and given up in onResume. Any
            // exception in this block, from the WebView or the audio bridge, is swallowed so the
            // pause still completes.
            audioManager.requestAudioFocus(
                listener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            audioInterface?.stopHorseShoeSound()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView?.onResume()
        binding.webView?.resumeTimers()
        // Pairs with the request in onPause using the same listener instance, which is what
        // abandonAudioFocus matches on.
        audioManager.abandonAudioFocus(listener)
    }

    override fun onStop() {
        super.onStop()
        try {
            // Stops the bridge's sound again on stop, in case it was restarted after onPause.
            // Failures are ignored.
            audioInterface?.stopHorseShoeSound()
        } catch (e: Exception) {
        }
    }

    /**
     * The focus change callback is empty. It exists only so a listener can be passed to the focus
     * request and release.
     */
    private val listener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        // 监听音频焦点，可以不实现
    }

    private fun share() {
        var dialog = ShareDialog()
        dialog.setOnShareClicks(object : ShareDialog.OnShareClick {
            override fun onWetChatClick() {
                // The chat share (type 1) is sent only when a link exists. The moments share (type
                // 2) below passes shareUrl without that check, along with an extra title text.
                if (shareUrl != null) {
                    ShareUtils.getInstance(this@ShareActivity).primordialWechat(
                        1,
                        null,
                        R.drawable.premature_share_logo,
                        shareUrl,
                        "再美妙的音乐,也不如宝宝的胎心动听",
                        "听听宝宝的胎心音吧",
                        null
                    )
                }
            }

            override fun onWechatMomentsClick() {
                ShareUtils.getInstance(this@ShareActivity).primordialWechat(
                    2,
                    null,
                    R.drawable.premature_share_logo,
                    shareUrl,
                    "再美妙的音乐,也不如宝宝的胎心动听",
                    "听听宝宝的胎心音吧",
                    "再美妙的音乐,也不如宝宝的胎心动听"
                )
            }

            override fun onCopyLinkClick() {
                // The toast is shown before the copy is attempted. A clipboard failure is only
                // printed, so the toast appears either way.
                toast("复制成功")
                copyStr(shareUrl.toString())
            }

            override fun onSaveImageClick() {

            }
        })
        dialog.show(supportFragmentManager, "topicShareDialog")
    }

    private fun copyStr(copyStr: String) {
        try {
            var cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", copyStr));
        } catch (e: Exception) {
            e.printStackTrace();
        }

    }

    override fun onDestroy() {
        // The cache is cleared and the WebView destroyed before the bridge sound is stopped.
        // super.onDestroy runs last, so the binding is still usable here.
        binding.webView.clearCache(true)
        binding.webView.destroy()
        audioInterface?.stopHorseShoeSound()
        super.onDestroy()
    }

    override fun userBaseLayout(): Boolean {
        return false
    }
}
