package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.data.FHRInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.dialog.MonitoringInterruptionDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment

open class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>(),
    View.OnClickListener {

    /** 监护订单信息 */
    var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null

    private var db: AppDatabase? = null
    private var monitorDataDao: MonitorDataDao? = null

    private var beginTime = 0L
    private var mFhrData: FHRInfo? = null


    private var showFindHeartDialog = false

    /** 正常监护 */
    private var Normal = 0

    /** 完全远程监护 */
    private val RealTimeRemote = 2

    /** 远程普通模式 */
    private val NormalRemote = 3

    /** 胎动数据，需要上报 */
    private val fetalMoveList = arrayListOf<FetalRecord>()

    /** 胎动自动识别数据，需要上报 */
    private val fetalMoveAutoList = arrayListOf<FetalRecord>()

    /** uterus 数据，数据集合，需要上报 */
    private val uterusList = arrayListOf<Int>()

    /** 心率数据，数据集合，需要上报 */
    private val heartRateList = arrayListOf<Int>()

    /** 是否为第一次实时上报，是则以当前时间作为开始时间 */
    private var firstRealTime = false

    private var list: List<BluetoothDevice>? = null

    /**
     * The scan helper is created on first access and is bound to this activity.
     */
    val mBleHelp: BluetoothNewScanHelper by lazy { BluetoothNewScanHelper(this) }
    internal var mBtDevice : BluetoothDevice? = null

    private var internalDialog: MonitoringInterruptionDialog? = null


    private fun showGuideView() {
        // The guide is marked as seen before it is shown, so it counts as seen even if it is
        // closed early.
        MMKVTools.encode("key_agree_fhr_monitor_guide", true)
        NewbieGuide.with(this)
            .setLabel("page")
            .setOnGuideChangedListener(object : OnGuideChangedListener {

                override fun onRemoved(controller: Controller?) {

                }

                override fun onShowed(controller: Controller?) {

                }
            })
            .alwaysShow(true) // 总是显示
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(
                    binding.findHeart,
                    HighLight.Shape.ROUND_RECTANGLE,
                    20,
                    0,
                    null
                )
                .setLayoutRes(R.layout.activity_fhr_find_heart_guide, R.id.submitTv)
                .setBackgroundColor(getColorExt(com.daltalix.common.R.color.color_66000000))
                .setOnLayoutInflatedListener { view, controller ->
                    val location = IntArray(2)
                    binding.findHeart.getLocationOnScreen(location)
                    val x = location[0]
                    val y = location[1]
                    val layput = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                    val layoutParams = layput?.layoutParams as ConstraintLayout.LayoutParams
                    // This places the guide layout 60dp above the highlighted view's screen y. For
                    // example, y = 800px at density 3 gives a top margin of 800 - 180 = 620px.
                    layoutParams.setMargins(
                        Tools.dp2px(this, 12f),
                        y - Tools.dp2px(this, 60f),
                        0,
                        0
                    )
                    layput.layoutParams = layoutParams
                }

            ).addGuidePage(GuidePage.newInstance()
            .addHighLight(
                binding.autoFetalMovement,
                HighLight.Shape.ROUND_RECTANGLE,
                20,
                0,
                null
            )
            .setLayoutRes(R.layout.activity_fhr_fetal_movement_guide, R.id.submitTv)
            .setEverywhereCancelable(false)
            .setBackgroundColor(getColorExt(com.daltalix.common.R.color.color_66000000))
            .setOnLayoutInflatedListener { view, controller ->
                val location = IntArray(2)
                binding.autoFetalMovement.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val layput = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                val layoutParams = layput?.layoutParams as ConstraintLayout.LayoutParams
                // Here the offset is 90dp, with a 12dp right margin instead of a left one.
                layoutParams.setMargins(
                    0,
                    y - Tools.dp2px(this, 90f),
                    Tools.dp2px(this, 12f),
                    0
                )
                layput.layoutParams = layoutParams
            }
            ).addGuidePage(GuidePage.newInstance()
            .addHighLight(
                binding.monitorBtnRelative,
                HighLight.Shape.ROUND_RECTANGLE,
                20,
                0,
                null
            )
            .setLayoutRes(R.layout.activity_fhr_start_monitor_guide, R.id.submitTv)
            .setEverywhereCancelable(false)
            .setOnLayoutInflatedListener { view, controller ->
                val location = IntArray(2)
                binding.monitorBtnRelative.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val layput = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                val layoutParams = layput?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    0,
                    y - Tools.dp2px(this, 60f),
                    0,
                    0
                )
                layput.layoutParams = layoutParams
                // Only the last page's button loads data. It runs after the guide is removed, so
                // loading starts once the whole guide is finished.
                view?.findViewById<TextView>(R.id.submitTv)?.setOnClickListener {
                    controller.remove()
                    // 加载数据
                    loadData()
                }
            }
            .setBackgroundColor(getColorExt(com.daltalix.common.R.color.color_66000000))
            ).show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Every relaunch onto an existing instance records source 1. The order info is not re-read
        // here.
        saveComeFetalHeart(1)
    }

    /**
     * 初始化头部View
     */
    private fun setTopBar() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(
            window,
            isStatusText = true,
            isTransparent = false,
            isLayout = true
        )
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.topConlayout.topConlayouts.setBackgroundColor(
            getColorExt(
                com.daltalix.common.R.color.color_F1F3F5
            )
        )
        binding.topConlayout.topTitles.text =
            getString(R.string.fetal_heart_rate_monitoring)
        binding.topConlayout.llLeftImgs.setOnClickListener { onBack() }
    }

    /**
     * 是否是体验官订单
     */
    fun isExperienceOrder(): Boolean {
        // Experience orders are those with packageType 4. No order info counts as not an
        // experience order.
        return fhrMonitorOrderInfo?.run {
            packageType == 4
        } ?: false
    }

    /**
     * 是否需要展示找胎心的动画（判断是否在本地一次都没展示过，如果有展示过则不展示，没有则展示）
     */
    private fun showFindHeartDialog(): Boolean {
        // This is a one-time flag. The first call stores 1 and shows the non-cancelable animation.
        // Every later call returns false and shows nothing.
        val isFindHeart = MMKVTools.decode("FIND_HEART", 0)
        if (isFindHeart == 0) {
            // 展示胎心动画，不可取消
            MMKVTools.encode("FIND_HEART", 1)
            showFindHeartDialog(true, false)
            return true
        }
        return false
    }

    /**
     * 展示找胎心的动画过程
     * @param showMedialPlayer 是否展示动画，以及播放动画
     */
    private fun showFindHeartDialog(showMedialPlayer: Boolean) {

        // The find-heart dialog is suppressed while a reconnect is in progress.
        if (isInReConnect)  return

        showFindHeartDialog(showMedialPlayer, true)
    }

    /**
     * 展示找胎心的动画过程
     * @param showMedialPlayer 是否展示动画，以及播放动画
     * @param isCancel 是否能取消
     */
    private fun showFindHeartDialog(showMedialPlayer: Boolean, isCancel: Boolean) {
        val dialog = FindHeartFragment(showMedialPlayer, isCancel)
        dialog.setFindHeartBinds(object : FindHeartFragment.FindHeartBind {
            override fun onDismiss() {
            }
        })
        // Showing a DialogFragment after the fragment manager is destroyed throws
        // IllegalStateException, so the dialog is dropped instead.
        if (!supportFragmentManager.isDestroyed) {
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        }
    }

    /**
     * 从 Intent 读取监护订单信息
     */
    private fun builderData() {
        // When orderId is missing or empty, source 6 is recorded. The log call below includes a
        // stack trace to show where initialization came from.
        fhrMonitorOrderInfo = intent.getParcelableExtra("fhrMonitorOrderInfo")
        if (TextUtils.isEmpty(fhrMonitorOrderInfo?.orderId)) {
            saveComeFetalHeart(6)
        }
        LogCommon.d("status",
            "初始化orderid:${fhrMonitorOrderInfo?.orderId} 调用栈：${Log.getStackTraceString(Throwable())}"
        )
    }

    /**
     * 初始化数据库
     */
    private fun initDatabase() {
        // Monitor data is reset to a fresh MonitorData before the database and DAO are opened.
        setMonitorData(MonitorData())
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
    }

    /**
     * 显示连接中断dialog
     */
    private fun showMonitoringInterruptionDialog() {
        try {
            // A new interruption dialog is created only when none exists, it has no dialog yet, it
            // is not showing, or it is being removed. This keeps a second copy from stacking on a
            // visible one.
            if (internalDialog == null || internalDialog?.dialog == null
                || (internalDialog?.dialog?.isShowing?.not() == true
                        || (internalDialog?.isRemoving == true))
            ) {
                if (!supportFragmentManager.isDestroyed) {
                    internalDialog =
                        MonitoringInterruptionDialog().apply {
                            setClickListener(this@FhrMonitorActivity)
                        }
                    internalDialog?.show(
                        supportFragmentManager,
                        "showMonitoringInterruptionDialog"
                    )
                }
            }

        } catch (e: Exception) {
            // If the check above throws, a new dialog is shown without checking for a visible one,
            // as long as the fragment manager is alive.
            if (!supportFragmentManager.isDestroyed) {
                internalDialog =
                    MonitoringInterruptionDialog().apply {
                        setClickListener(this@FhrMonitorActivity)
                    }
                internalDialog?.show(supportFragmentManager, "showMonitoringInterruptionDialog")
            }
        }
    }

    /**
     * 添加侦听器
     */
    private fun setupListeners() {
        binding.ivTocoToZero.setOnClickListener(this)
        binding.ivFetalWeek.setOnClickListener(this)
        binding.llDeviceHeader.bangding.setOnClickListener(this)
        binding.fhrVolume.setOnClickListener(this)
        binding.findHeart.setOnClickListener(this)
        binding.autoFetalMovement.setOnClickListener(this)
        binding.monitorBtn.setOnClickListener(this)
    }

    private fun incrementalReporting() {
        // Nothing is reported unless monitoring has started.
        if (!isStart()) return
        val report = FetalHeartReport()
        // While firstRealTime is true, every report takes the current time as its start. Otherwise
        // the beginTime kept from earlier is sent.
        if (firstRealTime) { // 第一次上报时以当前时间作为开始时间
            beginTime = System.currentTimeMillis()
        }
        report.beginTime = beginTime
        report.heartRateList = heartRateList.toIntArray()
        report.uterusList = uterusList.toIntArray()
        // These locals shadow the fields of the same name. Records whose time is null are dropped,
        // so the arrays sent can be shorter than the recorded lists.
        val fetalMoveList = arrayListOf<String>()
        if (this.fetalMoveList.isNotEmpty()) {
            for (item in this.fetalMoveList) {
                item.time?.let {
                    fetalMoveList.add(it)
                }
            }
        }
        val fetalMoveAutoList = arrayListOf<String>()
        if (this.fetalMoveAutoList.isNotEmpty()) {
            for (item in this.fetalMoveAutoList) {
                item.time?.let {
                    fetalMoveAutoList.add(it)
                }
            }
        }
        report.fetalMoveList = fetalMoveList.toTypedArray()
        report.fetalMoveAutoList = fetalMoveAutoList.toTypedArray()
        val orderId = fhrMonitorOrderInfo?.orderId
        // Only an empty orderId falls back to the stored "heart_order_id" value (default ""). A
        // null orderId gives null == 0, which is false, so null is sent as is.
        report.orderId = if (orderId?.length == 0) {
            MMKVTools.decode("heart_order_id", "")
        } else {
            orderId
        }
        // The report holds array copies of the buffers, so clearing them afterwards does not
        // change a report already built.
        mViewModel.incrementalReporting(report)
    }

    /**
     * 添加RealTime相关集合
     */
    private fun addRealTimeData() {
        // Each call appends exactly one pair, using 0 for both when there is no reading. This
        // keeps uterusList and heartRateList the same length and aligned sample by sample.
        mFhrData?.let {
            uterusList.add(it.toco)
            heartRateList.add(it.fhr)
        } ?: kotlin.run {
            uterusList.add(0)
            heartRateList.add(0)
        }
    }

    private fun clearRealTimeData() {
        fetalMoveList.clear()
        fetalMoveAutoList.clear()
        uterusList.clear()
        heartRateList.clear()
    }

    /**
     * 修改view的状态
     */
    fun changeViewState(started: Boolean) {
        getState()
        if (started) {
            isShowToco()

            // 显示胎周
            binding.ivFetalWeek.visibility = View.VISIBLE
            // 设置胎动相关界面
            setFetalMoveUi()
        } else {
            binding.ivTocoToZero.visibility = View.GONE
            binding.ivFetalWeek.visibility = View.GONE
        }
    }

    /**
     * 判断收缩复位是否显示
     */
    fun isShowToco() {
        binding.ivTocoToZero.visibility = View.VISIBLE
        // The device name is read only when Bluetooth permission is granted, since
        // BluetoothDevice.getName needs it on newer Android versions. Devices whose name contains
        // "SHA20" hide the contraction-zero button.
        if (checkBluetoothPermission()) {
            mBtDevice?.let {
                val deviceName = it.name
                if (deviceName != null && deviceName.contains("SHA20")) {
                    binding.ivTocoToZero.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 获取监护状态
     */
    private fun getState(): Int {
        // RealTimeRemote takes precedence: NormalRemote is returned only when isRemote() is false.
        return if (isRemote()) {
            RealTimeRemote
        } else {
            if (isNormalRemote()) {
                NormalRemote
            } else Normal
        }
    }

    private var isInReConnect = false
    private fun newDuringReconnect() {
        binding.llDeviceHeader.deviceBind.text = ""
        // During a reconnect the order's device id stands in for the device name, falling back to
        // "".
        binding.llDeviceHeader.deviceName.text = fhrMonitorOrderInfo?.orderDeviceId ?: ""
        binding.llDeviceHeader.imgBack.visibility = View.GONE
        binding.llDeviceHeader.deviceHelp.text = "蓝牙断开，正在尝试重连"
        binding.llDeviceHeader.deviceNow.text = ""
        binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
        binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
    }

    private fun duringReconnect() {
        binding.tvReconnectText.visibility = View.VISIBLE
        binding.tvReconnectText.text = "手机蓝牙不稳定，正在重连中..."
        binding.pbTip.visibility = View.VISIBLE
    }

    fun reConnectSuccessDelay() {
        binding.tvReconnectText.text = ""
        binding.tvReconnectText.visibility = View.GONE
        binding.pbTip.visibility = View.GONE
    }

}
