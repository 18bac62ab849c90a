/*
 * Hosts an H5 page in an X5 WebView and connects it to native screens, sharing, image saving and a
 * contract signing flow. initDataVB runs initView22 first, which reads the intent extras, adds
 * query parameters to the URL and sets up the title bar, and then initWebview, which may rewrite
 * the URL again from a deep link, registers the JS bridge, installs the clients and calls
 * loadData. The url field is shared state: later navigation handlers, the contract observer, the
 * share runnables and the back logic all read or replace it. Bridge callbacks reach public methods
 * such as sharePage, shareImageData and hideHistoryBtn, and the contract flow loops through
 * onResume, the view model and the observers in observe.
 */
package com.daltalix.common.web

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.aleyn.router.LRouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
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
import com.daltalix.common.ext.getDrawableExt
import com.daltalix.common.ext.getStatusBarHeight
import com.daltalix.common.ext.px2dp
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.MD5Utils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.WebDownloadUtils
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.common.viewmodel.CommonViewModel
import com.daltalix.common.web.newweb.WebViewModel
import com.daltalix.common.web.newweb.helper.FileChooseHelper
import com.daltalix.common.web.newweb.helper.JsBridgeHelper
import com.daltalix.common.web.websharedialog.WebShareDialogUitls
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.thread.PictureThreadUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.URLUtil
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * <pre>
 *     @desc : 普通的H5的WebView
 * </pre>
 */
@Deprecated("过期,不同界面逻辑太多了,优先继承webBaseActivity")
class WebActivity : BaseNewVMPregnancyActivity<ActivityWebLayoutBinding, CommonViewModel>(ActivityWebLayoutBinding::inflate) {

    /**
     * Page address. initView22 and initWebview rewrite it, and the contract observer replaces it.
     * Sharing, back handling, openProductDetail and getUrl read it.
     */
    internal var url: String? = null
    /**
     * When true, initView22 shows the top-right share image and gives it a click handler.
     */
    private var isShareImg = false
    /**
     * Contract passed in through the Serializable extra. A status of 2 or 3 decides whether the
     * confirm button shows, and the confirm click sets the status to 3 before sending it.
     */
    private var updateContractResult: UpdateContractResult? = null
    /**
     * A value of 1 turns on the contract flow. The contract observer resets it to 0 after
     * reloading an unsigned contract, and from then on onResume stops asking for the contract.
     */
    private var type: Int? = null
    /**
     * When true, loadData loads no URL and instead renders HTML taken from the sticky
     * "action.open.web.string" event.
     */
    private var loadString: Boolean = false

    /**
     * Lazy, so the system service is first looked up in the first onPause or onResume.
     */
    private val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    private val TAG = "WebActivity"

    /**
     * Local asset shown on load errors. onBackPressed finishes the activity instead of stepping
     * back when the current or previous history entry is this page.
     */
    private val errorUrl = "file:///android_asset/error.html"

    /**
     * Last URL whose onPageFinished reported progress 100. The REFRESH_WEB observer only logs it.
     */
    private var finishUrl: String? = null

    /**
     * Assigned in initWebview, so it is null before then; loadData and onBackPressed guard it with
     * let.
     */
    var jsBridgeHelper: JsBridgeHelper? = null

    /**
     * Built when the activity is constructed. The bridge's onSetImageSelectMaxCount updates its
     * limit, and onDestroy releases it.
     */
    private var fileChooseHelper = FileChooseHelper(this)


    /**
     * Follows onProgressChanged: true at 100, false below. setIsFullScreen reads it so it does not
     * show the progress bar again after loading is done.
     */
    var isLoadFinish: Boolean = false
    /**
     * Chooses the right-button label in initView22 from the companion constants 1 to 3. Any other
     * value leaves the button unset.
     */
    var pageType: Int? = 0
    /**
     * Target opened by the right text button. hideHistoryBtn will not show the button while this
     * is null or empty.
     */
    private var rightURL: String? = null

    /**
     * Holds the pageType constants and the start helpers. Each helper puts extras under keys that
     * initView22 reads back with the same names.
     */
    companion object {
        val EQUITY_CARD_COUPON = 1
        val HEALTH_PLAN = 2
        val HEALTH_PLAN_EVALUATE = 3

        /**
         * With a null context nothing starts, because startActivity is reached through a safe
         * call. The default type 0 keeps the contract flow off.
         */
        @JvmStatic
        fun start(context: Context?, url: String?, loadString: Boolean = false, type: Int = 0) {
            val intent = Intent(context, WebActivity::class.java).putExtra("url", url)
                .putExtra("loadString", loadString).putExtra("type", type)
            context?.startActivity(intent)
        }

        //孕报分享到朋友圈
        @JvmStatic
        fun startShare(context: Context?, url: String?, isShareImg: Boolean = true) {
            // Sets isShareImg, true by default, so the share icon shows. Its click asks the page
            // to run getSugarControl.
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("url", url)
                .putExtra("isShareImg", isShareImg)
            context?.startActivity(intent)
        }

        //孕报分享到愿望孕动
        @JvmStatic
        fun startShareYearReport(context: Context?, url: String?, title: String? = "") {
            // Sets both share flags and a title, so the share click posts MyThread with the
            // "yearreport" tag instead of calling into JS.
            val intent = Intent(context, WebActivity::class.java)
                .putExtra("url", url)
                .putExtra("isShareImg", true)
                .putExtra("isShareYearReport", true)
                .putExtra("title", title)
            context?.startActivity(intent)
        }

        /**
         * Also carries the contract as a Serializable extra. initView22 reads it back with an as?
         * cast, so an extra of another type gives null.
         */
        @JvmStatic
        fun start(context: Context?, url: String?, bean: UpdateContractResult, loadString: Boolean = false, type: Int = 0) {
            val intent = Intent(context, WebActivity::class.java).putExtra("url", url)
                .putExtra("loadString", loadString).putExtra("type", type)
                .putExtra("updateContractResult", bean)
            context?.startActivity(intent)
        }

        /**
         * Unlike the others, pageType has no default here. rightURL becomes the page that the
         * right text button opens.
         */
        fun start(context: Context?, url: String?, loadString: Boolean = false, pageType: Int, rightURL: String?) {
            val intent = Intent(context, WebActivity::class.java).putExtra("url", url)
                .putExtra("loadString", loadString).putExtra("pageType", pageType).putExtra("rightURL", rightURL)
            context?.startActivity(intent)
        }


    }


