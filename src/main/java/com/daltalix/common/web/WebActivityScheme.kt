/*
 * Hosts a Tencent X5 WebView that shows either a URL or an HTML body taken from a sticky event,
 * and registers the activity itself as the JavaScript bridge "java"/"android". The bridge stays
 * only while the page belongs to the app's own H5 host or the console host. A launch runs in this
 * order: the start() extras feed initData, which may rewrite url from a "?url=" deep link, then
 * sets up the web view, calls loadData and sets up the contract flow. For types 1 and 2 and for
 * "contract" deep links, CommonViewModel fetches the contract, and observe() reloads the page and
 * toggles the confirm button. Methods the page calls post share, navigation and image-saving work
 * back to the main thread, and the two top-level functions decide by host whether the bridge is
 * kept before each load.
 */
package com.daltalix.common.web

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
import com.daltalix.common.databinding.ActivityWebLayoutBinding
import com.daltalix.common.dialog.DynamicShareDialog
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.dialog.share.ShareDialog
import com.daltalix.common.download.Downloader
import com.daltalix.common.utils.CommonJumpUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.WebDownloadUtils
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.viewmodel.CommonViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WebActivityScheme : BaseVMActivity<ActivityWebLayoutBinding, CommonViewModel>(ActivityWebLayoutBinding::inflate) {

    /**
     * Lazy, so the system service is looked up only when onPause or onResume first needs it, after
     * the activity has a context.
     */
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Shown whenever a load fails; onBackPressed compares history entries with it so the user
     * finishes instead of stepping back onto the error page.
     */
    private val errorUrl = "file:///android_asset/error.html"
    /**
     * The current page address. It is set from the "url" extra, then possibly replaced by the
     * deep-link rewrite or a contract response, and sharePage, openProductDetail and onBackPressed
     * read it.
     */
    internal var url: String? = null
    /**
     * Recorded in onPageFinished only when progress reaches 100; here it is read only by the
     * REFRESH_WEB log line.
     */
    private var finishUrl: String? = null
    /**
     * 1 or 2 turns on the contract flow: the confirm button in initData and the contract refresh
     * in onResume.
     */
    private var type: Int? = null
    /**
     * When true, loadData renders HTML from the sticky "action.open.web.string" event instead of
     * loading url.
     */
    private var loadString = false
    /**
     * Opened in a new instance of this activity when the right-hand button is tapped.
     */
    private var rightURL: String? = null
    /**
     * EQUITY_CARD_COUPON or HEALTH_PLAN selects the text of the right-hand button; any other value
     * leaves it hidden.
     */
    var pageType: Int? = 0
    var downloadImageUrl: String? = null
    /**
     * The contract passed in through the intent; its id is used for the confirm update and the
     * onResume refresh.
     */
    private var updateContractResult: UpdateContractResult? = null
    private val listener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { }

    /**
     * Bound to the main looper, so share runnables posted from bridge methods build their dialogs
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs the contract check again for an intent delivered to the running instance, so a new
        // contractId reloads the page.
        emptyLoad(intent)
    }

    /**
     * Acts only when the intent data's host is "contract". The contractId query goes to
     * getContractById, and the reply arrives in the getContractByIdData observer. For example,
     * data with host contract and contractId=12 requests contract "12"; a missing parameter sends
     * an empty id.
     */
    private fun emptyLoad(intent: Intent?) {
        val scheme = intent?.scheme
        val data: Uri? = intent?.data
        LogCommon.d(
            ">>>>>>>>>>",
            "合同接口刷新： datajson：${
                Gson().toJson(data?.host ?: "空")
            } dataString:${intent?.dataString} url:${url?.substringBefore("?")}  is:${data?.host == ""}"
        )
        if (data?.host == "contract") {
            var data_id = ""
            data?.let {
                data_id = it.getQueryParameter("contractId") ?: ""
            }
            LogCommon.d(">>>>>>>>>>", "合同接口刷新： datajson contractId：${data_id}")
            mViewModel?.getContractById(data_id)
        }
    }

    override fun observe() {
        super.observe()
        // A non-null signUrl is opened with ACTION_VIEW, so an external app handles signing; a
        // null one only shows a toast saying the signing link is empty.
        mViewModel.updateContractData.observe(this) {
            if (it?.signUrl != null) {
                val uri = Uri.parse(it.signUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                toast("签署链接为空")
            }
        }
        // The contract status picks the button state and the address. Status 4 calls setGone(true)
        // and loads contractUrl. Statuses 3 and 5 call setGone(false) and load it as given. Any
        // other status also calls setGone(false), and when parentId is empty it puts the
        // pdfPreview path in front of contractUrl. The new address is also stored in url, so
        // sharing and back handling use it.
        mViewModel.getContractByIdData.observe(this) {
            try {
                LogCommon.d(">>>>>>>>>>", "合同接口刷新： json：${Gson().toJson(it)}")
                if (it.status == 4) {
                    binding.btnConfirm.setGone(true)
                    url = it.contractUrl
                    binding.webView.loadUrl(it.contractUrl)
                } else if (it.status == 3 || it.status == 5) {
                    binding.btnConfirm.setGone(false)
                    url = it.contractUrl
                    binding.webView.loadUrl(it.contractUrl)
                } else {
                    if (it.parentId.isNullOrEmpty()) {
                        binding.btnConfirm.setGone(false)
                        // path ends with "pdfPreview.html?", so contractUrl is appended as that
                        // page's query string.
                        url = path + it.contractUrl
                        binding.webView.loadUrl(url)
                    } else {
                        binding.btnConfirm.setGone(false)
                        url = it.contractUrl
                        binding.webView.loadUrl(it.contractUrl)
                    }
                }
            } catch (e: Exception) {

            }
        }
        // Another screen posting true on this key closes this activity; false is ignored.
        LiveEventBus.get("liveevent_key_newbaby_refresh", Boolean::class.java)
            .observe(this) { isSuccess ->
                if (isSuccess) {
                    LogCommon.d(">>>>>>>>>>4", "合同接口刷新：  webscheme 关闭")
                    finish()
                }
            }
    }

    /**
     * Rebuilt from Constant on every read instead of being cached.
     */
    val path: String
        get() {
            val path = Constant.getFullPath("pdfPreview.html?")
            return path
        }

    override fun viewModelClass(): Class<CommonViewModel> {
        return CommonViewModel::class.java
    }

    override fun initView() {
        super.initView()

    }

    /**
     * Shows ivShare with the given text. Tapping it opens rightURL in a new instance of this
     * activity with loadString false and default type 0.
     */
    fun setRightButton(rightText: String) {
        binding.ivShare.visibility = View.VISIBLE
        binding.ivShare.text = rightText
        binding.ivShare.setOnClickListener {
            start(this, rightURL, false)
        }
    }

    /**
     * The order matters here. Extras are read first, the deep link may then override url, the
     * bridge and clients are set up before loadData reads url, and the contract button and
     * emptyLoad come last. An exception while reading extras is printed, and setup carries on.
     */
    override fun initData() {
        try {
            intent.getSerializableExtra("updateContractResult")?.let {
                updateContractResult = it as UpdateContractResult
            }
            url = intent.getStringExtra("url")
            type = intent.getIntExtra("type", 0)
            loadString = intent.getBooleanExtra("loadString", false)
            LogCommon.w(TAG, url ?: "url")
            url?.let { LogCommon.w(TAG, it) }
            pageType = intent.getIntExtra("pageType", 0)
            rightURL = intent.getStringExtra("rightURL")
            binding.ivBack.setOnClickListener {
                LogCommon.w("evaluateJavascript", "setOnClickListener")
                finish()
            }
            binding.ivClose.setOnClickListener {
                finish()
            }
            // A "color=1" marker in the address picks the VIP progress bar style;
            // shouldOverrideUrlLoading repeats this check on every navigation.
            if (url?.contains("color=1") == true) {
                binding.myProgressbar.progressDrawable =
                    getDrawable(R.drawable.top_progressbar_vip_style)
            } else {
                binding.myProgressbar.progressDrawable = getDrawable(R.drawable.top_progressbar_style)
            }
            when (pageType) {
                EQUITY_CARD_COUPON -> setRightButton("使用记录")
                HEALTH_PLAN -> setRightButton("历史报告")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intent.data?.let {
            LogCommon.w(TAG, "initData: urls: $it")
            val split = it.toString().split("?url=")
            if (split.size > 1) {
                val url = split[1]
                url.let {
                    // Only targets on the app's own H5 host are rewritten. They get the url query
                    // set to netHost, userId added when isActivity=1, and token set to "Bearer "
                    // plus the stored token; any other target leaves url as the extra gave it.
                    if (!isOwnPageHost(it)) return@let
                    val uri = HttpUriUtils.parse(it)
                    uri.putQuery("url", BaseApplication.getInstance().netHost)
                    if (uri.queryMap["isActivity"] == "1") {
                        uri.putQuery("userId", MMKVTools.decode("key_userinfo_userid", ""))
                    }
                    if (isOwnPageHost(it)) {
                        uri.putQuery("token", "Bearer ${MMKVTools.decode("key_token", "")}")
                    }
                    this.url = uri.urlString
                }
            }
        }
        binding.webView.view.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Registered here without checking the host; loadData then calls exposeJsBridge, which
        // removes both names again if url is not on an allowed host.
        binding.webView.addJavascriptInterface(this, "java")
        binding.webView.addJavascriptInterface(this, "android")
        // Removes interfaces with these three names if the engine has registered any.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge")
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")
        LogCommon.w(TAG, "initData: 加载x5 WebView version: ${binding.webView.x5WebViewExtension?.qqBrowserVersion}")
        //设置WebSettings
        val wbSettings: WebSettings = binding.webView.settings
        wbSettings.setSupportZoom(true) //支持页面缩放
        wbSettings.builtInZoomControls = true //显示webview 内置的控制支持缩放按钮
        wbSettings.displayZoomControls = false // 隐藏webview缩放按钮
        wbSettings.useWideViewPort = true //自适应屏幕，手机屏幕大小
        wbSettings.loadWithOverviewMode = true //自适应屏幕，手机屏幕大小
        wbSettings.cacheMode = WebSettings.LOAD_DEFAULT
        wbSettings.javaScriptEnabled = true
        wbSettings.domStorageEnabled = true
        wbSettings.javaScriptCanOpenWindowsAutomatically = true
        // Lets a secure page load some insecure resources, following the web view's compatibility
        // rules.
        wbSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, facIcon: Bitmap?) {
                super.onPageStarted(webView, url, facIcon)
            }

            // Replaces the page with errorUrl and shows the empty-state view. Its retry action
            // calls loadData(true), which clears the back history and loads url again.
            override fun onReceivedError(
                webView: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                val scheme = this@WebActivityScheme
                binding.webView.loadUrl(errorUrl)
                binding.emptyStateView.visibility = View.VISIBLE
                binding.emptyStateView.builderNetWorkError("网络不可用") {
                    scheme.loadData(true)
                }
                LogCommon.w("onReceivedError", "onReceivedError" + System.currentTimeMillis())
                LogCommon.w(
                    "",
                    "网页加载失败 description=" + description + "  failingUrl=" + failingUrl + "  errorCode" + errorCode
                )
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                webView.let {
                    if (it.progress == 100) {
                        if (it.canGoBack()) {
                            binding.ivClose.visibility = View.GONE
                        } else {
                            binding.ivClose.visibility = View.GONE
                        }
                        finishUrl = url
                    }
                    if (it.title.contains("http://") || it.title.contains("https://")) {
                        binding.tvTitle.setText("")
                    } else {
                        binding.tvTitle.setText(it.title)
                    }
                }
            }

            // Returns true on every path, so this client always loads the URL itself instead of
            // letting the web view do it. Addresses starting with "AngelDoctor:" or "angeldoctor"
            // and with host saveImage, energySource or historyReport are handled natively. Any
            // other host falls through to a normal load.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                LogCommon.w("IMJumpUtils312456", url)
                if (url?.contains("color=1") == true) {
                    binding.myProgressbar.progressDrawable =
                        resources.getDrawable(R.drawable.top_progressbar_vip_style)
                } else {
                    binding.myProgressbar.progressDrawable =
                        resources.getDrawable(R.drawable.top_progressbar_style)
                }

                if (url?.startsWith("AngelDoctor:") == true || url?.startsWith("angeldoctor") == true) {
                    val uri = Uri.parse(url)
                    when (uri.host) {
                        "saveImage" -> {
                            downloadImageUrl = uri.getQueryParameter("imageUrl")
                            WebDownloadUtils.downloadImages(this@WebActivityScheme, downloadImageUrl)
                            return true
                        }

                        "energySource" -> {
                            val cookId = uri.getQueryParameter("diningSchemeId")
                            // The diningSchemeId query is sent to the diet detail route as
                            // diningSchemeId; a missing parameter is passed as null.
                            LRouter.build("/plan/diet/detail")
                                .withString("diningSchemeId", cookId)
                                .navigation(this@WebActivityScheme)
                            return true
                        }

                        "historyReport" -> {
                            val cookId = uri.getQueryParameter("cookId")
                            val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                            val mealCode = uri.getQueryParameter("mealCode")
                            LRouter.build("/plan/dishes/detail")
                                .withString("cookId", cookId)
                                .withString("diningSchemeId", diningSchemeId)
                                .withString("mealCode", mealCode)
                                .navigation(this@WebActivityScheme)
                            return true
                        }
                    }
                }
                LogCommon.w("shouldOverrideUrl", url)
                // The bridge is added or removed for the target before loading, so a page on a
                // different host is not loaded with "java"/"android" still attached.
                binding.webView.exposeJsBridge(url, this@WebActivityScheme)
                url?.let { binding.webView.loadUrl(url) }
                return true
            }
        }
        binding.webView.setOnClickListener {
            LogCommon.w("setOnClickListener", "setOnClickListener")
            // Only image hit results with a valid URL open the previewer, with that single image
            // at index 0 after the storage permission is granted.
            val result = binding.webView.hitTestResult
            LogCommon.w("setOnClickListener", "result" + result)
            if (result != null) {
                if (result.type == WebView.HitTestResult.IMAGE_TYPE ||
                    result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    val extra = result.extra
                    if (URLUtil.isValidUrl(extra)) {
                        val listOf = arrayListOf(extra)
                        val mList = arrayListOf<LocalMedia>()
                        val media = LocalMedia()
                        media.path = extra
                        mList.add(media)
                        getStoragePermissionAndPreviewImg(this, 0, listOf)
                    }
                }
            }
        }
        binding.webView.setOnLongClickListener(object : View.OnLongClickListener {
            // Returning true consumes the long press when the save dialog is shown; false lets the
            // web view run its default long-press handling.
            override fun onLongClick(v: View?): Boolean {
                val result = binding.webView.hitTestResult
                if (null != result) {
                    if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        val extra = result.extra
                        if (URLUtil.isValidUrl(extra)) {
                            showSaveImageDialog(extra)
                            return true
                        }
                    }
                }
                return false
            }

        })

        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                binding.tvTitle.setText(title)
            }

            // The bar is hidden at 100 and shown again when a new load reports any lower value.
            override fun onProgressChanged(webView: WebView, progress: Int) {
                if (progress == 100) {
                    binding.myProgressbar.visibility = View.GONE //加载完网页进度条消失
                } else {
                    if (binding.myProgressbar.visibility == View.GONE) { //开始加载网页时显示进度条
                        binding.myProgressbar.visibility = View.VISIBLE
                    }
                    binding.myProgressbar.progress = progress //设置进度值
                }
                super.onProgressChanged(webView, progress)
            }

            // result.confirm() runs right after the dialog is shown, so the page's alert() returns
            // without waiting for the tap. The key listener consumes every key, and together with
            // setCancelable(false) this means the dialog closes only through its button.
            override fun onJsAlert(
                webView: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                val builder = AlertDialog.Builder(webView.context)
                builder.setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v("onJsAlert", "keyCode==${keyCode}event=$event")
                    true
                }
                builder.setCancelable(false)
                builder.create().show()
                result.confirm()
                return true
            }

            // The page's confirm() is resolved once: confirm on OK, cancel on Cancel or when the
            // dialog is cancelled. The key listener consumes key presses, so the back key does not
            // cancel it.
            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框").setMessage(message)
                    .setPositiveButton(
                        "确定"
                    ) { dialog, which -> result.confirm() }
                    .setNeutralButton(
                        "取消"
                    ) { dialog, which -> result.cancel() }
                builder.setOnCancelListener { result.cancel() }
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v("onJsConfirm", "keyCode==${keyCode}event=$event")
                    true
                }
                builder.create().show()
                return true
            }

            // OK returns the single-line EditText's text to the page's prompt(), starting from
            // defaultValue; Cancel or dismissal returns cancel.
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框").setMessage(message)
                val et = EditText(view.context)
                et.setSingleLine()
                et.setText(defaultValue)
                builder.setView(et)
                    .setPositiveButton(
                        "确定"
                    ) { dialog, which -> result.confirm(et.text.toString()) }
                    .setNeutralButton(
                        "取消"
                    ) { dialog, which -> result.cancel() }
                builder.setOnCancelListener { result.cancel() }
                val dialog = builder.create()
                dialog.window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
                dialog.show()
                return true
            }
        })
        // Called after both clients are set, so the first load already has error, progress and
        // bridge handling.
        loadData()
        // A true event reloads the current page on the next web view frame; other payloads are
        // ignored.
        LiveEventBus.get<Any>("REFRESH_WEB").observe(this) {
            if (it is Boolean) {
                if (it) {
                    binding.webView.post {
                        LogCommon.w(TAG, "loadUrl: $finishUrl")
                        binding.webView.reload()
                    }
                }
            }
        }
        // For contract types 1 and 2, the confirm button is shown when the passed contract's
        // status is 2 or 3. Tapping it sends an update with the same id and status 3, and the
        // updateContractData observer then opens the signing link.
        if (type == 1 || type == 2) {
            if (updateContractResult != null && updateContractResult?.status == 2) {
                binding.btnConfirm.setGone(false)
            } else {
                if (updateContractResult != null && updateContractResult?.status == 3) {
                    binding.btnConfirm.setGone(false)
                }
            }

            binding.btnConfirm.setOnClickListener {
                val result = UpdateContractResult()
                result.id = updateContractResult?.id
                result.status = 3
                mViewModel?.updateContract(result)
            }
        } else {
            binding.btnConfirm.setGone(true)
        }
        // Runs last so a "contract" deep link can replace what loadData just started loading.
        emptyLoad(intent)
    }

    /**
     * Opens a share sheet that previews the bitmap, hides copy-link and offers saving. Clicks are
     * handled by WebActivitySchemeShareClickListener, which receives the dialog, this activity,
     * the bitmap and the source URL.
     */
    internal fun shareImgWxDialog(bitmap: Bitmap, imageUrl: String = "") {
        val dialog = ShareDialog().apply {
            showCopy = false
            showSavelocal = true
            showImageViewPre = true
            preBitmap = bitmap
            setOnShareClicks(WebActivitySchemeShareClickListener(this, this@WebActivityScheme, bitmap, imageUrl))
        }
        dialog.show(supportFragmentManager, "topicShareDialog")
    }
    /**
     * Offers one item, "save to phone". The file name is the MD5 of the URL, or the URL itself
     * when getMD5 returns null. The download goes into savePath, and its listener is registered
     * under that same name so download events reach WebActivitySchemeSaveImageListener.
     */
    fun showSaveImageDialog(url: String) {
        val dialog = ListDialog().addList(listOf("保存到手机")).setOnClickItemListener { adapter, view, position ->
            if (url == null) return@setOnClickItemListener
            val name = MD5Utils.getMD5(url) ?: url
            Downloader.instant.enqueue(TaskInfo(savePath, name, url, name))
            Downloader.instant.addListener(name, WebActivitySchemeSaveImageListener(this))
        }
        dialog.show(supportFragmentManager, "PreStatusDialog")
    }

    /**
     * clearHistory is true only on retry after an error, so the error page does not stay in the
     * back stack. Either path hides the empty-state view first.
     */
    private fun loadData(clearHistory: Boolean = false) {
        if (clearHistory) {
            binding.webView.clearHistory()
        }
        binding.emptyStateView.visibility = View.GONE
        if (loadString) {
            observer()
        } else {
            // Posted to the web view's queue, so the load runs after the current UI pass, and the
            // bridge is set for url right before loading it.
            binding.webView.post {
                LogCommon.w(TAG, "loadUrl: ${url?.substringBefore("?")}")
                binding.webView.exposeJsBridge(url, this@WebActivityScheme)
                binding.webView.loadUrl(url)
            }
        }
    }

    /**
     * observeSticky delivers an event even when it was posted before this activity subscribed.
     * contentBody is wrapped with a viewport meta tag and an image max-width rule so wide images
     * fit the screen. It is loaded with a null base URL.
     */
    private fun observer() {
        LiveEventBus.get("action.open.web.string", TextImageInfo::class.java)
            .observeSticky(this) {
                LogCommon.w(TAG, "observer: $it")
                if (it == null) return@observeSticky
                binding.tvTitle.text = it.name
                binding.webView.post {
                    val webString = "<head>" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                            "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                            "<title>${it.name}</title></head>"
                    LogCommon.w(TAG, "webString: ${it.contentBody}")
                    var str = "<html>$webString<body>${it.contentBody}</body></html>"
                    binding.webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null)
                }
            }
    }

    /**
     * Called by page script; the dialog work is posted through handler so it runs on the main
     * thread. It passes the page address, the shown title and the address's description query, or
     * "" if there is none.
     */
    @JavascriptInterface
    fun sharePage() {
        val uri = url?.let { HttpUriUtils.parse(it) }
        handler.post(
            MyThread(
                this,
                url.toString(),
                binding.tvTitle.text.toString(),
                uri?.queryMap?.get("description") ?: "",
               supportFragmentManager
            )
        )
    }

    @JavascriptInterface
    fun sharePageActive(json: String) {
        // Parses the page's JSON into WXShareBean and runs MyThread in activity mode, so sharing
        // uses the bean's image, name, time and place.
        val wxShareBean = Gson().fromJson<WXShareBean>(json, WXShareBean::class.java)
        val uri = url?.let { HttpUriUtils.parse(it) }
        handler.post(
            MyThread(
                this,
                url.toString(),
                binding.tvTitle.text.toString(),
                uri?.queryMap?.get("description") ?: "",
                supportFragmentManager,
                wxShareBean,
                true
            )
        )
    }

    @JavascriptInterface
    fun shareImageData(imgBase64: String) {
        // An "http" value is fetched with Glide's submit().get(), which blocks the calling thread
        // until the bitmap is ready, and the share sheet is then shown on the main scope. A
        // "data:image" value is decoded and saved to the gallery. Anything else shows a toast
        // saying the data format is wrong.
        if (imgBase64.startsWith("http")) {
            val bitmap = Glide.with(applicationContext)
                .asBitmap()
                .load(imgBase64)
                .submit().get()
            MainScope().launch {
                shareImgWxDialog(bitmap, imgBase64)
            }
        } else if (imgBase64.startsWith("data:image")) {
            val bitmap = base642Bitmap(imgBase64)
            MainScope().launch {
                saveImageToGallery(this@WebActivityScheme, bitmap)
            }
        } else {
            toast("数据格式不正确")
        }
    }

    private fun base642Bitmap(base64String: String): Bitmap {
        // Decodes only the text after the first comma of a data URI, for example
        // "data:image/png;base64,AAAA" decodes "AAAA". A string with no comma throws
        // IndexOutOfBoundsException.
        val decodedString: ByteArray = Base64.decode(base64String.split(",")[1], Base64.DEFAULT)
        // 从字节数组中解码出Bitmap
        val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        return bitmap
    }

    @JavascriptInterface
    fun launchMiniProgramReq(path: String) {
        // Hands the page's path to shareMiniProgram, which sends a WeChat mini-program launch
        // request from a new thread.
        shareMiniProgram(path)
    }

    @JavascriptInterface
    fun checkExpress(json: String) {
        LogCommon.w(TAG, "confirm: click")
        // Reads id and imageUrl from the page's JSON and opens the logistics details route with
        // them and code 1.
        var item = Gson().fromJson(json, CheckExpress::class.java)
        LRouter.build("/logistic/details")
            .withString("orderId", item.id)
            .withString("packageImageUrl", item.imageUrl)
            .withInt("code", 1)
            .navigation(this)
    }

    @JavascriptInterface
    fun confirm(json: String) {
        LogCommon.w(TAG, "confirm: click")
        var item = Gson().fromJson(json, ConfirmData::class.java)
        LRouter.build("/confirm/order")
            .withString("id", item.id)
            .navigation(this)
    }

    @JavascriptInterface
    fun gotoBuy() {
        LogCommon.w(TAG, "gotoBuy: click")
        CommonJumpUtils.goShopMall(this)
    }

    @JavascriptInterface
    fun goodId(id: String) {
        // 商品ID
        LogCommon.w(TAG, "accomplishTask: click")
    }

    /**
     * A non-empty skipUrl wins and goes through CommonJumpUtils. Otherwise types 1 to 4 open the
     * blood sugar, blood pressure, weight and fhr screens; any other type does nothing.
     */
    @JavascriptInterface
    fun accomplishTask(json: String) {
        LogCommon.w(TAG, "accomplishTask: click")
        var item = Gson().fromJson(json, AccomplishTask::class.java)
        if (!item.skipUrl.isNullOrEmpty()) {
            CommonJumpUtils.jump(this, item.skipUrl)
            return
        }
        when (item.type) {
            1 -> {
                LRouter.build("/blood_sugar/main").navigation(this)
            }
            2 -> {
                LRouter.build("/blood_pressure/main").navigation(this)
            }
            3 -> {
                // 体重
                LRouter.build("/weight/main").navigation(this)
            }
            4 -> {
                LRouter.build("/fhr/home").navigation(this)
            }
        }
    }

    @JavascriptInterface
    fun vipInfo() {
        LogCommon.w(TAG, "vipInfo: click")
        openProductDetail()
    }

    @JavascriptInterface
    fun maternityHotels() {
        LogCommon.w(TAG, "maternityHotels: click")
        openProductDetail()
    }

    @JavascriptInterface
    fun postpartum() {
        LogCommon.w(TAG, "postpartum: click")
        openProductDetail()
    }

    @JavascriptInterface
    fun navigateTo(url: String) {
        LogCommon.w(TAG, "postpartum: click")
        start(this, url)
    }

    /**
     * Copies id, categoryServiceId and hospitalId from the current address's query into the
     * product detail route; a missing key is passed as null, and a null url does nothing.
     */
    private fun openProductDetail() {
        url?.let {
            val uri = HttpUriUtils.parse(it)
            LRouter.build("/mall/product/details")
                .withString("id", uri.queryMap["id"])
                .withString("categoryServiceId", uri.queryMap["categoryServiceId"])
                .withString("hospitalId", uri.queryMap["hospitalId"])
                .navigation(this)
        }
    }

    /**
     * With history available, it reads the current entry and the one before it. If either is
     * errorUrl it finishes, so back never returns to the error page; otherwise it sets the bridge
     * for the previous entry and goes back. If the previous entry can't be read, error_url stays
     * "", which has no host, so the bridge is removed. For example, history [A, error.html]
     * finishes.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            var url = ""
            var error_url = ""
            try {
                val webBackForwardList = binding.webView.copyBackForwardList()
                val currentIndex = webBackForwardList.currentIndex
                url = webBackForwardList.getItemAtIndex(currentIndex).url
                try {
                    error_url = webBackForwardList.getItemAtIndex(currentIndex - 1).url
                } catch (e: Exception) {
                    error_url = ""
                }


            } catch (e: java.lang.Exception) {

            }
            if (errorUrl == error_url || errorUrl == url) {
                finish()
            } else {
                binding.webView.exposeJsBridge(error_url, this)
                binding.webView.goBack()
            }

        } else if (!this.url.isNullOrEmpty() && (this.url!!.contains("individualScale") || this.url!!.contains(
                "previewQuestion"
            ))
        ) {
            LogCommon.w("evaluateJavascript", "getFetalImages")
            binding.webView.evaluateJavascript("javascript:getIndividualScaleStatus()") {
                LogCommon.w("evaluateJavascript", "getIndividualScaleStatus" + it)
                if (it == "1") {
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
     * The left button only closes the dialog; the right button closes it and finishes, dropping
     * unsaved edits.
     */
    private fun showEditDialog() {
        val dialog = MessageDialog()
        dialog.setTitle("温馨提示")
        dialog.setMessage("当前编辑的内容将不会保存，确认返回？")
        dialog.setLeftBtn {
            dialog.dismiss()
        }
        dialog.setRightBtn {
            dialog.dismiss()
            finish()
        }
        dialog.show(supportFragmentManager,"MessageDialog")
    }

    /**
     * Pauses the web view and its timers, then requests transient music audio focus while the
     * screen is in the background; onResume abandons that focus with the same listener.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
        //申请焦点
        audioManager.requestAudioFocus(
            listener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    /**
     * Besides resuming, it refetches the passed contract for types 1 and 2, so a signature
     * finished in the external app shows when the user returns; a null id is sent as "".
     */
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
        audioManager.abandonAudioFocus(listener) //释放焦点

        if (type == 1 || type == 2) {
            updateContractResult?.let {
                mViewModel?.getContractById(it.id ?: "")
            }
        }
    }

    override fun onDestroy() {
        // clearCache(true) also deletes the web view's disk cache; the view is destroyed before
        // super.onDestroy.
        binding.webView.clearCache(true)
        binding.webView.destroy()
        super.onDestroy();
    }

    companion object {
        private const val TAG = "WebActivity"
        val EQUITY_CARD_COUPON = 1//权益卡
        val HEALTH_PLAN = 2//健康方案

        /**
         * Plain launch; type 1 or 2 turns on the contract flow, but without a bean no contract
         * refresh happens.
         */
        @JvmStatic
        fun start(context: Context?, url: String?, loadString: Boolean = false, type: Int = 0) {
            context?.startActivity(
                Intent(context, WebActivityScheme::class.java)
                    .putExtra("url", url)
                    .putExtra("loadString", loadString)
                    .putExtra("type", type)
            )
        }

        /**
         * Contract launch: the bean must be Serializable because initData reads it with
         * getSerializableExtra.
         */
        @JvmStatic
        fun start(context: Context?, url: String?, bean: UpdateContractResult, loadString: Boolean = false, type: Int = 0) {
            context?.startActivity(
                Intent(context, WebActivityScheme::class.java)
                    .putExtra("url", url)
                    .putExtra("loadString", loadString)
                    .putExtra("type", type)
                    .putExtra("updateContractResult", bean)
            )
        }

        /**
         * Leaves out the type extra, so initData sees type 0 and the contract flow stays off.
         */
        fun start(
            context: Context?,
            url: String?,
            loadString: Boolean = false,
            pageType: Int,
            rightURL: String?
        ) {
            context?.startActivity(
                Intent(context, WebActivityScheme::class.java)
                    .putExtra("url", url)
                    .putExtra("loadString", loadString)
                    .putExtra("pageType", pageType)
                    .putExtra("rightURL", rightURL)
            )
        }
    }

    /**
     * A Runnable posted on the main handler that builds and shows a share dialog. In activity
     * mode, the link gets h5=1 and loses token, and WeChat gets the bean's image, name and a text
     * "time: … place: …". Otherwise DynamicShareDialog builds the link on each tap with
     * url=netHost, no token and ifShare=1, and uses the page title and description.
     */
    class MyThread(var context: FragmentActivity, var url: String, var title: String, var content: String,
                   var supportFragmentManager: FragmentManager,
                   var wxShareBean : WXShareBean? = null, var isActivity : Boolean = false) : Runnable {
        override fun run() {
            if (isActivity){
                val uri = HttpUriUtils.parse(url.toString())
                // 去除登录态
                uri.putQuery("h5", "1");
                uri.removeQuery("token");
                val urlString = uri.urlString
                LogCommon.w("urlString", urlString)
                val shareDialog = ShareDialog()
                shareDialog.setOnShareClicks(object : ShareDialog.OnShareClick {
                    override fun onWetChatClick() {
                        if (isActivity){
                            // Every space in activityTime is replaced by two spaces, the weekday
                            // and two spaces. For example, "D T" becomes "D  <weekday>  T", and
                            // getWeekDays is evaluated once for all replacements.
                            ShareUtils.getInstance(context)?.primordialWechat(1, wxShareBean?.imgUrl, 0, urlString, wxShareBean?.name, "时间：${wxShareBean?.activityTime?.replace(" ", "  " + getWeekDays(wxShareBean?.activityTime) + "  ")} 地点：${wxShareBean?.activityPlace}")
                        }else{
                            ShareUtils.getInstance(context)
                                ?.primordialWechat(1, null, 0, urlString, title, content)
                        }

                    }

                    override fun onWechatMomentsClick() {
                        if (isActivity){
                            ShareUtils.getInstance(context)?.primordialWechat(2, wxShareBean?.imgUrl, 0, urlString, wxShareBean?.name, "时间：${wxShareBean?.activityTime?.replace(" ", "  " + getWeekDays(wxShareBean?.activityTime) + "  ")} 地点：${wxShareBean?.activityPlace}")
                        }else{
                            ShareUtils.getInstance(context)
                                ?.primordialWechat(2, null, 0, urlString, title, content)
                        }
                    }

                    override fun onCopyLinkClick() {
                        copyStr(urlString)
                    }

                    override fun onSaveImageClick() {

                    }

                })
                shareDialog.show(supportFragmentManager, "topicShareDialog")
            } else {
                LogCommon.w("WebActivity", "confirm: click")
                val shareDialog = DynamicShareDialog()
                shareDialog.setOnShareClicks(object : DynamicShareDialog.OnShareClick {
                    override fun onWetChatClick() {
                        val uri = HttpUriUtils.parse(url)
                        uri.putQuery("url", BaseApplication.getInstance().netHost)
                        uri.removeQuery("token")
                        uri.putQuery("ifShare", "1")
                        val urlString = uri.urlString
                        LogCommon.w("urlString", urlString.substringBefore("?"))
                        ShareUtils.getInstance(context)?.primordialWechat(1, null, 0, urlString, title, content)
                    }

                    override fun onWechatMomentsClick() {
                        val uri = HttpUriUtils.parse(url.toString())
                        uri.putQuery("url", BaseApplication.getInstance().netHost)
                        uri.removeQuery("token")
                        uri.putQuery("ifShare", "1")
                        val urlString = uri.urlString
                        LogCommon.w("urlString", urlString.substringBefore("?"))
                        ShareUtils.getInstance(context)?.primordialWechat(2, null, 0, urlString, title, content)
                    }
                })
                shareDialog.show(supportFragmentManager, "topicShareDialog")
            }

        }

        /**
         * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
         * Sunday-first array from 0 to 6; unparseable input returns a single space.
         */
        private fun getWeekDays(item: String?): String {
            return try {
                val parse = DateUtils.StringToDate(item)
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTime(parse)
                val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
                arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[dayOfWeek - 1]
            } catch (e: Exception) {
                e.printStackTrace()
                " "
            }
        }
    }

    /**
     * Registers the app with WeChat and sends a launch request for the release build of the mini
     * program at path; exceptions are printed and not reported.
     */
    private fun shareMiniProgram(path: String) {
        Thread {
            //启动微信分享
            try {
                val msgApi: IWXAPI =
                    WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
                msgApi.registerApp("YOUR_WX_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"// 填小程序原始id
                req.path = path ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                msgApi.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    /**
     * x5的WebView截屏
     *
     * @param webView
     * @return
     */
    fun getWebViewBtpBase64Str(webView: WebView): Bitmap? {
        // The height is content height times scale; for example, 1000 times 2.0 gives a 2000-pixel
        // bitmap as wide as the view. RGB_565 uses 2 bytes per pixel, and running out of memory
        // returns null.
        return try {
            val contentHeight = (webView.getContentHeight() * webView.getScale()).toInt()
            val bitmap = Bitmap.createBitmap(
                webView.getWidth(), contentHeight,
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            webView.draw(canvas)
            bitmap
        } catch (e: OutOfMemoryError) {
            LogCommon.e("ScreenUtils", e.message)
            null
        } catch (e: Exception) {
            LogCommon.e("ScreenUtils", e.message)
            null
        }
    }

    /**
     * x5的WebView截屏
     *
     * @param webView
     * @return
     */
    fun getX5WebViewBtpBase64Str(webView: WebView?): Bitmap? {
        // Draws the whole page through the X5 extension's snapshotWholePage into a bitmap the size
        // of the content; it returns null when the engine has no X5 extension.
        if (webView == null) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            webView.getContentWidth(),
            webView.getContentHeight(),
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        if (webView.x5WebViewExtension == null) {
            return null
        }
        webView.x5WebViewExtension.snapshotWholePage(canvas, false, false)
        return Bitmap.createBitmap(bitmap)
    }




    /**
     * Writes fileName.jpg at quality 100 into savePath and shows the success toast. It then also
     * inserts the file into MediaStore, which adds another gallery entry; write errors are only
     * printed.
     */
    private fun saveBitmap(bitmap: Bitmap?, fileName: String) {
        //  获得文件目录
        val path = savePath
        try {
            //  判断文件目录是否存在，不存在则创建
            val fileFolder = File(path)
            if (!fileFolder.exists()) {
                fileFolder.mkdirs()
            }
            //  创建一个文件
            val file = File(path, "$fileName.jpg")
            //  存储
            val outStream = FileOutputStream(file)
            //  压缩图片
            bitmap?.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                outStream
            )
            outStream.flush()
            outStream.close()
            toast("保存成功")
            try {
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    file.absolutePath,
                    file.name,
                    null
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }


        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    //保存
    fun saveImageToGallery(context: Context?, bmp: Bitmap) {
        // Writes the bitmap through getSavefile, shows the saved toast, then registers the file
        // with MediaStore and the media scanner broadcast so gallery apps can see it.
        val file = getSavefile(bmp)
        toast("图片已保存到相册")
        LogCommon.d(">>>>>>>", "保存路径： ${file.absoluteFile}")
        try {
            MediaStore.Images.Media.insertImage(contentResolver, file.absolutePath, file.name, null)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        val nameFile = file.absolutePath
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(nameFile))
        sendBroadcast(intent)
    }

    /**
     * Saves to the app's external "file/imageDownload" folder, the same folder as savePath, under
     * the current millisecond timestamp. Two saves in the same millisecond would write the same
     * name.
     */
    internal fun getSavefile(bmp: Bitmap, isTemp: Boolean = false): File {
        val appDir = File(getExternalFilesDir("file"), "imageDownload")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = "${System.currentTimeMillis()}.jpg"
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
     * The "jumper" folder at the external storage root, with a trailing separator so that names
     * can be appended directly.
     */
    val filePath: String
        get() = Environment.getExternalStorageDirectory()
            .toString() + File.separator + "jumper" + File.separator


    /**
     * 获取保存图片的文件夹
     */
    val saveImageFilePath: File
        get() {
            val file = File(filePath + "reportImage")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    private val savePath: String
        /**
         * 保存图片
         */
        get() {
            // Each read creates the folder if needed and returns its path; showSaveImageDialog and
            // saveBitmap write here.
            val file = File(getExternalFilesDir("file"), "imageDownload")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

    override fun userBaseLayout(): Boolean {
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

/** Whether [target] is a page of the app's own H5 host; WebActivity and WebActivityAI ask it of their deep links too. */
internal fun isOwnPageHost(target: String): Boolean {
    // Hosts are compared case-insensitively, and scheme, port and path are ignored, so http and
    // https pages on the same host both match. An address with no host, such as "page.html" or "",
    // returns false.
    val host = Uri.parse(target).host ?: return false
    val ownHost = Uri.parse(Constant.getFullPath("")).host ?: return false
    return host.equals(ownHost, ignoreCase = true)
}

/** 以 "java"/"android" 开放 js 桥给本应用 H5 host 及 console host 的页面，其它页面加载前移除 */
internal fun WebView.exposeJsBridge(target: String?, bridge: Any) {
    // A null target is treated as "", which has no host, so the bridge is removed. If the console
    // host can't be parsed, only the own-host check can grant the bridge. Callers run this right
    // before each load or goBack.
    val consoleHost = Uri.parse(BaseApplication.BASE_NET_TYPE.h5hostconsole).host
    if (isOwnPageHost(target ?: "") || Uri.parse(target ?: "").host?.equals(consoleHost, true) == true) {
        addJavascriptInterface(bridge, "java")
        addJavascriptInterface(bridge, "android")
    } else {
        removeJavascriptInterface("java")
        removeJavascriptInterface("android")
    }
}
