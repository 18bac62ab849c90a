/*
 * Shows either a web page or a raw HTML fragment in an X5 WebView, with its own title bar,
 * progress bar and back handling. initView reads the route NavigateBean from the arguments and may
 * append bar-height query parameters to params.path. initDataVB then sets up the JS bridge,
 * settings and clients before loadData chooses between loading a URL with headers and wrapping
 * text as HTML. The WebView client keeps every navigation inside this view: custom-scheme links
 * are handled natively, and other links get the bridge added or withdrawn by host before they
 * load. params.path, title, isLoadFinish and loadOtherUrlFinish are shared by these callbacks, the
 * title bar code and onBackPressed, which swallows back, calls page JS, steps history or finishes
 * the activity.
 */
package com.daltalix.common.web.newweb

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager

import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.TaskInfo
import com.daltalix.common.databinding.FragmentWebviewBinding
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.download.Downloader
import com.daltalix.common.download.TaskDownloadListener
import com.daltalix.common.ext.getDrawableExt
import com.daltalix.common.ext.getStatusBarHeight
import com.daltalix.common.ext.px2dp
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.WebDownloadUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.MedieSaveUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.web.isOwnPageHost
import com.daltalix.common.web.loadUrlWithHeaders
import com.daltalix.common.web.injectAppVersion
import com.daltalix.common.web.newweb.helper.FileChooseHelper
import com.daltalix.common.web.newweb.helper.JsBridgeHelper
import com.daltalix.common.web.newweb.model.NavigateBean
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.thread.PictureThreadUtils
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

/**
 * Fragment bound to FragmentWebviewBinding, with WebViewModel as its view model; viewModelClass
 * must return that same class.
 */