    override fun viewModelClass(): Class<CommonViewModel> {
        return CommonViewModel::class.java
    }

    /**
     * Adds two contract observers on top of the base observers: one opens the signing link, the
     * other picks which contract view to load.
     */
    override fun observe() {
        super.observe()

        // If the result or its signUrl is null, the user only sees a toast. Otherwise the link
        // opens through ACTION_VIEW in whichever app handles it.
        mViewModel.updateContractData.observe(this) {
            val url = it?.signUrl
            if (it == null || url == null) {
                toast("签署链接为空")
                return@observe
            }
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        mViewModel.getContractByIdData.observe(this) {
            if (updateContractResult == null || updateContractResult?.status == null || updateContractResult?.status != 2) {
                if (updateContractResult == null || updateContractResult?.status == null || updateContractResult?.status != 3) {
                    binding.btnConfirm.setGone(true)
                    // Comparing with url avoids reloading the same contract each time onResume
                    // fetches it again.
                    if (type == 1 && it.contractUrl != url) {
                        url = it.contractUrl
                        binding.webView.loadUrlWithHeaders(it.contractUrl)
                    }
                    // Resetting here means later onResume calls skip getContractById for an
                    // unsigned contract. The status 2 or 3 branch below keeps type at 1.
                    type = 0
                    return@observe
                }
            }
            binding.btnConfirm.setGone(false)
            // The preview string is built the same way for the comparison and for the load, so an
            // unchanged contract does not trigger a reload.
            if (type == 1 && "file:///android_asset/pdfPreview.html?${it.contractUrl}" != url) {
                url = "file:///android_asset/pdfPreview.html?${it.contractUrl}"
                binding.webView.loadUrlWithHeaders(url)
            }
        }
    }


    /**
     * Reads the launch extras, finishes the URL and sets up the title bar, right button, share
     * icon and confirm button. It must run before initWebview, which loads the URL this method
     * leaves behind.
     */
    fun initView22() {
        super.initView()

        try {
            // A failed or mismatched cast leaves the contract null, and the type 1 flow then does
            // nothing.
            updateContractResult = intent?.getSerializableExtra("updateContractResult") as? UpdateContractResult
        } catch (e: Exception) {
            e.printStackTrace()
        }
        url = intent?.getStringExtra("url")
        // A null URL is parsed as an empty string so the query checks below still run.
        val httpUri = HttpUriUtils.parse(url ?: "")

        // With hideNavigation=1 the page draws its own bar, so it receives heights in dp. A status
        // bar of 24 dp gives navigationBarHeight=72 (24 + 48) and statusBarHeight=24. A value
        // already present in the query is kept.
        if (httpUri.queryMap["hideNavigation"] == "1") {
            val statusBarHeight = px2dp(getStatusBarHeight())


            if (httpUri.queryMap["navigationBarHeight"].isNullOrBlank()) {
                httpUri.putQuery("navigationBarHeight", ((statusBarHeight) + 48).toString())
            }
            if (httpUri.queryMap["statusBarHeight"].isNullOrBlank()) {
                httpUri.putQuery("statusBarHeight", (statusBarHeight).toString())
            }
        }
        // url is replaced by the rebuilt string in every case, not only when heights were added.
        url = httpUri.urlString


        isShareImg = intent?.getBooleanExtra("isShareImg", false) ?: false
        type = intent?.getIntExtra("type", 0)
        loadString = intent?.getBooleanExtra("loadString", false) ?: false
        LogCommon.w(TAG, "url: $url")
        url?.run {
            LogCommon.w(TAG, this)
        }

        // Parsed after the rewrite. Its only use is reading activitiesId for the question page
        // further down.
        val httpUrlEncodeUtil = HttpUriUtils.parse(url ?: "")

        pageType = intent?.getIntExtra("pageType", 0)
        rightURL = intent?.getStringExtra("rightURL")



        binding.ivBack.setOnClickListener {
            LogCommon.w("evaluateJavascript", "setOnClickListener")
            onBackPressed()
        }


        binding.ivClose.setOnClickListener {
            finish()
        }

        // color=1 in the URL selects the VIP progress bar style. shouldOverrideUrlLoading repeats
        // this check on every navigation.
        if (url != null && url!!.contains("color=1")) {
            binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_vip_style)
        } else {
            binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_style)
        }

        // Each page type gives the reused ivShare text button its label and makes it open
        // rightURL.
        when (pageType) {
            EQUITY_CARD_COUPON -> setRightButton("使用记录")
            HEALTH_PLAN -> setRightButton("历史方案")
            HEALTH_PLAN_EVALUATE -> setRightButton("历史评估")
            else -> TimLog.i("right btn not set")
        }


        // For a year report, the share dialog is built natively from the URL and title extra.
        // Otherwise the page is asked for getSugarControl, and WebActivityValueCallback receives
        // the result.
        if (isShareImg) {
            binding.rightImg.setImageResource(R.mipmap.fetal_heart_share)
            binding.llRightImg.visibility = View.VISIBLE
            binding.llRightImg.setOnClickListener {

                if (intent?.getBooleanExtra("isShareYearReport", false) == true) {
                    handler.post(MyThread(this, url ?: "", intent?.getStringExtra("title") ?: "",
                        "", supportFragmentManager, "yearreport"))
                } else {
                    binding.webView.evaluateJavascript("javascript:getSugarControl()", WebActivityValueCallback(this));
                }
            }
        }

