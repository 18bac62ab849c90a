/*
 * Hosts the app's bottom tab bar and switches its pages by hiding every fragment and showing one,
 * cached in a SparseArray and found again in the FragmentManager by tag. On each resume it pushes
 * pending fetal heart monitor records and postpartum training records to the ViewModel from
 * background coroutines. observe() routes the ViewModel's results back: saved records lead to
 * audio file uploads, failures lead to a single reusable reminder dialog, and other results drive
 * update, sign-in, year report and popup screens. Push extras, deep-link URIs and QR scan results
 * (request code 1001) are turned into navigation. fetalHeartMonitorUpload reads monitorDataDao,
 * which initDataVB assigns, and the first loop does nothing while that field is null.
 */
package com.daltalix.fhrinstruments.refresh

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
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
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.Room

import com.airbnb.lottie.LottieAnimationView
import com.chaychan.library.BottomBarItem
import com.chaychan.library.BottomBarLayout
import com.chaychan.library.TabData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.AiHomeActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.BadgeUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.GsonUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivity
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMainRefreshBinding
import com.daltalix.fhrinstruments.databinding.DialogHomeVipRightsPopLayoutBinding
import com.daltalix.fhrinstruments.databinding.DialogHomeYearReportLayoutBinding
import com.daltalix.fhrinstruments.dialog.UpdateDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fhr.monitor.twins.BuildMonitorHolder
import com.daltalix.fhrinstruments.fhr.monitor.twins.FetalHeartLoacalData
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodSugarRecordActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementActivity
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementDatabase
import com.daltalix.fhrinstruments.homehealth.fetalmovement.db.FetalMovementModelDataDao
import com.daltalix.fhrinstruments.main.MainActivityDialogHolder
import com.daltalix.fhrinstruments.main.MainViewModel
import com.daltalix.fhrinstruments.main.bean.PageUrlBean
import com.daltalix.fhrinstruments.main.bean.PopDataDTO
import com.daltalix.fhrinstruments.main.bean.Version
import com.daltalix.fhrinstruments.main.hospital.HospitalMainFragment
import com.daltalix.fhrinstruments.main.me.CommonCommitSuccessErrorActivity
import com.daltalix.fhrinstruments.main.me.MyCommonActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.refresh.guide.GuideManager
import com.daltalix.fhrinstruments.refresh.main.HomeComposeFragment
import com.daltalix.fhrinstruments.refresh.main.KnowledgeFragment
import com.daltalix.fhrinstruments.refresh.main.MineFragment
import com.daltalix.im.IMConfig
import com.daltalix.im.ui.chat.ChatRoomActivity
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
import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * The binding is inflated through the constructor reference passed to the base class, and
 * viewModelClass tells the base class which ViewModel to create as mViewModel.
 */
class MainActivity : BaseNewVMActivity<ActivityMainRefreshBinding, MainViewModel>(ActivityMainRefreshBinding::inflate) {

    private val TAG = "MainActivity"

    /**
     * Holds the last result of queryByuserIdAndMonitorIdUploaded. It is written from the
     * GlobalScope coroutine in fetalHeartMonitorUpload, not from the main thread.
     */
    private var listSql: List<MonitorData>? = null

    /**
     * Maps a tab position to the fragment last shown for it. Only showFragment fills it, so a
     * lookup such as fragments[TAB_MINE_INDEX] stays null until that tab has been shown once.
     */
    private val fragments = SparseArray<Fragment>()
    /**
     * Passed to the sign-in failure screen. When that screen returns with this code,
     * onActivityResult asks for camera permission again, and that request ends by reopening the
     * scanner. It is distinct from 1001, the scanner's own request code.
     */
    private val requestCode = 1638
    /**
     * Both are read from the intent extras in onResume. jump also picks the tab shown when a
     * marketing-appraisal push is handled.
     */
    private var isJump = false
    private var jump = 0

    private var db: AppDatabase? = null

    /**
     * Unread-message dot index for the mine tab. It has the same value as TAB_MINE_INDEX.
     */
    private val unreadMsgBadgeTabIndex = 4
    /**
     * Unread-count badge index for the member or exclusive-group tab. It has the same value as
     * TAB_TEAM_INDEX.
     */
    private val unreadMdtMsgBadgeTabIndex = 1
    /**
     * Set by updateVipTab. While it is non-empty, tapping tab 1 opens the group conversation
     * instead of switching pages, and group unread counts are shown on that tab.
     */
    private var mdtGroupId: String? = null
    /**
     * Created and registered once by registerBOperationReceiver, and unregistered in onDestroy
     * only if it was created.
     */
    var btOperationReceiver: BroadcastReceiver? = null

    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java
    override fun userBaseLayout(): Boolean = false

    override fun onStart() {
        super.onStart()
    }