class WebViewFragment:
    BaseNewVMFragment<FragmentWebviewBinding, WebViewModel>(FragmentWebviewBinding::inflate) {
    companion object {
        private const val TAG = "WebFragment"
    }


    /**
     * Supplied from outside through setFileChooseHelper. Until it is set, file chooser requests
     * fall back to the default handling and image-count requests from the bridge are dropped.
     */
    private var fileChooseHelper: FileChooseHelper? = null
    /**
     * Set by onProgressChanged when progress reaches 100. setIsFullScreen reads it so that a page
     * that has already finished does not get its progress bar shown again.
     */
    var isLoadFinish = false
    /**
     * Created in initWebView only when an activity is attached; exposeJsBridge does nothing while
     * it is null.
     */
    var jsBridgeHelper: JsBridgeHelper? = null
    /**
     * Only read in loadData, which loads params.path while this is false.
     */
    private var loadString = false
    /**
     * Invoked at the end of every onPageFinished, so it fires once for each finished page and not
     * only for the first one.
     */
    var onPageLoadFinish: (() -> Unit)? = null
    private var title: String? = null // 从路由参数中获取的标题

    /**
     * Route data. Its path holds either a URL or raw HTML text (see loadData). The empty default
     * is replaced in initView when the arguments carry params or url.
     */
    var params = NavigateBean("")
    /**
     * Local asset page loaded by onReceivedError. onBackPressed finishes the activity instead of
     * going back when the current or previous history entry is this page.
     */
    private val errorUrl = "file:///android_asset/error.html"

    /**
     * URL of the last finished page. onBackPressed checks it for the evaluation report route,
     * because params.path only holds the URL the fragment was opened with.
     */
    protected var loadOtherUrlFinish = ""

    /**
     * 统一判断是否隐藏导航栏：hideNavigation=true 或 params 中 hideNavigation=1 或 path 含 hideNavigation=1
     */
    fun getHideNavigation(): Boolean {
        // Example: the path 'page?a=1&hideNavigation=1' returns true even when neither the bean
        // flag nor the params map says anything.
        return params.hideNavigation == true
                || params.params?.get("hideNavigation") == "1"
                || params.path.contains("hideNavigation=1")
    }

    fun setFileChooseHelper(helper: FileChooseHelper) {
        this.fileChooseHelper = helper
    }

    override fun viewModelClass(): Class<WebViewModel> {
        return WebViewModel::class.java
    }

    override fun initView() {
        // The bean is read first and a non-blank url argument then overwrites its path, so the url
        // argument wins when both are given.
        arguments?.let {
            it.getParcelable<NavigateBean>("params")?.let { p -> params = p }
            it.getString("url")?.let { url ->
                if (url.isNotBlank()) {
                    // 确保 params.path 始终是完整的 URL（包括路径中的查询参数）
                    params.path = url
                }
            }
            // 调试日志：确认 params.path 是否正确
            TimLog.tag(TAG).i("initView: ${params.path}")
        }
        // Must run after params is filled, because it reads getHideNavigation to decide whether to
        // hide or show the title bar.
        setIsFullScreen()
        // 从 params.params 中获取 title 参数
        title = params.params?.get("title")
        TimLog.i("get title from params params: $title")
        // With no native bar the page draws under the status bar. The progress bar is therefore
        // pushed below the status bar, and the page is told both heights in dp through query
        // parameters.
        if (getHideNavigation()) {
            // avoid toolbar overlays the status bar in x5
            val statusBarHeight = getStatusBarHeight()
            binding.myProgressbar.layoutParams =
                (binding.myProgressbar.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { topMargin = statusBarHeight }
            // Worked number: a status bar of 24 dp gives statusBarHeight=24 and
            // navigationBarHeight=72 (24 plus 48).
            val statusBarPx = statusBarHeight.px2dp()
            val navigationBarPx = statusBarPx + 48
            // Skipped when the path already carries the parameter, so a second pass does not
            // append it twice. Example: 'page' becomes 'page?navigationBarHeight=72', and the next
            // block then adds '&statusBarHeight=24' because a '?' is now present.
            if (!params.path.contains("navigationBarHeight")) {
                params.path = if (params.path.contains("?")) {
                    "${params.path}&navigationBarHeight=${navigationBarPx}"
                } else {
                    "${params.path}?navigationBarHeight=${navigationBarPx}"
                }
            }
            if (!params.path.contains("statusBarHeight")) {
                params.path = if (params.path.contains("?")) {
                    "${params.path}&statusBarHeight=${statusBarPx}"
                } else {
                    "${params.path}?statusBarHeight=${statusBarPx}"
                }
            }
        }
        // 从 params 中获取 rightTitle 参数
        params.params?.get("rightTitle")?.let { rightTitle ->
            if (rightTitle.isNotBlank()) {
                // ivShare serves as a text button here; its colour and bold style come from
                // optional route params.
                binding.ivShare.visibility = View.VISIBLE
                // 获取 rightTitle 对应的值
                val rightTitleText = params.params?.get("rightTitle") ?: ""
                val rightTitleUrl = params.params?.get("rightTitleUrl") ?: ""
                params.params?.get("rightTitleColor")?.let {
                    try {
                        // Color.parseColor throws on an unknown string such as 'red1'; the error
                        // is logged and the default colour is kept.
                        binding.ivShare.setTextColor(Color.parseColor(it))
                    } catch (e: Exception) {
                        TimLog.e("failed to set right title color: ${e.message}")
                    }
                }
                params.params?.get("rightTitleStyle")?.let {
                    if (it == "BOLD") {
                        binding.ivShare.setTypeface(null, android.graphics.Typeface.BOLD)
                    }
                }
                binding.ivShare.text = rightTitleText

                binding.ivShare.setOnClickListener {
                    activity?.let {
                        // 检查是否是特殊的 angeldoctor:// URL
                        if (rightTitleUrl.startsWith("angeldoctor://")) {
                            when (rightTitleUrl) {
                                "angeldoctor://mentalDiary" -> {
                                    // 跳转到心情日记面板
                                    TimLog.i("打开心情日记面板")
                                    val proxy = BaseProxyHolder.get()
                                    // The callback asks the page to refresh only when the panel
                                    // reports an operation. The call below it asks right after the
                                    // panel opens.
                                    proxy.jumpMoodDiary(requireActivity(), parentFragmentManager) { hasOperation ->
                                        if (hasOperation) {
                                            this@WebViewFragment.appRefreshPage()
                                        }
                                    }
                                    this@WebViewFragment.appRefreshPage()
                                }
                            }
                        } else {
                            // 普通 URL，使用 WebViewActivity
                            WebViewActivity.start(it, NavigateBean(rightTitleUrl))
                        }
                    }
                }
            }
        }
        // Called last, so the base class runs with params, title and the bar layout already
        // prepared.
        super.initView()
    }

    override fun observe() {
        super.observe()
        // Every post on the 'refresh_monitor' channel asks the page to run its getRefresh
        // function, whatever the Boolean value is. Observing with this fragment as the owner ties
        // the subscription to the fragment's lifecycle.
        LiveEventBus.get("refresh_monitor", Boolean::class.java).observe(this) {
            binding.webView.evaluateJavascript("javascript:getRefresh()") { }
        }

    }

    override fun FragmentWebviewBinding.initDataVB() {
        // The back button goes through the same rules as the system back key.
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivClose.setOnClickListener {
            activity?.finish()
        }
        // A 'color=1' marker anywhere in the path switches the progress bar to the alternative
        // drawable.
        if (params.path.contains("color=1")) {
            binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_vip_style)
        } else {
            binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_style)
        }
        // The WebView must be set up (bridge, settings and clients) before loadData starts the
        // first load.
        initWebView()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle keyboard insets directly
        ViewCompat.setOnApplyWindowInsetsListener(binding.webView) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Pads the bottom by the keyboard height so inputs near the bottom stay above the IME.
            // When the keyboard hides, the inset is 0 and the padding resets.
            v.setPadding(0, 0, 0, imeInsets.bottom)
            // Returned unchanged so that other inset handling still receives the insets.
            insets
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses page work while the fragment is hidden; onResume undoes both calls.
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
        // Pages routed with needRefreshOnResume get appRefreshPage every time the fragment
        // resumes, including the first time.
        if (params.needRefreshOnResume) {
            appRefreshPage()
        }
    }

    override fun onDestroyView() {
        // The bridge is released and the interface names are removed before destroy, so the page
        // can no longer call into the helper.
        jsBridgeHelper?.release()
        binding.webView.removeJavascriptInterface("Android")
        binding.webView.removeJavascriptInterface("java")
        binding.webView.destroy()
        super.onDestroyView()
    }

    protected fun loadData(clearHistory: Boolean = false) {
        // Nothing is loaded once the fragment is detached or its activity is finishing or
        // destroyed.
        if (isDetached || (activity?.isFinishing == true) || (activity?.isDestroyed == true)) return
        // The network-error retry passes true so that the error page does not stay in history.
        if (clearHistory) {
            binding.webView.clearHistory()
        }
        if (!loadString) {
            binding.emptyStateView.visibility = View.GONE
            // Posted to the WebView's queue, so the load runs after work already pending on that
            // view.
            binding.webView.post {
                // Text that passes isLikelyUrl is loaded with headers. Anything else is treated as
                // an HTML fragment, wrapped by formatRichTextFromApi and loaded with no base URL.
                if (isLikelyUrl(params.path)) {
                    loadUrlWithHeaders(binding.webView, params.path)
                } else {
                    val richTextHtml = formatRichTextFromApi(params.path)
                    binding.webView.loadDataWithBaseURL(
                        /* baseUrl = */ null,
                        /* data = */ richTextHtml,
                        /* mimeType = */ "text/html",
                        /* encoding = */ "utf-8",
                        /* historyUrl = */ null
                    )
                }
            }
        }
    }

    /**
     * 判断字符串是否像 URL（http、https 开头或符合网址格式）
     */
    private fun isLikelyUrl(input: String): Boolean {
        // Checks run in order: an http or https prefix wins, a leading '<' marks HTML, and
        // anything else must fully match Patterns.WEB_URL. Example: '<p>hi</p>' returns false, and
        // 'plain text' fails the pattern because of its space.
        val lower = input.lowercase()
        if (lower.startsWith("http://") || lower.startsWith("https://")) return true
        if (lower.startsWith("<")) return false
        return Patterns.WEB_URL.matcher(input).matches()
    }

    /** js 桥只开放给本应用 H5 host 及打开时页面所在 host 的页面，其它页面加载前移除 */
    private fun exposeJsBridge(target: String) {
        // Without a helper there is nothing to add or remove.
        val helper = jsBridgeHelper ?: return
        // Hosts are compared case-insensitively. A target with no host can only pass through
        // isOwnPageHost.
        if (isOwnPageHost(target) || Uri.parse(target).host?.equals(Uri.parse(params.path).host, true) == true) {
            binding.webView.addJavascriptInterface(helper, "java")
            binding.webView.addJavascriptInterface(helper, "android")
        } else {
            binding.webView.removeJavascriptInterface("java")
            binding.webView.removeJavascriptInterface("android")
        }
    }

    private fun FragmentWebviewBinding.initWebView() {
        // 添加生命周期观察者共享 WebView 逻辑
        lifecycle.addObserver(X5WebViewLifecycleObserver(webView))
        webView.view.overScrollMode = View.OVER_SCROLL_NEVER
        // 关键：注入路由导航-js桥
        activity?.let { act ->
            val helper = JsBridgeHelper(act, webView, mViewModel).apply {
                onSetImageSelectMaxCount = {
                    fileChooseHelper?.setImageSelectMaxCount(it)
                }
            }
            jsBridgeHelper = helper
            // Registered under two names so pages can call either 'java' or 'android'.
            webView.addJavascriptInterface(helper, "java")
            webView.addJavascriptInterface(helper, "android")
        }
        // 移除系统默认注入的 js 接口，防止暴露
        webView.removeJavascriptInterface("searchBoxJavaBridge");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        binding.webView.setOnClickListener {
            // A plain click is acted on only when the hit test lands on an image and its URL,
            // taken from extra, is valid. The preview then opens at index 0.
            val result = binding.webView.hitTestResult
            LogCommon.w(TAG, "setOnClickListener result:$result")
            if (result != null && (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.type == WebView.HitTestResult.IMAGE_TYPE)) {
                val imageUrl = result.extra
                //判断是否是网络图片，通过URLUtil
                if (URLUtil.isValidUrl(imageUrl)) {
                    var images = mutableListOf<LocalMedia>()
                    var image = LocalMedia().apply {
                        path = imageUrl
                    }
                    images += image
                    activity?.let { acti ->
                        getStoragePermissionAndPreviewImg(
                            acti, 0, arrayListOf(imageUrl)
                        )
                    }
                }
            }
        }
        //长按监听
        binding.webView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Returns true only when an image with a valid URL was hit and the save dialog was
                // shown; false lets the WebView run its own long-press handling.
                val result = binding.webView.hitTestResult
                if (result != null) {
                    if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.type == WebView.HitTestResult.IMAGE_TYPE) {
                        val imageUrl = result.extra
                        if (URLUtil.isValidUrl(imageUrl)) {
                            showSaveImageDialog(imageUrl!!)
                            return true
                        }
                    }
                }
                return false
            }
        })
        // Zoom is enabled but its on-screen buttons are hidden. Wide viewport together with
        // overview mode fits the page to the screen width.
        webView.settings.apply {
            setSupportZoom(true) //设置是否支持缩放
            builtInZoomControls = true //设置是否使用内置缩放控件
            displayZoomControls = false //设置是否显示缩放按钮
            useWideViewPort = true // 关键点 将加载的网页调整到适合webview的大小，不过尽量使用手机屏幕的分辨率，否则该功能并不工作
            loadWithOverviewMode = true //自适应分辨率
            // 启用缓存
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true //支持js
            domStorageEnabled = true //开启localStorage
            // Lets script open windows without a user gesture.
            javaScriptCanOpenWindowsAutomatically = true
            setMixedContentMode(2)
        }
        // Both clients are fields built when the fragment is constructed, so they already exist
        // when initWebView runs.
        webView.webChromeClient = mWebChromeClient
        webView.webViewClient = mWebviewClient

    }

    /**
     * 根据键盘弹起的状况更新内容高度
     */
    private fun handleKeyboardVisibility() {
        // Measures the keyboard as the part of the root view below the visible frame. Example: a
        // root height of 2000 and a visible bottom of 1200 give 800, which is above the 300
        // threshold (15%), so the WebView is padded by 800.
        activity?.let { act ->
            val rect = Rect()
            act.window.decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = act.window.decorView.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            if (keypadHeight > screenHeight * 0.15) {
                // 键盘弹起，调整布局
                binding.webView.setPadding(0, 0, 0, keypadHeight)
            } else {// 键盘收起，恢复布局
                binding.webView.setPadding(0, 0, 0, 0)
            }

        }
    }

    /**
     * Called from shouldOverrideUrlLoading with each intercepted URL, before processJumperUrl
     * runs; its body is empty.
     */
    fun shouldOverrideUrl(view: WebView, url: String) {
    }


    /**
     * 保存图片到本地开启线程下载并保存图片到本地相册
     */
    fun showSaveImageDialog(url: String) {
        // Shows a one-item list. Choosing the item downloads the image and then inserts it into
        // the gallery.
        activity?.let { act ->
            val dialog = ListDialog()
                .addList(listOf("保存到手机"))
                .setOnClickItemListener { adapter, view, position ->
                    // 使用 MD5 作为 fileId，避免特殊字符问题
                    val fileName = MD5Utils.getMD5(url) ?: url
                    val taskInfo = TaskInfo(getSavePath(), fileName, url, fileName)
                    Downloader.instant.enqueue(taskInfo)
                    // The listener is registered under the same key as the task, and only onFinish
                    // does real work.
                    Downloader.instant.addListener(fileName, object : TaskDownloadListener {
                        override fun onStart(info: TaskInfo?) {
                            super.onStart(info)
                        }

                        override fun onProgress(task: TaskInfo, progress: Double) {
                            super.onProgress(task, progress)
                        }

                        override fun onFinish(
                            task: TaskInfo,
                            success: Boolean,
                            msg: String?,
                            isCache: Boolean
                        ) {
                            // On success, the file at filePath/fileName is inserted into the
                            // gallery if an activity is still attached. A toast is shown in both
                            // outcomes.
                            if (success) {
                                val saveUtils = MedieSaveUtils()
                                activity?.let { acti ->
                                    saveUtils.insertImage(
                                        task.filePath + "/" + task.fileName,
                                        acti,
                                        task.fileName
                                    )
                                }

                                toast("下载成功")
                            } else {
                                toast("下载失败")
                            }
                        }
                    })
                }
            val fm: FragmentManager = act.supportFragmentManager
            dialog.show(fm, "PreStatusDialog")
        }
    }

    private fun getSavePath(): String {
        // Uses the 'imageDownload' folder under the app's external files dir 'file', creates it on
        // demand and returns its path.
        val rootDir: File? = activity?.getExternalFilesDir("file")
        val fileDir= File(rootDir,"imageDownload")
        if (!fileDir.exists()){
            fileDir.mkdirs()
        }
        return  fileDir.path
    }


    private fun setIsFullScreen() {
        // 获取标题栏布局参数
        val layoutParams = binding.clTitle.layoutParams
        // The title bar gets a top margin equal to the status bar height so that it sits below the
        // status bar.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // 获取状态栏高度
            val statusHeight = getStatusBarHeight()
            // 设置标题栏上边距
            layoutParams.topMargin = statusHeight
            binding.clTitle.layoutParams = layoutParams
        }
        activity?.run {
            // With hidden navigation both bars go away. Otherwise the progress bar is shown again
            // only while isLoadFinish is false, so a finished page does not get a stale bar.
            if (getHideNavigation()) {
                binding.clTitle.visibility = View.GONE
                binding.myProgressbar.visibility = View.GONE
            } else {
                binding.clTitle.visibility = View.VISIBLE
                if (!isLoadFinish) {
                    binding.myProgressbar.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Keeps every load in this WebView. shouldOverrideUrlLoading either handles a custom scheme or
     * reloads the URL itself with headers.
     */
    val mWebviewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            LogCommon.d(TAG, "--------onReceivedError()")
            // Any load error switches to the local error page and shows the empty-state view,
            // whose retry reloads params.path with history cleared.
            loadUrlWithHeaders(binding.webView, errorUrl)
            binding.emptyStateView.visibility = View.VISIBLE
            binding.emptyStateView.builderNetWorkError("网络不可用") {
                loadData(true)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Runs after every finished page, so the version is injected into each page and not
            // only the first.
            injectAppVersion(view)
            // Stored for onBackPressed, which checks the latest page rather than the route path.
            loadOtherUrlFinish = url
            // The bridge is told the current URL and the route title, or an empty string when
            // there is no route title.
            jsBridgeHelper?.updateUrlAndTitle(url, title ?: "")
            LogCommon.d(TAG, "--------onPageFinished()")
            if (view.progress == 100) {
                if (view.canGoBack()) {
                    binding.ivClose.visibility = View.GONE
                } else {
                    binding.ivClose.visibility = View.GONE
                }

            }

            // 优先使用路由参数中的 title，如果没有再使用网页标题
            // 检查条件：标题不包含 http:// 或 https://，且不以 "h5" 开头
            if (!view.title.contains("http://") && !view.title.contains("https://") && !view.title.startsWith("h5") && !getHideNavigation()) {
                if (title != null) {
                    binding.tvTitle.text = title
                } else {
                    binding.tvTitle.text = view.title
                }
            }
            // Handle onPageLoadFinish callback
            onPageLoadFinish?.invoke()
        }

        // Always returns true, so the WebView never navigates on its own.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogCommon.d(TAG, "--------shouldOverrideUrlLoading() url:$url");
            this@WebViewFragment.shouldOverrideUrl(view, url)
            // Custom-scheme links end here. The OAuth callback case returns false, so after its
            // intent is sent the URL still loads below.
            if (processJumperUrl(view, url)) {
                return true
            }
            // 其余链接带请求头在当前 WebView 中加载
            exposeJsBridge(url)
            loadUrlWithHeaders(binding.webView, url)
            return true

        }
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url.toString()

            // 针对 .txt 资源，拦截后读取文本并转为富文本 HTML 返回给 web
            if (url.contains(".txt", ignoreCase = true)) {
                try {
                    // Timeouts of 5000 ms bound both connecting and reading.
                    val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                        connectTimeout = 5000
                        readTimeout = 5000
                    }

                    // Only a 200 response is rewritten; other codes fall through to the default
                    // loading. A blank body becomes an empty HTML response, because
                    // formatRichTextFromApi returns an empty string for it.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        val inputStream = connection.inputStream
                        val rawText = inputStream.bufferedReader(Charset.forName("UTF-8")).use { it.readText() }

                        val richTextHtml = this@WebViewFragment.formatRichTextFromApi(rawText)

                        // 构建新的响应流
                        val byteArrayInputStream = ByteArrayInputStream(richTextHtml.toByteArray(Charset.forName("UTF-8")))
                        return WebResourceResponse(
                            "text/html", // 强制指定为 HTML
                            "utf-8",
                            byteArrayInputStream
                        )
                    }
                } catch (e: Exception) {
                    // Network or read failures are printed, and the request then falls back to the
                    // default loader.
                    e.printStackTrace()
                }
            }

            // 其他资源回退到默认加载

            return super.shouldInterceptRequest(view, request)
        }

    }

    /**
     * @return true 已按 angeldoctor 协议处理，否则无需处理
     */
    fun processJumperUrl(view: WebView, url: String): Boolean {

        // 解析 URL 以获取主机名（host）
        if (url.startsWith("AngelDoctor:") || url.startsWith("angeldoctor")) {
            // The host part selects the action and the query parameters carry the ids. Example: a
            // custom-scheme URL with host 'historyReport' and cookId, diningSchemeId and mealCode
            // opens the dishes detail route with those three strings.
            val uri = Uri.parse(url)
            // Unknown hosts fall out of the when and return false, so the caller loads them as a
            // normal URL.
            when (uri.host) {
                "saveImage" -> {
                    activity?.let { acti ->
                        val imageUrl = uri.getQueryParameter("imageUrl")
                        WebDownloadUtils.downloadImages(acti, imageUrl)
                    }
                    // Returns true even without an activity, so the link is consumed either way.
                    return true
                }

                "energySource" -> {
                    activity?.let { act ->
                        val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                        LRouter.build("/plan/diet/detail")
                            .withString("diningSchemeId", diningSchemeId)
                            .navigation(act)
                    }
                    return true
                }

                "historyReport" -> {
                    activity?.let { act ->
                        val cookId = uri.getQueryParameter("cookId")
                        val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                        val mealCode = uri.getQueryParameter("mealCode")
                        LRouter.build("/plan/dishes/detail")
                            .withString("cookId", cookId)
                            .withString("diningSchemeId", diningSchemeId)
                            .withString("mealCode", mealCode)
                            .navigation(act)
                    }
                    return true
                }

            }
        } else if (url.contains("https://h5hosting.dbankcdn.com/cch5/healthkit/oauth-h5/oauth-callback.html")){
            // The callback page address is rewritten to a custom-scheme authorized link and handed
            // to the system as ACTION_VIEW; the method still returns false.
            val url = url.replace("https://h5hosting.dbankcdn.com/cch5/healthkit/oauth-h5/oauth-callback.html","angeldoctor://health_data/authorized")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            startActivity(intent)
        }
        return false
    }

    /**
     * Handles titles, progress, file choosing and the three JS dialogs.
     */
    val mWebChromeClient: WebChromeClient =
        object : WebChromeClient() {
            // 获取网页标题
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The title bar stays untouched when navigation is hidden.
                if (getHideNavigation()) return
                // 优先使用路由参数中的 title，如果没有再使用网页标题
                // 排除包含 "http://" 或 "https://" 的标题，以及以 "h5" 开头的标题
                if (!title.contains("http://") && !title.contains("https://") && !view.title.startsWith(
                        "h5"
                    )
                ) {
                    // The route title, when present, replaces whatever the page reports.
                    if (this@WebViewFragment.title != null) {
                        binding.tvTitle.text = this@WebViewFragment.title
                    } else {
                        binding.tvTitle.text = title
                    }
                }
            }

            //加载进度回调
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // isLoadFinish follows the latest progress value: it is true only at 100 and goes
                // back to false on any lower value from a new load.
                if (newProgress == 100) {
                    isLoadFinish = true
                    binding.myProgressbar.visibility = View.GONE//加载完成
                } else {
                    isLoadFinish = false
                    binding.myProgressbar.visibility = View.VISIBLE//开始加载
                    binding.myProgressbar.progress = newProgress//设置进度值
                }
                LogCommon.d(TAG, "--------newProgress:$newProgress");
                super.onProgressChanged(view, newProgress)
            }

            // 文件选择交给 FileChooseHelper 处理
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Delegates to FileChooseHelper when one is set; when it is null, the default
                // handling runs.
                return fileChooseHelper?.onShowFileChooser(
                    webView,
                    filePathCallback,
                    fileChooserParams
                )
                    ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }

            // 兼容 javascript 的 alert 方法
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // The dialog is modal: the key listener consumes every key, and back cannot cancel
                // it.
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v("onJsAlert", "keyCode==" + keyCode + "event=" + event)
                    true
                }
                // 禁止响应按back键的事件
                builder.setCancelable(false)
                builder.create().show()
                // Confirmed right after the dialog is shown, so the script continues without
                // waiting for the button.
                result.confirm()
                return true
            }

            // 兼容 javaScript 的 confirm() 方法
            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {

                // The script gets confirm on OK and cancel on the neutral button or on a cancel.
                // The key listener below consumes all keys.
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框")
                    .setMessage(message)
                    .setPositiveButton(
                        "确定"
                    ) { dialog, which -> result.confirm() }.setNeutralButton(
                        "取消"
                    ) { dialog, which -> result.cancel() }

                // 屏蔽keycode等于84之类的按键
                builder.setOnCancelListener { result.cancel() }
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event)
                    true
                }
                builder.create().show()
                return true
            }

            // 兼容 javascript 的 prompt() 方法
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {

                // Shows a single-line field seeded with defaultValue. OK returns the typed text to
                // the script, and the neutral button or a cancel returns cancel.
                val builder = AlertDialog.Builder(view.context)
                builder.setTitle("对话框").setMessage(message)

                //      弹出对话框
                // 宿主app拦截到js 的弹出框后，弹出自己的对话框，并获取用户输入之后，将用户输入的值返回给js
                val et = EditText(view.context)
                et.setSingleLine()

                et.setText(defaultValue)
                builder.setView(et).setPositiveButton(
                    "确定"
                ) { dialog, which -> result.confirm(et.text.toString()) }.setNeutralButton(
                    "取消"
                ) { dialog, which -> result.cancel() }
                builder.setOnCancelListener { result.cancel() }
                val dlg = builder.create()
                val window = dlg.window
                window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
                dlg.show()
                return true
            }
        }


    /**
     * Shows ivShare only for the value '2' and hides it for any other string. The change is posted
     * to the UI thread so that callers on other threads can use it.
     */
    fun hideHistoryBtn(
        isSHow: String
    ) {
        PictureThreadUtils.runOnUiThread {
            if ("2" == isSHow) {
                binding?.ivShare?.visibility = View.VISIBLE
            } else {
                binding?.ivShare?.visibility = View.GONE
            }
        }
    }

    /**
     * 通知h5刷新当前页面
     */
    fun appRefreshPage() {
        // Calls the page's appRefreshPage function; a failing call is logged instead of thrown.
        try {
            binding.webView.evaluateJavascript("javascript:appRefreshPage()", null)
        } catch (error: Exception) {
            TimLog.e("appRefreshPage ${error.message}")
        }

    }

    /**
     * With isShow true, ivShare gets the text, becomes visible, and its click listener replaces
     * any earlier one, including the route-based listener from initView. With isShow false it is
     * only hidden.
     */
    fun showOrTitleBarRightBtn(isShow: Boolean, text: String, callback: (() -> Unit)? = null) {
        PictureThreadUtils.runOnUiThread {
            if (isShow) {
                binding?.ivShare?.text = text
                binding?.ivShare?.visibility = View.VISIBLE
                binding?.ivShare?.setOnClickListener { callback?.invoke() }
            } else {
                binding?.ivShare?.visibility = View.GONE
            }
        }
    }



    /**
     * Returns true on every path, so back is always consumed here. The rules run in order: blocked
     * questionnaire routes, pages that close at once, a page that handles back in JS, history
     * steps, and finally pages that ask before closing.
     */
    override fun onBackPressed(): Boolean {

        //  问卷页面禁止返回
        if (params.path.contains("#/mothersDay/question")) {
            //  拦截视为消费
            return true
        }
        //  测评报告页面直接关闭当前页面
        if (loadOtherUrlFinish.contains("#/evaluationReport")) {
            activity?.finish()
            return true
        }
        // 华为授权页面，需要直接关闭当前页面
        if (params.path.startsWith("https://oauth-login.cloud.huawei.com/oauth2/v3/authorize")) {
            activity?.finish()
            return true
        }
        // FAQ问卷禁止返回
        if (params.path.contains("selfExplorationFAQ")) {
            //  拦截视为消费
            return true
        }

        // The page handles back itself through systemGestureReturns; the native side only logs the
        // result.
        if (params.path.contains("sportsScheme")) {
            binding.webView.evaluateJavascript("javascript:systemGestureReturns()") {
                LogCommon.w("evaluateJavascript", "systemGestureReturns${it}")
            }
            return true
        }

        // History entries are read from a copy. If reading fails, the URLs stay empty and the code
        // goes back normally.
        if (binding.webView.canGoBack()) {
            var currentUrl = ""
            var previousUrl = ""
            try {
                // 获取当前WebView对象的历史记录
                val webBackForwardList = binding.webView.copyBackForwardList()
                // 获取当前页与前一页的 url
                currentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex).url
                try {
                    // The inner catch keeps currentUrl when only the previous entry cannot be
                    // read.
                    previousUrl = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).url
                } catch (ex: Exception) {

                }
            } catch (ex: Exception) {
            }

            if (currentUrl.contains("selfExplorationFAQ")) {
                return true
            }
            // Going back onto or off the error page would show it again, so the activity closes
            // instead. Otherwise the bridge is adjusted for the previous page's host before
            // goBack.
            if ((errorUrl == previousUrl) || (errorUrl == currentUrl)) {
                activity?.finish()
            } else {
                exposeJsBridge(previousUrl)
                binding.webView.goBack()
            }
            return true
        }

        // These pages report through getIndividualScaleStatus whether there are unsaved edits.
        // evaluateJavascript returns the result in JSON form, so a numeric 1 arrives as "1" and
        // shows the warning dialog, while anything else closes the activity.
        if (params.path.contains("individualScale") || params.path.contains("previewQuestion")) {
            LogCommon.w("evaluateJavascript", "getFetalImages")
            binding.webView.evaluateJavascript("javascript:getIndividualScaleStatus()") {
                LogCommon.w("evaluateJavascript", "getIndividualScaleStatus${it}")
                if (it == "1") {
                    showEditDialog()
                } else {
                    activity?.run {
                        finish()
                    }
                }
            }
        } else {
            activity?.let {
                it.finish()
            }
            return true
        }
        return true
    }

    /**
     * The left button only dismisses the dialog. The right button dismisses it and finishes the
     * activity, which drops the unsaved edits.
     */
    private fun showEditDialog() {
        activity?.let { act ->
            val messageDialog = MessageDialog()
            messageDialog.setTitle("温馨提示")
            messageDialog.setMessage("当前编辑的内容将不会保存，确认返回？")
            messageDialog.setLeftBtn {
                messageDialog.dismiss()
            }
            messageDialog.setRightBtn {
                messageDialog.dismiss()
                act.finish()
            }
            messageDialog.show(act.supportFragmentManager, "MessageDialog")
        }

    }


    /**
     * 格式化后端返回的富文本：补充 viewport 与基础样式，供 WebView 渲染
     *
     * @param rawHtml 服务端返回的原始富文本字符串
     * @return 可直接由WebView渲染的HTML文本，空白输入返回空串
     */
    fun formatRichTextFromApi(rawHtml: String?): String {
        // Null, empty or whitespace-only input returns an empty string, so the caller shows a
        // blank page.
        if (rawHtml.isNullOrBlank()) return ""

        // A viewport meta tag and a style block are placed in front of the unchanged raw text, and
        // trimIndent removes the literal's common indentation. The styles force 16px body text,
        // make p and span inherit that size, and cap images at the view width.
        return """<meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
<style>
    /* 1. 统一正文字号和颜色，接管所有未设置字号的标签 */
    body { 
        font-size: 16px !important; 
        color: #333333; 
        margin: 0; 
        padding: 16px; /* 给两边留点边距，好看点 */
        word-wrap: break-word; 
        font-family: sans-serif;
    }
    
    /* 2. 强制剥夺 span 和 p 的原有弱样式，继承 body 的 16px */
    p, span { 
        font-size: inherit !important; 
    }
    
    /* 3. 防止富文本里插了张大图，直接撑破手机屏幕 */
    img { 
        max-width: 100% !important; 
        height: auto !important; 
        /*display: block; */
        margin: 8px 0; /* 图片上下留点间距 */
    }
</style>""".trimIndent() + rawHtml
    }

}