        // The confirm button appears only for status 2 or 3. Clicking it marks the contract 3 and
        // sends updateContract, whose result comes back through updateContractData and opens the
        // signing link. With no contract, the click only shows a toast.
        if (type == 1) {
            if ((updateContractResult != null && updateContractResult?.status != null && updateContractResult?.status == 2) || (updateContractResult != null && updateContractResult?.status != null && updateContractResult?.status == 3)) {
                binding.btnConfirm.setGone(false)
            }
            binding.btnConfirm.setOnClickListener {
                updateContractResult?.status = 3
                updateContractResult?.let { contract ->
                    mViewModel?.updateContract(contract)
                } ?: toast("请求参数有问题")
            }
        }

        // 母亲节活动参赛
        if (this.url?.contains("#/mothersDay/question") == true) {
            // Records participation once per launch, using the activitiesId query value of the
            // question page.
            httpUrlEncodeUtil.queryMap["activitiesId"]?.let {
                mViewModel.addUserActivitiesRecord(it)
            }
        }

    }


    /**
     * Turns ivShare into a text button that opens rightURL in a new WebActivity with default
     * flags, so that page has no contract flow and no string loading.
     */
    fun setRightButton(rightText: String) {
        binding.ivShare.visibility = View.VISIBLE
        binding.ivShare.text = rightText
        binding.ivShare.setOnClickListener {
            WebActivity.start(this, rightURL)
        }
    }


    /**
     * Main-looper handler. MyThread runnables are posted here, so the share dialog is built on the
     * UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Applies a deep-link URL if there is one, then registers the bridge, sets WebView options,
     * installs the view and chrome clients, starts loading and listens for refresh events. The
     * clients are installed before loadData, so the first load already goes through them.
     */
    fun initWebview() {
        //获取传过来的url
        intent.data?.let { data ->
            val urls = data.toString()
            LogCommon.w(TAG, "initData: urls: $urls")
            val strings = urls.split("?url=")
            if (strings.size > 1 && isOwnPageHost(strings[1])) {
                val url = strings[1]
                val httpUrlEncodeUtil = HttpUriUtils.parse(url)
                // Adds url=netHost. userId is always written when isActivity=1 or categoryId=1,
                // and otherwise only when the query lacks it. The stored token is added with a
                // "Bearer " prefix.
                httpUrlEncodeUtil.putQuery("url", BaseApplication.instance.netHost)
                if (httpUrlEncodeUtil.queryMap["isActivity"] == "1" || httpUrlEncodeUtil.queryMap["categoryId"] == "1") {
                    httpUrlEncodeUtil.putQuery("userId", MMKVTools.decode("key_userinfo_userid", ""))
                }
                if (httpUrlEncodeUtil.queryMap["userId"].isNullOrBlank()) {
                    httpUrlEncodeUtil.putQuery("userId", MMKVTools.decode("key_userinfo_userid", ""))
                }
                httpUrlEncodeUtil.putQuery("token", "Bearer ${MMKVTools.decode("key_token", "")}")
                this.url = httpUrlEncodeUtil.urlString
            }
        }


        // Acts on the inner view that X5 exposes, which turns off the over-scroll glow.
        binding.webView.view.overScrollMode = View.OVER_SCROLL_NEVER
        val webViewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        val jsBridgeHelper = JsBridgeHelper(this, binding.webView, webViewModel)
        jsBridgeHelper.onSetImageSelectMaxCount = {
            fileChooseHelper.setImageSelectMaxCount(it)
        }
        this.jsBridgeHelper = jsBridgeHelper
        // The same helper object is registered under two names, so page scripts can call it as
        // either "java" or "android".
        binding.webView.addJavascriptInterface(jsBridgeHelper, "java")
        //提供原生方法给 JS 调用
        binding.webView.addJavascriptInterface(jsBridgeHelper, "android")

        // Removes these interface names from the WebView.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge")
        binding.webView.removeJavascriptInterface("accessibility")
        binding.webView.removeJavascriptInterface("accessibilityTraversal")

        val extension = binding.webView.x5WebViewExtension
        LogCommon.w(TAG, "initData: 加载x5 WebView version: ${extension?.qqBrowserVersion}")
        val webSettings: WebSettings = binding.webView.settings
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false // 隐藏webview缩放按钮
        webSettings.useWideViewPort = true // 适配webview大小
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.javaScriptEnabled = true //设置js 可以执行的
        webSettings.domStorageEnabled = true
        // 设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        //支持混合模式，主要解决https和http混合的问题
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

        // Both shouldOverrideUrlLoading overloads route the same custom-scheme hosts to native
        // actions. The request-based one hands ordinary links to super, while the String one loads
        // them itself with headers after exposing the bridge.
        binding.webView?.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request turns into the text "null", which matches no scheme and falls
                // through to super.
                val url = request?.url.toString()
                LogCommon.w("shouldOverrideUrl2", url)
                if (url.contains("color=1")) {
                    binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_vip_style)
                } else {
                    binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_style)
                }
                if (url.startsWith("AngelDoctor:") || url.startsWith("angeldoctor")) //否则就认为是普通的连接
                {
                    val uri = Uri.parse(url)
                    when (uri.host) {
                        "saveImage" -> { // 网页保存图片
                            // Kept in a field so the last requested image URL stays available
                            // outside this callback.
                            downloadImageUrl = uri.getQueryParameter("imageUrl")
                            WebDownloadUtils.downloadImages(this@WebActivity, downloadImageUrl)
                            return true
                        }
                        "energySource" -> {  //给我点能量
                            val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                            // Opens the diet detail route with diningSchemeId. A missing query
                            // value is passed on as null.
                            LRouter.build("/plan/diet/detail")
                                .withString("diningSchemeId", diningSchemeId)
                                .navigation(this@WebActivity)
                            return true
                        }

                        "historyReport" -> {  //历史查看报告单
                            val cookId = uri.getQueryParameter("cookId")
                            val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                            val mealCode = uri.getQueryParameter("mealCode")
                            // Forwards cookId, diningSchemeId and mealCode from the link's query
                            // to the dishes detail route.
                            LRouter.build("/plan/dishes/detail")
                                .withString("cookId", cookId)
                                .withString("diningSchemeId", diningSchemeId)
                                .withString("mealCode", mealCode)
                                .navigation(this@WebActivity)
                            return true
                        }
                    }
                }

                return super.shouldOverrideUrlLoading(view, request)
            }

            // Runs after each page finishes. It injects the app version, hides the close button,
            // records finishUrl, sets the title and applies the full-screen setting read from that
            // page's query.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                injectAppVersion(view)
                // Both branches hide the button, so it is hidden whenever progress has reached
                // 100, whether or not there is history.
                if (view.progress == 100 && view.canGoBack()) {
                    binding.ivClose.visibility = View.GONE
                } else if (view.progress == 100) {
                    binding.ivClose.visibility = View.GONE
                }

                if (view.progress == 100) {
                    finishUrl = url
                }

                if (!view.title.contains("http://") && !view.title.contains("https://") && !view.title.startsWith("h5")) {
                    binding.tvTitle.text = view.title
                } else {
                    TimLog.i("is http or https or h5")
                }

                setIsFullScreen(url ?: "")

            }

            // Loads the local error page and shows the network-error view. Its retry calls
            // loadData(true), which clears history first so going back cannot land on the error
            // page.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                binding?.webView?.loadUrlWithHeaders(errorUrl)
                binding?.emptyStateView?.visibility = View.VISIBLE
                binding?.emptyStateView?.builderNetWorkError("网络不可用"){loadData(true)}
                LogCommon.w("onReceivedError", "onReceivedError" + System.currentTimeMillis())
                LogCommon.w(
                    "", "网页加载失败" +
                        " description=" + description + "  failingUrl=" + failingUrl + "  errorCode" + errorCode
                )
            }

            // Always returns true. Every ordinary link is reloaded through loadUrlWithHeaders
            // after exposeJsBridge, so headers and the bridge apply to in-page navigation too.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogCommon.w("z url:", "url$url")
                if (url?.contains("color=1") == true) {
                    binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_vip_style)
                } else {
                    binding.myProgressbar.progressDrawable = getDrawableExt(R.drawable.top_progressbar_style)
                }
                if (url?.startsWith("AngelDoctor:") == true || url?.startsWith("angeldoctor") == true) //否则就认为是普通的连接
                {
                    val uri = Uri.parse(url)
                    when (uri.host) {
                        "saveImage" -> { // 网页保存图片
                            downloadImageUrl = uri.getQueryParameter("imageUrl")
                            WebDownloadUtils.downloadImages(this@WebActivity, downloadImageUrl)
                            return true
                        }
                        "energySource" -> {  //给我点能量
                            val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                            LRouter.build("/plan/diet/detail")
                                .withString("diningSchemeId", diningSchemeId)
                                .navigation(this@WebActivity)
                            return true
                        }

                        "historyReport" -> {  //历史查看报告单
                            val cookId = uri.getQueryParameter("cookId")
                            val diningSchemeId = uri.getQueryParameter("diningSchemeId")
                            val mealCode = uri.getQueryParameter("mealCode")
                            LRouter.build("/plan/dishes/detail")
                                .withString("cookId", cookId)
                                .withString("diningSchemeId", diningSchemeId)
                                .withString("mealCode", mealCode)
                                .navigation(this@WebActivity)
                            return true
                        }
                    }
                }

                LogCommon.w("shouldOverrideUrl", url ?: "")
                binding.webView.exposeJsBridge(url, jsBridgeHelper)
                binding.webView.loadUrlWithHeaders(url)
                return true
            }
        }

        // A tap on an image, or on an image inside a link, previews that image at index 0. Only
        // hit results whose extra is a valid URL qualify.
        binding.webView.setOnClickListener {

            LogCommon.w("setOnClickListener", "setOnClickListener")
            val hitTestResult = binding.webView.hitTestResult
            LogCommon.w("setOnClickListener", "result$hitTestResult")
            if (hitTestResult != null && (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                val result = hitTestResult.extra
                if (URLUtil.isValidUrl(result)) {
                    val list = ArrayList<LocalMedia>()
                    val localMedia = LocalMedia()
                    localMedia.path = result
                    list.add(localMedia)
                    getStoragePermissionAndPreviewImg(this, 0, arrayListOf(result))
                }
            }
        }

        // A long press on an image with a valid URL offers saving it. Returning true consumes the
        // press, and false leaves other long presses to the WebView.
        binding.webView.setOnLongClickListener(object : View.OnLongClickListener {

            override fun onLongClick(v: View?): Boolean {
                val hitTestResult = binding.webView.hitTestResult

                //hitType 为8或者5 是图片类型或者是带有图片链接的类型
                if (hitTestResult != null && (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    val result = hitTestResult.extra
                    if (URLUtil.isValidUrl(result)) {

                        showSaveImageDialog(result!!)
                        return true
                    }
                }
                return false
            }
        })

        // Shows the page title and load progress, hands file picking to the helper and replaces
        // the three JS dialogs with native ones.
        binding?.webView?.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView, titleStr: String) {
                super.onReceivedTitle(view, titleStr)
                // Checks the new title for URL prefixes but checks view.title for the "h5" prefix.
                if (!titleStr.contains("http://") && !titleStr.contains("https://") && !view.title.startsWith("h5")) {
                    binding.tvTitle.text = titleStr
                } else {
                    TimLog.i("is http or https or h5")
                }
            }

            // At 100 it hides the bar and marks the load finished. Any lower value shows the bar
            // at that progress.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    isLoadFinish = true
                    binding.myProgressbar.visibility = View.GONE
                } else {
                    isLoadFinish = false
                    with(binding) {
                        myProgressbar.visibility = View.VISIBLE
                        myProgressbar.progress = newProgress
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            // FileChooseHelper keeps the upload callback and completes it when picking ends.
            override fun onShowFileChooser(webView: WebView?, uploadFile: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                return fileChooseHelper.onShowFileChooser(webView, uploadFile, fileChooserParams)
            }

            ///覆盖 JavaScript 的三个对话框： alert() 警告框  confirm() 确认框 prompt() 提示框
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // The alert is confirmed right after it is shown, so the page's script does not
                // wait for the user. The dialog cannot be cancelled and its key listener consumes
                // every key, so only its button closes it.
                val builder: AlertDialog.Builder = AlertDialog.Builder(view.context)
                        .setTitle("对话框").setMessage(message)
                        .setPositiveButton("确定", null)

                //屏蔽所有按键事件
                builder.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v("onJsAlert", "keyCode==${keyCode}event=$event")
                    true
                }

                //禁止响应按back键的事件
                builder.setCancelable(false)
                val dialog: AlertDialog = builder.create()
                dialog.show()
                result.confirm() // 处理结果为确定状态同时唤醒WebCore线程
                return true
            }

            // Each way out resolves the result exactly once: "确定" confirms, while "取消" and
            // cancelling cancel. The key listener consumes keys, including back.
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val b = AlertDialog.Builder(view.context)
                    .setTitle("对话框").setMessage(message)
                    .setPositiveButton("确定") { dialog, which -> result.confirm() }
                    .setNeutralButton("取消") { dialog, which -> result.cancel() }
                b.setOnCancelListener { dialog -> result.cancel() }
                b.setOnKeyListener { dialog, keyCode, event ->
                    LogCommon.v("onJsConfirm", "keyCode==${keyCode}event=$event")
                    true
                }
                b.create().show()
                return true
            }

            // Returns the typed text on "确定". With no key listener, back cancels the dialog, and
            // the cancel listener then cancels the result.
            override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
                val b = AlertDialog.Builder(view.context)
                b.setTitle("对话框").setMessage(message)
                val et = EditText(view.context)
                et.setSingleLine()
                et.setText(defaultValue)
                b.setView(et)
                    .setPositiveButton("确定") { dialog, which -> result.confirm(et.text.toString()) }
                    .setNeutralButton("取消") { dialog, which -> result.cancel() }
                b.setOnCancelListener { dialog -> result.cancel() }
                val dialog = b.create()
                // create() has already built the window, which is set to an application window
                // type before show.
                val window = dialog.window!!
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
                dialog.show()
                return true
            }
        }

        // Runs after both clients are installed, so the first load goes through them.
        loadData()

        // Tied to this activity's lifecycle. A true Boolean reloads the current page on the view's
        // queue; any other value is ignored.
        val evevtLiveData = LiveEventBus.get<Any>("REFRESH_WEB")
        evevtLiveData.observe(this) {
            if (it is Boolean && it) {
                binding.webView?.post {
                    LogCommon.w(TAG, "loadUrl: $finishUrl")
                    binding.webView.reload()
                }
            }
        }
    }

    /**
     * Checks the raw url extra, not the rewritten field, for the report-finish route.
     */
    override fun isGuidePregnacy(): Boolean {
        return intent?.getStringExtra("url")?.contains("#/pagesA/vip/report/userFinishReport") == true
    }

    /**
     * The order matters: initView22 prepares url and the views, then initWebview may replace url
     * from a deep link and loads it.
     */
    override fun ActivityWebLayoutBinding.initDataVB() {
        initView22()
        initWebview()
    }

    /**
     * Uses a fixed ratio of 0.48828125 for the mothers-day question page and 145/270 for every
     * other page. The listener gets the bitmap and imageUrl, which is empty for base64 images.
     */
    internal fun shareImgWxDialog(bitmap: Bitmap?, imageUrl: String = "") {
        val electionWH = if (url != null && url!!.contains("#/mothersDay/question")) {
            0.48828125f
        } else {
            145f / 270f
        }

        val dialog = ShareDialog(electionWH)
        dialog.showCopy = false
        dialog.showSavelocal = true
        dialog.showImageViewPre = true
        dialog.preBitmap = bitmap
        dialog.setOnShareClicks(ShareImgWxDialogListener(dialog, this, bitmap, imageUrl))
        dialog.show(supportFragmentManager, "topicShareDialog")
    }


    /**
     * A no-op listener. It only serves as the key that matches requestAudioFocus in onPause with
     * abandonAudioFocus in onResume.
     */
    private val listener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }

    /**
     * The error-view retry passes clearHistory=true. In string mode the HTML comes from the sticky
     * event instead of the URL. Otherwise the load is posted to the view's queue, with the bridge
     * exposed for url just before it.
     */
    private fun loadData(clearHistory: Boolean = false) {
        if (clearHistory) {
            binding?.webView?.clearHistory()
        }
        binding?.emptyStateView?.visibility = View.GONE
        if (loadString) {
            observer()
            return
        }

        binding.webView.post {
            LogCommon.w(TAG, "loadUrl: $url")
            jsBridgeHelper?.let { binding.webView.exposeJsBridge(url, it) }
            binding.webView.loadUrlWithHeaders(url)
        }

    }

    /**
     * Sticky, so an event posted before this activity started is still delivered. A null event is
     * ignored. The body is wrapped in a page with a non-zoomable viewport and images limited to
     * the screen width, then loaded with a null base URL.
     */
    private fun observer() {
        LiveEventBus.get("action.open.web.string", TextImageInfo::class.java)
            .observeSticky(this) { textImageInfo: TextImageInfo? ->
                LogCommon.w(TAG, "observer: $textImageInfo")
                if (textImageInfo == null) return@observeSticky
                binding.tvTitle.text = textImageInfo.name
                binding.webView.post {
                    val webString = textImageInfo.contentBody
                    LogCommon.w(TAG, "webString: $webString")
                    val head_ = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                            " <style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                            "<title>" + textImageInfo.name + "</title></head>"
                    val html = "<html>$head_<body>$webString</body></html>"
                    binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                }
            }
    }

    // 分享页面
    fun sharePage() {
        // (防止空指针判断)
        val dataInfo = if (url == null) {
            null
        } else {
            HttpUriUtils.parse(url!!)
        }
        // The share title is whatever the title bar shows at that moment.
        handler.post(MyThread(this, url.toString(), binding.tvTitle.text.toString()
            , dataInfo?.queryMap?.get("description") ?: "", supportFragmentManager))
    }

    /**
     * JSON from the page describes an activity share. When isAllUrl is set, allUrl replaces the
     * current page URL.
     */
    fun sharePageActive(json: String) {
        val webShareMeeageBean = Gson().fromJson(json, WXShareBean::class.java)

        var shareUrl = url

        if (webShareMeeageBean.isAllUrl) {
            shareUrl = webShareMeeageBean.allUrl
        }
        // A non-empty place adds a location part. For example, a null topicDateStr with place "A"
        // gives "时间： 地点：A", and an empty place gives only "时间：".
        val content = webShareMeeageBean?.activityPlace?.ifEmpty { null }?.let {
            "时间：${webShareMeeageBean.topicDateStr ?: ""} 地点：$it"
        } ?: "时间：${webShareMeeageBean?.topicDateStr ?: ""}"

        handler.post(MyThread(this, shareUrl
            ?: "", webShareMeeageBean.name, content, supportFragmentManager, "activity", webShareMeeageBean.imgUrl))
    }

    // 分享图片
    fun shareImageData(imgBase64: String) {
        // Network URLs are loaded with Glide on the IO dispatcher, where submit().get() blocks,
        // and the dialog opens on Main. A recycled result is fetched again without the memory
        // cache. data:image strings are decoded on the calling thread. Anything else only shows a
        // toast.
        if (imgBase64.startsWith("http")) {
            MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                val bitmap = Glide.with(applicationContext)
                    .asBitmap()
                    .load(imgBase64)
                    .submit()
                    .get()
                if (!bitmap.isRecycled) {
                    // Runs as a child of the IO coroutine, so the dialog is created on the main
                    // thread.
                    launch(Dispatchers.Main) {
                        shareImgWxDialog(bitmap, imgBase64)
                    }
                } else {
                    val bitmap =
                        Glide.with(applicationContext)
                            .asBitmap()
                            .load(imgBase64)
                            .skipMemoryCache(true)
                            .submit()
                            .get()
                    launch(Dispatchers.Main) {
                        shareImgWxDialog(bitmap, imgBase64)
                    }
                }

            }
        } else if (imgBase64.startsWith("data:image")) {
            val bitmap = base642Bitmap(imgBase64)
            MainScope().launch() {
                shareImgWxDialog(bitmap)
            }
        } else {
            toast("数据格式不正确")
        }
    }

    /**
     * Last image URL requested through the saveImage scheme host.
     */
    var downloadImageUrl: String? = null


    /**
     * Everything after the first comma is taken as the Base64 payload, as in
     * "data:image/png;base64,AAAA". A string with no comma has no index 1 and throws.
     */
    private fun base642Bitmap(base64String: String): Bitmap {
        val code = base64String.split(",")
        val imageByteArray: ByteArray = Base64.decode(code[1], Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)
    }

    /**
     * "2" shows the right button only when rightURL is non-empty; any other value hides it. The
     * change runs on the UI thread.
     */
    fun hideHistoryBtn(isSHow: String) {
        runOnUiThread {
            if (isSHow == "2") {
                if (rightURL == null || rightURL!!.isEmpty() || rightURL!!.length <= 0) {
                    TimLog.e("right url is empty")
                    return@runOnUiThread
                }
                binding.ivShare?.visibility = View.VISIBLE
            } else {
                binding.ivShare?.visibility = View.GONE
            }
        }
    }

    //产品订单跳转
    fun openProductDetail() {
        url?.let {
            val httpUrlEncodeUtil = HttpUriUtils.parse(it)
            LRouter.build("/mall/product/details")
                .withString("id", httpUrlEncodeUtil.queryMap["id"])
                .withString("categoryServiceId", httpUrlEncodeUtil.queryMap["categoryServiceId"])
                .withString("hospitalId", httpUrlEncodeUtil.queryMap["hospitalId"])
                .navigation(this)
        }
    }

    /**
     * Checks run in order. The question and FAQ pages swallow back completely. With history, the
     * error page finishes the activity and other pages step back. Without history, scale pages ask
     * the page whether to warn, and all others use the default behaviour.
     */
    override fun onBackPressed() {
        //母亲节活动参赛
        if (url?.contains("#/mothersDay/question") == true ||
            url?.contains("selfExplorationFAQ") == true) {
            return
        }
        if (binding.webView.canGoBack()) {
            var url = ""
            var pageList = ""
            // Reads the current and previous history entries. If either read throws, for example
            // at index -1, the URLs stay empty strings and the checks below treat them as ordinary
            // pages.
            try {
                val webBackForwardList = binding.webView.copyBackForwardList()
                url = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex).url

                pageList = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).url
            } catch (e: Exception) {

            }
            if (url.contains("selfExplorationFAQ")) {
                return
            }
            if (errorUrl == pageList || errorUrl == url) {
                finish()
            } else {
                // Exposes the bridge for the page being returned to before goBack, mirroring what
                // loadData does for new loads.
                jsBridgeHelper?.let { binding.webView.exposeJsBridge(pageList, it) }
                binding.webView.goBack()
            }
            return
        } else {
            if (url?.contains("individualScale") == true ||
                url?.contains("previewQuestion") == true) { // 自定义量表 返回不保存 需要弹窗提示
                LogCommon.w("evaluateJavascript", "getFetalImages")
                // The page's getIndividualScaleStatus result decides the outcome: "1" shows the
                // discard warning, and anything else finishes.
                binding.webView.evaluateJavascript("javascript:getIndividualScaleStatus()") {
                    LogCommon.w("evaluateJavascript", "getIndividualScaleStatus$it") // 返回1  需要弹窗提示
                    if (it == "1") {
                        showEditDialog()
                        return@evaluateJavascript
                    } else {
                        finish()
                        return@evaluateJavascript
                    }
                }
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * The left button only closes the dialog. The right button closes it and finishes, throwing
     * away the edits.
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

    /**
     * Despite its name it is a Runnable posted to the main handler. It builds the share URL and
     * the option list, then opens the share dialog. The click position indexes into that list.
     */
    inner class MyThread(
        var context: FragmentActivity,
        var url: String,
        var title: String,
        var content: String,
        var supportFragmentManager: FragmentManager,
        var sharePageTag: String = "",
        var imageurl: String? = null
    ) : Runnable {
        override fun run() {
            val httpUrlEncodeUtil = HttpUriUtils.parse(url)

            // 调查问卷webView
            if (httpUrlEncodeUtil.urlString.contains("selfExplorationFAQ")) {
                httpUrlEncodeUtil.putQuery("iswechat", "1")
            } else {
                httpUrlEncodeUtil.putQuery("h5", "1")
                httpUrlEncodeUtil.removeQuery("token") //去除url中的token
                httpUrlEncodeUtil.putQuery("ifShare", "1")
            }


            //创建并显示弹窗列表
            val list = ArrayList<WebShareBean>()
            // "activity" offers WeChat, Moments and copy link. "yearreport" offers WeChat, Moments
            // and dynamic. Other tags offer only the first two and also add url=netHost.
            if (sharePageTag == "activity") {
                list.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
                list.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
                list.add(WebShareBean(R.mipmap.copy_link_img, "复制链接"))
            } else if (sharePageTag == "yearreport") {
                list.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
                list.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
                list.add(WebShareBean(R.mipmap.ic_dialog_share_dynamic, "动态"))
            } else {
                httpUrlEncodeUtil.putQuery("url", BaseApplication.instance.netHost)
                list.add(WebShareBean(R.mipmap.wetchat_img, "微信"))
                list.add(WebShareBean(R.mipmap.wetchat_moment_img, "朋友圈"))
            }
            val urlString = httpUrlEncodeUtil.urlString
            LogCommon.w("urlString", urlString)

            WebShareDialogUitls.getInstance().showShareBaseDialog(context, list) { _, _, position ->
                when (position) {
                    // Sends with type 1. The mothers-day credit needs activitiesId in the rebuilt
                    // query, and the question page's activitiesId is then read from the original
                    // url.
                    0 -> {
                        ShareUtils.getInstance(context).primordialWechat(1, imageurl, url = urlString, mTitle = title, content = content)
                        if (httpUrlEncodeUtil.queryMap.get("activitiesId") != null) { // 记录
                            if (url.contains("#/mothersDay/question")) {
                                HttpUriUtils.parse(url).queryMap["activitiesId"]?.let {
                                    shareAddIntegral(it, 1)
                                }
                            }
                        }
                    }

                    // Sends with type 2. The credit depends only on the question page's own
                    // activitiesId, with no check of the rebuilt query.
                    1 -> {
                        ShareUtils.getInstance(context).primordialWechat(2, imageurl, url = urlString, mTitle = title, content = content)
                        if (url.contains("#/mothersDay/question")) {
                            HttpUriUtils.parse(url).queryMap["activitiesId"]?.let {
                                shareAddIntegral(it, 1)
                            }
                        }
                    }

                    // Year reports go to the dynamic-posting route with title and share URL.
                    // Otherwise the link is copied, which the activity tag's third item relies on.
                    // The default tag has only two items, so position 2 never happens there.
                    2 -> {
                        if (sharePageTag == "yearreport") {
                            LRouter.build("/send/dynamic")
                                .withString("type", "1")
                                .withString("title", title)
                                .withString("url", urlString)
                                .navigation(context)
                            return@showShareBaseDialog
                        }
                        copyStr(urlString)
                    }
                }

            }
        }
    }


    /**
     * Runs on a new thread. It registers the API, then sends a mini program launch request for
     * path with miniprogramType 0. Exceptions are only printed.
     */
    fun shareMiniProgram(path: String) {
        Thread {
            try {
                val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                api.registerApp("YOUR_WX_APP_ID")

                val req = WXLaunchMiniProgram.Req().apply {
                    userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                    this.path = path  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    miniprogramType = 0 // 可选打开 开发版，体验版和正式版
                }
                api.sendReq(req)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Forwards the share credit to the view model.
     */
    fun shareAddIntegral(id: String, type: Int) {
        mViewModel.activitiesShare(id, type)
    }


    /**
     * description
     * 设置H5全屏展示
     * @param url
     */

    private fun setIsFullScreen(url: String) {
        // With hideNavigation=1, the title bar and progress bar are hidden, the status bar is made
        // translucent, and a global layout listener starts calling handleKeyboardVisibility on
        // every layout pass. Otherwise the title comes back, the progress bar shows again only
        // while loading, and translucency is cleared.
        val httpUrlEncodeUtil = HttpUriUtils.parse(url)
        if (httpUrlEncodeUtil.queryMap["hideNavigation"] == "1") {
            binding.clTitle.visibility = View.GONE
            binding.myProgressbar.visibility = View.GONE
            StatusBarUtils.setTranslucentBar(window, true, false, true)
            binding.webView.viewTreeObserver.addOnGlobalLayoutListener {
                handleKeyboardVisibility()
            }
        } else {
            binding.clTitle.visibility = View.VISIBLE
            if (!isLoadFinish) {
                binding.myProgressbar.visibility = View.VISIBLE
            }
            StatusBarUtils.clearTranslucentBar(window)
        }
    }

    /**
     * description
     * 设置返回按钮图标
     */

    fun setNavigationIcon(style: String) {

        // Only "arrow" and "close" change the icon; any other style leaves it as it is.
        when (style) {
            "arrow" -> {
                binding.ivBack.setImageResource(R.drawable.select_left_image)
            }
            "close" -> {
                binding.ivBack.setImageResource(R.mipmap.ic_close_new)
            }
        }
    }

    fun showOrTitleBarRightBtn(isShow: Boolean, text: String, callback: (() -> Unit)? = null) {

        // Runs on the UI thread. Showing replaces any listener that setRightButton set earlier, so
        // the callback takes over. Hiding leaves the listener in place.
        PictureThreadUtils.runOnUiThread {
            if (isShow) {
                binding.ivShare.text = text
                binding.ivShare.visibility = View.VISIBLE
                binding.ivShare.setOnClickListener {
                    callback?.invoke()
                }
            } else {
                binding.ivShare.visibility = View.GONE
            }

        }


    }

    /**
     * Returns an empty string instead of null.
     */
    fun getUrl(): String {
        return url ?: ""
    }

    /**
     * Treats a hidden bottom area larger than 15% of the root height as the keyboard and pads the
     * WebView by that amount. For a 2000 px root with rect.bottom 1200, the 800 px gap is more
     * than 300, so padding is 800. With bottom 1950, the 50 px gap clears the padding.
     */
    private fun handleKeyboardVisibility() {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = window.decorView.rootView.height
        val keypadHeight = screenHeight - rect.bottom
        if (keypadHeight > screenHeight * 0.15) {
            // 键盘被展开，设置 Padding 或者调整 WebView 的高度
            binding.webView.setPadding(0, 0, 0, keypadHeight) // 底部 Padding 为键盘高度
        } else {
            // 键盘被关闭，恢复 Padding 或者 WebView 的高度
            binding.webView.setPadding(0, 0, 0, 0) // 取消 Padding
        }
    }

    /**
     * Pauses the page and its JS timers, which for WebView timers also affects other WebViews in
     * the process. It then requests transient audio focus, which onResume gives up again.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    /**
     * Undoes onPause. In the contract flow it fetches the contract again on each resume, so a
     * signing done in another app can switch the view. A null id is sent as an empty string.
     */
    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
        audioManager.abandonAudioFocus(listener)
        if(type == 1){
            if(updateContractResult != null){
                mViewModel?.getContractById(updateContractResult?.id ?: "")
            }
        }
    }

    /**
     * Releases the helpers and clears the WebView cache, including disk files, before destroying
     * it. super runs last, after the WebView is gone.
     */
    override fun onDestroy() {
        jsBridgeHelper?.release()
        fileChooseHelper.release()
        binding.webView.clearCache(true);
        binding.webView.destroy()
        super.onDestroy()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPostResume() {
        super.onPostResume()
    }


    /**
     * 保存到图库
     */
    fun saveImageToGallery(context: Context?, bmp: Bitmap) {
        // Writes the bitmap to app storage, shows a confirmation, inserts it into MediaStore, then
        // broadcasts a scan request for the file path.
        LogCommon.d(">>>>>>>", "bitmap保存本地图片大小size：" + bmp.byteCount)

        val file = getSavefile(bmp)
        LogCommon.d(">>>>>>>", "file保存本地图片大小size：" + file.length())

        toast("图片已保存到相册")

        LogCommon.d(">>>>>>>", "保存路径： " + file.absoluteFile)
        try {
            MediaStore.Images.Media.insertImage(
                contentResolver,
                file.absolutePath,
                file.name, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val filePath = file.absolutePath
        // 最后通知图库更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(filePath))
        sendBroadcast(intent)
    }

    /**
     * Path of "imageDownload" inside the app's external "file" directory. It is created with its
     * parents on first access, and the download in showSaveImageDialog targets it.
     */
    private val savePath: String
        get() {
            val file = File(getExternalFilesDir("file"), "imageDownload")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.path
        }

    /**
     * Names the file with the current milliseconds and writes it in PNG format, for which quality
     * 100 has no effect. I/O errors are only printed, and the File is returned whether or not
     * anything was written.
     */
    internal fun getSavefile(bmp: Bitmap, isTemp: Boolean = false): File {
        val file = File(getExternalFilesDir("file"), "imageDownload")
        if (!file.exists()) {
            file.mkdir()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val mediaImage = File(file, fileName)

        try {
            val fos = FileOutputStream(mediaImage)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            LogCommon.d(">>>>>>>", "file close保存本地图片大小size：" + mediaImage.length())
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return mediaImage
    }

    /**
     * Builds a path from the external storage root with a trailing separator after "jumper".
     */
    fun getFilePath(): String {
        return Environment.getExternalStorageDirectory().toString() + File.separator + "jumper" + File.separator
    }

    /**
     * Offers a single "保存到手机" option. The file name is the MD5 of the URL, or the URL itself when
     * MD5Utils returns null, so the same image always maps to the same name and listener key. The
     * download is queued before its listener is added.
     */
    fun showSaveImageDialog(url: String) {
        ListDialog()
            .addList(listOf("保存到手机"))
            .setOnClickItemListener { adapter, view, position ->
                if (url == null) return@setOnClickItemListener
                val fileName = MD5Utils.getMD5(url) ?: url
                val taskInfo = TaskInfo(savePath, fileName, url, fileName)
                Downloader.instant.enqueue(taskInfo)
                Downloader.instant.addListener(fileName, SaveImageDownloadListener(this))
            }.show(supportFragmentManager, "PreStatusDialog")
    }

    /**
     * Left empty; all view setup happens in initDataVB.
     */
    override fun ActivityWebLayoutBinding.initViewVB() {
    }

    override fun userBaseLayout(): Boolean {
        return false
    }
}
