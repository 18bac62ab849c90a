/*
 * Hosts a Tencent X5 WebView page in an abstract activity that reads "url" and "loadString" from
 * the intent, configures the WebView, then loads the page and hands the rest of the setup to
 * subclasses. Page events flow through two client objects: mWebChromeClient drives the title, the
 * progress bar and native JS dialogs, and mWebviewclicent shows the error fallback, applies
 * immersive mode per page and loads every link itself after re-exposing the bridge. The clients
 * write isLoadFinish and loadOtherUrlFinish, which setIsFullScreen and onBackPressed read later.
 * Tapping an image previews it, and a long press offers a download that is saved to app storage
 * and then added to the media gallery.
 */
package com.daltalix.common.web.newweb

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.EditText
import com.daltalix.common.R
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.databinding.ActivityWebLayoutBinding
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.download.Downloader
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.ext.getDrawableExt
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.MedieSaveUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.web.exposeJsBridge
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File

/**
 * Subclasses supply the object bridged to page scripts and any extra setup; the binding is
 * inflated through ActivityWebLayoutBinding::inflate and the view model type is left to the
 * subclass.
 */
abstract class WebBaseActivity<VM : BaseViewModel> :
    BaseNewVMPregnancyActivity<ActivityWebLayoutBinding, VM>(ActivityWebLayoutBinding::inflate) {
    override fun ActivityWebLayoutBinding.initViewVB() {
        setTopviewGone()
    }

    private val TAG = "WebBaseActivity"
    /**
     * Set only in initDataVB, to an empty string when the extra is absent; it stays the launch URL
     * even after the WebView navigates elsewhere.
     */
    protected lateinit var url: String
    /**
     * Bundled page shown on load errors; onBackPressed compares history entries against it so
     * going back never lands on it.
     */
    private val errorUrl = "file:///android_asset/error.html"

    /**
     * true：代表不加载任何网站内容
     */
    private var loadString = false

    /**
     * Last URL reported by onPageFinished; it starts empty, so the evaluation-report check in
     * onBackPressed fails until a page has finished.
     */
    protected var loadOtherUrlFinish: String = ""

    override fun ActivityWebLayoutBinding.initDataVB() {
        url = intent?.getStringExtra("url") ?: ""
        LogCommon.d("webloadUrl", "webloadUrl:$url")
        // When true, loadData returns early, so the WebView stays blank unless the subclass loads
        // content in initCustom.
        loadString = intent?.getBooleanExtra("loadString", false) ?: false
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivClose.setOnClickListener {
            finish()
        }
        /**
         * url中有color=1的时候，进度条颜色为vip的
         */
        if(url.contains("color=1")){
            myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_vip_style)
        }else{
            myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_style)
        }
        // Order matters: initWebView installs the clients and JS interfaces before loadData queues
        // loadUrl, and initCustom runs last against a configured WebView.
        initWebView(this)
        loadData()
        initCustom()
    }

    /**
     * With clearHistory true (the error-view retry), the back list is cleared even when loadString
     * blocks the load; the load itself is posted to the WebView's queue, with the bridge exposed
     * for the same URL first.
     */
    protected fun loadData(clearHistory: Boolean = false) {
        if (clearHistory) binding.webView.clearHistory()
        if (loadString) return
        binding.emptyStateView.visibility = View.GONE
        binding.webView.post {
            binding.webView.exposeJsBridge(url, getJavascriptInterfaceClass())
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Called again at every registration and navigation, so whatever it returns at that moment is
     * what gets bridged.
     */
    abstract fun getJavascriptInterfaceClass(): Activity
    abstract fun initCustom()

    private fun initWebView(binding: ActivityWebLayoutBinding) {
        // Registers an observer built around this WebView on the activity lifecycle.
        lifecycle.addObserver(X5WebViewLifecycleObserver(binding.webView))
        binding.webView.view.overScrollMode = View.OVER_SCROLL_NEVER
        // The same object is reachable from page scripts under two names; if it is this activity,
        // its @JavascriptInterface methods such as getNavigationHeight become callable.
        binding.webView.addJavascriptInterface(getJavascriptInterfaceClass(), "java")
        binding.webView.addJavascriptInterface(getJavascriptInterfaceClass(), "android")
        //移除系统默认注入的JS接口
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge")
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")

        /**
         * 点击图片预览
         */
        binding.webView.setOnClickListener {
            // hitTestResult describes the element under the last touch; only plain images and
            // linked images go on to the preview.
            val result = binding.webView.hitTestResult
            LogCommon.w(TAG, "setOnClickListener result:$result")
            if (result != null) {
                if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.type == WebView.HitTestResult.IMAGE_TYPE) {
                    val value = result.extra
                    // For image hits extra holds the image source, and only values URLUtil accepts
                    // as URLs are used.
                    if (URLUtil.isValidUrl(value)) {
                        val arrayList =  ArrayList<LocalMedia>()
                        LocalMedia().apply {
                            path = value
                        }.run {
                            arrayList.add(this)
                        }
                        // Shows a one-image preview starting at index 0, after the storage
                        // permission step.
                        getStoragePermissionAndPreviewImg(this, 0, arrayListOf(value) )
                    }
                }
            }
        }

        /**
         * 长按图片保存
         */
        binding.webView.setOnLongClickListener {
            // Returning true consumes the long press for images with a valid URL; returning false
            // leaves every other long press to the WebView.
            val result = binding.webView.hitTestResult
            if (result != null) {
                if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.type == WebView.HitTestResult.IMAGE_TYPE) {
                    val value = result.extra
                    if (URLUtil.isValidUrl(value)) {
                        showSaveImageDialog(value!!)
                        return@setOnLongClickListener true
                    }
                }
            }
            false
        }

        // Wide viewport plus overview mode fits pages to the screen width, with pinch zoom on and
        // the zoom buttons hidden.
        val webSettings = binding.webView.settings
        webSettings.apply {
            setSupportZoom(true)//是否可以缩放，默认true
            builtInZoomControls = true//是否使用内置缩放，默认false
            displayZoomControls = false//是否显示缩放按钮，默认false
            useWideViewPort = true//设置此属性，可任意比例缩放。默认false
            loadWithOverviewMode = true//缩放至屏幕大小
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true//开启js
            domStorageEnabled = true//是否支持localstore localstore的持久性取决去页面是否设置了有效期
            //支持js中window.open
            setJavaScriptCanOpenWindowsAutomatically(true)
            //允许https页面加载http资源
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.webView.webChromeClient = mWebChromeClient
        binding.webView.webViewClient = mWebviewclicent
    }

    /**
     * Created with the activity, so it already exists when initWebView assigns it.
     */
    val mWebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView, titleStr: String) {
            super.onReceivedTitle(webView, titleStr)
            // Titles containing a URL scheme, or a WebView title starting with "h5", leave the
            // previous header text in place.
            if (titleStr.contains("http://") || titleStr.contains("https://") || webView.title.startsWith(
                    "h5"
                )
            ) {
            } else {
                binding.tvTitle.text = titleStr
            }
        }

        override fun onProgressChanged(webview: WebView, newProgress: Int) {
            // At 100 the page counts as loaded and the bar hides; any lower value resets
            // isLoadFinish, which setIsFullScreen reads.
            if (newProgress == 100) {
                isLoadFinish = true
                binding.myProgressbar.visibility = View.GONE
            } else {
                isLoadFinish = false
                binding.myProgressbar.visibility = View.VISIBLE
                binding.myProgressbar.progress = newProgress
            }
            LogCommon.d(TAG, "--------newProgress:$newProgress")
            super.onProgressChanged(webview, newProgress)
        }

        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // The alert is answered with result.confirm() at once, so the page's alert() returns
            // before the user taps; the key listener consumes every key, including back, so only
            // the button closes the dialog.
            AlertDialog.Builder(view.context)
                .setTitle("对话框")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v(
                        "onJsAlert",
                        "keyCode==${keyCode}event=$event"
                    )
                    true
                }
                .setCancelable(false)
                .create().show()
            result.confirm()
            return true
        }

        override fun onJsConfirm(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // The page's confirm() waits until a button or a cancel event resolves the result; the
            // key listener again swallows all keys.
            AlertDialog.Builder(view.context)
                .setTitle("对话框")
                .setMessage(message)
                .setPositiveButton("确定") { dialog, which -> result.confirm() }
                .setNeutralButton("取消") { dialog, which ->
                    result.cancel()
                }
                .setOnCancelListener { dialog ->
                    result.cancel()
                }
                .setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v(
                        "onJsConfirm",
                        "keyCode==${keyCode}event=$event"
                    )
                    true
                }
                .create().show()
            return true
        }

        // The prompt field starts with the page's default value, and "确定" returns whatever text is
        // in it.
        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            val alertDialog = AlertDialog.Builder(view.context)
                .setTitle("对话框")
                .setMessage(message)
            val mEditText = EditText(view.context)
            mEditText.setSingleLine()
            mEditText.setText(defaultValue);
            alertDialog.setView(mEditText)
                .setPositiveButton("确定") { dialog, which ->
                    result.confirm(mEditText.text.toString())
                }
                .setNeutralButton("取消") { dialog, which ->
                    result.cancel()
                }
                .setOnCancelListener { dialog ->
                    result.cancel()
                }
            val alertDialog1 = alertDialog.create()
            val window = alertDialog1.window!!
            // The window belongs to the dialog just created, so create() must come before setType
            // and show().
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
            alertDialog1.show()
            return true
        }


    }

    /**
     * Routes every navigation through this activity so the JS bridge is exposed for each new URL.
     */
    val mWebviewclicent = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            LogCommon.d(TAG, "--------onReceivedError()")
            // Loads the bundled error page under the empty-state overlay; the retry button reloads
            // the launch URL through loadData(true), clearing history first.
            binding.webView.loadUrl(errorUrl)
            binding.emptyStateView.visibility = View.VISIBLE
            binding.emptyStateView.builderNetWorkError("网络不可用") {
                loadData(true)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadOtherUrlFinish = url
            LogCommon.d(TAG, "--------onPageFinished()")
            if (view.progress == 100) {
                if (view.canGoBack()) {
                    binding.ivClose.visibility = View.GONE
                } else binding.ivClose.visibility = View.GONE
            }
            if (view.title.contains("http://") || view.title.contains("https://") || view.title.startsWith(
                    "h5"
                )
            ) {
                //gone
            } else {
                binding.tvTitle.text = view.title
            }
            // Immersive mode is decided again for every finished page, from that page's own URL.
            setIsFullScreen(url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            LogCommon.d(TAG, "--------shouldOverrideUrlLoading() url:$url")
            // Subclasses are told about every link first; processJumperUrl returning true stops
            // the load, otherwise the URL is loaded here and true tells the WebView not to load it
            // itself.
            shouldOverrideUrl(view, url)
            if (processJumperUrl(view, url)) return true
            binding.webView.exposeJsBridge(url, getJavascriptInterfaceClass())
            binding.webView.loadUrl(url)
            return true
        }
    }

    /**
     * Default handles nothing, so every link loads in this WebView.
     */
    open fun processJumperUrl(view: WebView, url: String): Boolean = false

    open fun shouldOverrideUrl(view: WebView, url: String) {

    }

    private fun handleKeyboardVisibility() {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight = window.decorView.rootView.height
        // Example: a 2000 px root with the visible frame ending at 1200 gives an 800 px keypad,
        // above 300 (15 %), so the WebView is padded by 800; a frame ending at 1900 gives 100 and
        // clears the padding.
        val keypadHeight = screenHeight - r.bottom
        // 如果 keypadHeight 大于屏幕高度的 15%，则认为键盘是可见的
        if (keypadHeight > screenHeight * 0.15) { // 键盘可见
            binding.webView.setPadding(0, 0, 0, keypadHeight)

        } else { // 键盘不可见
            binding.webView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Shows a one-item list; choosing it downloads the image and reports the outcome through a
     * toast.
     */
    fun showSaveImageDialog(downloadUrl: String) {
        ListDialog().apply {
            addList(listOf("保存到手机"))
            setOnClickItemListener { adapter, view, position ->
                if (downloadUrl == null) return@setOnClickItemListener
                // The MD5 of the URL serves as both task name and file name, falling back to the
                // raw URL when MD5Utils returns null; the same URL therefore always maps to the
                // same file.
                val fileName = MD5Utils.getMD5( downloadUrl) ?: downloadUrl
                Downloader.instant.enqueue(
                    TaskInfo(
                        getSavePath(),
                        fileName,
                        downloadUrl,
                        fileName
                    )
                )
                // The listener is matched to the task by that same name, and on success the saved
                // file at filePath/fileName is inserted into the media store.
                Downloader.instant.addListener(fileName, object : TaskDownloadListener {
                    override fun onStart(info: TaskInfo?) {
                        super.onStart(info)
                    }

                    override fun onProgress(task: TaskInfo, progress: Double) {
                        super.onProgress(task, progress)
                    }

                    override fun onFinish(task: TaskInfo, success: Boolean, msg: String?,isCache:Boolean) {
                        if (success){
                            MedieSaveUtils().insertImage("${task.filePath}/${task.fileName}", this@WebBaseActivity, task.fileName)
                            toast("下载成功")
                        }else{
                            toast("下载失败")
                        }
                    }
                })
            }
        }.show(supportFragmentManager, "PreStatusDialog")
    }

    /**
     * Images go to "imageDownload" under the app-specific external "file" directory, which is
     * created on first use.
     */
    private fun getSavePath(): String {
        val file =
            File(getExternalFilesDir("file"), "imageDownload")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.path
    }

    /**
     * Converts the status bar height from pixels to dp and truncates; for example, 75 px at
     * density 2.75 gives 27.27, returned as 27.
     */
    @JavascriptInterface
    fun getNavigationHeight(): Int {
        // 获取屏幕的密度
        val scale = this.resources.displayMetrics.density
        // 获取状态栏高度，单位为dp
        val heightDp = (StatusBarUtils.getStatusBarHeight() / scale).toInt()
        return heightDp
    }

    //是否加载完成
    var isLoadFinish = false
    //判断是否沉浸式
    private fun setIsFullScreen(url: String) {
        // Only the value "1" turns immersive mode on; for example, "page?hideNavigation=1" hides
        // the title bar and progress bar and starts adjusting padding on each layout pass for the
        // keyboard.
        var hideNavigation = HttpUriUtils.parse(url).queryMap["hideNavigation"]
        if (hideNavigation == "1") {
            binding.clTitle.visibility = View.GONE
            binding.myProgressbar.visibility = View.GONE
            StatusBarUtils.setTranslucentBar(window, true, false, true)
            binding.webView.viewTreeObserver.addOnGlobalLayoutListener {
                handleKeyboardVisibility()
            }
        } else {
            binding.clTitle.visibility = View.VISIBLE
            // The bar reappears only while the page is still loading, so a finished page does not
            // show a stale bar.
            if(!isLoadFinish) {
                binding.myProgressbar.visibility = View.VISIBLE
            }
            StatusBarUtils.clearTranslucentBar(window)
        }
    }

    /**
     * Checks run in order: the question page blocks back entirely, the evaluation report closes at
     * once, history is walked next, and with no history certain pages ask the script before
     * closing.
     */
    override fun onBackPressed() {

        val mothersDayQuestionUrl = "#/mothersDay/question"
        if (url.contains(mothersDayQuestionUrl)) return

        if (loadOtherUrlFinish.contains("#/evaluationReport")) {
            finish()
            return
        }
        //当完成某些操作的时候，不能直接关闭页面，要提示用户
        if (binding.webView.canGoBack()) {
            var currentUrl = ""
            var backUrl = ""
            try {
                // If the list lookups throw, the URLs stay empty strings, which never match
                // errorUrl, so the WebView goes back.
                val webBackForwardList = binding.webView.copyBackForwardList()
                currentUrl =
                    webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex).url// 当前的URL
                try {
                    backUrl =
                        webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).url// 后退一页的URL

                } catch (e: Exception) {
                }
            } catch (e: Exception) {

            }
            // When going back would reach the error page, or the error page is showing now, the
            // activity finishes instead.
            if (errorUrl != backUrl) {
                if (errorUrl != currentUrl) {
                    // The bridge is exposed for the destination URL before goBack so the earlier
                    // page keeps its interface.
                    binding.webView.exposeJsBridge(backUrl, getJavascriptInterfaceClass())
                    binding.webView.goBack()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            if (url.contains("individualScale") || url.contains("previewQuestion")) {
                LogCommon.w("evaluateJavascript", "getFetalImages")
                val getIndividualLink = "javascript:getIndividualScaleStatus()"
                // evaluateJavascript hands back a JSON-encoded result, so "1" matches a numeric 1
                // from the script; the early return leaves finishing to this asynchronous
                // callback.
                binding.webView.evaluateJavascript(getIndividualLink) {
                    LogCommon.w("evaluateJavascript", "getIndividualScaleStatus$it")
                    if (it == "1") {
                        showEditDialog()
                    } else {
                        finish()
                    }
                }
                return
            }
            super.onBackPressed()
        }
    }

    /**
     * The left button only closes the dialog and keeps the page open; the right button closes it
     * and finishes the activity, dropping the unsaved edits.
     */
    private fun showEditDialog() {
        MessageDialog().apply {
            setTitle("温馨提示")
            setMessage("当前编辑的内容将不会保存，确认返回？")
            setLeftBtn {
                dismiss()
            }
            setRightBtn {
                dismiss()
                finish()
            }
        }.show(supportFragmentManager, "MessageDialog")
    }
}