    /**
     * Both uploads are started on every resume, not only on the first one. The isJump extra is
     * removed after use so a later resume with the same intent does not switch tabs again. The
     * jump extra itself is kept.
     */
    override fun onResume() {
        super.onResume()
        fetalHeartMonitorUpload()
        treatmentUpload()
        jump = intent.getIntExtra("jump", 0)
        isJump = intent.getBooleanExtra("isJump", false)
        if (isJump) {
            showFragment(jump)
            setPositionCheck(jump)
            intent.removeExtra("isJump")
        }
        // The year report and both popup checks are requested only while the home tab is selected,
        // so they are asked for again on each resume there.
        if (binding.bottomBarLayout.getCurrentItem() == 0) {
            getUserYearReport()

            // The safe cast yields null when the home page has not been created yet, so initData
            // is skipped in that case.
            if (fragments.size() != 0) {
                (fragments[TAB_HOME_INDEX] as? HomeComposeFragment)?.initData()
            }
        }
        GuideManager.showRefreshGuide(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks this screen to portrait before anything else runs.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The companion's lateinit instance is set here. Reading it before any MainActivity has
        // been created throws UninitializedPropertyAccessException, and each new MainActivity
        // replaces the previous reference.
        instance = this
    }

    /**
     * A single dialog instance is reused for every unuploaded-data reminder. Because
     * showUnUploadReportDialog shows it only while isDismiss is true, repeated failures do not
     * stack copies.
     */
    var fetalHeartBindDialog =
        FetalHeartBindDialog("提示", "您有胎心数据未上传", "查看", "忽略", false)

    /**
     * Runs on the main dispatcher because it is also reached from upload callbacks. Any exception
     * from show, for example after the state has been saved, is logged and dropped.
     */
    private fun showUnUploadReportDialog() {
        MainScope().launch {
            try {
                fetalHeartBindDialog.setFetalHeartBinds(FetalHeartBindListener(this@MainActivity))
                if (fetalHeartBindDialog.isDismiss) {
                    fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
                }
            } catch (e: Exception) {
                Log.e(TAG, "upload report dialog e: ${e.message}")
            }
        }
    }

    /**
     * Marks the stored monitor row for this record as already reminded by setting isTips to 1. The
     * row is found by passing beginTime as a string to getByUserId. Nothing happens if the DAO is
     * null or no row matches.
     */
    private fun tipped(monitorDataTips: MonitorData) {
        val monitorDataDao = monitorDataDao ?: return
        val userId = monitorDataTips.beginTime.toString()
        monitorDataDao.getByUserId(userId)?.let {
            it.isTips = 1
            this.monitorDataDao?.updateAll(it)
        }
    }

    /**
     * Called when the ViewModel reports a saved record or the C0353 failure. The local audio path
     * is copied from the database row with the same beginTime onto the server record before the
     * file is queued for upload.
     */
    private fun uploaderMp3File(serverMonitorData: MonitorData) {
        val monitorDataDao = monitorDataDao
        val userId = serverMonitorData.beginTime.toString()
        val byUserId = monitorDataDao?.getByUserId(userId)

        // 设置本地文件路径
        serverMonitorData.localFile = byUserId?.localFile

        // A record without a server id is never queued, but its localFile has already been filled
        // in at this point.
        if (TextUtils.isEmpty(serverMonitorData.id)) return

        UploadFileKotlinManager.addHealthFileProblemTask(
            serverMonitorData
        ) { code, msg, url ->
            UploadFileKotlinManager.printlnUploadLog("$msg  $url")
            // 0: uploaded (the manager's documented codes), 1: progress, -1: failed.
            when (code) {
                // The success handler is started on the main dispatcher because the callback may
                // arrive on another thread.
                0 -> MainScope().launch { onUploadSuccess(serverMonitorData) }

                // Progress callbacks are ignored.
                1 -> {}

                else -> this.monitorDataDao?.getByUserId(
                    serverMonitorData.beginTime.toString()
                )?.takeIf { it.isTips != 1 }?.apply {
                    // Changing isTips here only affects the row just read. tipped then reads the
                    // row again and persists the flag, so the reminder shows once per record even
                    // if several uploads fail.
                    isTips = 1
                    tipped(this)
                    showUnUploadReportDialog()
                }
            }
        }
    }

    /**
     * setIntent runs first so that setNewPushClickJump and jumpActivityParams, which read the
     * activity's intent property, see the new extras. The chat deep link is handled before push
     * routing and the urlJson deep link.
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
     * Opens a chat only when the type is non-null and targetId is non-empty. Otherwise the call
     * does nothing.
     */
    fun jumpChat(targetId: String?, conversationType: String?) {
        if (conversationType != null && !TextUtils.isEmpty(targetId)) {
            ChatRoomActivity.startActivity(this, targetId ?: "", conversationType)
        }
    }

    /**
     * Routes a push tap. Empty pushData opens the chat. The marketing-appraisal literal opens the
     * comments screen. JSON whose type is fetalMovement or bloodSugar opens that record screen.
     * Anything else, including text that is not JSON, opens the chat. pushInfo is cleared only on
     * the three handled branches. Example: {"type":"bloodSugar","taskName":"x"} opens the blood
     * sugar record screen with tag "x".
     */
    fun setNewPushClickJump() {
        if (intent?.getBooleanExtra("ispush", false) == true) {
            val targetId = intent?.getStringExtra("targetId")
            val conversationType = intent?.getStringExtra("conversationType")
            val data = intent.getStringExtra("pushData")
            LogCommon.d(">>>>push", "push data: $data")
            if (TextUtils.isEmpty(data)) {
                jumpChat(targetId, conversationType)
                return
            }
            // The literal matches the top-level MARKETING_APPRAISE_COMMON constant.
            if ("MARKETING_APPRAISE_COMMON" == data) {
                showFragment(jump)
                MyCommonActivity.start(this)
                BaseApplication.getInstance().pushInfo = null
                return
            }

            try {
                data?.let {
                    val jsonObject = JSONObject(it)
                    // getString throws JSONException when the key is missing. The catch below then
                    // falls back to the chat, as it does for an unknown type.
                    val type = jsonObject.getString("type")
                    if (type == "fetalMovement") {
                        FetalMovementActivity.start(this)
                        BaseApplication.getInstance().pushInfo = null
                        return
                    } else if (type == "bloodSugar") {
                        val tag: String = jsonObject.getString("taskName")
                        BloodSugarRecordActivity.start(this, tag)
                        BaseApplication.getInstance().pushInfo = null
                        return
                    }
                }
                jumpChat(targetId, conversationType)
            } catch (e: Exception) {
                jumpChat(targetId, conversationType)
                e.printStackTrace()
            }
        }
    }

    /**
     * Always starts with the non-VIP tab list. updateVipTab changes tab 1 later.
     */
    override fun ActivityMainRefreshBinding.initViewVB() {
        binding.bottomBarLayout.setData(getTabData())
        mViewModel.enableBottomFloatAi()
    }

    /**
     * Builds four tabs in a fixed order: home, then member or exclusive group depending on isVip,
     * then knowledge, then mine. Home and knowledge use Lottie JSON files, while the other two use
     * a normal and a selected image.
     */
    private fun getTabData(isVip: Boolean = false): java.util.ArrayList<TabData> {
        val tabSimpleData = java.util.ArrayList<TabData>()
        tabSimpleData.add(TabData("首页", "home_click.json"))
        if (isVip) {
            tabSimpleData.add(
                TabData(
                    "专属群",
                    R.mipmap.ic_mdt_with_chinese,
                    R.mipmap.ic_mdt_with_chinese
                )
            )
        } else {
            tabSimpleData.add(
                TabData(
                    "会员",
                    R.mipmap.ic_home_tab_member_normal,
                    R.mipmap.ic_home_tab_member_selected
                )
            )
        }
        tabSimpleData.add(TabData("知识", "find_click.json"))
        tabSimpleData.add(
            TabData(
                "我的",
                R.mipmap.ic_n_tabbar_me_3x,
                R.mipmap.ic_n_tabbar_me_h_3x
            )
        )
        return tabSimpleData
    }

    /**
     * A non-null groupId switches tab 1 to the exclusive-group image at dp50 by dp23 with
     * FIT_CENTER. A null groupId restores the member icons and clears the group badge. In both
     * cases the tab's Lottie view is then hidden.
     */
    fun updateVipTab(groupId: String?) {
        this.mdtGroupId = groupId
        val vipTab = binding.bottomBarLayout.getBottomItem(TAB_TEAM_INDEX)
        if (groupId != null) {
            vipTab.imageView.visibility = View.VISIBLE
            vipTab.imageView.setImageResource(R.mipmap.ic_mdt_with_chinese)

            // The dimension resources are converted to pixels for the current screen density.
            val width = vipTab.imageView.resources.getDimensionPixelSize(com.daltalix.common.R.dimen.dp50)
            val height = vipTab.imageView.resources.getDimensionPixelSize(com.daltalix.common.R.dimen.dp23)
            val layoutParams = vipTab.imageView.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            vipTab.imageView.layoutParams = layoutParams
            vipTab.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            vipTab.textView.text = "专属群"
        } else {
            val vipTab2 = binding.bottomBarLayout.getBottomItem(TAB_TEAM_INDEX)
            vipTab2.imageView.visibility = View.VISIBLE
            vipTab2.normalIcon = R.mipmap.ic_home_tab_member_normal
            vipTab2.selectedIcon = R.mipmap.ic_home_tab_member_selected
            vipTab2.textView.text = "会员"
            hideNotifyAt(unreadMdtMsgBadgeTabIndex)
        }

        try {
            // The Lottie view is a private field of BottomBarItem, so it is reached through
            // reflection. If the field is missing or of another type, the error is logged and the
            // view is left as it is.
            val field = BottomBarItem::class.java.getDeclaredField("mLottieView")
            field.isAccessible = true
            val lottieView = field.get(vipTab) as LottieAnimationView
            lottieView.visibility = View.GONE
        } catch (e: Exception) {
            Log.e(TAG, "get lottie view failed: ${e.message}")
        }
    }

    /**
     * Shows the selected tab's Lottie icon at its last frame instead of letting it play. The work
     * is posted to the view's queue, so it runs after the current selection callback has returned.
     * Reflection failures are logged.
     */
    private fun forbidLottieAnimation(currentIndex: Int = TAB_HOME_INDEX) {
        val homeTab = binding.bottomBarLayout.getBottomItem(currentIndex)
        try {
            val field = BottomBarItem::class.java.getDeclaredField("mLottieView")
            field.isAccessible = true
            val lottieView = field.get(homeTab) as LottieAnimationView
            lottieView.post {
                lottieView.cancelAnimation()
                lottieView.progress = 1.0f
            }
        } catch (e: Exception) {
            Log.e(TAG, "get lottie view failed: ${e.message}")
        }
    }

    /**
     * Setup order matters here. The fetal movement database is opened before the pending-data
     * check that reads its dao, and monitorDataDao is assigned before later resumes use it. The
     * first page is shown before the update check and deep-link handling run.
     */
    override fun ActivityMainRefreshBinding.initDataVB() {
        mViewModel.initDictionaryList()

        LogCommon.d(">>>数胎动", "数胎动 upload 保存--------onStart()")
        initDatabase()
        findUnUploadFetalMovementData()

        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        LogCommon.d(">>>>push", "initData")

        setNewPushClickJump()

        ActivityManager.setMainClazz(this::class.java)
        StatusBarUtils.setTranslucentBar(window, true, false, true)


        // 底部 TAB 切换拦截：点专属群直接进群聊，点加入AI直接进AI，不切换底部 Fragment
        binding.bottomBarLayout.setOnPageChangeInterceptor { index ->
            if (index == TAB_TEAM_INDEX && !mdtGroupId.isNullOrEmpty()) {
                // 加入专属群：直接进群聊，不切换底部 Fragment
                RouteUtils.routeToConversationActivity(
                    this@MainActivity,
                    Conversation.ConversationType.GROUP,
                    mdtGroupId
                )
                return@setOnPageChangeInterceptor true
            }
            // This tab never switches pages. It opens the AI screen with a bottom-enter animation,
            // passing the status as text, so missing pregnancy info sends "0" and "".
            if (index == TAB_ASK_EXPERT) {
                // 加入AI拦截：孕期信息 status 为空时传 0，预产期为空时传空串
                val status = AccountHelper.pregnancyInfo?.status ?: 0
                val preTime = AccountHelper.pregnancyInfo?.deliveryTime ?: ""

                AiHomeActivity.start(this@MainActivity, status.toString(), preTime)
                overridePendingTransition(com.daltalix.common.R.anim.dialog_bottom_enter, 0)
                return@setOnPageChangeInterceptor true
            }
            false
        }
        // The Lottie icon is frozen on every selection, including reselecting the current tab. The
        // page switches only when the position changes, and the home tracking event fires on each
        // home selection, including a reselection.
        binding.bottomBarLayout.setOnItemSelectedListener { _, beforePosition, currentPosition ->
            forbidLottieAnimation(currentPosition)
            if (beforePosition != currentPosition) {
                showFragment(currentPosition)
                // Switching to home also refreshes its data, but only if that page has been
                // created before.
                if (currentPosition == TAB_HOME_INDEX && fragments.size() != 0) {
                    (fragments[TAB_HOME_INDEX] as? HomeComposeFragment)?.initData()
                }
            }
            if (currentPosition == TAB_HOME_INDEX) {
                TrackHelper.onEvent("home_page_view")
            }
        }
        // monitorDataDao becomes null if no database is returned. Every later use goes through a
        // safe call.
        val dataBase = MonitorDataManager.initDatabase(applicationContext)
        db = dataBase
        monitorDataDao = dataBase?.monitorDataDao()

        // Shows the tab held in jump, which is 0 (home) unless onResume has already read the
        // extra.
        showFragment(jump)
        mViewModel?.getUpdateData()
        jumpActivityParams()
        registerBOperationReceiver()
    }

    /**
     * The DAO is created on first use, which happens inside treatmentUpload's IO coroutine.
     */
    private val saveTrainingRequestDao: SaveTrainingRequestDao by lazy { getSaveTrainingDao(this) }

    /**
     * 产康训练数据上传
     */
    private fun treatmentUpload() {
        // Runs on the IO dispatcher and is cancelled with the activity's lifecycle. Each saved
        // request whose JSON file exists is submitted. A request whose file is gone is deleted
        // without being uploaded.
        lifecycleScope.launch(Dispatchers.IO) {

            val all =
                saveTrainingRequestDao.findAll()

            LogCommon.d(">>>upload","------size: ${all.size}-----")
            all.forEach {
                val file = File(it.jsonListPath)
                if (file.exists()) {
                    // The file is parsed only when the program list is not already in memory.
                    if (it.programDataList == null) {
                        val gsonString = FileReader(file).readText()
                        val type: Type = ProgramDataListTypeToken().type
                        it.programDataList = GsonUtil.fromJson(gsonString, type)
                    }
                    // The success callback names its parameters it and file, which shadow the
                    // outer ones. It deletes the database row, then the JSON file.
                    mViewModel.saveUserTrainingRecord(it, file) { it, file ->
                        saveTrainingRequestDao.delete(it)
                        // 上传成功删除文件
                        if (file.exists()) file.delete()
                        LogCommon.d(">>>upload","------产康训练数据上传成功-----")
                    }
                } else {
                    saveTrainingRequestDao.delete(it)
                }
            }
        }
    }

    /**
     * The record most recently passed to saveOrUpdateMonitorData. The saveFailLiveData and
     * updateIsUpdateC0352Data observers act on it, so when several records qualify in one pass,
     * only the last one is affected.
     */
    private var monitorData: MonitorData? = null
    fun getMonitorData(): MonitorData? {
        return monitorData
    }

    fun setMonitorData(monitorData: MonitorData?) {
        this.monitorData = monitorData
    }

    /**
     * Public and assigned in initDataVB. Every reader uses a safe call.
     */
    var monitorDataDao: MonitorDataDao? = null

    /**
     * 胎心数据上传
     */
    private fun fetalHeartMonitorUpload() {
        LogCommon.d(">>>>", "is xi bei userid:" + AccountHelper.userId)

        // GlobalScope is not tied to this activity, so the loop keeps running after the activity
        // is destroyed.
        GlobalScope.launch {
            listSql = monitorDataDao?.queryByuserIdAndMonitorIdUploaded(AccountHelper.userId)
            listSql?.forEach {
                if (it.isXibei != 1) {
                    // 开始时间距今不足两小时
                    var isOverTwoHour = !TextUtils.isEmpty(it.beginTime) && System.currentTimeMillis() - it.beginTime!!.toLong() < 7_200_000L
                    val heartRateFirst = it.monitorData?.data?.heartRateFirst

                    if ((heartRateFirst != null && heartRateFirst.size >= 120) && isOverTwoHour) {
                        setMonitorData(it)
                        mViewModel.saveOrUpdateMonitorData(it)
                    }
                }
            }
            // Reversing the list makes the newest local entries go first.
            val localData = FetalHeartLoacalData().getAllDatas().reversed()
            localData.forEach {
                if (it != null && it.isUpload != -1 && !it.isXibei) {
                    LogCommon.d(
                        ">>>begintime",
                        "startRecord() beginRecordTime: ${it.beginTime} }"
                    )
                    // Each local entry is converted into a MonitorData first.
                    // saveOrUpdateMonitorData2 then receives both the converted record and the
                    // original entry.
                    val monitorData = BuildMonitorHolder().buildUpMonitorData(it)
                    LogCommon.json(">>>localData", toJson(monitorData))
                    var isOverTwoHour =
                        monitorData.beginTime != null && System.currentTimeMillis() - monitorData.beginTime!!.toLong() < 7_200_000L
                    val heartRateFirst = monitorData.monitorData?.data?.heartRateFirst
                    if ((heartRateFirst != null && heartRateFirst.size >= 120) && isOverTwoHour) {
                        mViewModel.saveOrUpdateMonitorData2(monitorData, it)
                    }
                }
            }
        }
    }

    /**
     * 跳转到聊天页面
     */
    private fun jumpChatActivity(intent: Intent?, isDelay: Boolean = false) {
        var groupId: String? = null
        if (Intent.ACTION_VIEW == intent?.action) {
            val uri: Uri? = intent.data
            if (uri != null) {
                groupId = uri.getQueryParameter("groupId")
                val userId = uri.getQueryParameter("userId")
                if (AccountHelper.userId != userId) return

                val conversationType =
                    if (groupId == "1400623607935275009" || groupId == "1400623607935275010") {
                        "system"
                    } else {
                        "group"
                    }
                if (isDelay) {
                    MainScope().launch {
                        delay(1_000)
                        ChatRoomActivity.startActivity(this@MainActivity, groupId ?: "", conversationType)
                        LogCommon.d(">>>>push", "jumpChatActivity")
                    }
                } else {
                    ChatRoomActivity.startActivity(this, groupId ?: "", conversationType)
                    LogCommon.d(">>>>push", "jumpChatActivity 默认")
                }

            }
        }
    }

    /**
     * DAO for pending fetal movement sessions. It is set by initDatabase.
     */
    private var dao: FetalMovementModelDataDao? = null

    /**
     * Builds a new Room database each time it is called. Main-thread queries are allowed because
     * findUnUploadFetalMovementData and the saveFetalMovement observer both query on the main
     * thread.
     */
    private fun initDatabase() {
        fetalMovementDatabase = Room.databaseBuilder(
            applicationContext,
            FetalMovementDatabase::class.java,
            "fetalMovementData.db"
        ).allowMainThreadQueries().build()
        dao = fetalMovementDatabase?.fetalMovementModelDao()
    }

    private var fetalMovementDatabase: FetalMovementDatabase? = null

    /**
     * Checks only the first unfinished session for the current user, queried with flag 0. The
     * session is saved once its window has ended, meaning beginTime plus maxMonitorTime minutes is
     * at or before now. Example: maxMonitorTime 60 adds 3,600,000 ms. A null beginTime counts as
     * 0, so such a session is always treated as ended.
     */
    private fun findUnUploadFetalMovementData() {
        val findAll = dao?.queryByUser(AccountHelper.userId, 0)
        LogCommon.d(">>>数胎动", "数胎动 首页 db 第一条 保存--------findUnUploadFetalMovementData()")
        if (findAll.isNullOrEmpty()) return
        val model = findAll[0]
        if ((model.beginTime ?: 0) + model.maxMonitorTime * 60 * 1_000 <= System.currentTimeMillis()) {
            LogCommon.d(">>>数胎动", "数胎动 首页 db 第一条 保存--------finishUpload()")
            saveFetalMovement(model)
        }
    }

    /**
     * Builds the home-health MonitorData, a different class from the upload one, with businessId
     * 11, collectionType 1 and the current time as version. Its endTime and recordTime are the
     * window end, while Data.endTime is the moment of saving. When the save succeeds, the observer
     * deletes the local row by beginTime.
     */
    fun saveFetalMovement(item: FetalMovementModel) {
        val monitorData = com.daltalix.fhrinstruments.homehealth.bean.MonitorData().apply {
            beginTime = item.beginTime.toString()
            endTime = ((item.beginTime ?: 0) + item.maxMonitorTime * 60 * 1_000).toString()
            businessId = 11
            collectionType = 1
            description = ""
            version = System.currentTimeMillis().toString()
        }

        val data = Data().apply {
            recordTime = (item.beginTime ?: 0) + item.maxMonitorTime * 60 * 1_000
            type = 1
            value = item.value
            actualFetalMovement = item.actualFetalMovement
            startTime = item.beginTime?.toString()
            endTime = System.currentTimeMillis().toString()
        }

        val monitor = Monitor().apply {
            this.data = data
        }

        monitorData.monitorData = monitor
        monitorData.uid = item.uid
        mViewModel.saveFetalMovement(monitorData)
    }

    /**
     * Tab positions as used by showFragment, the tab interceptor and the unread badges.
     */
    companion object {
        /**
         * 底部「首页」Tab 的索引，根据 tab 列表顺序确定（0 为首页）
         */
        private const val TAB_HOME_INDEX = 0
        private const val TAB_MINE_INDEX = 4
        private const val TAB_TEAM_INDEX = 1
        /**
         * This position is intercepted to open the AI screen.
         */
        private const val TAB_ASK_EXPERT = 2

        lateinit var instance: MainActivity

        /**
         * onResume switches to jump only when isJump is true. With the default false, the activity
         * is brought up without changing tabs.
         */
        @JvmStatic
        fun start(context: Context, jump: Int, isJump: Boolean = false) {
            val intent =
                Intent(context, MainActivity::class.java).putExtra("jump", jump)
                    .putExtra("isJump", isJump)
            context.startActivity(intent)
        }
    }

    /**
     * Connects the event bus and ViewModel results to this screen. Each observer is bound to this
     * activity's lifecycle except the IM observers, which are registered forever and removed in
     * onDestroy.
     */
    override fun observe() {
        super.observe()
        LiveEventBus.get<Any>("liveevent_key_request_url_contract")
            .observe(this) {
                // Only String payloads trigger a contract lookup. Other payload types are ignored.
                if (it is String) {
                    mViewModel.getContractById(this, it)
                }
            }

        // Removes the floating AI entry and its placeholder from the bar, and hides the AI on the
        // home page.
        mViewModel.disableAiBottom.observe(this) {
            binding.bottomBarLayout.let { bottomBar ->
                bottomBar.removeFloatItemAndPlaceholder()
                hideHomePageAi()
            }
        }

        // Successful saves and the C0353 failure both continue with the audio upload for the
        // returned record.
        mViewModel.saveSuccessLiveData.observe(this) {
            it?.let {
                uploaderMp3File(it)
            }
        }

        mViewModel.saveFaileC0353LiveData.observe(this) {
            it?.let {
                uploaderMp3File(it)
            }
        }

        // true only hides the loading state. false marks the current monitorData as reminded,
        // persists that, and shows the reminder dialog.
        mViewModel.saveFailLiveData.observe(this) {
            if (it) {
                hideLoading()
            } else {
                monitorData?.let {
                    it.isTips = 1
                    tipped(it)
                    showUnUploadReportDialog()
                }
            }
        }
        // Unlike saveFailLiveData, false here shows the reminder without marking any record.
        mViewModel.saveFailLiveDatanew.observe(this) {
            if (it) {
                hideLoading()
                return@observe
            }
            showUnUploadReportDialog()
        }
        // Writes isUpload -1 for the current monitorData to the database.
        mViewModel.updateIsUpdateC0352Data.observe(this) {
            monitorData?.let {
                it.isUpload = -1
                monitorDataDao?.updateAll(it)
            }
        }

        // A positive total shows a dot on the mine tab, and zero or less hides it. The launcher
        // badge always receives the raw count.
        LiveEventBus.get("liveevent_key_unread_msg_nums", Int::class.java)
            .observe(this) { nums ->
                if (nums > 0) {
                    showNotifyAt(unreadMsgBadgeTabIndex)
                } else {
                    hideNotifyAt(unreadMsgBadgeTabIndex)
                }
                BadgeUtils.setCount(nums, BaseApplication.getInstance())
            }

        // The group badge shows the count only while a group id is known. Otherwise it is cleared.
        LiveEventBus.get("liveevent_key_group_unread_msg_nums", Int::class.java)
            .observe(this) { nums ->
                if (mdtGroupId.isNullOrEmpty()) {
                    hideNotifyAt(unreadMdtMsgBadgeTabIndex)
                } else {
                    showNotifyAt(unreadMdtMsgBadgeTabIndex, nums, true)
                }
            }

        // Each observer is removed before it is added again, so every reconnect leaves one
        // registration of each. The member-tab observer watches group conversations only. The
        // mine-tab observer also watches system and private conversations.
        IMConfig.rongImConnectSuccess.observe(this) {
            if (it == true) {
                // 仅移除本 Activity 注册的 Observer，再重新注册
                UnReadMessageManager.getInstance().removeForeverObserver(unReadObserver)
                UnReadMessageManager.getInstance().addForeverObserver(
                    arrayOf(Conversation.ConversationType.GROUP),
                    unReadObserver
                )
                UnReadMessageManager.getInstance().removeForeverObserver(mineTabUnReadObserver)
                UnReadMessageManager.getInstance().addForeverObserver(
                    arrayOf(
                        Conversation.ConversationType.GROUP,
                        Conversation.ConversationType.SYSTEM,
                        Conversation.ConversationType.PRIVATE
                    ),
                    mineTabUnReadObserver
                )
            }
        }

        mViewModel.updateDate.observe(this) {
            if (it == null) return@observe
            showUpdateDialog(it)
        }

        // After a fetal movement save, a toast is shown and the local session is deleted by
        // beginTime. A beginTime that is not numeric gives null from toLongOrNull, and then
        // nothing is deleted.
        mViewModel.saveFetalMovement.observe(this) {
            if (it == null) return@observe
            ToastUtils.show("数胎动已完成，要坚持记录宝宝健康状况哦")
            it.beginTime?.toLongOrNull()?.apply { dao?.deleteByBeginTime(this) }
        }
        // The first value picks the outcome. 0 shows the success screen. 1 shows the failure
        // screen for a result, so returning from it leads back to scanning. 2 shows the message
        // and reopens the scanner at once. Any other value is ignored.
        mViewModel.signInActivityInfoLiveDate.observe(this) {
            when (it.first) {
                0 -> CommonCommitSuccessErrorActivity.start(this, "您已签到成功", true)

                1 -> CommonCommitSuccessErrorActivity.start(
                    this,
                    "签到失败，请重新扫码签到",
                    false,
                    requestCode
                )

                2 -> {
                    toast(it.second)
                    startScanActivity()
                }
            }
        }

        // Only a report with status 0 is shown. It is then set to 1 and sent back, so the same
        // report is not shown again.
        mViewModel.getYearReportByUserIdLiveDate.observe(this) {
            if (it != null && it.status == 0) {
                initYearReportDialog()
                it.status = 1
                mViewModel.updateYearReport(it)
            }
        }

        // Type "1" opens the VIP rights dialog and type "2" the mother activity dialog. The status
        // update is sent whenever isPopup is true, even for any other type.
        mViewModel.getPopupInfoLiveDate.observe(this) {
            val isPopup = it?.isPopup ?: false

            if (isPopup) {
                when (it?.type) {
                    "1" -> {
                        initVIPRightsDialog(it?.data)
                    }

                    "2" -> {
                        MainActivityDialogHolder().motherActivity(this, it?.data)
                    }
                }
                mViewModel.updatePopupStatus(bean = it?.data)
            }
        }
    }

    /**
     * A forced install always shows the dialog. Otherwise a version that is not marked for
     * reminding shows nothing. If the stored version code equals this version, the dialog appears
     * only when a stored remind time is set and has already passed. Any other stored code, or
     * none, shows it. Example: stored 12, remote 12, remind time still ahead: no dialog; remote
     * 13: dialog.
     */
    private fun showUpdateDialog(version: Version) {
        if (version.forceInstall == 1) {
            UpdateDialog().setVersion(version).show(supportFragmentManager, "UpdateDialog")
            return
        }
        if (version.isRemind != 1) return
        // 当前时间
        val currentTime = System.currentTimeMillis()
        val errorRemindUpdateTime = MMKVTools.decode("update_remind_time", 0L) as Long
        val updateVersionCode = MMKVTools.decode("update_version_code", 0) as Int
        if (updateVersionCode != 0 && updateVersionCode == version.versionCode) {
            if (errorRemindUpdateTime >= 1 && errorRemindUpdateTime < currentTime) {
                UpdateDialog().setVersion(version).show(supportFragmentManager, "UpdateDialog")
            }
        } else {
            UpdateDialog().setVersion(version).show(supportFragmentManager, "UpdateDialog")
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showFragment(position: Int) {
        val showFragments = fragments
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val containerId = binding.contentFl.id
        val tag =
            "main_fragment$position"
        var destFragment = fm.findFragmentByTag(tag)
        if (destFragment == null) {
            destFragment = when (position) {
                // Position 1 is a web page built from the H5 host plus "#/memberBenefits", with
                // url, a Bearer token, userId, hospitalId and hospitalName as query values.
                // Missing hospital data becomes empty strings, and the page's own navigation bar
                // is hidden.
                1 -> {
                    WebViewFragment().apply {
                        Bundle().apply {
                            val fullPath =
                                BaseApplication.getInstance().h5NetHost + "#/memberBenefits"
                            val httpUtils = HttpUriUtils.parse(fullPath)
                            httpUtils.putQuery("url", BaseApplication.getInstance().netHost)
                            httpUtils.putQuery("token", "Bearer " + AccountHelper.token )
                            httpUtils.putQuery("userId", AccountHelper.userId)
                            val hospitalID =
                                AccountHelper.pregnancyInfo?.hospitalId.orEmpty()
                            httpUtils.putQuery("hospitalId", hospitalID)
                            val hospitalName = AccountHelper.pregnancyInfo?.hospitalName.orEmpty()
                            httpUtils.putQuery("hospitalName", hospitalName)

                            putParcelable(
                                "params",
                                NavigateBean(httpUtils.urlString, hideNavigation = true)
                            )
                            // Inside the nested apply, this is the Bundle, while arguments
                            // resolves to the WebViewFragment's property, so the bundle becomes
                            // the fragment's arguments.
                            arguments = this
                        }
                    }
                }

                // Position 0 and any unlisted position fall to the home page in the else branch.
                // An unlisted position still gets its own tag.
                2 -> HospitalMainFragment()
                3 -> KnowledgeFragment()
                4 -> MineFragment()
                else -> HomeComposeFragment()
            }
            transaction.add(containerId, destFragment, tag)
        }
        for (fragment in fm.fragments) {
            fragment?.apply { transaction.hide(this) }
        }
        transaction.show(destFragment)
        // 确保activity跳转不报错
        transaction.commitAllowingStateLoss()
        // 更新内存数据
        showFragments.put(position, destFragment)
    }

    private fun setPositionCheck(position: Int) {
        // Moves the bar's selection to match a page that showFragment has already switched to.
        binding.bottomBarLayout.currentItem = position
    }

    /**
     * Asks for audio recording and the calendar group. A permanent denial sends the user to the
     * app's permission settings page.
     */
    fun permission() {
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .permission(Permission.Group.CALENDAR)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        ToastUtils.show("获取录音和日历权限成功")
                    } else {
                        ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音和日历权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@MainActivity, permissions);
                    } else {
                        ToastUtils.show("获取录音和日历权限失败")
                    }
                }
            })
    }

    /**
     * While true, a back press exits at once and skips the double-press prompt.
     */
    private var isInterpreted = false;
    private var lastBackTime: Long = 0

    fun isInterpreted(): Boolean {
        return isInterpreted
    }

    fun setInterpreted(interpreted: Boolean) {
        isInterpreted = interpreted
    }

    /**
     * A press more than 2000 ms after the last prompt shows the prompt again and restarts the
     * window. A second press within that window runs the default back handling. Example: presses
     * at t and t+1500 exit, while a press at t+2500 only shows the prompt again.
     */
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (!isInterpreted && now - lastBackTime > 2000) {
            toast("再次返回退出应用")
            lastBackTime = now
        } else {
            super.onBackPressed()
        }
    }

    // 未读消息数监听
    // 会员tab
    private val unReadObserver: UnReadMessageManager.IUnReadMessageObserver =
        UnReadMessageManager.IUnReadMessageObserver { count ->
            Log.e("qqzzxx", "unReadObserver，会员页面未读消息变更，count: $count")
            // 更新消息未读数
            mViewModel.getMdtGroupUnReadMsgCount { hasUnread, count ->
                if (mdtGroupId.isNullOrEmpty()) {
                    hideNotifyAt(unreadMdtMsgBadgeTabIndex)
                } else {
                    if (hasUnread) {
                        showNotifyAt(unreadMdtMsgBadgeTabIndex, count, true)
                    }
                }
            }
        }

    /**
     * Shows or hides the mine-tab dot from the combined count. It also passes the count to
     * MineFragment if that page has been created.
     */
    private val mineTabUnReadObserver: UnReadMessageManager.IUnReadMessageObserver =
        UnReadMessageManager.IUnReadMessageObserver { count ->
            Log.e("qqzzxx", "mineTabUnReadObserver，我的页面未读消息变更，count: $count")
            if (count > 0) {
                showNotifyAt(unreadMsgBadgeTabIndex)
            } else {
                hideNotifyAt(unreadMsgBadgeTabIndex)
            }

            // 通知 MineFragment 更新消息未读数显示
            (fragments[TAB_MINE_INDEX] as? MineFragment)?.updateUnreadNotification(count)
        }

    /**
     * Removes both unread observers and releases the postpartum service before the base teardown.
     * The receiver is unregistered only if one was created.
     */
    override fun onDestroy() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver)
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mineTabUnReadObserver)
        PostPartumService.release(this)
        super.onDestroy()
        btOperationReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * Reads the urlJson query value from the intent's data URI and parses it into a PageUrlBean.
     * Gson returns null for a null string, so a URI without urlJson leads to no navigation. Parse
     * errors are printed and ignored.
     */
    private fun jumpActivityParams() {
        try {
            intent?.data?.let { uri ->
                val query = uri.getQueryParameter("urlJson")
                LogCommon.d(">>>>>>", "scheme urlJson:" + query)
                val gson = Gson()
                loopPageUrl(gson.fromJson(query, PageUrlBean::class.java))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the childPage chain recursively, so each page opens after its parent. Example: A
     * with child B opens A, then B. Keys with either of the two listed prefixes are parsed as URIs
     * and their query values passed along. Other keys are passed unchanged.
     */
    private fun loopPageUrl(urlBean: PageUrlBean?) {
        urlBean?.let {
            val jump = it.urlkey
            if (jump != null) {
                if (jump.startsWith("AngelDoctor") || jump.startsWith("angeldoctor")) {
                    val query = Uri.parse(jump).queryToMap()
                    JumpUtils.jump(this, jump, null, null, null, query)
                } else {
                    JumpUtils.jump(this, jump)
                }
            }
            loopPageUrl(it.childPage)
        }
    }

    /**
     * Maps each query name to its first value. A name with no value maps to "", and a repeated
     * name keeps only its first value.
     */
    public fun Uri.queryToMap(): Map<String, String> =
        (queryParameterNames ?: emptySet())
            .associateWith { getQueryParameter(it).orEmpty() }


    /**
     * A scan result under 1001 is read as a JSON map of strings. Type "1" starts sign-in with its
     * id, or "" if there is none. Other types show a toast. Text that is not valid JSON reopens
     * the scanner. A cancelled scan, with no result, does nothing. The 1638 code re-requests
     * camera permission.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            val obj: HmsScan? = data?.getParcelableExtra<HmsScan>(ScanUtil.RESULT)
            if (obj != null) {
                LogCommon.d("scan", ">>>>> value:" + obj.originalValue)
                try {
                    val gson = Gson()
                    val map =
                        gson.fromJson<Map<String, String>>(
                            obj.originalValue,
                            object : TypeToken<Map<String, String>>() {}.type
                        )
                    if (map["type"] == "1") {
                        val id = map["id"]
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
            return
        }
        if (requestCode == this.requestCode) requestCameraPermission()
    }

    /**
     * The permission helper's onFinish starts the scanner with request code 1001, and its result
     * comes back through onActivityResult. Cancel and submit do nothing here.
     */
    private fun requestCameraPermission() {
        val permissionHint = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionsUtils.checkPermissionsOpenPro(
            this@MainActivity as FragmentActivity, permissionHint,
            "允许天使医生访问相机权限",
            "为了您能使用扫码功能，需要相机和相册权限",
            object : PermissionsUtils.PermissionsOnClick {
                override fun onCancel() {

                }

                override fun onSubmit() {

                }

                override fun onFinish() {
                    val options = HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(8191)
                        .create()
                    ScanUtil.startScan(
                        this@MainActivity as Activity,
                        1001,
                        options
                    )
                }
            }
        )
    }

    /**
     * Fires three requests whose answers arrive in the year-report and popup observers. Popup
     * types "1" and "2" are asked for separately.
     */
    private fun getUserYearReport() {
        mViewModel.getYearReportByUserId()
        mViewModel.getPopupInfo("1")
        mViewModel.getPopupInfo("2")
    }

    /**
     * loopAnim reads this field to decide whether to keep the animation looping.
     */
    var yearReportDialog: QMUIDialog? = null

    /**
     * The dialog cannot be dismissed by back or outside touches, so only its buttons close it.
     * Confirm and the message icon both open the shared year report page with userId, url and a
     * Bearer token.
     */
    private fun initYearReportDialog() {
        yearReportDialog = null
        val dialog = QMUIDialog(this, R.style.myDialog)
        val viewBinding = DialogHomeYearReportLayoutBinding.inflate(dialog.layoutInflater)
        viewBinding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        viewBinding.tvConfirm.setOnClickListener {
            dialog.dismiss()
            val fullPath =
                Constant.getFullPath("#/yearReport")
            val httpUtils = HttpUriUtils.parse(fullPath)
            httpUtils.putQuery("userId", AccountHelper.userId)
            httpUtils.putQuery("url", BaseApplication.getInstance().netHost)
            httpUtils.putQuery("token", "Bearer " + AccountHelper.token )
            WebActivity.startShareYearReport(
                this,
                httpUtils.urlString,
                title = "${AccountHelper.userInfo.value?.chineseName}天使医生母婴健康2024年度报告"
            )
        }
        viewBinding.ivMsg.setOnClickListener {
            dialog.dismiss()
            val fullPath = Constant.getFullPath("#/yearReport")
            val httpUtils = HttpUriUtils.parse(fullPath)
            httpUtils.putQuery("userId", AccountHelper.userId)
            httpUtils.putQuery("url", BaseApplication.getInstance().netHost)
            httpUtils.putQuery("token", "Bearer " + AccountHelper.token )
            WebActivity.startShareYearReport(
                this,
                httpUtils.urlString,
                title = "${AccountHelper.userInfo.value?.chineseName}天使医生母婴健康2024年度报告"
            )
        }
        // The animation starts in a post because getViewPointF needs the views to be laid out
        // before their positions and sizes are valid.
        viewBinding.ivHeart1.post {
            viewBinding.startAnimator()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(viewBinding.root)
        yearReportDialog = dialog
        dialog.show()
    }

    var mVIPRightsDialog: QMUIDialog? = null
    /**
     * The level line is built from the popup data as "升级为V" followed by the grade name and the
     * dictionary name. When data is null, the layout's default text stays. The go button opens the
     * VIP page with the hospital id and then closes the dialog.
     */
    private fun initVIPRightsDialog(data: PopDataDTO?) {
        mVIPRightsDialog = null
        val dialog = QMUIDialog(this, R.style.FullScreenDialog)
        val viewBinding = DialogHomeVipRightsPopLayoutBinding.inflate(dialog.layoutInflater)

        data?.let {
            viewBinding.tvVipLevel.text = "升级为V${it.gradeName}${it.dictionaryName}"
        }
        viewBinding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        viewBinding.btnGO.setOnClickListener {

            val fullPath =
                Constant.getFullPath("#/myVip?url=url&token=token&color=1&hospitalId=${AccountHelper.pregnancyInfo?.hospitalId}")
            JumpUtils.jump(dialog.context, fullPath)

            dialog.dismiss()
        }
        viewBinding.startVipDialogAnimator()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(viewBinding.root)
        mVIPRightsDialog = dialog
        dialog.show()
    }

    /**
     * Pulses the go button between 1.0 and 1.1 scale on both axes. Each half of the pulse takes
     * 800 ms, and the pulse repeats forever in reverse.
     */
    fun DialogHomeVipRightsPopLayoutBinding.startVipDialogAnimator() {
        ObjectAnimator.ofFloat(btnGO, "scaleY", 1.0f, 1.1f)
            .apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            .start()
        ObjectAnimator.ofFloat(btnGO, "scaleX", 1.0f, 1.1f)
            .apply {
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            .start()
    }

    /**
     * Same scan types as the permission path, with error checking turned on. The result returns
     * under request code 1001.
     */
    fun startScanActivity(){
        val options = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(8191)
            .setErrorCheck(true)
            .create()
        ScanUtil.startScan(this, 1001, options)
    }

    /**
     * Starts the moving path, then heart 2 after about 100 ms and heart 3 after about 250 ms. The
     * IO coroutine only waits, and each animation is started back on the main dispatcher.
     */
    fun DialogHomeYearReportLayoutBinding.startAnimator() {
        val endPointF = getViewPointF(ivEndMial)
        val startPointF = getViewPointF(ivStartMial)

        loopAnim(this, startPointF, endPointF)
        MainScope().launch(Dispatchers.IO) {
            delay(100)
            launch(Dispatchers.Main) {
                startHeart2Animation(this@startAnimator)
            }
            delay(150)
            launch(Dispatchers.Main) {
                startHeart3Animation(this@startAnimator)
            }
        }
    }

    /**
     * Moves ivStartMial from the start center to the end center over 2000 ms while growing from
     * half to full size, with a decelerated vertical path. Example: start (100,400) to end
     * (300,100) gives translationX 200 and translationY -300. The 1000 ms alpha step from 1 to 1
     * only adds a pause before the next loop.
     */
    private fun loopAnim(
        viewBinding: DialogHomeYearReportLayoutBinding,
        startPointF: PointF,
        endPointF: PointF
    ) {

        val translationX = ObjectAnimator.ofFloat(
            viewBinding.ivStartMial,
            "translationX",
            0f,
            endPointF.x - startPointF.x
        )
        val scaleX = ObjectAnimator.ofFloat(viewBinding.ivStartMial, "scaleX", 0.5f, 1.0f)

        translationX.duration = 2000
        scaleX.duration = 2000

        val translationY = ObjectAnimator.ofFloat(
            viewBinding.ivStartMial,
            "translationY",
            0f,
            endPointF.y - startPointF.y
        ).apply {
            interpolator = DecelerateInterpolator(0.7f)
            duration = 2000
        }

        val scaleY = ObjectAnimator.ofFloat(viewBinding.ivStartMial, "scaleY", 0.5f, 1.0f).apply {
            duration = 2000
        }
        val alphaAnim =
            ObjectAnimator.ofFloat(viewBinding.ivStartMial, "alpha", 1.0f, 1.0f).apply {
                duration = 1000
            }


        val set = AnimatorSet()
        set.play(translationX).with(translationY).with(scaleX).with(scaleY).before(alphaAnim)
        set.start()

        // The listener is added after start, which still works because the end comes 3000 ms
        // later. It restarts the loop only while the year report dialog is showing.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 对话框仍在显示时循环播放动画
                if (yearReportDialog?.isShowing == true) {
                    loopAnim(viewBinding, startPointF, endPointF)
                    LogCommon.d(">>>>>>>", " 循环动画-------------")
                }
            }
        })
    }

    /**
     * Loads the alpha animator resource and runs it on the given view.
     */
    fun startAlphaAnim(view: View) {
        val alphaAnim: Animator =
            AnimatorInflater.loadAnimator(this, R.animator.home_year_report_anim_alpha)
        alphaAnim.setTarget(view)
        alphaAnim.start()
    }

    /**
     * Returns the view's center in its parent's coordinates. width / 2 is integer division, so a
     * width of 21 at x 40 gives 40 + 10 = 50.
     */
    private fun getViewPointF(view: View): PointF {
        return PointF().apply {
            // 视图在父视图中的中心点坐标
            x = view.x + view.width / 2
            y = view.y + view.height / 2

        }
    }

    /**
     * Runs only while no receiver exists, so repeated calls register at most once. The receiver's
     * onReceive is empty. It listens for Bluetooth state changes, ACL connects and disconnects,
     * and location provider changes, and a failed registration is logged.
     */
    fun registerBOperationReceiver() {
        if (btOperationReceiver == null) {
            try {
                btOperationReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            try {
                registerReceiver(btOperationReceiver, intentFilter)
            } catch (e: Throwable) {
                Log.e(TAG, "register receiver failed ${e.message}")
            }
        }
    }

    /**
     * With isWithCount the tab shows a numeric unread count. Otherwise it shows a plain dot.
     * Errors from the bar are logged.
     */
    private fun showNotifyAt(
        position: Int,
        count: Int = 0,
        isWithCount: Boolean = false,
    ) {
        try {
            if (isWithCount) {
                binding.bottomBarLayout.setUnread(position, count)
            } else {
                binding.bottomBarLayout.showNotify(position)
            }
        } catch (e: Exception) {
            TimLog.e("show notify error: ${e.message}")
        }
    }

    /**
     * Clears both the dot and the numeric count, so whichever form showNotifyAt used is removed.
     */
    private fun hideNotifyAt(position: Int) {
        try {
            binding.bottomBarLayout.hideNotify(position)
            binding.bottomBarLayout.setUnread(position, 0)
        } catch (e: Exception) {
            TimLog.e("hide notify error: ${e.message}")
        }
    }

    /**
     * 移除 BottomBarLayout 中间的浮动项及其占位：
     * 1. 隐藏浮动图标标签
     * 2. 移除 FrameLayout 中底部居中的 BottomBarItem
     * 3. 在第一个 LinearLayout 中移除 weight=1 的非 BottomBarItem 占位
     */
    fun BottomBarLayout.removeFloatItemAndPlaceholder() {
        // floatIconLabel belongs to the activity's binding, not to the bar this extension runs on.
        binding.floatIconLabel.visibility = View.GONE
        // ---------- 第一步：移除中间的浮动项 ----------
        // 浮动项的 LayoutParams 是 FrameLayout.LayoutParams，且 gravity 包含 BOTTOM + CENTER_HORIZONTAL
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child is BottomBarItem) {
                val lp = child.layoutParams
                if (lp is FrameLayout.LayoutParams) {
                    val gravity = lp.gravity
                    // 底部居中
                    if (gravity and Gravity.BOTTOM != 0 && gravity and Gravity.CENTER_HORIZONTAL != 0) {
                        removeView(child)
                    }
                }
            }
        }

        // ---------- 第二步：移除占坑的 Space ----------
        val rootMain = (0 until childCount).map { getChildAt(it) }
            .filterIsInstance<LinearLayout>()
            .firstOrNull()
            ?: return

        // 从后往前遍历，找到并移除那个 weight=1 的占位
        for (i in rootMain.childCount - 1 downTo 0) {
            val child = rootMain.getChildAt(i)
            val lp = child.layoutParams
            // The loop breaks after the first match from the end, so only one placeholder is
            // removed.
            if (lp is LinearLayout.LayoutParams && lp.weight == 1f && child !is BottomBarItem) {
                rootMain.removeView(child)
                break
            }
        }
    }

    /**
     * Does nothing if the home page has not been created. Errors from hideAi are logged.
     */
    private fun hideHomePageAi() {
        try {
            val homeFragment = fragments[TAB_HOME_INDEX] as? HomeComposeFragment
            homeFragment?.hideAi()
        } catch (e: Exception) {
            TimLog.e("hide home page ai failed: ${e.message}")
        }
    }
}

/**
 * The value is the constant's own name, so renaming the constant leaves the stored string
 * unchanged.
 */
const val MARKETING_APPRAISE_COMMON = "MARKETING_APPRAISE_COMMON"
