/*
 * Shows a web page or an HTML string in an X5 WebView and connects it to native screens, sharing
 * and image saving. initView reads the launch Intent extras into fields. initData handles a deep
 * link, sets up the WebView, its clients and the "java"/"android" bridges, then calls loadData.
 * Every in-page navigation goes through shouldOverrideUrlLoading, which calls exposeJsBridge
 * before loading the URL itself. The @JavascriptInterface methods route to screens or post a
 * MyThread share runnable to the main-looper handler. When type is 1 (contract mode), onResume
 * fetches the contract, the observers swap the page and open the signing link, and btnConfirm
 * sends the status update.
 */
package com.daltalix.common.web

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.AudioManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.aleyn.router.LRouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.AccomplishTask
import com.daltalix.common.bean.CheckExpress
import com.daltalix.common.bean.ConfirmData
import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.bean.TextImageInfo
import com.daltalix.common.bean.UpdateContractResult
import com.daltalix.common.bean.WXShareBean
import com.daltalix.common.bean.WebShareBean
import com.daltalix.common.databinding.ActivityWebLayoutBinding
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.dialog.share.ShareDialog
import com.daltalix.common.download.Downloader
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.WebDownloadUtils
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.common.viewmodel.CommonViewModel
import com.daltalix.common.web.websharedialog.WebShareDialogUitls
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class WebActivityAI : BaseVMActivity<ActivityWebLayoutBinding, CommonViewModel>(ActivityWebLayoutBinding::inflate) {
    /**
     * Loaded by onReceivedError. onBackPressed compares the current and previous history entries
     * against this value, so the activity finishes instead of stepping back onto the error page.
     */
    private val errorUrl = "file:///android_asset/error.html"
    /**
     * The listener does nothing. It only serves as the shared key for requestAudioFocus in onPause
     * and abandonAudioFocus in onResume.
     */
    private val listener = AudioManager.OnAudioFocusChangeListener { focusChange -> }
    private val audioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * The page to load. initData may replace it from a deep link, and the contract observer may
     * replace it with the contract URL. sharePage, openProductDetail and onBackPressed read its
     * query and path.
     */
    var url: String? = null
    private var updateContractResult: UpdateContractResult? = null
    /**
     * Set only when a page finishes at progress 100. In this class it is only logged by the
     * REFRESH_WEB handler.
     */
    private var finishUrl: String? = null
    /**
     * A value of 1 turns on contract mode. The contract observer resets it to 0 once the status is
     * neither 2 nor 3, and after that onResume stops refetching the contract.
     */
    private var type: Int? = null

    private var isShareImg = false
    var downloadImageUrl: String? = null
    /**
     * When true, loadData skips the URL and renders the sticky "action.open.web.string" event as
     * HTML.
     */
    private var loadString = false
    /**
     * Compared against EQUITY_CARD_COUPON (1) and HEALTH_PLAN (2) to choose the right-hand button
     * text. Any other value shows no button.
     */
    var pageType: Int? = 0
    /**
     * The page opened by the right-hand text button in a new instance of this activity.
     */
    private var rightURL: String? = null

    override fun observe() {
        super.observe()
        // Reacts to the updateContract call made by btnConfirm. A non-null signUrl is handed to
        // whatever app handles ACTION_VIEW for it.
        mViewModel.updateContractData.observe(this) { result ->
            if (result?.signUrl != null) {
                val uri = Uri.parse(result.signUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                toast("签署链接为空")
            }
        }
        // Status 2 or 3 wraps the contract URL in the local pdfPreview.html page, with the
        // contract URL placed after "?". Any other status loads the contract URL directly. Both
        // branches compare against url first, so repeated fetches on each resume do not reload the
        // same page.
        mViewModel.getContractByIdData.observe(this) { result ->
            if (updateContractResult?.status == 2 || updateContractResult?.status == 3) {
                binding.btnConfirm.setGone(false)
                if (type == 1 && "file:///android_asset/pdfPreview.html?" + result.contractUrl != url) {
                    url = "file:///android_asset/pdfPreview.html?" + result.contractUrl
                    binding.webView.loadUrl(url)
                }
            } else {
                binding.btnConfirm.setGone(true)
                if (type == 1 && result.contractUrl != url) {
                    url = result.contractUrl
                    binding.webView.loadUrl(result.contractUrl)
                }
                // This runs only in the non-2/3 branch. From then on onResume no longer fetches
                // and this observer no longer reloads.
                type = 0
            }
        }
    }

    override fun viewModelClass(): Class<CommonViewModel> {
        return CommonViewModel::class.java
    }

    override fun initView() {
        super.initView()
        // The cast is to a non-null type, so a missing extra throws here. The catch leaves
        // updateContractResult null, which disables contract fetching in onResume and makes the
        // confirm click show the parameter toast.
        try {
            updateContractResult = intent?.getSerializableExtra("updateContractResult") as UpdateContractResult
        } catch (e: Exception) {
            e.printStackTrace()
        }
        url = intent?.getStringExtra("url")
        isShareImg = intent?.getBooleanExtra("isShareImg", false) ?: false
        type = intent?.getIntExtra("type", 0)
        loadString = intent?.getBooleanExtra("loadString", false) ?: false
        // Logs the literal text "url" when there is no URL extra.
        LogCommon.w(TAG, url ?: "url")
        url?.let { LogCommon.w(TAG, it) }
        pageType = intent?.getIntExtra("pageType", 0)
        rightURL = intent?.getStringExtra("rightURL")
        binding.ivBack.setOnClickListener {
            LogCommon.w("evaluateJavascript", "setOnClickListener")
            onBackPressed()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.ivClose.visibility = View.VISIBLE
        // A "color=1" query flag selects the VIP progress bar style. shouldOverrideUrlLoading
        // repeats the same check on every navigation.
        if (url.isNullOrEmpty() == false && url!!.contains("color=1")) {
            binding.myProgressbar.progressDrawable = (resources.getDrawable(R.drawable.top_progressbar_vip_style))
        } else {
            binding.myProgressbar.progressDrawable = (resources.getDrawable(R.drawable.top_progressbar_style))
        }
        if (pageType == EQUITY_CARD_COUPON) {
            setRightButton("使用记录")
        } else if (pageType == HEALTH_PLAN) {
            setRightButton("历史报告")
        }
        // With the share icon enabled, a year-report launch posts a MyThread with the "yearreport"
        // tag. Otherwise the page's getSugarControl() is called and its result goes to
        // WebActivityAIShareValueCallback.
        if (isShareImg) {
            binding.rightImg.setImageResource(R.mipmap.fetal_heart_share)
            binding.llRightImg.visibility = View.VISIBLE
            binding.llRightImg.setOnClickListener {
                if (intent?.getBooleanExtra("isShareYearReport", false) ?: false) {
                    handler.post(
                        MyThread(
                            this@WebActivityAI, url ?: "", intent?.getStringExtra("title") ?: "", "",
                            supportFragmentManager, "yearreport"
                        )
                    )
                } else {
                    binding.webView.evaluateJavascript("javascript:getSugarControl()", WebActivityAIShareValueCallback(this@WebActivityAI))
                }
            }
        }
        // At start the button is shown only for status 2 or 3. The click sets status to 3 on the
        // same object before sending it, so both the request and the local copy carry 3.
        if (type == 1) {
            if (updateContractResult?.status == 2 || updateContractResult?.status == 3) {
                binding.btnConfirm.setGone(false)
            }
            binding.btnConfirm.setOnClickListener {
                updateContractResult?.status = 3
                updateContractResult?.let { mViewModel?.updateContract(it) } ?: toast("请求参数有问题")
            }
        }
    }

    /**
     * Opens rightURL in a new instance of this activity, with loadString false and type 0, so that
     * page gets none of this page's modes.
     */
    fun setRightButton(rightText: String) {
        binding.ivShare.visibility = View.VISIBLE
        binding.ivShare.text = rightText
        binding.ivShare.setOnClickListener {
            start(this, rightURL, false, 0)
        }
    }

    /** js 桥只开放给本应用 H5 host 及 console host 的页面，其它 host 的页面加载前移除 */
    private fun exposeJsBridge(target: String?) = binding.webView.exposeJsBridge(target, this@WebActivityAI)

    /**
     * A deep link of the form "...?url=<page>" is split on "?url=", and split[1] is the text after
     * the first marker. If isOwnPageHost accepts it, that page URL gets its "url" query set to
     * netHost, a token set to "Bearer " plus the stored token, and userId when isActivity or
     * categoryId equals "1". If not, the url extra from initView stays.
     */
    override fun initData() {
        val intent = intent
        val data: Uri? = intent.data
        if (data != null) {
            val string = data.toString()
            LogCommon.w(TAG, "initData: urls: $string")
            val split = string.split("?url=")
            if (split.size > 1 && isOwnPageHost(split[1])) {
                val s = split[1]
                var uri = HttpUriUtils.parse(s)
                uri.putQuery("url", BaseApplication.instance.netHost)
                if (uri.queryMap["isActivity"] == "1" || uri.queryMap["categoryId"] == "1") {
                    uri.putQuery("userId", MMKVTools.decode("key_userinfo_userid", ""))
                }
                uri.putQuery("token", "Bearer " + MMKVTools.decode("key_token", ""))
                url = uri.urlString
            }
        }
        binding.webView.view.overScrollMode = View.OVER_SCROLL_NEVER
        // The same object is registered under two names, so pages can call the same
        // @JavascriptInterface methods through either name.
        binding.webView.addJavascriptInterface(this@WebActivityAI, "java");
        binding.webView.addJavascriptInterface(this@WebActivityAI, "android");
        // Older system WebViews register these three names on their own. Removing them leaves only
        // the two bridges added above.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        val x5WebViewExtension = binding.webView.x5WebViewExtension
        LogCommon.w(TAG, "initData: 加载x5 WebView version: " + x5WebViewExtension?.qqBrowserVersion)
        val webSettings = binding.webView.getSettings()
        //设置自适应屏幕，两者合用
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false)
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 2: 混合内容兼容模式
        webSettings.mixedContentMode = 2;

        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
            }

            // Loads the local error page and covers it with the empty-state view. Its retry button
            // calls loadData(true), which clears history before loading url again.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                binding.webView.loadUrl(errorUrl)
                binding.emptyStateView.visibility = View.VISIBLE
                binding.emptyStateView.builderNetWorkError("网络不可用") { loadData(true) }
                LogCommon.w("onReceivedError", "onReceivedError" + System.currentTimeMillis())
                LogCommon.w("", "网页加载失败 description=" + description + "  failingUrl=" + failingUrl + "  errorCode" + errorCode)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (view.progress == 100) {
                    finishUrl = url
                }
                if (view.title.contains("http://")
                    || view.title.contains("https://")
                    || view.title.startsWith("h5")
                ) {
                    binding.tvTitle.text = ""
                } else {
                    binding.tvTitle.text = view.title
                }
            }

            // Always returns true, so the WebView never navigates on its own. Links with either
            // scheme prefix and a host of saveImage, historyReport or energySource open native
            // actions. Every other URL, including unknown hosts under those schemes, goes through
            // exposeJsBridge and is then loaded here.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogCommon.w("IMJumpUtils312456", url)
                if (url.contains("color=1")) {
                    binding.myProgressbar.progressDrawable = (resources.getDrawable(R.drawable.top_progressbar_vip_style))
                } else {
                    binding.myProgressbar.progressDrawable = (resources.getDrawable(R.drawable.top_progressbar_style))
                }
                if (url.startsWith("AngelDoctor:") || url.startsWith("angeldoctor")) {
                    val uri = Uri.parse(url)
                    when (uri.host) {
                        "saveImage" -> {
                            // Downloads the image named by the imageUrl query parameter and keeps
                            // it in downloadImageUrl.
                            downloadImageUrl = uri.getQueryParameter("imageUrl")
                            WebDownloadUtils.downloadImages(this@WebActivityAI, downloadImageUrl)
                            return true
                        }
                        "historyReport" -> { // 历史报告
                            val cookId = uri.getQueryParameter("cookId")
                            val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                            val mealCode = uri.getQueryParameter("mealCode")
                            LRouter.build("/plan/dishes/detail")
                                .withString("cookId", cookId)
                                .withString("diningSchemeId", diningSchemeId)
                                .withString("mealCode", mealCode)
                                .navigation(this@WebActivityAI)
                            return true
                        }
                        "energySource" -> { // 能量底物
                            val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                            LRouter.build("/plan/diet/detail")
                                .withString("diningSchemeId", diningSchemeId)
                                .navigation(this@WebActivityAI)
                            return true
                        }
                    }
                }
                LogCommon.w("shouldOverrideUrl", url)
                exposeJsBridge(url)
                binding.webView.loadUrl(url)
                return true
            }
        })



        // webview点击图片
        binding.webView.setOnClickListener {
            LogCommon.w("setOnClickListener", "setOnClickListener")
            val hitTestResult = binding.webView.getHitTestResult()
            LogCommon.w("setOnClickListener", "result" + hitTestResult)
            if (hitTestResult != null) {
                if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    val picUrl = hitTestResult.extra
                    if (URLUtil.isValidUrl(picUrl)) {
                        val list = ArrayList<LocalMedia>()
                        val localMedia = LocalMedia()
                        localMedia.path = picUrl
                        list.add(localMedia)
                        getStoragePermissionAndPreviewImg(this, 0, arrayListOf(picUrl))
                    }
                }
            }
        }
        // Returns true to consume the long press only when an image with a valid URL was hit and
        // the save dialog is shown. Otherwise it returns false so the WebView handles the press.
        binding.webView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val hitTestResult = binding.webView.getHitTestResult()
                if (hitTestResult != null) {
                    if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                    ) {
                        val picUrl = hitTestResult.extra
                        if (URLUtil.isValidUrl(picUrl)) {
                            showSaveImageDialog(picUrl)
                            return true
                        }
                    }
                }
                return false
            }
        })
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            // Applies the same blanking rule as onPageFinished as soon as a title arrives.
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                if (title.contains("http://")
                    || title.contains("https://")
                    || webView.title.startsWith("h5")
                ) {
                    binding.tvTitle.text = ""
                } else {
                    binding.tvTitle.text = title
                }
            }

            /**
             * 重写alert 提示框
             */
            override fun onJsAlert(
                webView: WebView,
                url: String,
                message: String,
                result: JsResult,
            ): Boolean {
                // result.confirm() runs right after show(), so the script continues without
                // waiting for the dialog. The dialog cannot be cancelled and its key listener
                // consumes every key, so only the button closes it.
                val dialog = AlertDialog.Builder(webView.context)
                dialog.setTitle("对话框").setMessage(message)
                    .setPositiveButton("确定", null)
                dialog.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v("onJsAlert", "keyCode==" + keyCode + "event=" + event)
                    return@setOnKeyListener true
                }
                // 禁止响应按back键的事件
                dialog.setCancelable(false)
                dialog.create().show()
                result.confirm()
                return true
            }

            // The bar is hidden at 100 and made visible again when progress restarts below 100.
            // Each value below 100 is copied into it.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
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

            override fun onJsConfirm(
                webView: WebView, url: String, message: String,
                jsResult: JsResult,
            ): Boolean {
                // The script waits until a button or a cancel settles jsResult: OK confirms, 取消
                // cancels, and a dialog cancel also cancels. The key listener consumes every key.
                val builder = AlertDialog.Builder(webView.context)
                builder.setTitle("对话框").setMessage(message)
                    .setPositiveButton("确定") { dialog, which -> jsResult.confirm() }
                    .setNeutralButton("取消") { dialog, which -> jsResult.cancel() }
                builder.setOnCancelListener { dialog -> jsResult.cancel() }
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v(
                        "onJsConfirm",
                        "keyCode==" + keyCode + "event=" + event
                    )
                    return@setOnKeyListener true
                }
                builder.create().show()
                return true
            }

            override fun onJsPrompt(
                webView: WebView,
                url: String,
                message: String,
                defaultValue: String,
                jsPromptResult: JsPromptResult,
            ): Boolean {
                // The EditText starts with the page's defaultValue. OK returns its current text
                // through confirm, while 取消 or a cancel returns through cancel. The window type is
                // set on the created dialog before it is shown.
                val builder = AlertDialog.Builder(webView.context)
                val finalJsPromptResult: JsPromptResult = jsPromptResult
                builder.setTitle("对话框").setMessage(message)
                val view = EditText(webView.context)
                view.setSingleLine()
                view.setText(defaultValue)
                builder.setView(view).setPositiveButton("确定") { dialog, which ->
                    finalJsPromptResult.confirm(
                        view.text.toString()
                    )
                }.setNeutralButton("取消") { dialog, which -> jsPromptResult.cancel() }
                builder.setOnCancelListener { dialog -> jsPromptResult.cancel() }
                val dialog = builder.create()
                val window = dialog.window
                window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
                dialog.show()
                return true
            }
        })
        // Called after both clients are installed, so the first load already has error handling
        // and URL interception.
        loadData()

        // Only a Boolean true on REFRESH_WEB reloads the current page. Any other payload is
        // ignored.
        LiveEventBus.get<Any>("REFRESH_WEB").observe(this) {
            if (it is Boolean && it) {
                binding.webView.post {
                    LogCommon.w(TAG, "loadUrl: " + finishUrl)
                    binding.webView.reload()
                }
            }
        }
    }

    /**
     * Opens the share sheet with the bitmap as its preview, saving to local storage on and copying
     * off. Clicks go to WebActivityAIShareClickListener. imageUrl stays empty when the image came
     * from base64.
     */
    internal fun shareImgWxDialog(
        bitmap: Bitmap,
        imageUrl: String = ""
    ) {
        val shareDialog = ShareDialog()
        shareDialog.showCopy = false
        shareDialog.showSavelocal = true
        shareDialog.showImageViewPre = true
        shareDialog.preBitmap = bitmap
        shareDialog.setOnShareClicks(WebActivityAIShareClickListener(shareDialog, this, bitmap, imageUrl))
        shareDialog.show(supportFragmentManager, "topicShareDialog")
    }

    /**
     * Picking the only entry queues a download into getSavePath(). The file name and listener key
     * are the URL's MD5, or the URL itself if MD5Utils returns null, so the listener can match the
     * task it queued.
     */
    @SuppressLint("WrongConstant")
    fun showSaveImageDialog(url: String) {
        ListDialog().addList(listOf("保存到手机")).setOnClickItemListener { adapter, view, position ->
            if (url == null) return@setOnClickItemListener
            val md5 = MD5Utils.getMD5(url) ?: url
            Downloader.instant.enqueue(TaskInfo(getSavePath(), md5, url, md5))
            Downloader.instant.addListener(md5, WebActivityAISaveImageListener(this))
        }.show(supportFragmentManager, "PreStatusDialog")
    }

    /**
     * With clearHistory set, history is cleared before the reload so back does not return to the
     * failed page. The URL branch runs inside post so it loads after the view is attached, and
     * exposeJsBridge is applied to the URL first.
     */
    private fun loadData(clearHistory: Boolean = false) {
        if (clearHistory) {
            binding.webView.clearHistory()
        }
        binding.emptyStateView.visibility = View.GONE
        if (loadString) {
            observer()
        } else {
            binding.webView.post {
                LogCommon.w(TAG, "loadUrl: $url")
                exposeJsBridge(url)
                binding.webView.loadUrl(url)
            }
        }
    }

    /**
     * observeSticky also delivers an event posted before this activity started observing. The page
     * becomes <html><head> with a viewport that blocks user zoom, an image width cap of 100%, and
     * item.name as title, followed by <body> with contentBody, and is loaded with a null base URL.
     */
    private fun observer() {
        LiveEventBus.get("action.open.web.string", TextImageInfo::class.java)
            .observeSticky(this) { item ->
                LogCommon.w(TAG, "observer: $item")
                item ?: return@observeSticky
                binding.tvTitle.text = item.name
                binding.webView.post {
                    LogCommon.w(TAG, "webString: " + item.contentBody)
                    val headStringBuilder = StringBuilder()
                    headStringBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                    headStringBuilder.append("<style>img{max-width: 100%; width:auto; height:auto!important;}</style>")
                    headStringBuilder
                        .append("<title>")
                    headStringBuilder.append(item.name)
                    headStringBuilder.append("</title>")
                    val html = StringBuilder()
                    html.append("<head>")
                        .append(headStringBuilder.toString())
                        .append("</head>")
                        .append("<body>")
                        .append(item.contentBody)
                        .append("</body>")
                    html.insert(0, "<html>")
                    html.append("</html>")
                    val data: String = html.toString()
                    binding.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                }
            }
    }

    /**
     * Called from page script. The share runs as a MyThread posted to the main-looper handler. Its
     * title is the header text and its content is the description query parameter of url, or
     * empty.
     */
    @JavascriptInterface
    fun sharePage() {
        val uri = if (url != null) HttpUriUtils.parse(url!!) else null
        handler.post(
            MyThread(
                this, url.toString(), binding.tvTitle.text.toString(),
                uri?.queryMap?.get("description") ?: "", supportFragmentManager
            )
        )
    }

    /**
     * Each space in activityTime is replaced by two spaces, the weekday from getWeekDays and two
     * more spaces, so a "date time" value becomes "date  周X  time". The share uses the "activity"
     * tag and the image from the JSON.
     */
    @JavascriptInterface
    fun sharePageActive(json: String) {
        val fromJson = Gson().fromJson(json, WXShareBean::class.java)
        val jUpdate = "时间：" + fromJson?.activityTime?.replace(" ", "  ${getWeekDays(fromJson?.activityTime)}  ") + " 地点：" + (fromJson?.activityPlace
            ?: null)
        handler.post(
            MyThread(
                this@WebActivityAI, url ?: "", fromJson.name, jUpdate,
                supportFragmentManager, "activity", fromJson.imgUrl
            )
        )
    }

    /**
     * An http(s) value is fetched by Glide with submit().get(), which blocks the calling thread
     * until the bitmap is loaded. A "data:image" value is decoded locally. Both then show the
     * share dialog on the main dispatcher. Any other prefix only shows a toast.
     */
    @JavascriptInterface
    fun shareImageData(imgBase64: String) {
        if (imgBase64.startsWith("http")) {
            val b = Glide.with(applicationContext)
                .asBitmap()
                .load(imgBase64)
                .submit()
                .get()
            MainScope().launch {
                shareImgWxDialog(bitmap = b, imageUrl = imgBase64)
            }
        } else if (imgBase64.startsWith("data:image")) {
            val bitmap = base642Bitmap(imgBase64)
            MainScope().launch {
                shareImgWxDialog(bitmap)
            }
        } else {
            toast("数据格式不正确")
        }
    }

    // base64 转bitmap
    private fun base642Bitmap(base64String: String): Bitmap {
        val decode = Base64.decode(base64String.split(",")[1], Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }

    // 跳转小程序
    @JavascriptInterface
    fun launchMiniProgramReq(path: String) {
        shareMiniProgram(path)
    }

    @JavascriptInterface
    fun getNavigationHeight(): Int {
        val scaleDensity = resources.displayMetrics.density
        val statusBarHeight = StatusBarUtils.getStatusBarHeight() / scaleDensity
        return statusBarHeight.toInt()
    }

    @JavascriptInterface
    fun checkExpress(json: String) {
        LogCommon.w(TAG, "confirm: click")
        val express: CheckExpress = Gson().fromJson(json, CheckExpress::class.java)
        // 跳转物流详情
        LRouter.build("/logistic/details")
            .withString("orderId", express.id)
            .withString("packageImageUrl", express.imageUrl)
            .withInt("code", 1)
            .navigation(this@WebActivityAI);
    }

    @JavascriptInterface
    fun confirm(json: String) {
        LogCommon.w(TAG, "confirm: click")
        val data: ConfirmData = Gson().fromJson(json, ConfirmData::class.java)
        LRouter.build("/confirm/order")
            .withString("id", data.id)
            .navigation(this@WebActivityAI);
    }

    @JavascriptInterface
    fun gotoBuy() {
        LogCommon.w(TAG, "gotoBuy: click")
        CommonJumpUtils.goShopMall(this@WebActivityAI)
    }

    @JavascriptInterface
    fun goodId(id: String) {
        LogCommon.w(TAG, "accomplishTask: click")
    }

    // 跳转去完成任务
    @JavascriptInterface
    fun accomplishTask(json: String) {
        LogCommon.w(TAG, "accomplishTask: click")
        val task: AccomplishTask = Gson().fromJson(json, AccomplishTask::class.java)
        if (task.skipUrl.isNullOrEmpty() == false) {
            CommonJumpUtils.jump(this@WebActivityAI, task.skipUrl)
        } else {
            when (task.type) {
                1 -> {
                    // 血糖
                    LRouter.build("/blood_sugar/main")
                        .navigation(this@WebActivityAI)
                }
                2 -> {
                    // 血压
                    LRouter.build("/blood_pressure/main")
                        .navigation(this@WebActivityAI)
                }
                3 -> {
                    // 体重
                    LRouter.build("/weight/main")
                        .navigation(this@WebActivityAI)
                }
                4 -> {
                    // 胎心
                    LRouter.build("/fhr/home")
                        .navigation(this@WebActivityAI)
                }
            }
        }
    }

    // 跳转商品详情
    @JavascriptInterface
    fun vipInfo() {
        LogCommon.w(TAG, "vipInfo: click")
        openProductDetail()
    }

    // 跳转商品详情
    @JavascriptInterface
    fun maternityHotels() {
        LogCommon.w(TAG, "maternityHotels: click")
        openProductDetail()
    }

    // 跳转商品详情
    @JavascriptInterface
    fun postpartum() {
        LogCommon.w(TAG, "postpartum: click")
        openProductDetail()
    }

    @JavascriptInterface
    fun navigateTo(url: String) {
        LogCommon.w(TAG, "postpartum: click")
        start(this@WebActivityAI, url, false, 0)
    }

    /**
     * Does nothing while url is null. Query keys missing from the URL are passed to the route as
     * null strings.
     */
    private fun openProductDetail() {
        if (url == null) return
        val parse = HttpUriUtils.parse(url!!)
        LRouter.build("/mall/product/details")
            .withString("id", parse.queryMap["id"])
            .withString("categoryServiceId", parse.queryMap["categoryServiceId"])
            .withString("hospitalId", parse.queryMap["hospitalId"])
            .navigation(this@WebActivityAI)
    }

    /**
     * When history exists, the current and previous entries are read. If the previous entry cannot
     * be read, backUrl stays empty. If either entry is the error page, the activity finishes.
     * Otherwise exposeJsBridge is applied to the previous URL before goBack.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            var backCurrentUrl = ""
            var backUrl = ""
            try {
                val webBackForwardList = binding.webView.copyBackForwardList()
                backCurrentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex).url
                try {
                    backUrl = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).url
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                backCurrentUrl = ""
            }
            if (errorUrl == backUrl || errorUrl == backCurrentUrl) {
                finish()
            } else {
                exposeJsBridge(backUrl)
                binding.webView.goBack()
            }
            return
        } else if (url.isNullOrEmpty() == false && (url!!.contains("individualScale") || url!!.contains("previewQuestion"))) {
            LogCommon.w("evaluateJavascript", "getFetalImages")
            binding.webView.evaluateJavascript("javascript:getIndividualScaleStatus()") { string ->
                LogCommon.w("evaluateJavascript", "getIndividualScaleStatus" + string)
                if (string == "1") {
                    showEditDialog()
                } else {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The left button only closes the prompt. The right button closes it and finishes the
     * activity, dropping the page's edits.
     */
    private fun showEditDialog() {
        val messageDialog = MessageDialog()
        messageDialog.setTitle("温馨提示")
        messageDialog.setMessage("当前编辑的内容将不会保存，确认返回？")
        messageDialog.setLeftBtn {
            messageDialog.dismiss()
        }
        messageDialog.setRightBtn {
            messageDialog.dismiss()
            finish()
        }
        messageDialog.show(
            supportFragmentManager,
            "MessageDialog"
        )
    }

    /**
     * The WebView is paused and its timers stopped in the background. Transient audio focus is
     * requested here and given up again in onResume, with the no-op listener as the key for both
     * calls.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
        audioManager.abandonAudioFocus(listener)
        // In contract mode every resume refetches the contract, so coming back from the external
        // signing app refreshes the status and button. This stops once the observer resets type to
        // 0.
        if (type == 1 && updateContractResult != null) {
            mViewModel?.getContractById(updateContractResult?.id ?: "")
        }
    }

    /**
     * The WebView's cache is cleared and the view destroyed before the activity's own teardown.
     */
    override fun onDestroy() {
        binding.webView.clearCache(true);
        binding.webView.destroy();
        super.onDestroy()
    }

    /**
     * Returns the app-specific external directory file/imageDownload, creating it if needed. Both
     * the downloader and saveBitmap write there.
     */
    private fun getSavePath(): String {
        val appDir = File(getExternalFilesDir("file"), "imageDownload")
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        return appDir.path
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    //---------------------Wechat----------------------------------------------------------------------

    private fun shareMiniProgram(path: String) {
        // Runs on a new thread. Registers the app, then asks WeChat to open the release build of
        // the mini program at the given path. Any exception is only printed.
        Thread {
            try {
                val api: IWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
                api.registerApp("WX_APP_ID_PLACEHOLDER")
                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"
                req.path = path
                req.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                api.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    //---------------------capture----------------------------------------------------------------------
    override fun onPostResume() {
        super.onPostResume()
    }

    /**
     * The bitmap height is the content height times the current scale. For example, contentHeight
     * 2000 at scale 1.5 gives a bitmap 3000 px tall. An OutOfMemoryError or any other exception is
     * logged and null is returned.
     */
    fun getWebViewBtpBase64Str(webView: WebView): Bitmap? {
        var currentPercentWeek = 1f;
        try {
            // 获得WebView大小，把webView作为一个画板，然后在上面画一个view
            currentPercentWeek = webView.scale

            val bitmap = Bitmap.createBitmap(
                webView.width, (webView.contentHeight * currentPercentWeek).toInt(),
                Bitmap.Config.RGB_565
            )
            val c = Canvas(bitmap)
            webView.draw(c)
            return bitmap
        } catch (e: OutOfMemoryError) {
            LogCommon.e("ScreenUtils", e.message)

        } catch (e: java.lang.Exception) {
            LogCommon.e("ScreenUtils", e.message)

        }
        return null
    }

    /**
     * Sizes the bitmap to the full content and has the X5 extension snapshot the whole page into
     * it. Returns null for a null view or when the X5 extension is missing, and otherwise returns
     * a copy of the drawn bitmap.
     */
    fun getX5WebViewBtpBase64Str(webView: WebView?): Bitmap? {
        if (webView == null) return null;
        val b = Bitmap.createBitmap(webView.contentWidth, webView.contentHeight,
            Bitmap.Config.RGB_565);
        val c = Canvas(b);
        if (webView.x5WebViewExtension == null) {
            return null;
        }
        webView.x5WebViewExtension.snapshotWholePage(c, false, false);
        return Bitmap.createBitmap(b);
    }

    /**
     * Writes fileName.jpg at JPEG quality 100 into getSavePath(), shows the success toast, then
     * inserts the file into the media store. A failed insert is only printed.
     */
    private fun saveBitmap(bitmap: Bitmap?, fileName: String) {
        val appDir = File(getSavePath())
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        try {
            val fi = File(appDir, "$fileName.jpg")
            val fos = FileOutputStream((fi))
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            toast("保存成功")

            // 最后通知图库更新（将其他位置的图片直接添加到相册，在相册中也有这张图片）
            try {
                MediaStore.Images.Media.insertImage(
                    contentResolver, fi.absolutePath, fi.name, null)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**保存到本地
     * @param bmp
     */
    fun saveImageToGallery(context: Context?, bmp: Bitmap) {
        val file = getSavefile(bmp)
        toast("图片已保存到相册")
        LogCommon.d(">>>>>>>", "保存路径： " + file.absoluteFile)
        try {
            MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, file.name, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // 最后通知图库更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(file.absolutePath))
        sendBroadcast(intent)
    }

    /**
     * The file name is the current time in milliseconds plus .jpg. Only imageDownload is created
     * here, because getExternalFilesDir creates its own "file" parent. Write errors are printed
     * and the File is still returned.
     */
    internal fun getSavefile(bmp: Bitmap, isTemp: Boolean = false): File {
        val appDir = File(getExternalFilesDir("file"), "imageDownload")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName: String = "${System.currentTimeMillis()}" + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }


    /**
     * Returns <external storage>/jumper/reportImage, creating the directories when they are
     * missing.
     */
    fun getSaveImageFilePath(): File {
        val dirPath = getFilePath() + "reportImage"
        val file = File(dirPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Ends with a separator so callers can append a directory name directly.
     */
    fun getFilePath(): String? {
        return Environment.getExternalStorageDirectory().toString() + File.separator + "jumper" + File.separator
    }

    /**
     * A Runnable, not a thread. Callers post it to the main-looper handler. run() copies the page
     * URL, sets h5=1 and ifShare=1, and removes the token. Without a tag it also sets url to
     * netHost. Positions 0 and 1 share to WeChat with types 1 and 2. Position 2 opens the dynamic
     * post screen for "yearreport" and copies the link for "activity". The untagged list has only
     * two entries.
     */
    class MyThread(
        var context: FragmentActivity,
        var url: String,
        var title: String,
        var content: String,
        var supportFragmentManager: FragmentManager,
        var sharePageTag: String = "",
        var imageurl: String? = null,
    ) : Runnable {
        override fun run() {
            // 执行任务
            val parse = HttpUriUtils.parse(url)
            parse.putQuery("h5", "1")
            parse.removeQuery("token")
            parse.putQuery("ifShare", "1")
            val list = ArrayList<WebShareBean>()
            if (sharePageTag == "activity") {
                list.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
                list.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
                list.add(WebShareBean(R.mipmap.copy_link_img, "复制链接"))
            } else if (sharePageTag == "yearreport") {
                list.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
                list.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
                list.add(WebShareBean(R.mipmap.ic_dialog_share_dynamic, "动态"))
            } else {
                parse.putQuery("url", BaseApplication.instance.netHost)
                list.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
                list.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
            }
            val urlString = parse.urlString
            LogCommon.w("urlString", urlString)
            WebShareDialogUitls.getInstance().showShareBaseDialog(context, list) { adapter, view, position ->
                when (position) {
                    0 -> ShareUtils.getInstance(context).primordialWechat(
                        1,
                        imageurl,
                        0,
                        urlString, title, content
                    )
                    1 -> ShareUtils.getInstance(context).primordialWechat(
                        2,
                        imageurl,
                        0,
                        urlString, title, content
                    )
                    2 -> {
                        if (sharePageTag == "yearreport") {
                            // 跳转去本地页面
                            LRouter.build("/send/dynamic")
                                .withString("type", "1")
                                .withString("title", title)
                                .withString("url", urlString)
                                .navigation(context)
                        } else {
                            copyStr(urlString)
                        }
                    }
                }
            }
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the array from 周日.
     * A date that cannot be parsed returns a single space, which keeps the share text readable.
     */
    fun getWeekDays(item: String?): String {
        try {
            val curDate = DateUtils.StringToDate(item)
            val calendar = Calendar.getInstance()
            calendar.time = curDate
            val weeks = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

            return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return " "
    }


    companion object {
        private const val TAG = "WebActivity"
        /**
         * These values are compared with pageType in initView to label the right-hand button.
         */
        val EQUITY_CARD_COUPON = 1//权益用券记录
        val HEALTH_PLAN = 2
        @JvmStatic
        fun start(context: Context?, url: String?, loadString: Boolean = false, type: Int = 0) {
            context?.startActivity(
                Intent(context, WebActivityAI::class.java)
                    .putExtra("url", url)
                    .putExtra("loadString", loadString)
                    .putExtra("type", type)
            )
        }

        @JvmStatic
        fun startShare(context: Context?, url: String?, isShareImg: Boolean = true) {
            context?.startActivity(
                Intent(context, WebActivityAI::class.java)
                    .putExtra("url", url)
                    .putExtra("isShareImg", isShareImg)
            )
        }

        @JvmStatic
        fun startShareYearReport(context: Context?, url: String?, title: String = "") {
            context?.startActivity(
                Intent(context, WebActivityAI::class.java)
                    .putExtra("url", url)
                    .putExtra("isShareImg", true)
                    .putExtra("isShareYearReport", true) //年度报告
                    .putExtra("title", title)
            )
        }


        @JvmStatic
        fun start(context: Context?, url: String?, bean: UpdateContractResult, loadString: Boolean = false, type: Int = 0) {
            context?.startActivity(
                Intent(context, WebActivityAI::class.java)
                    .putExtra("url", url)
                    .putExtra("loadString", loadString)
                    .putExtra("type", type)
                    .putExtra("updateContractResult", bean)
            )
        }

        /**
         * Launcher for the right-button pages. pageType 1 or 2 labels the button, which opens
         * rightURL.
         */
        fun start(context: Context?, url: String?, loadString: Boolean = false, pageType: Int, rightURL: String?) {
            context?.startActivity(
                Intent(context, WebActivityAI::class.java)
                    .putExtra("url", url)
                    .putExtra("loadString", loadString)
                    .putExtra("pageType", pageType)
                    .putExtra("rightURL", rightURL)
            )
        }

    }

    /**
     * Bound to the main looper, so runnables posted from bridge callbacks and click listeners run
     * on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
}
