/*
 * Shows an H5 page in a WebView above an optional video player, opened in assessment, training or
 * plain plan mode depending on which start overload filled the intent. Methods marked
 * @JavascriptInterface take page keys or JSON from the H5 side and route to assessment, training,
 * self-check, H5 training or plan-list screens. Most of those actions go through
 * checkBleConnectAndStart, which requires a Bluetooth connection, then the hospital equipment
 * check, then a per-assessment or per-plan support check before running. The equipment type id is
 * pushed to H5 through appSetEquipmentId after page setup and on each connection status change.
 * item, currentPlanId and fromHistoryScheme are shared state that decide which support check runs
 * and how leaving works.
 */
package com.daltalix.postpartum.home.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.json2Map
import com.daltalix.common.utils.setCommonRes
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.web.newweb.WebSettingHolder
import com.daltalix.postpartum.AssessmentActivity
import com.daltalix.postpartum.PfDeviceErrorHolder
import com.daltalix.postpartum.PostPartumBleConnectActivity
import com.daltalix.postpartum.databinding.FragmentWebVideoBinding
import com.daltalix.postpartum.home.PostPartumHomeActivity
import com.daltalix.postpartum.home.PostPartumHomeViewModel
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.home.bean.PlanDetailNew
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * The layout comes from FragmentWebVideoBinding.inflate and the view model type from
 * viewModelClass below; both are handed to the base activity.
 */
