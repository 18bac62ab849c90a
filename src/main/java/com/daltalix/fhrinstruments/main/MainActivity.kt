/*
 * Hosts the bottom-tab shell: taps pass an interceptor and a listener into showFragment, which
 * swaps pages in one container and records them in fragments, the array other methods read to
 * refresh pages or push unread counts. Each resume hands pending fetal heart and post-partum
 * training records from storage to the view model, whose LiveData results return in observe() to
 * start audio uploads, delete local rows or show the unuploaded-data dialog. Unread counts from
 * several sources fan out to badges, the KV store, the home and mine pages and a bridge. Push,
 * deep-link, scan and popup handling lives here too.
 */
package com.daltalix.fhrinstruments.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.PointF
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.airbnb.lottie.LottieAnimationView
import com.chaychan.library.BottomBarItem
import com.chaychan.library.BottomBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.BadgeUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.GsonUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.web.WebActivity
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMainRefreshBinding
import com.daltalix.fhrinstruments.databinding.DialogHomeVipRightsPopLayoutBinding
import com.daltalix.fhrinstruments.databinding.DialogHomeYearReportLayoutBinding
import com.daltalix.fhrinstruments.dialog.ServiceEvaluationDialog
import com.daltalix.fhrinstruments.dialog.UpdateDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fhr.monitor.twins.BuildMonitorHolder
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.dialog.ReproductiveHealthAssessmentGuideDialog
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementDatabase
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementModelDataDao
import com.daltalix.fhrinstruments.main.bean.PageUrlBean
import com.daltalix.fhrinstruments.main.bean.PopDataDTO
import com.daltalix.fhrinstruments.main.bean.Version
import com.daltalix.fhrinstruments.main.hospital.HospitalMainFragment
import com.daltalix.fhrinstruments.main.me.CommonCommitSuccessErrorActivity
import com.daltalix.fhrinstruments.main.me.MyCommonActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.refresh.BlueOperationReceiver
import com.daltalix.fhrinstruments.refresh.main.HomeComposeFragment
import com.daltalix.fhrinstruments.refresh.main.KnowledgeFragment
import com.daltalix.fhrinstruments.refresh.main.mine.MineComposeFragment
import com.daltalix.im.IMConfig
import com.daltalix.im.ui.chat.ChatRoomActivity
import com.daltalix.im.utils.ImUnreadManager
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.kmp.overseas.event.AppEvent
import com.daltalix.kmp.overseas.event.BeiyunGuideRequiredEvent
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.event.MoodDiarySavedEvent
import com.daltalix.kmp.overseas.event.ScaleSavingInformationEvent
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.HostUnreadMessageBridge
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.postpartum.bean.ProgramData
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.treatment.dao.SaveTrainingRequestDao
import com.daltalix.postpartum.utils.getSaveTrainingDao
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import io.rong.imkit.RongIM
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * setNewPushClickJump compares pushData with a literal of the same text rather than with this
 * constant, so changing this value alone does not change that branch.
 */
const val MARKETING_APPRAISE_COMMON = "MARKETING_APPRAISE_COMMON"

class MainActivity :
    BaseNewVMActivity<ActivityMainRefreshBinding, MainViewModel>(
        ActivityMainRefreshBinding::inflate
    ) {

    private val tag = "MainActivity"
    /**
     * Keyed by tab position and filled only by showFragment, so a position has an entry only after
     * its page has been shown once; the size() != 0 checks elsewhere skip page refreshes while it
     * is still empty.
     */
    internal val fragments = SparseArray<Fragment>()
    /**
     * Time of the last back press that only showed the exit hint; onBackPressed compares the next
     * press against it.
     */
    private var lastBackTime: Long = 0
    /**
     * When true, onBackPressed skips the two-press check and exits on the first press.
     */
    var isInterpreted = false
    /**
     * Written from the GlobalScope coroutine in fetalHeartMonitorUpload with the latest batch read
     * from the monitor DAO.
     */
    private var listSql: List<MonitorData>? = null
    /**
     * Holds the last record the first upload loop sent to saveOrUpdateMonitorData; the
     * saveFailLiveData and updateIsUpdateC0352Data observers act on this one record, so with
     * several matching records only the last is marked.
     */
    var monitorData: MonitorData? = null
    /**
     * Starts at 0, so showFragment(jump) in initDataVB shows the home page unless onResume has
     * already read a "jump" extra.
     */
    private var jump: Int = 0
    private var isJump: Boolean = false
    /**
     * Passed to CommonCommitSuccessErrorActivity when sign-in fails; onActivityResult matches it
     * and reopens the scanner through requestCameraPermission.
     */
    private val requestCode = 1638
    /**
     * One dialog instance is reused; showUnUploadReportDialog shows it only while isDismiss is
     * true, so repeated upload failures do not stack copies.
     */
    private var fetalHeartBindDialog = FetalHeartBindDialog("提示", "您有胎心数据未上传", "查看", "忽略", false)

    override fun viewModelClass() = MainViewModel::class.java


    private var db: AppDatabase? = null
    private var fetalMovementDatabase: FetalMovementDatabase? = null
    internal var monitorDataDao: MonitorDataDao? = null
    private var dao: FetalMovementModelDataDao? = null

    override fun onApplySystemBarInsets(contentRoot: View) {
        // Sizes the spacer under the tab bar to the navigation bar inset and lifts the floating
        // label by the same inset plus 12 dp; with a 48 px inset at density 3 the margin becomes
        // 36 + 48 = 84 px. The insets are returned unconsumed so other listeners still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBarSpace) { v, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val lp = v.layoutParams
            lp.height = nav.bottom
            v.layoutParams = lp
            (binding.floatIconLabel.layoutParams as? ViewGroup.MarginLayoutParams)?.let { float ->
                float.bottomMargin = DensityUtil.dp2px(this, 12f) + nav.bottom
                binding.floatIconLabel.layoutParams = float
            }
            insets
        }
    }

    companion object {

        /** 首页未读数缓存 key（KVStoreManager） */
        const val HOME_UNREAD_COUNT_KEY = "key_home_unread_msg_count"

        /**
         * Assigned in onCreate to the most recently created instance; reading it before any
         * onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MainActivity

        /**
         * onResume reads both extras back; only isJump = true makes it switch to tab jump, so
         * passing a tab without the flag just lands on the current tab.
         */
        @JvmStatic
        fun start(context: Context, jump: Int, isJump: Boolean = false) {
            context.startActivity(
                Intent(
                    context,
                    MainActivity::class.java
                )
                    .putExtra("jump", jump)
                    .putExtra("isJump", isJump)
            )
        }

        // ---- Bottom Navigation Tabs ----
        private const val TAB_HOME_INDEX = 0
        /**
         * getTabData adds four entries while these positions span 0 to 4; a tap on TAB_ASK_EXPERT
         * is consumed by the interceptor in initDataVB, but showFragment still maps that position
         * to HospitalMainFragment when reached through the jump extra.
         */
        private const val TAB_TEAM_INDEX = 1
        private const val TAB_ASK_EXPERT = 2
        private const val TAB_KNOWLEDGE_INDEX = 3
        private const val TAB_MINE_INDEX = 4
    }

    // ---- 备孕引导弹窗数据 ----
    data class BeiyunGuideData(val templateId: String?, val recordId: String?)

    /**
     * A guide request that arrived while the home page was not visible; tryShowPendingBeiyunGuide
     * replays it when the user switches back to home, and handleBeiyunGuide clears it once shown
     * or already seen.
     */
    private var pendingBeiyunGuide: BeiyunGuideData? = null

    /**
     * 订阅来自 KMP 的事件。
     */
    private fun initKmpHomeBridge() {
        // Each collector runs in lifecycleScope until the activity is destroyed; this one answers
        // unread-count requests from the shared module by reading the launcher badge count,
        // caching it under HOME_UNREAD_COUNT_KEY and pushing it to the bridge.
        lifecycleScope.launch {
            GlobalEventBus.events.filterIsInstance<AppEvent.RequestUnreadCount>().collect {
                val count = BadgeUtils.getCurrentBadgeCount()
                KVStoreManager.getStore().putInt(HOME_UNREAD_COUNT_KEY, count)
                HostUnreadMessageBridge.updateCount(count)
            }
        }
        // Guide events are routed through handleBeiyunGuide, which decides between showing now and
        // deferring.
        lifecycleScope.launch {
            GlobalEventBus.events.filterIsInstance<BeiyunGuideRequiredEvent>().collect { event ->
                handleBeiyunGuide(BeiyunGuideData(event.templateId, event.recordId))
            }
        }
    }

    /** 判断首页 Tab 是否可见 */
    private fun isHomeTabVisible(): Boolean {
        // Both conditions must hold: the bar must sit on position 0 and the home fragment must
        // exist and not be hidden, so this returns false before showFragment has created the home
        // page.
        if (binding.bottomBarLayout.currentItem != TAB_HOME_INDEX) return false
        val fragment = fragments.get(TAB_HOME_INDEX) as? HomeComposeFragment
        return fragment != null && !fragment.isHidden
    }

    /** 首页 Tab 可见时的完整初始化 */
    private fun onHomeTabInit() {
        // Runs on resume and on every switch back to home: refreshes the view model data first,
        // then pushes the current badge count to the KV store, the home page and the bridge so all
        // three agree.
        mViewModel.refreshBeiyunInfoImprove()
        mViewModel.refreshConsentRecordList()
        mViewModel.refreshXibeiHospitalId()

        val count = BadgeUtils.getCurrentBadgeCount()
        KVStoreManager.getStore().putInt(HOME_UNREAD_COUNT_KEY, count)
        (fragments.get(TAB_HOME_INDEX) as? HomeComposeFragment)?.updateUnreadNotification(count)
        HostUnreadMessageBridge.updateCount(count)
        hasPushedHomeUnreadInit = true
    }

    private var hasPushedHomeUnreadInit = false

    /** 处理备孕引导弹窗：已显示过则跳过；首页 Tab 可见则立即展示，否则延迟到切回首页再展示 */
    private fun handleBeiyunGuide(data: BeiyunGuideData) {
        // When the stored flag is already true, any deferred request is dropped as well, so it
        // will not be replayed on a later switch to home.
        if (KVStoreManager.getStore().getBoolean("reproductive_health_assessment_guidedialog_showed", false) == true) {
            pendingBeiyunGuide = null
            return
        }
        if (isHomeTabVisible()) {
            pendingBeiyunGuide = null
            // On click, a null or blank template id falls back to the fixed id and a null record
            // id becomes an empty string, so the route always receives both parameters; the dialog
            // is dismissed before navigating.
            ReproductiveHealthAssessmentGuideDialog(this)
                .onClick { dialog ->
                    val templateId = data.templateId.takeIf { !it.isNullOrBlank() } ?: "2070467143088935519"
                    dialog.dismiss()
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            "reproductive_health",
                            params = mapOf(
                                "questionnaireTemplateId" to templateId,
                                "id" to (data.recordId ?: ""),
                                "status" to "1",
                            ),
                        ),
                    )
                }
                .show()
        } else {
            // The latest request replaces any earlier deferred one.
            pendingBeiyunGuide = data
        }
    }

    /** 检查是否有待展示的备孕引导弹窗 */
    private fun tryShowPendingBeiyunGuide() {
        // The replay goes back through handleBeiyunGuide, so the seen-flag check and the
        // visibility check both apply again.
        val data = pendingBeiyunGuide ?: return
        if (!isHomeTabVisible()) return
        handleBeiyunGuide(data)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Pending uploads start before the intent extras are read, and the home refresh comes last so
     * it sees the tab chosen by a jump.
     */
    override fun onResume() {
        super.onResume()
        fetalHeartMonitorUpload() //胎心上传
        treatmentUpload()
        jump = intent.getIntExtra("jump", 0)
        isJump = intent.getBooleanExtra("isJump", false)
        if (isJump) {
            showFragment(jump)
            setPositionCheck(jump)
            // Only isJump is removed, so later resumes with the same intent do not switch tabs
            // again even though "jump" is still present.
            intent.removeExtra("isJump")
        }

        // 当前在首页tab时，刷新首页数据
        if (binding.bottomBarLayout.currentItem == TAB_HOME_INDEX) {
            getUserYearReport()
            if (fragments.size() != 0) {
                (fragments.get(TAB_HOME_INDEX) as? HomeComposeFragment)?.initData()
                onHomeTabInit()
            }
        }

        // 刷新通讯管理器的未读消息
        imUnreadManager.refresh()
        // The result of this check is handled inside MainViewModel.
        mViewModel.checkHuaweiTestAccount()
    }

    /**
     * 通讯管理器
     */
    private val imUnreadManager by lazy { ImUnreadManager(this) }

    /** 暴露给 Fragment 调用，刷新未读消息 */
    fun refreshImUnread() {
        imUnreadManager.refresh()
    }

    /** VIP 权益弹窗的引用 */
    var mVIPRightsDialog: QMUIDialog? = null

    /** 年度报告弹窗的引用 */
    var yearReportDialog: QMUIDialog? = null

    /** MDT 群组 ID（非空表示已入群，显示专属群 tab） */
    private var mdtGroupId: String? = null

    /** 未读消息角标所在的 Tab */
    internal val unreadMsgBadgeTabIndex = TAB_MINE_INDEX
    private val unreadMdtMsgBadgeTabIndex = TAB_TEAM_INDEX

    /** 会话消息未读数监听器 */
    private val unReadObserver = UnReadMessageManager.IUnReadMessageObserver { i ->
        Log.e("qqzzxx", "unReadObserver，会员页面未读消息变更，count: $i")
        // Fires on any change in group unread messages and re-queries the group count: without a
        // group id the badge is hidden, with one the count is shown only when the callback reports
        // show, otherwise the badge is left unchanged.
        mViewModel.getMdtGroupUnReadMsgCount { show, count ->
            if (mdtGroupId.isNullOrEmpty()) {
                hideNotifyAt(unreadMdtMsgBadgeTabIndex)
            } else if (show){
                showNotifyAt(unreadMdtMsgBadgeTabIndex, count, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initKmpHomeBridge()
        // Portrait is requested after super.onCreate and after the event collectors have been
        // launched.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Overwritten on each creation, so a newer MainActivity replaces an older one here.
        instance = this
    }

    fun getFetalHeartBindDialog() = fetalHeartBindDialog

    /**
     * Lets other code swap the dialog that showUnUploadReportDialog will reuse.
     */
    fun setFetalHeartBindDialog(dialog: FetalHeartBindDialog) {
        this.fetalHeartBindDialog = dialog
    }

    /**
     * 上传失败，显示提示框
     */
    private fun showUnUploadReportDialog() {
        // Launched on MainScope so the dialog is shown from the main dispatcher whichever thread
        // calls this; the listener is reattached on each call, and any exception from show is
        // logged and swallowed.
        MainScope().launch {
            try {
                getFetalHeartBindDialog().setFetalHeartBinds(
                    FetalHeartBindListener(this@MainActivity))
                if (getFetalHeartBindDialog().isDismiss) {
                    getFetalHeartBindDialog().show(
                        supportFragmentManager, "fetalHeartBindDialog")
                }
            } catch (e: Exception) {
                Log.e(tag, "upload report dialog e: ${e.message}")
            }
        }
    }

    /**
     * Re-reads the stored row by passing beginTime to getByUserId and sets isTips to 1 there, so
     * the failure dialog is raised once per record; it returns silently when there is no DAO or no
     * row.
     */
    private fun tipped(db: MonitorData) {
        val monitorData = monitorDataDao?.getByUserId(db.beginTime.toString()) ?: return
        monitorData.isTips = 1
        monitorDataDao?.updateAll(monitorData)
    }

    /**
     * 上传音频文件
     */
    private fun uploaderMp3File(serverMonitorData: MonitorData) {
        // The local file path is copied from the stored row onto the server record before
        // queueing, because the row found by beginTime is where the path is kept.
        val db = monitorDataDao?.getByUserId(serverMonitorData.beginTime.toString())
        serverMonitorData.localFile = db?.localFile
        // Without a server id no file task is queued.
        if (TextUtils.isEmpty(serverMonitorData.id)) {
            return
        }
        val activity = this
        UploadFileKotlinManager.addHealthFileProblemTask(
            serverMonitorData) { success, msg, successFileUrl ->
            UploadFileKotlinManager.printlnUploadLog("$msg  $successFileUrl")
            // Upload callback codes: 0 deletes the local row on the main thread, 1 does nothing,
            // and any other code raises the failure dialog once; with code 2 and isTips 0 the row
            // is marked and the dialog shown, and a second failure for the same row finds isTips 1
            // and stays silent.
            when (success) {
                0 -> {
                    MainScope().launch { activity.handleUploadSuccess(serverMonitorData) }
                }
                1 -> {

                }
                else -> {
                    val monitorData = monitorDataDao?.getByUserId(serverMonitorData.beginTime.toString())
                    if(monitorData != null && monitorData.isTips != 1 ){
                        monitorData.isTips = 1
                        activity.tipped(monitorData)
                        activity.showUnUploadReportDialog()
                    }
                }
            }
        }
    }

    /**
     * setIntent comes first so the chat deep link, the push handler and the scheme handler, plus
     * the next onResume, all read the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        jumpChatActivity(intent)
        LogCommon.d(">>>>push", "onNewIntent")
        setNewPushClickJump()
        jumpActivityParams()
    }

    /**
     * Opens a chat only when both a conversation type and a non-empty target id are present.
     */
    fun jumpChat(targetId: String?, conversationType: String?) {
        if (conversationType != null && !TextUtils.isEmpty(targetId)) {
            ChatRoomActivity.startActivity(
                this, targetId ?: "", conversationType
            )
        }
    }

    /*
    *  推送点击处理跳转
    * */
    fun setNewPushClickJump() {
        // Branches on pushData: none opens the chat, the marketing marker opens MyCommonActivity,
        // and JSON is routed by its "type". A missing "type" or invalid JSON throws into the
        // catch, which falls back to the chat jump.
        if (intent?.getBooleanExtra("ispush", false) == true) {
            var targetId = intent?.getStringExtra("targetId")
            var conversationType = intent?.getStringExtra("conversationType")
            val setPushInfo = intent.getStringExtra("pushData")
            LogCommon.d(">>>>push", "push data: $setPushInfo")
            if (setPushInfo.isNullOrEmpty()) {
                this.jumpChat(targetId, conversationType)
            } else if ("MARKETING_APPRAISE_COMMON" == setPushInfo) {
                showFragment(jump)
                MyCommonActivity.start(this)
                // pushInfo is cleared only in the branches that handled a known payload.
                BaseApplication.instance.pushInfo = null
            } else {
                try {
                    val pushjson = JSONObject(setPushInfo)
                    val type = pushjson.getString("type")
                    if ("fetalMovement" == type) {
                        FetalMovementActivity.start(this)
                        BaseApplication.instance.pushInfo = null
                    } else if ("bloodSugar" == type) {
                        // The route carries the stored blood sugar value (0.0 when none) and the
                        // task name; taskName "x" with a stored 5.6 gives
                        // "route.BloodSugarManualRecord?latestValue=5.6&taskName=x".
                        val taskName = pushjson.getString("taskName")
                        val value : Float = MMKVTools.decode("bloodsugar_value", 0.0f)
                        KMPMainActivity.start(this, "route.BloodSugarManualRecord?latestValue=$value&taskName=$taskName")
                        BaseApplication.instance.pushInfo = null
                    } else {
                        jumpChat(targetId, conversationType)
                    }
                } catch (e: Exception) {
                    this.jumpChat(targetId, conversationType)
                    e.printStackTrace()
                }
            }
        }
    }

    override fun ActivityMainRefreshBinding.initViewVB() {
        // getTabData is called with its default, so the second slot starts as the member tab until
        // updateVipTab changes it.
        binding.bottomBarLayout.setData(getTabData())
        /** 根据远程配置控制 AI 底部图标显示 */
        mViewModel.enableBottomFloatAi()
    }

    /**
     * Two entries use Lottie file names and two use icon resources; isVip chooses which icons and
     * label the second slot gets.
     */
    private fun getTabData(isVip: Boolean = false): ArrayList<com.chaychan.library.TabData> {
        val data = ArrayList<com.chaychan.library.TabData>()
        data.add(com.chaychan.library.TabData("首页", "home_click.json"))
        if (isVip) {
            data.add(com.chaychan.library.TabData("专属群", R.mipmap.ic_mdt_with_chinese, R.mipmap.ic_mdt_with_chinese))
        } else {
            data.add(com.chaychan.library.TabData("会员", R.mipmap.ic_home_tab_member_normal, R.mipmap.ic_home_tab_member_selected))
        }
        data.add(com.chaychan.library.TabData("知识", "find_click.json"))
        data.add(com.chaychan.library.TabData("我的", R.mipmap.ic_n_tabbar_me_3x, R.mipmap.ic_n_tabbar_me_h_3x))
        return data
    }

    /**
     * 设置 VIP tab 显示状态。
     * @param groupId 群组 ID，null 表示未加入群组
     */
    fun updateVipTab(groupId: String?) {
        // mdtGroupId is stored first because the interceptor and the badge observers read it; an
        // empty string counts as joined here but as not joined in those places, which use
        // isNullOrEmpty.
        mdtGroupId = groupId
        val bottomItemTeam = binding.bottomBarLayout.getBottomItem(TAB_TEAM_INDEX)
        if (groupId != null) {
            // 加入群聊：显示专属群 Tab，隐藏 Lottie
            bottomItemTeam.imageView.visibility = View.VISIBLE
            bottomItemTeam.imageView.setImageResource(R.mipmap.ic_mdt_with_chinese)
            // ImageView 大小适配
            val width = bottomItemTeam.imageView.resources.getDimensionPixelSize(com.daltalix.common.R.dimen.dp44)
            val height = bottomItemTeam.imageView.resources.getDimensionPixelSize(com.daltalix.common.R.dimen.dp20)
            val imgLp = bottomItemTeam.imageView.layoutParams
            imgLp.width = width
            imgLp.height = height
            bottomItemTeam.imageView.layoutParams = imgLp
            bottomItemTeam.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            bottomItemTeam.textView.text = "专属群"
            // 拉取 MDT 群组的未读消息数（带返回值）
            mViewModel.getMdtGroupUnReadMsgCount { show , it ->
                if (show){
                    showNotifyAt(unreadMdtMsgBadgeTabIndex, it, true)
                }
            }
        } else {
            // 未加入群聊：显示会员 Tab，隐藏 Lottie
            val bottomItem = binding.bottomBarLayout.getBottomItem(TAB_TEAM_INDEX)
            bottomItem.imageView.visibility = View.VISIBLE
            bottomItem.setNormalIcon(R.mipmap.ic_home_tab_member_normal)
            bottomItem.setSelectedIcon(R.mipmap.ic_home_tab_member_selected)
            bottomItem.textView.text = "会员"
            hideNotifyAt(unreadMdtMsgBadgeTabIndex)
        }
        // 强制确保 Lottie 动画始终不可见
        try {
            // The Lottie view is private to BottomBarItem and is reached by reflection on the
            // field name mLottieView; if the lookup fails the error is only logged and the view
            // keeps its visibility.
            val lottieField = BottomBarItem::class.java.getDeclaredField("mLottieView")
            lottieField.isAccessible = true
            val lv = lottieField.get(bottomItemTeam) as LottieAnimationView
            lv.visibility = View.GONE
        } catch (e: Exception) {
            Log.e(tag, "get lottie view failed: ${e.message}")
        }
    }

    /**
     * 强制暂停并禁用 BottomBarItem 内部的 Lottie 动画。
     * 通过反射找到内部 LottieAnimationView 并暂停它。
     *
     * @param currentIndex 当前选中的 tab 索引
     */
    private fun forbidLottieAnimation(currentIndex: Int = 0) {
        // The Lottie view is reached through the same reflective lookup and stopped on its last
        // frame; posting defers this until after the library has started its selection animation,
        // otherwise the animation would start after being cancelled.
        val bottomItem = binding.bottomBarLayout.getBottomItem(currentIndex)
        try {
            val lottieField = com.chaychan.library.BottomBarItem::class.java.getDeclaredField("mLottieView")
            lottieField.isAccessible = true
            val lottieView = lottieField.get(bottomItem) as LottieAnimationView
            // post 到下一次消息循环，确保动画被启动后再暂停
            lottieView.post {
                lottieView.cancelAnimation()
                lottieView.progress = 1f // 直接显示最后一帧（选中状态）
            }
        } catch (e: Exception) {
            Log.e(tag, "get lottie view failed: ${e.message}")
        }
    }

    /**
     * The databases are opened before findUnUploadFetalMovementData, which needs dao, and the
     * first page is shown before the update check; push extras present at creation are handled
     * here, while later ones arrive through onNewIntent.
     */
    override fun ActivityMainRefreshBinding.initDataVB() {
        mViewModel.initDictionaryList()
        LogCommon.d(">>>数胎动", "数胎动 upload 保存--------onStart()")
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        LogCommon.d(">>>>push", "initData")
        setNewPushClickJump()
        ActivityManager.setMainClazz(this.javaClass)
        // Returning true consumes the tap so the selected tab does not change: with a group id the
        // team position opens the group conversation, and the AI position always opens the AI home
        // route with a bottom-enter transition.
        binding.bottomBarLayout.setOnPageChangeInterceptor { newPosition ->
            val gid = mdtGroupId
            if (newPosition == TAB_TEAM_INDEX && !gid.isNullOrEmpty()) {
                TrackHelper.onEvent(MentalTrackValue.viewGroupPage)
                RouteUtils.routeToConversationActivity(this@MainActivity, Conversation.ConversationType.GROUP, gid)
                return@setOnPageChangeInterceptor true
            }
            // AI 咨询 Tab：通过统一路由进入 AI 首页
            if (newPosition == TAB_ASK_EXPERT) {
                // The tracking event is sent before the AI home activity starts.
                TrackHelper.onEvent(MentalTrackValue.viewAiPage)
                KMPMainActivity.start(this@MainActivity, "route.AiHome")
                // 底部弹出过渡动画
                overridePendingTransition(com.daltalix.common.R.anim.dialog_bottom_enter, 0)
                return@setOnPageChangeInterceptor true
            }
            false
        }
        // The Lottie stop and the tracking event run on every selection, including reselecting the
        // current tab; page switching and refreshing run only when the position changed.
        binding.bottomBarLayout.setOnItemSelectedListener { _, oldPosition, currentPosition ->
            // 反射找到内部 LottieAnimationView 并暂停它。
            forbidLottieAnimation(currentPosition)
            if (oldPosition != currentPosition) {
                showFragment(currentPosition)
                if (currentPosition == TAB_HOME_INDEX &&
                    fragments.size() != 0) {
                    (fragments.get(TAB_HOME_INDEX) as? HomeComposeFragment)?.initData()
                    onHomeTabInit()
                    tryShowPendingBeiyunGuide()
                } else if (currentPosition == TAB_MINE_INDEX &&
                    fragments.size() != 0) {
                    (fragments.get(TAB_MINE_INDEX) as? MineComposeFragment)?.initData()
                }
            }
            when (currentPosition) {
                TAB_HOME_INDEX -> {
                    TrackHelper.onEvent(MentalTrackValue.viewHomePage)
                }
                TAB_TEAM_INDEX -> {
                    TrackHelper.onEvent(MentalTrackValue.viewMemberPage)
                }
                TAB_KNOWLEDGE_INDEX -> {
                    TrackHelper.onEvent(MentalTrackValue.viewKnowledgePage)
                }
                TAB_MINE_INDEX -> {
                    TrackHelper.onEvent(MentalTrackValue.viewProfilePage)
                }
            }
        }

        // monitorDataDao may stay null if the database is not created; the upload code uses ?., so
        // a null DAO just means no records are read or updated.
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
        initDatabase()
        findUnUploadFetalMovementData()
        showFragment(jump)

        mViewModel.getUpdateData()

        jumpActivityParams()

        // 注册蓝牙、定位状态监听广播
        registerBOperationReceiver()
    }

    /**
     * Created on first use by treatmentUpload.
     */
    private val saveTrainingRequestDao: SaveTrainingRequestDao by lazy { getSaveTrainingDao(this) }

    /**
     * Runs on the IO dispatcher. A request whose JSON file is gone is deleted outright; otherwise
     * its program list is loaded from the file when missing and the request is sent, and only the
     * success callback deletes both row and file, so a failed send is retried on the next resume.
     */
    private fun treatmentUpload() {
        lifecycleScope.launch(Dispatchers.IO) {
            val all = saveTrainingRequestDao.findAll()
            LogCommon.d(">>>upload", "------size: ${all.size}-----")
            all.forEach {
                val file = File(it.jsonListPath)
                if (file.exists()) {
                    if (it.programDataList == null) {
                        val json = FileReader(file).readText()
                        val typeToken = object : TypeToken<List<ProgramData>>() {}.type
                        it.programDataList = GsonUtil.fromJson<List<ProgramData>>(
                            json, typeToken)
                    }
                    mViewModel.saveUserTrainingRecord(it, file) { it, file, ->
                        saveTrainingRequestDao.delete(it)
                        if (file.exists()) file.delete()
                        LogCommon.d(">>>upload", "------产康训练数据上传成功-----")
                    }
                } else {
                    saveTrainingRequestDao.delete(it)
                }
            }
        }
    }

    /**
     * Runs in GlobalScope, so it keeps going after the activity is gone. Both passes upload only
     * recordings that started less than two hours ago (2*60*60*1000 = 7,200,000 ms) and hold at
     * least 120 heartRateFirst samples; one begun 90 minutes ago with 150 samples is sent, one
     * begun three hours ago is skipped.
     */
    private fun fetalHeartMonitorUpload() {
        LogCommon.d(">>>>", "is xi bei userid:" + AccountHelper.userId)
        GlobalScope.launch {
            // This query runs on a default-dispatcher thread rather than the main thread.
            listSql = monitorDataDao?.queryByuserIdAndMonitorIdUploaded(AccountHelper.userId)
            listSql?.forEach { monitordata ->
                if (monitordata.isXibei != 1) {
                    val nowTime = System.currentTimeMillis()
                    val isBeiyunTime = !monitordata.beginTime.isNullOrEmpty() && (
                            nowTime - monitordata.beginTime!!.toLong() < 2*60*60*1000)
                    // The Elvis operator binds tighter than >=, so a null sample list counts as 0
                    // and the record is skipped.
                    if (monitordata.monitorData?.data?.heartRateFirst?.size ?: 0 >= 120 && isBeiyunTime) {
                        // Remembered for the saveFailLiveData and updateIsUpdateC0352Data
                        // observers; each match overwrites the previous one.
                        this@MainActivity.monitorData = monitordata
                        mViewModel.saveOrUpdateMonitorData(monitordata)
                    }
                }
            }

            // 分开传输
            val db = FetalHeartLoacalData()
            // The second source is read newest-first via reversed(); entries that are null, have
            // isUpload -1 or have isXibei set are skipped, and return@forEach skips only the
            // current entry.
            db.getAllDatas().reversed().forEach {
                if (it != null && it.isUpload != -1) {
                    if(it.isXibei){
                        return@forEach
                    }
                    LogCommon.d(">>>begintime", "startRecord() beginRecordTime: ${it.beginTime} }")
                    // Each local entry is converted to a MonitorData before the same age and size
                    // test is applied.
                    val localData = BuildMonitorHolder().buildUpMonitorData(it)
                    LogCommon.json(">>>localData", localData.toJson())
                    val nowTime = System.currentTimeMillis()
                    val isBeiyunTime = (localData.beginTime != null) && (
                            nowTime - localData.beginTime!!.toLong() < 2*60*60*1000)
                    if (localData.monitorData?.data?.heartRateFirst?.size ?: 0 >= 120 && isBeiyunTime) {
                        mViewModel.saveOrUpdateMonitorData2(localData,it)
                    }
                }
            }

        }
    }

    /**
     * Acts only on ACTION_VIEW intents with data whose userId parameter equals the logged-in user;
     * the two fixed group ids open a "system" conversation, any other id opens a "group" one.
     * isDelay waits 1000 ms, but the call in onNewIntent uses the default false.
     */
    private fun jumpChatActivity(intent: Intent?, isDelay: Boolean = false) {
        if (intent == null || intent.action != Intent.ACTION_VIEW) {
            return
        }

        val uri = intent.data ?: return
        val groupId = uri.getQueryParameter("groupId")
        val userId = uri.getQueryParameter("userId")
        if (AccountHelper.userId == userId) {
            val conversationType = if (groupId != "1400623607935275009" &&
                groupId != "1400623607935275010")
                "group" else "system"

            if (isDelay) {
                MainScope().launch {
                    delay(1000)
                    ChatRoomActivity.startActivity(this@MainActivity, groupId ?: "", conversationType)
                    LogCommon.d(">>>>push", "jumpChatActivity")
                }
            } else {
                // A missing groupId is passed on as an empty string.
                ChatRoomActivity.startActivity(this, groupId ?: "", conversationType)
                LogCommon.d(">>>>push", "jumpChatActivity 默认")
            }
        }
    }


    private fun initDatabase() {
        // allowMainThreadQueries lets the DAO calls in findUnUploadFetalMovementData and the
        // saveFetalMovement observer run on the main thread without Room throwing; each call
        // builds a new database instance, and it is called once from initDataVB.
        fetalMovementDatabase = Room.databaseBuilder(
            applicationContext,
            FetalMovementDatabase::class.java, "fetalMovementData.db"
        ).allowMainThreadQueries().build()
        dao = fetalMovementDatabase?.fetalMovementModelDao()
    }

    private fun findUnUploadFetalMovementData() {
        // Only the first row of queryByUser(userId, 0) is examined; it is saved once its window,
        // beginTime plus maxMonitorTime minutes, has passed. With beginTime T and maxMonitorTime
        // 60 it qualifies from T + 3,600,000 ms, and a null beginTime counts as 0, so it always
        // qualifies.
        val allByUid = dao?.queryByUser(AccountHelper.userId, 0)
        LogCommon.d(">>>数胎动", "数胎动 首页 db 第一条 保存--------findUnUploadFetalMovementData()")
        if (!allByUid.isNullOrEmpty()) {
            if ((allByUid[0].beginTime ?: 0) + allByUid[0].maxMonitorTime * 60 * 1000 <= System.currentTimeMillis()) {
                LogCommon.d(">>>数胎动", "数胎动 首页 db 第一条 保存--------finishUpload()")
                saveFetalMovement(allByUid[0])
            }
        }
    }

    /**
     * 保存数胎动记录
     */
    fun saveFetalMovement(item: FetalMovementModel) {
        // Builds the upload body from a local fetal movement session; the record end and
        // data.recordTime are both beginTime plus maxMonitorTime minutes (beginTime 1,000,000 with
        // 30 minutes gives 2,800,000), while data.endTime is the current time. The local row is
        // deleted only when the saveFetalMovement LiveData reports success.
        val record = com.daltalix.fhrinstruments.homehealth.bean.MonitorData()
        record.beginTime = item.beginTime.toString()
        val endtime =
            (item.beginTime ?: 0) + item.maxMonitorTime * 60 * 1000
        record.endTime = endtime.toString()
        record.businessId = 11

        record.collectionType = 1
        record.description = ""
        // The version string is the current time in milliseconds, so each call produces a
        // different value.
        record.version = System.currentTimeMillis().toString()
        var data = Data()
        data.recordTime = (item.beginTime ?: 0) + item.maxMonitorTime * 60 * 1000
        //type	体征类型（固定传 1）
        data.type = 1
        data.value = item.value
        //actualFetalMovement	有效胎动
        data.actualFetalMovement = item.actualFetalMovement
        data.startTime = item.beginTime?.toString()
        data.endTime = System.currentTimeMillis().toString()
        val monitor = Monitor()
        monitor.data = data
        record.monitorData = monitor
        record.uid = item.uid
        mViewModel.saveFetalMovement(record)
    }

    /**
     * Maps each query name to its value, with a missing value becoming an empty string; repeated
     * names give one entry holding the first value, because getQueryParameter returns the first.
     * Android throws from queryParameterNames for an opaque URI, which the catch in
     * jumpActivityParams absorbs.
     */
    fun Uri.queryToMap(): Map<String, String> =
        queryParameterNames?.associateBy({ it }, { getQueryParameter(it) ?: "" }) ?: LinkedHashMap()

    override fun observe() {
        super.observe()
        // Only String payloads are passed on to getContractById; other payload types are ignored.
        val liveEventBus = LiveEventBus.get<Any>("liveevent_key_request_url_contract")
        liveEventBus.observe(this) {
            if (it is String) {
                mViewModel.getContractById(this, it)
            }
        }

        // Only a false value acts: the floating AI item and its placeholder are removed from the
        // bar and the home page hides its AI entry.
        mViewModel.disableAiBottom.observe(this) { disable ->
            if (!disable) {
                binding.bottomBarLayout.removeFloatItemAndPlaceholder()
                hideHomePageAi()
            }
        }
        // Both the success result and the C0353 result lead to the audio upload for the returned
        // server record.
        mViewModel.saveSuccessLiveData.observe(this) {
            // 上传成功
            it?.also {
                uploaderMp3File(it)
            }
        }
        mViewModel.saveFaileC0353LiveData.observe(this) {
            // 上传失败
            it?.also {
                uploaderMp3File(it)
            }
        }
        // true just hides the loading state; false marks the remembered monitorData as tipped and
        // shows the failure dialog, and does nothing if no record has been remembered.
        mViewModel.saveFailLiveData.observe(this) {
            if (it) {
                hideLoading()
            } else {
                // 上传失败
                monitorData?.also {
                    it.isTips = 1
                    this.tipped(it)
                    showUnUploadReportDialog()
                }
            }
        }
        // Unlike saveFailLiveData, a failure here shows the dialog without marking any record.
        mViewModel.saveFailLiveDatanew.observe(this) {
            if (it) {
                hideLoading()
            } else {
                // 上传失败
                showUnUploadReportDialog()
            }
        }

        // Writes isUpload -1 on the remembered record, the value the second pass of
        // fetalHeartMonitorUpload skips.
        mViewModel.updateIsUpdateC0352Data.observe(this) {
            monitorData?.also {
                it.isUpload = -1
                monitorDataDao?.updateAll(it)
            }
        }

        // Fans one count out to the mine-tab dot, the launcher badge, the KV cache, both pages and
        // the bridge; the imUnreadManager collector below writes the same targets, so whichever
        // source fires last wins.
        LiveEventBus.get("liveevent_key_unread_msg_nums", Int::class.java).observe(this) {
            if (it > 0) {
                showNotifyAt(unreadMsgBadgeTabIndex)
            } else {
                hideNotifyAt(unreadMsgBadgeTabIndex)
            }
            com.daltalix.common.utils.BadgeUtils.setCount(it!!, BaseApplication.instance)
            KVStoreManager.getStore().putInt(HOME_UNREAD_COUNT_KEY, it)
            (fragments.get(TAB_HOME_INDEX) as? HomeComposeFragment)?.updateUnreadNotification(
                it ?: 0)
            (fragments.get(TAB_MINE_INDEX) as? MineComposeFragment)?.updateUnreadNotification(
                it ?: 0)
            HostUnreadMessageBridge.updateCount(it ?: 0)
        }

        // Group counts are shown as a number on the team tab only while a group id is set;
        // otherwise the badge is cleared.
        LiveEventBus.get("liveevent_key_group_unread_msg_nums", Int::class.java).observe(this) {
            // MDT 群组未读消息数推送 — 仅在 mdtGroupId 非空时显示
            if (!mdtGroupId.isNullOrEmpty()) {
                showNotifyAt(unreadMdtMsgBadgeTabIndex, it, true)
            } else {
                hideNotifyAt(unreadMdtMsgBadgeTabIndex)
            }
        }

        // 注册会话消息未读数监听 + 通讯管理器初始化
        IMConfig.rongImConnectSuccess.observe(this) {
            // Removing before adding keeps one registration when the connect-success value is
            // delivered more than once.
            if (it == true) {
                UnReadMessageManager.getInstance().removeForeverObserver(unReadObserver)
                UnReadMessageManager.getInstance().addForeverObserver(
                    arrayOf(Conversation.ConversationType.GROUP), unReadObserver)
            }

        }

        // 通讯管理器：初始化、监听 SDK 变化
        imUnreadManager.init()

        // Collected in lifecycleScope after init(), so counts flow until the activity is
        // destroyed.
        lifecycleScope.launch {
            imUnreadManager.msgUnreadCount.collect { num ->
                BadgeUtils.setCount(num, this@MainActivity)
                KVStoreManager.getStore().putInt(HOME_UNREAD_COUNT_KEY, num)
                (fragments.get(TAB_HOME_INDEX) as? HomeComposeFragment)?.updateUnreadNotification(
                    num)
                (fragments.get(TAB_MINE_INDEX) as? MineComposeFragment)?.updateUnreadNotification(
                    num)
                HostUnreadMessageBridge.updateCount(num)
                if (num > 0) {
                    showNotifyAt(unreadMsgBadgeTabIndex)
                } else {
                    hideNotifyAt(unreadMsgBadgeTabIndex)
                }
            }
        }

        // A null version is ignored.
        mViewModel.updateDate.observe(this) {
            it?.also {
                showUpdateDialog(it)
            }
        }

        mViewModel.saveFetalMovement.observe(this) {
            // The local row is deleted by the numeric beginTime; a beginTime that does not parse
            // as a Long skips the delete and keeps the row.
            it?.also {
                toast("数胎动已完成，要坚持记录宝宝健康状况哦")
                //上传成功才删除本地已上传的数胎数据
                it.beginTime?.toLongOrNull()?.let { time -> dao?.deleteByBeginTime(time) }
            }
        }

        // Result 0 opens the success page; 1 opens the failure page with requestCode, whose result
        // leads back to the scanner through onActivityResult; 2 shows the message and reopens the
        // scanner immediately.
        mViewModel.signInActivityInfoLiveDate.observe(this) {
            when (it.first) {
                0 -> {//签到成功
                    CommonCommitSuccessErrorActivity.start(this@MainActivity, "您已签到成功", true)
                }

                1 -> {//签到失败
                    CommonCommitSuccessErrorActivity.start(this@MainActivity, "签到失败，请重新扫码签到", false, requestCode)
                }

                2 -> {//失败
                    toast(it.second)
                    startScanActivity()
                }
            }
        }

        // A report with status 0 is shown once and written back with status 1, so later resumes do
        // not show it again once the update is stored.
        mViewModel.getYearReportByUserIdLiveDate.observe(this) {
            if (it?.status == 0) {
                initYearReportDialog()
                it.status = 1
                mViewModel.updateYearReport(it)
            }
        }


        // A null type returns from the observer. Types 1 and 2 mark the popup as shown right away;
        // type 4 needs data and marks it only after a successful rating, so a failed or skipped
        // rating leaves it to appear again.
        mViewModel.getPopupInfoLiveDate.observe(this) {
            if (it?.isPopup == true) {
                val type = it.type
                val data = it.data
                when (type ?: return@observe) {
                    "1" -> {
                        initVIPRightsDialog(data)
                        mViewModel.updatePopupStatus(it.type, data)
                    }

                    "2" -> {
                        MainActivityDialogHolder().motherActivity(this, data)
                        mViewModel.updatePopupStatus(it.type, data)
                    }

                    "4" -> {
                        if (data != null)
                            ServiceEvaluationDialog(this)
                                .id(data.id ?: "")
                                .days(data.serviceDays ?: 0)
                                .onConfirm { id, rate, dialog ->
                                    mViewModel.confirmServiceEvaluation(id, rate) { isSuccess, failMsg ->
                                        if (isSuccess) {
                                            toast("感谢您的评价，愿为您提供更贴心的服务", 2500)
                                            mViewModel.updatePopupStatus(it.type, data)
                                            dialog.dismiss()
                                        } else {
                                            failMsg?.also {
                                                toast(it)
                                            }
                                        }
                                    }

                                }
                                .show()
                    }

                    else -> {

                    }
                }
            }
        }
        // The payload is not forwarded; only the event object is emitted on the shared bus.
        LiveEventBus.get<Any>("MoodDiaryAnalyzeNotice").observe(this) {
            val activityResult = it as? String
            lifecycleScope.launch {
                GlobalEventBus.emit(MoodDiarySavedEvent)
            }
        }
        // As above, only the event object is emitted, not the scale id.
        LiveEventBus.get<Any>("live_event_key_scale_saving_information").observe(this) {
            val scaleId = it as? String
            lifecycleScope.launch {
                GlobalEventBus.emit(ScaleSavingInformationEvent)
            }
        }
    }

    /**
     * 显示版本更新弹窗
     */
    private fun showUpdateDialog(version: Version) {
        // forceInstall 1 always shows the dialog. Otherwise nothing is shown unless isRemind is 1;
        // then a stored version code of 0, or one that differs from version.versionCode, shows it,
        // and a matching code shows it only when the stored remind time lies between 1 and now.
        val forceInstall = version.forceInstall
        if (forceInstall != null && forceInstall == 1) {
            val updateDialog = UpdateDialog().setVersion(version)
            updateDialog.show(supportFragmentManager, "UpdateDialog")
        } else {
            val isRemind = version.isRemind
            isRemind?.run {
                if (isRemind == 1) {
                    val currentTime = System.currentTimeMillis()
                    val updateRemindTime: Long = MMKVTools.decode("update_remind_time", 0L)
                    val updateVersionCode: Int = MMKVTools.decode("update_version_code", 0)
                    // With a stored code of 120 and versionCode 120, check is true; with a stored
                    // code of 0, check is false and the dialog is shown.
                    val check = updateVersionCode != 0 && version.versionCode?.run {
                        updateVersionCode == this
                    } ?: false
                    if (!check) {
                        val updateDialog = UpdateDialog().setVersion(version)
                        updateDialog.show(supportFragmentManager, "UpdateDialog")
                    } else {
                        val periodTime = 1
                        if (periodTime <= updateRemindTime && updateRemindTime < currentTime) {
                            val updateDialog = UpdateDialog().setVersion(version)
                            updateDialog.show(supportFragmentManager, "UpdateDialog")
                        }
                    }
                }
            }
        }
    }

    private fun showFragment(position: Int) {

        fragments.apply {
            val containerViewId = binding.contentFl.id
            // Fragments are looked up by a per-position tag such as "main_fragment3", so pages
            // already held by the FragmentManager are reused instead of being added twice.
            val tag = "main_fragment$position"
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            var currentFragment = supportFragmentManager.findFragmentByTag(tag)
            if (currentFragment == null) {
                currentFragment = when (position) {
                    TAB_KNOWLEDGE_INDEX -> KnowledgeFragment()
                    TAB_MINE_INDEX -> MineComposeFragment()
                    TAB_ASK_EXPERT -> HospitalMainFragment()
                    TAB_TEAM_INDEX -> {
                        WebViewFragment().apply {
                            val args = Bundle()
                            // The team page loads the member benefits web page with the API host,
                            // a Bearer token, the user id and the hospital id and name as query
                            // parameters, empty when no pregnancy info is set.
                            val url = HttpUriUtils.parse(BaseApplication.instance.h5NetHost + "#/memberBenefits").apply {
                                putQuery("url", BaseApplication.instance.netHost)
                                putQuery("token", "Bearer " + AccountHelper.token)
                                putQuery("userId", AccountHelper.userId)
                                putQuery("hospitalId", AccountHelper.pregnancyInfo?.hospitalId ?: "")
                                putQuery("hospitalName", AccountHelper.pregnancyInfo?.hospitalName ?: "")
                            }.urlString
                            args.putParcelable("params", NavigateBean(url, true))
                            arguments = args
                        }
                    }
                    else -> HomeComposeFragment()
                }

                fragmentTransaction.add(containerViewId, currentFragment, tag)
            }

            // Every other fragment is hidden, and compose pages in this container are capped at
            // STARTED so only the visible page reaches RESUMED.
            for (fragmentLocal in supportFragmentManager.fragments) {
                if(fragmentLocal != null && fragmentLocal != currentFragment){
                    fragmentTransaction.hide(fragmentLocal)
                    if (fragmentLocal.isAdded && fragmentLocal.id == containerViewId) {
                        if (fragmentLocal is BaseComposeFragment) fragmentTransaction.setMaxLifecycle(fragmentLocal, Lifecycle.State.STARTED)
                    }
                }
            }

            fragmentTransaction.show(currentFragment)
            if (currentFragment is BaseComposeFragment) fragmentTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED)
            // commitAllowingStateLoss avoids an exception when called after state is saved, at the
            // cost of the change being lost if the activity is then recreated.
            fragmentTransaction.commitAllowingStateLoss()

            // The array is updated after the commit is scheduled, so callers reading fragments
            // right away see the new page even before it is attached.
            put(position, currentFragment)
        }
    }

    private fun setPositionCheck(position: Int) {
        binding.bottomBarLayout.currentItem = position

    }


    /**
     * 请求录音和日历权限
     */
    fun permission() {
        // Requests microphone and calendar access together; a permanent denial sends the user to
        // the app's permission settings.
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .permission(Permission.Group.CALENDAR).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        toast("获取录音和日历权限成功")
                    } else {
                        toast("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        toast("被永久拒绝授权，请手动授予录音和日历权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@MainActivity, permissions)
                    } else {
                        toast("获取录音和日历权限失败")
                    }
                }
            })
    }


    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // With the hint shown at t = 10,000 ms, a press at 11,500 exits (1,500 ≤ 2,000), while a
        // press at 12,500 shows the hint again and restarts the window.
        if (!isInterpreted && currentTime - lastBackTime > 2000) {
            toast("再次返回退出应用")
            lastBackTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Listeners are released before super.onDestroy, while the receiver is unregistered after it.
     */
    override fun onDestroy() {
        // 释放通讯管理器的监听器
        imUnreadManager.release()
        // 移除会话消息未读数监听
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver)
        PostPartumService.release(this)
        super.onDestroy()
        btOperationReceiver?.also { unregisterReceiver(it) }
    }

    override fun userBaseLayout() = false

    override fun isEdgeToEdgeEnabled(): Boolean = true

    override fun isDarkStatusBar(): Boolean = true

    override fun isDarkNavBar(): Boolean = true


    //------------------------Scheme跳转------------------------------------//
    private fun jumpActivityParams() {
        try {
            val data = intent?.data
            if (data != null) {
                // When urlJson is missing, Gson returns null for the null input and loopPageUrl
                // does nothing; malformed JSON is caught and printed.
                val params = data.getQueryParameter("urlJson")
                LogCommon.d(">>>>>>", "scheme urlJson:$params")
                loopPageUrl(Gson().fromJson(params, PageUrlBean::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks the childPage chain recursively and jumps once per level in order; a level with a null
     * urlkey is skipped but its child is still visited. Keys starting with either of the two
     * checked prefixes also pass their query parameters as a map.
     */
    private fun loopPageUrl(data: PageUrlBean?) {
        if (data != null) {
            val urlkey = data.urlkey
            if (urlkey != null) {
                if (urlkey.startsWith("AngelDoctor") || urlkey.startsWith("angeldoctor")){
                    val dataMap = Uri.parse(urlkey).queryToMap()
                    JumpUtils.jump(this@MainActivity, urlkey, null, null, null, dataMap)
                } else {
                    JumpUtils.jump(this@MainActivity, urlkey)
                }
            }
            loopPageUrl(data.childPage)
        }
    }

    //---------------------------------扫码签到---------------------------------------//
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan gives no HmsScan and nothing happens. The scanned text must be a JSON
        // object of strings; type "1" signs in with its id, another type shows the invalid-code
        // message, and a parse failure reopens the scanner and shows the same message.
        if (requestCode == Constant.REQUEST_CODE_SCAN_DEFAULT_MODE) {
            val hmsScan = data?.getParcelableExtra<HmsScan>(ScanUtil.RESULT)
            hmsScan?.run {
                LogCommon.d("scan", ">>>>> value:${this.originalValue}")
                try {
                    val signInJson = Gson().fromJson<Map<String, String>>(this.originalValue, object : TypeToken<Map<String, String>>() {}.type)
                    if (signInJson["type"] == "1") {//活动签到
                        val id = signInJson["id"]
                        mViewModel.signInActivityInfo(id ?: "")
                    } else {
                        toast("不是有效的二维码")
                    }

                } catch (e: Exception) {
                    startScanActivity()
                    e.printStackTrace()
                    toast("不是有效的二维码")
                }
            }
        } else if (requestCode == this.requestCode) {
            // Any result from the sign-in failure page, whatever its resultCode, leads back to the
            // permission check and the scanner.
            requestCameraPermission()
        }
    }

    fun startScanActivity() {
        // 8191：识别全部码制
        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).setErrorCheck(true).create()
        // Unlike the scanner opened from requestCameraPermission, this one is created with error
        // checking enabled.
        ScanUtil.startScan(this, Constant.REQUEST_CODE_SCAN_DEFAULT_MODE, options)
    }

    /**
     * 申请相机和存储权限后打开扫码
     */
    fun requestCameraPermission() {
        // The scanner opens only from onFinish, which PermissionsUtils calls after checking the
        // camera and storage permissions.
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionsUtils.checkPermissionsOpenPro(this, permissions, "允许天使医生访问相机权限", "为了您能使用扫码功能，需要相机和相册权限",
            object : PermissionsUtils.PermissionsOnClick {
                override fun onFinish() {
                    val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).create()
                    ScanUtil.startScan(this@MainActivity, Constant.REQUEST_CODE_SCAN_DEFAULT_MODE, options)
                }

                override fun onCancel() {

                }

                override fun onSubmit() {

                }
            })
    }

    //---------------------------------用户年度报告---------------------------------------//
    private fun getUserYearReport() {
        // Only requests are sent here; the year report and the popup types 1, 2 and 4 are handled
        // by their observers in observe().
        mViewModel.getYearReportByUserId()
        mViewModel.getPopupInfo("1")
        mViewModel.getPopupInfo("2")
        mViewModel.getPopupInfo("4")

    }

    private fun initYearReportDialog() {
        // The reference is cleared before the new dialog exists and set again just before show, so
        // loopAnim stops as soon as the old dialog is no longer showing.
        yearReportDialog = null
        val dialog = QMUIDialog(this, R.style.myDialog)
        val dialogViewBinding = DialogHomeYearReportLayoutBinding.inflate(dialog.layoutInflater)
        dialogViewBinding.apply {
            /** 取消 */
            tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            /** 查看 */
            tvConfirm.setOnClickListener {
                // The view button and the message icon both open the same year report page with
                // the user id, API host and Bearer token.
                dialog.dismiss()
                val url = HttpUriUtils.parse(Constant.getFullPath("#/yearReport")).apply {
                    putQuery("userId", AccountHelper.userId)
                    putQuery("url", BaseApplication.instance.netHost)
                    putQuery("token", "Bearer " + AccountHelper.token)
                }.urlString
                WebActivity.startShareYearReport(
                    this@MainActivity, url,
                    "${AccountHelper.userInfo.value?.chineseName}天使医生母婴健康2024年度报告")
            }

            ivMsg.setOnClickListener {
                dialog.dismiss()
                val url = HttpUriUtils.parse(Constant.getFullPath("#/yearReport")).apply {
                    putQuery("userId", AccountHelper.userId)
                    putQuery("url", BaseApplication.instance.netHost)
                    putQuery("token", "Bearer " + AccountHelper.token)
                }.urlString
                WebActivity.startShareYearReport(
                    this@MainActivity, url,
                    "${AccountHelper.userInfo.value?.chineseName}天使医生母婴健康2024年度报告")
            }

            // Posting defers the animation until the view is attached and laid out, so
            // getViewPointF reads real positions instead of zeros.
            ivHeart1.post {
                startAnimator()
            }
        }


        dialog.apply {
            // Back and outside taps are disabled, so only the cancel and view controls close the
            // dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(dialogViewBinding.root)
        }
        yearReportDialog = dialog
        dialog.show()
    }

    /**
     * VIP 权益提示弹窗
     */
    private fun initVIPRightsDialog(bean: PopDataDTO?) {
        mVIPRightsDialog = null
        /** 全屏主题 */
        val dialog = QMUIDialog(this, R.style.FullScreenDialog)
        val dialogViewBinding =
            DialogHomeVipRightsPopLayoutBinding.inflate(dialog.layoutInflater)
        dialogViewBinding.apply {
            // A null bean leaves the level text as laid out.
            bean?.run {
                tvVipLevel.text = "升级为V${gradeName}${dictionaryName}"
            }
            /** 取消 */
            tvCancel.setOnClickListener {
                dialog.dismiss()
            }
            /** 去使用 */
            btnGO.setOnClickListener {
                // The hospital id is taken from the pregnancy info as it stands when the button is
                // tapped.
                val uri =
                    Constant.getFullPath("#/myVip?url=url&token=token&color=1&hospitalId=${AccountHelper.pregnancyInfo?.hospitalId}")
                JumpUtils.jump(dialog.context, uri)
                dialog.dismiss()
            }

            // 去使用 按钮动画
            startVipDialogAnimator()
        }

        dialog.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(dialogViewBinding.root)
        }
        mVIPRightsDialog = dialog
        dialog.show()

    }

    /**
     * VIP使用提示弹窗 动画
     */
    fun DialogHomeVipRightsPopLayoutBinding.startVipDialogAnimator() {
        // Two infinite animators scale the button from 1 to 1.1 and back, 800 ms each way on each
        // axis.
        ObjectAnimator.ofFloat(btnGO, "scaleY", 1f, 1.1f)
            .also {
                it.duration = 800L
                it.repeatCount = ObjectAnimator.INFINITE
                it.repeatMode = ObjectAnimator.REVERSE
                it.start()
            }

        ObjectAnimator.ofFloat(btnGO, "scaleX", 1f, 1.1f)
            .also {
                it.duration = 800L
                it.repeatCount = ObjectAnimator.INFINITE
                it.repeatMode = ObjectAnimator.REVERSE
                it.start()
            }
    }

    /**
     * 年度报告：弹窗动画
     */
    fun DialogHomeYearReportLayoutBinding.startAnimator(){
        // The mail icon loop starts first, then the second and third hearts fade in at 100 ms and
        // 250 ms (100 + 150), each launched on the main dispatcher from an IO coroutine.
        val endPointF = getViewPointF(ivEndMial)
        val startPointF = getViewPointF(ivStartMial)
        loopAnim(this,startPointF,endPointF)
        MainScope().launch(Dispatchers.IO) {
            delay(100L)
            launch(Dispatchers.Main) { startHeart2Animation(this@startAnimator) }
            delay(150L)
            launch(Dispatchers.Main) { startHeart3Animation(this@startAnimator) }
        }
    }

    /**
     * 循环动画
     */
    private fun loopAnim(dialogBinding: DialogHomeYearReportLayoutBinding, startPointF: PointF, endPointF: PointF) {
        dialogBinding.apply {
            /*下坠动画。*/
            val moveRightAnim = ObjectAnimator.ofFloat(ivStartMial, "translationX", 0f, endPointF.x - startPointF.x)
                .apply { duration = 2000 }
            // The icon moves by the gap between the two centres while growing from half size; a
            // start centre at (100, 200) and an end centre at (300, 500) give translations of 200
            // and 300.
            val scale1Anim = ObjectAnimator.ofFloat(ivStartMial, "scaleX", 0.5f, 1f)
                .apply { duration = 2000 }

            val moveBottomAnim = ObjectAnimator.ofFloat(ivStartMial, "translationY", 0f, endPointF.y - startPointF.y)
                .apply {
                    // Only the vertical move decelerates, so the path curves instead of running
                    // straight.
                    interpolator = DecelerateInterpolator(0.7f)
                    duration = 2000
                }
            val scale2Anim = ObjectAnimator.ofFloat(ivStartMial, "scaleY", 0.5f, 1f)
                .apply { duration = 2000 }
            // An alpha change from 1 to 1 has no visible effect; it keeps the final frame on
            // screen for one second before the set ends.
            val alphaAnim = ObjectAnimator.ofFloat(ivStartMial, "alpha", 1f, 1f)
                .apply {
                    duration = 1000
                }
            val animatorSet = AnimatorSet()
            animatorSet.play(moveRightAnim).with(moveBottomAnim).with(scale1Anim).with(scale2Anim).before(alphaAnim)
            animatorSet.start()
            // Each end restarts the whole set while the year report dialog is still showing; once
            // it is dismissed the loop stops at the next end.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (yearReportDialog?.isShowing == true) {
                        loopAnim(dialogBinding,startPointF,endPointF)
                        LogCommon.d(">>>>>>>"," 循环动画-------------")
                    }
                }
            })
        }
    }

    /**
     * 年度报告：透明度动画
     */
    internal fun startAlphaAnim(view: View) {
        // Internal so the heart extension functions in the other files of this package can call
        // it.
        AnimatorInflater.loadAnimator(this, R.animator.home_year_report_anim_alpha)
            .apply { setTarget(view) }
            .start()
    }


    /**
     * Returns the centre in parent coordinates including translation; x = 50 and width 41 give 50
     * + 20 = 70, because width / 2 is integer division.
     */
    private fun getViewPointF(view: View): PointF {
        return PointF().apply {
            x = (view.x + view.width / 2)
            y = (view.y + view.height / 2)
        }
    }

    //---------------------------------定位，蓝牙---------------------------------------//
    var btOperationReceiver: BroadcastReceiver? = null

    fun registerBOperationReceiver() {

        // The receiver is created and registered only while the field is null, so repeated calls
        // do not register twice; both steps log failures instead of throwing.
        if (btOperationReceiver == null) {
            runCatching {
                btOperationReceiver = BlueOperationReceiver()
            }.onFailure {
                it.printStackTrace()
            }
            val intentFilter = IntentFilter()
            // Bluetooth on/off, device connect and disconnect, and location provider changes all
            // go to the same receiver.
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            runCatching {
                registerReceiver(btOperationReceiver, intentFilter)
            }.onFailure {
                Log.e(tag, "register receiver failed ${it.message}")
            }
        }
    }


    /*未读消息显示，隐藏*/
    private fun showNotifyAt(position: Int, count: Int = 0, withCount: Boolean = false) {
        try {
            // withCount shows a number, otherwise a plain dot; errors from the bar are logged and
            // swallowed.
            if (withCount) binding.bottomBarLayout.setUnread(position, count)
            else binding.bottomBarLayout.showNotify(position)
        } catch (e: Exception) {
            TimLog.e("show notify error: ${e.message}")
        }
    }

    internal fun hideNotifyAt(position: Int) {
        try {
            // Both the dot and the number are cleared, so this works whichever style showNotifyAt
            // used.
            binding.bottomBarLayout.hideNotify(position)
            binding.bottomBarLayout.setUnread(position, 0)
        } catch (e: Exception) {
            TimLog.e("hide notify error: ${e.message}")
        }
    }



    /** 移除 AI 浮窗（按钮+占位），tab 默认权重分配 */
    fun BottomBarLayout.removeFloatItemAndPlaceholder() {
        // Children are walked from the end so that removing one does not shift the indices still
        // to be visited. A BottomBarItem is removed when its FrameLayout gravity has both the
        // bottom and the horizontal-centre bits set, which Gravity.CENTER also satisfies for the
        // horizontal part. Then, in the first LinearLayout child, the last non-item view with
        // weight 1 is removed and the scan stops there.
        binding.floatIconLabel.visibility = android.view.View.GONE
        // 移除 AI BottomBarItem（layout_gravity 含 bottom|center_horizontal 的 item）
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child is BottomBarItem) {
                val lp = child.layoutParams
                if (lp is FrameLayout.LayoutParams
                    && (lp.gravity and android.view.Gravity.BOTTOM) != 0
                    && (lp.gravity and android.view.Gravity.CENTER_HORIZONTAL) != 0
                ) {
                    removeView(child)
                }
            }
        }
        // 移除第一个 LinearLayout 中 weight=1 的占位 View
        children
            .filterIsInstance<LinearLayout>()
            .firstOrNull()?.let { list ->
                for (i in list.childCount - 1 downTo 0) {
                    val child = list.getChildAt(i)
                    val lp = child.layoutParams
                    if (lp is LinearLayout.LayoutParams
                        && lp.weight == 1f
                        && child !is BottomBarItem
                    ) {
                        list.removeView(child)
                        break
                    }
                }
            }
    }

    /** 隐藏首页 AI 入口（仅 Fragment 级别，不移除底部 item） */
    private fun hideHomePageAi() {
        // Acts only once the home page has been created, and logs rather than throws on failure.
        try {
            val homeFragment = fragments.get(TAB_HOME_INDEX) as? HomeComposeFragment
            homeFragment?.hideAi()
        } catch (e: Exception) {
            TimLog.e("hide home page ai failed: ${e.message}")
        }
    }
}