class WebVideoDetailActivity : BaseNewVMActivity<FragmentWebVideoBinding, PostPartumHomeViewModel>(
    FragmentWebVideoBinding::inflate
) {

    override fun viewModelClass(): Class<PostPartumHomeViewModel> {
        return PostPartumHomeViewModel::class.java
    }

    companion object {
        /**
         * These two keys are public so other screens can build the same intent; initViewVB reads
         * both with a default of false.
         */
        const val EXTRA_SHOW_HISTORY_SCHEME = "showHistoryScheme"
        const val EXTRA_FROM_HISTORY_SCHEME = "fromHistoryScheme"
        private const val ROUTER_PELVIC_SCHEME_HISTORY = "route.PelvicSchemeHistory"
        private const val PELVIC_SCHEME_TITLE = "盆底康复训练方案"
        private const val SCHEME_TYPE_PELVIC = 1

        /**
         * Type 1 always gets the fixed pelvic title and ignores the name. For any other type the
         * plan name is used, and a null item or null name gives "".
         */
        private fun getSchemeTitle(item: PlanDetailNew?): String {
            return if (item?.schemeType == SCHEME_TYPE_PELVIC) {
                PELVIC_SCHEME_TITLE
            } else {
                item?.name.orEmpty()
            }
        }

        //评估
        @JvmStatic
        fun start(
            context: Context?,
            url: String?,
            item: AssessmentList,
            equipmentUserId: String = ""
        ) {
            // Assessment mode sends no "id" or "videourl"; initViewVB takes the video from
            // item.contentUrl instead. The "page" value "evaluation" is later put into the
            // self-check URL.
            val intent = Intent(context, WebVideoDetailActivity::class.java)
            intent.putExtra("item", item)
            intent.putExtra("url", url)
            intent.putExtra("page", "evaluation")
            intent.putExtra("equipmentUserId", equipmentUserId)
            context?.startActivity(intent)

        }

        //训练
        @JvmStatic
        fun start(
            context: Context?,
            url: String?,
            videourl: String?,
            title: String? = "",
            id: String? = ""
        ) {
            // Training mode sends no equipmentUserId, so initData stores "" and the plan-list
            // routes fall back to device ids.
            val intent = Intent(context, WebVideoDetailActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("videourl", videourl)
            intent.putExtra("title", title)
            intent.putExtra("id", id)
            intent.putExtra("page", "training")
            context?.startActivity(intent)
        }

        //普通
        @JvmStatic
        fun start(
            context: Context?,
            url: String?,
            item: PlanDetailNew?,
            equipmentUserId: String? = "",
            showHistoryScheme: Boolean = false,
            fromHistoryScheme: Boolean = false
        ) {
            // Plain mode sends no "page" extra, so startSlefCheckPage later reads null and writes
            // the text "null" into its URL.
            val intent = Intent(context, WebVideoDetailActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("videourl", item?.mediaUrl)
            intent.putExtra("title", getSchemeTitle(item))
            intent.putExtra("id", item?.id)
            intent.putExtra("equipmentUserId", equipmentUserId)
            intent.putExtra(EXTRA_SHOW_HISTORY_SCHEME, showHistoryScheme)
            intent.putExtra(EXTRA_FROM_HISTORY_SCHEME, fromHistoryScheme)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun FragmentWebVideoBinding.initDataVB() {
        // Only String payloads are used, and they are parsed the same way as H5 calls to
        // setHPPageStatus. Because the observer is bound to this activity's lifecycle, it stops
        // when the activity is destroyed.
        LiveEventBus.get<Any>("liveevent_key_back_detail").observe(this@WebVideoDetailActivity) {
            if (it is String) {
                setHPPageStatus(it)
            }
        }
    }

    private var mUrl: String? = null
    private var equipmentUserId: String? = null
    private var showHistoryScheme: Boolean = false
    /**
     * Non-null only in assessment mode; the self-check dialog, the self-check URL and the choice
     * between assessment and plan support checks all depend on it.
     */
    var item: AssessmentList? = null
    private var fromHistoryScheme: Boolean = false
    override fun FragmentWebVideoBinding.initViewVB() {
        // The safe cast gives null when the extra is missing or has another type, and that sends
        // the code to the plan branch.
        item = intent.getSerializableExtra("item") as? AssessmentList
        var videourl: String
        if (item != null) {
            videourl = item?.contentUrl ?: ""
            setTopTitle(item?.name) // 设置标题
        } else {
            videourl = intent.getStringExtra("videourl") ?: ""
            // The "id" extra is the first plan id; goToSpecifiedPageParams overwrites it later.
            currentPlanId = intent.getStringExtra("id") ?: ""
            val title = intent.getStringExtra("title")
            setTopTitle(title) // 设置标题
            // The title is fetched from the server only when the caller passed none but a plan id
            // exists.
            if (title.isNullOrBlank() && currentPlanId.isNotBlank()) {
                loadSchemeTitle(currentPlanId)
            }
        }
        showHistoryScheme = intent.getBooleanExtra(EXTRA_SHOW_HISTORY_SCHEME, false)
        fromHistoryScheme = intent.getBooleanExtra(EXTRA_FROM_HISTORY_SCHEME, false)
        if (showHistoryScheme) {
            setRightText("历史方案") {
                openPelvicSchemeHistory()
            }
        }
        mUrl = intent.getStringExtra("url")
        LogCommon.i(">>>>", "---方案详情 murl:$mUrl")
        // The callback hides the loading shown further down and pushes the equipment id only if a
        // device is already connected; later connections are handled by the status collector
        // below.
        webSettingHolder.initWebViewActivity(this@WebVideoDetailActivity, webview) {
            hideLoading()
            // 如果蓝牙已连接，主动通知H5设置设备ID
            if (PostPartumService.isBleConnected()) {
                notifyH5SetEquipmentId()
            }
        }

        webview.loadUrl(mUrl ?: "")

        // 监听蓝牙连接状态
        lifecycleScope.launch {
            // If curService is null at this moment, nothing is collected and later connections do
            // not notify H5. Each emitted status whose ordinal is 2 pushes the id again until
            // lifecycleScope is cancelled.
            PostPartumService.curService?.currentConnectStatus?.collect { status ->
                if (status.ordinal == 2) {
                    notifyH5SetEquipmentId()
                }
            }
        }

        // 初始化播放器
        showLoading()
        // The touch flag is set here, cleared a few lines down and set again on binding.player, so
        // its final value is true.
        player.isTouchWiget = true
        player.setRotateViewAuto(false)
        player.setOnlyRotateLand(true)
        player.setRotateWithSystem(false);
        player.setLockLand(true)
        player.setAutoFullWithSize(true);
        player.setShowFullAnimation(false);
        player.setNeedLockFull(true)
        player.setAutoFullWithSize(true)
        player.setReleaseWhenLossAudio(false)
        player.isTouchWiget = false
        player.titleTextView.visibility = View.VISIBLE
        player.backButton.visibility = View.VISIBLE
        // 初始化旋转工具
        orientationUtils = OrientationUtils(this@WebVideoDetailActivity, binding.player, null).apply {
            isEnable = false
        }

        // 设置旋转
        binding.player.fullscreenButton.setOnClickListener { view ->
            orientationUtils?.resolveByClick()
            binding.player.startWindowFullscreen(this@WebVideoDetailActivity, true, true);
            // 状态栏透明
            StatusBarUtils.makeStatusBarTransparent(this@WebVideoDetailActivity);
        }

        // Only after this line sets both images does the fullscreen button toggle between them.
        binding.player.fullscreenButton.visibility = View.VISIBLE
        binding.player.setShrinkImageRes(com.daltalix.common.R.mipmap.shoujihengping)
        binding.player.setEnlargeImageRes(com.daltalix.common.R.mipmap.shoujishuping)
        binding.player.isTouchWiget = true
        binding.player.backButton.setOnClickListener {
            // 返回键逻辑，含退出全屏
            onBackPressed()
        }
        // 锁屏回调：锁定时禁止旋转
        binding.player.setLockClickListener { view, lock ->
            orientationUtils?.isEnable = !lock
        }
        // 设置回调
        binding.player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                // On leaving fullscreen, backToProtVideo restores portrait so the page layout
                // under the player returns.
                orientationUtils?.backToProtVideo()
            }
        })
        // With an empty video URL the player is hidden and no options are built; the page then
        // shows only the WebView.
        if (!TextUtils.isEmpty(videourl)) {
            // 初始化播放地址
            val gsyVideoOption = getGSYVideoOptionBuilder(videourl)
            gsyVideoOption.build(player)
        } else {
            player.visibility = View.GONE
        }
        // 隐藏默认返回按钮
        player.backView.visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        // The value stored here is used only by the plan-list routes. loadSchemeTitle reads the
        // intent directly, and the support checks use the currently connected device id instead.
        equipmentUserId = intent.getStringExtra("equipmentUserId") ?: ""
    }

    var currentPlanId: String = ""

    /**
     * The callback returns early once the activity is destroyed, and a null detail leaves the
     * current title as it is.
     */
    private fun loadSchemeTitle(planId: String) {
        mViewModel.getUserSchemeDetails(
            intent.getStringExtra("equipmentUserId") ?: "",
            planId
        ) { item ->
            if (isDestroyed) return@getUserSchemeDetails
            item?.let { setTopTitle(getSchemeTitle(it)) }
        }
    }

    private fun openPelvicSchemeHistory() {
        // The route name is URL-encoded before it goes into the custom-scheme query. startActivity
        // throws ActivityNotFoundException if nothing handles that URI.
        val encodedRouter = URLEncoder.encode(ROUTER_PELVIC_SCHEME_HISTORY, "utf-8")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("angeldoctor://kmp/main?router=$encodedRouter")
        }
        startActivity(intent)
    }

    /**
     * 配置播放参数
     */
    fun getGSYVideoOptionBuilder(videourl: String): GSYVideoOptionBuilder {
        //增加封面
        val imageView = ImageView(this)
        loadCover(imageView, videourl)
        val gsyVideoOption = GSYVideoOptionBuilder()
        // The ImageView cover filled by loadCover is shown until playback starts; caching while
        // playing is off.
        gsyVideoOption.setThumbImageView(imageView)
            .setUrl(videourl)
            .setCacheWithPlay(false)
            .setRotateWithSystem(false)
            .setVideoTitle("")
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
        return gsyVideoOption
    }

    /**
     * H5 带参数的页面跳转，data 为包含 page、id 的 JSON
     */
    @JavascriptInterface
    fun goToSpecifiedPageParams(data: String) {
        // Bridge calls arrive on a WebView thread, so all view and navigation work is moved to the
        // main thread.
        runOnUiThread {
            try {
                LogCommon.d(">>>>>>>", "data:${data}");
                val map = data.json2Map()
                val page = map.get("page")
                val id = map.get("id")
                // The plan id is replaced before page is checked, so even an unhandled page or a
                // missing id (which gives "") changes the plan used by later training and support
                // checks.
                currentPlanId = id ?: ""
                // Only "planDetailStartTraining" is handled; any other page value does nothing
                // beyond the plan id update.
                when (page) {
                    "planDetailStartTraining" -> {// -- 跳转开始训练页
                        checkBleConnectAndStart {
                            // 校验能力后发送通知
                            if (!fromHistoryScheme) {
                                // The my-plan event is posted only when this screen was not opened
                                // from scheme history.
                                LiveEventBus.get<Boolean>("liveevent_key_back_my_plan").post(true)
                            }
                            val videourl = intent.getStringExtra("videourl")
                            val title = intent.getStringExtra("title")
                            // After all checks pass, the same WebView moves to the H5 training
                            // route for this id instead of opening a native screen.
                            binding.webview.loadUrl(
                                Constant.H5Path.getFullPathParams("#/planDetailStartTraining?id=${id}")
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse and navigation exceptions thrown inside this block are printed and
                // dropped; the H5 side gets no result.
                e.printStackTrace()
            }
        }
    }

    /**
     * H5 设置页面状态，data 为包含 page、status 的 JSON
     * status: 1 打开自测弹窗，2 打开自查页，3 跳转评估开始页面
     */
    @JavascriptInterface
    fun setHPPageStatus(data: String) {
        // Unlike the other bridge methods, parsing runs on the calling thread. A non-numeric
        // status makes toInt throw, and nothing in this method catches it.
        LogCommon.d(">>>>>>>", "data:${data}");
        val map = data.json2Map()
        val page = map.get("page")
        val HPPageStatus = map["status"]?.toInt()
        // A missing status or any value other than 1, 2 or 3 does nothing.
        when (HPPageStatus) {
            1 -> {//1：打开自测弹窗
                runOnUiThread {
                    checkBleConnectAndStart {
                        // The dialog is told whether the screen is in assessment mode. Its result
                        // is cast to Int: 2 opens the assessment or training screen for page, 3
                        // opens self-check, and other values only close the dialog.
                        SelfCkeckDialogs(item != null) { dialog, lt ->
                            val i = lt as Int
                            dialog.dismiss()
                            when (i) {
                                2 -> {
                                    // startAssessmentPage runs its own checkBleConnectAndStart, so
                                    // this path runs the connection and support checks a second
                                    // time.
                                    startAssessmentPage(page)
                                }

                                3 -> {
                                    startSlefCheckPage()
                                }
                            }
                        }.show(this.supportFragmentManager, "SelfCkeckDialogs")

                    }

                }
            }

            2 -> {//2：打开自查页
                runOnUiThread {
                    checkBleConnectAndStart { startSlefCheckPage() }

                }
            }

            // Status 3 skips the outer check, but startAssessmentPage still checks before opening
            // anything.
            3 -> {// -- 跳转评估开始页面
                runOnUiThread {
                    startAssessmentPage(page)
                }
            }
        }
    }

    /**
     * Two page key pairs are handled: "evaluation"/"standardAssessment" open the assessment and
     * "planDetailStartTraining"/"training" open treatment. Other keys are ignored, and training
     * with an empty plan id only shows a toast.
     */
    fun startAssessmentPage(page: String?) {
        when (page) {
            "evaluation", "standardAssessment" -> {// -- 跳转评估开始页面
                checkBleConnectAndStart {
                    AssessmentActivity.start(this, item ?: AssessmentList())
                }
            }

            "planDetailStartTraining", "training" -> {// -- 跳转开始训练页
                checkBleConnectAndStart {
                    if (!TextUtils.isEmpty(currentPlanId)) {
                        TreatmentActivity.start(this, currentPlanId)
                    } else {
                        toast("id为空请检查")
                    }
                }
            }
        }
    }

    /**
     * 跳转自测页面
     */
    fun startSlefCheckPage() {
        // The answer response is turned into JSON text ("" when null) and placed in the self-check
        // URL with the item id ("" outside assessment mode) and the launch page. For example, in
        // training mode with no item the query gets id= and page=training.
        mViewModel.getQuestionAnswer { response ->
            if (isDestroyed) return@getQuestionAnswer
            val answer = if (response != null) {
                toJsonStr(response)
            } else ""
            val page = intent.getStringExtra("page")
            val id = item?.id ?: ""
            WebPostPartumActivity.startItemPlanid(
                this,
                Constant.H5Path.getFullPathParams("#/tabooSelfCheck?id=$id&data=$answer&page=$page"),
                currentPlanId,
                item
            )
        }
    }

    /**
     * 监听 goToSpecifiedPage 设置页面跳转
     *
     * @param page 目标页面标识
     */
    @JavascriptInterface
    fun goToSpecifiedPage(page: String) = runOnUiThread {
        // The whole body runs on the main thread. "training" is accepted but does nothing.
        when (page) {
            "evaluation" -> {// -- 跳转评估开始页面
                checkBleConnectAndStart {
                    AssessmentActivity.start(this, item ?: AssessmentList())
                }
            }

            "training" -> {
            }

            "HPMyPlanList_1" -> {
                val myPlanType = "1"
                // The device id is chosen in this order: the launch extra, then the currently
                // connected device, then the most recently connected one. No Bluetooth or support
                // check runs before the plan list opens.
                var eqId = equipmentUserId
                if (eqId.isNullOrBlank()) {
                    eqId = PostPartumService.getCurConnectedDeviceId()
                    if (eqId.isBlank()) {
                        eqId = PostPartumService.getLastestConnectDeviceId()
                    }
                }
                LRouter.build("/postpartum/myplanlist")
                    .withString("myPlanType", myPlanType)
                    .withString("equipmentUserId", eqId)
                    .navigation(this)
            }

            "HPMyPlanList_2" -> {
                // This branch is the same as HPMyPlanList_1 except that the list type is "2".
                val myPlanType = "2"
                var eqId = equipmentUserId
                if (eqId.isNullOrBlank()) {
                    eqId = PostPartumService.getCurConnectedDeviceId()
                    if (eqId.isBlank()) {
                        eqId = PostPartumService.getLastestConnectDeviceId()
                    }
                }
                LRouter.build("/postpartum/myplanlist")
                    .withString("myPlanType", myPlanType)
                    .withString("equipmentUserId", eqId)
                    .navigation(this)
            }
        }
    }

    /**
     * 主动通知 H5 当前设备ID，异常时只记录日志
     */
    fun notifyH5SetEquipmentId() {
        // evaluateJavascript needs the main thread, so the call is posted there even when it
        // starts from the status collector.
        runOnUiThread {
            try {
                val eqId = getEquipmentId()
                LogCommon.d("WebVideoDetailActivity", "notifyH5SetEquipmentId eqId: $eqId")
                // The value sent is the equipment type id from getEquipmentId, not the
                // equipmentUserId extra; it is "" when no device is connected.
                binding.webview.evaluateJavascript("javascript:appSetEquipmentId('$eqId')", null)
            } catch (e: Exception) {
                LogCommon.e("WebVideoDetailActivity", "appSetEquipmentId error: ${e.message}")
            }
        }
    }

    @JavascriptInterface
    fun getEquipmentId(): String {
        val bleService = PostPartumService.curService
        val name = bleService?.deviceInfo?.value?.bluetoothName
        val connected = PostPartumService.isBleConnected()

        if (connected) {
            val eqId = PostPartumService.getEquipmentTypeIdByBluetoothName(name)?.toString()
                ?.ifBlank { null }
                ?: PostPartumService.getLastestConnectEquipmentTypeId()
            return eqId
        }

        return ""
    }

    /**
     * Created in initViewVB and has its listener released in onDestroy.
     */
    private var orientationUtils: OrientationUtils? = null
    val webSettingHolder by lazy {
        WebSettingHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放所有播放器
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
    }

    override fun onResume() {
        super.onResume()
        try {
            binding?.webview?.onResume()
            binding?.webview?.resumeTimers()
        } catch (ignored: Exception) {
        }
        val webview = binding.webview
        // Every resume, including the first one after creation, reloads the page 300 ms later, so
        // the H5 content is fetched again on return from any screen started here.
        webview.postDelayed({ webview.reload() }, 300) // 延时 300ms 后重载
        // 同步播放
        binding.player.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        // 同步暂停
        binding.player.onVideoPause()
        try {
            binding?.webview?.onPause()
            binding?.webview?.pauseTimers()
        } catch (ignored: Exception) {
        }
    }

    // 设置返回
    override fun onBackPressed() {
        // 恢复到正常初始页面
        orientationUtils?.backToProtVideo()
        // While in fullscreen, back only exits fullscreen, and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        // Clearing the callback means onQuitFullscreen no longer reaches orientationUtils while
        // the activity closes.
        binding.player.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    // 加载视频封面
    private fun loadCover(imageView: ImageView, url: String) {
        // 获取视频首帧图
        val temp = "$url?vframe/jpg/offset/1"
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // 加载视频首帧图
        imageView.setCommonRes(temp)
    }

    /**
     * Used only by the unsupported-device dialog when the home screen was opened from IM.
     */
    val errorHolder by lazy {
        PfDeviceErrorHolder()
    }

    override fun observe() {
        super.observe()
    }

    private fun showDeviceNoSupportDialog(mActivity: WebVideoDetailActivity) {
        // The dialog cannot be cancelled, so confirming is the only way out. From history it just
        // finishes. From IM it lets errorHolder close the postpartum pages without finishing here.
        // Otherwise it posts the unsupported event and finishes.
        BasicsTipsDialog().setTitles("温馨提示").isCancelable(false)
            .setContents("当前设备暂不支持训练此方案，请选择其他方案。")
            .setBottomTitles("已知晓").setConfirm {
                it.dismiss()
                if (fromHistoryScheme) {
                    mActivity.finish()
                } else if (PostPartumHomeActivity.isFromIM) {
                    mActivity.errorHolder.finishPostPartumPage()
                } else {
                    LiveEventBus
                        .get("isDeviceUnSupportAndFinish", Boolean::class.java)
                        .post(true)
                    mActivity.finish()
                }
            }
            .apply { isCancelable = false }
            .show(mActivity.supportFragmentManager, "deviceNoSupportDialog")
    }

    /**
     * 校验通过后关闭 WebView 页
     */
    private fun finishBehindWebPage(mActivity: WebVideoDetailActivity) {
        // Finishes the WebPostPartumActivity pages behind this one only when this screen was not
        // opened from scheme history.
        if (!fromHistoryScheme) {
            ActivityManager.finishActivity(WebPostPartumActivity::class.java)
        }
    }

    /**
     * 检查当前设备是否支持该评估或方案
     */
    private fun checkCurDeviceSupportPlan(
        mActivity: WebVideoDetailActivity,
        function: () -> Unit,
        equipmentUserId: String
    ) {
        // An assessment check runs only when there is no plan id but the item has an id, and any
        // non-blank plan id gets a plan check. For example, item.id "a1" with plan id "" checks
        // the assessment, but once H5 has set a plan id the plan check runs even in assessment
        // mode. With both blank nothing runs and function is dropped.
        if (currentPlanId.isBlank() && !item?.id.isNullOrBlank()) {
            // 无方案id时按评估校验
            mActivity.mViewModel.checkDeviceSupportAssessment(
                equipmentUserId,
                mActivity.item!!.id!!
            ) { isSupportedForPlan ->
                if (isSupportedForPlan) {
                    finishBehindWebPage(mActivity)//finish web页
                    function.invoke()
                } else {
                    showDeviceNoSupportDialog(mActivity)
                }
            }
        } else if (!currentPlanId.isBlank()) {
            mActivity.mViewModel.checkDeviceSupportPlan(
                equipmentUserId,
                currentPlanId
            ) { isSupportedForPlan ->
                if (isSupportedForPlan) {
                    finishBehindWebPage(mActivity)//finish web页
                    function.invoke()
                } else {
                    showDeviceNoSupportDialog(mActivity)
                }
            }
        }
    }

    /**
     * 检查设备门店是否支持 + 当前设备检查
     */
    private fun checkHospitalEquipmentAndProceed(
        mActivity: WebVideoDetailActivity,
        function: () -> Unit
    ) {
        // When no device is connected, nothing happens and the caller's action is dropped without
        // any message.
        val isConnected = PostPartumService.isBleConnected()
        if (isConnected) {
            mActivity.mViewModel.checkHospitalEquipmentBeforeStart(mActivity) {
                // The support check uses the currently connected device id, not the
                // equipmentUserId passed at launch.
                val equipmentUserId = PostPartumService.getCurConnectedDeviceId() ?: ""
                checkCurDeviceSupportPlan(mActivity, function, equipmentUserId)
            }
        }
    }

    /**
     * Entry point for most guarded actions. When already connected it goes straight to the
     * equipment checks; otherwise it shows the connect dialog first.
     */
    private fun checkBleConnectAndStart(start: () -> Unit) {
        if (PostPartumService.isBleConnected()) {
            checkHospitalEquipmentAndProceed(this, start)
            return
        }

        PostPartumBleConnectActivity.showDialogAndStart(this) { data ->
            val isConnected = data.getBoolean("isConnected")
            val connectedDeviceId = data.getString("connectedDeviceId")
            // The action goes ahead only when the result bundle reports a connection and a
            // non-blank device id. Closing the dialog any other way drops it.
            if (isConnected && !connectedDeviceId.isNullOrBlank()) {
                // checkHospitalEquipmentAndProceed checks the connection again, so a device that
                // drops right after connecting still stops the action.
                checkHospitalEquipmentAndProceed(this, start)
            }
        }
    }

}
