package com.daltalix.fhrinstruments.fetalheart.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fetalheart.ConnectCallback
import com.daltalix.fetalheart.Device300d
import com.daltalix.fetalheart.FinishCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.dialog.MonitoringInterruptionDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment
import com.daltalix.help.Mp3RecordTimeCreater

@Suppress("DEPRECATION")
@Deprecated("旧版")
class FetalheartMonitorActivity :
    BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {
    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var mADFetalHeart: ADFetalHeart? = null
    private lateinit var mConnectCallback: ConnectCallback

    // 胎心 胎动 宫缩 数据
    private val fetalMoveList: MutableList<FetalRecord> = ArrayList()
    private val fetalMoveAutoList: MutableList<FetalRecord> = ArrayList()
    private val uterusList: MutableList<Int?> = ArrayList()
    private val heartRateList: MutableList<Int?> = ArrayList()
    var mFhrData: FHRInfo? = null
    private var beginTime: Long = 0
    private var firstRealTime = false

    var orderType: Int? = null
    var status = 0
    private var commodityId: String? = null
    private var orderId: String? = null
    private var packageType: Int? = null

    var isAbnormalExit: Boolean = false

    // 无设备ID且有订单ID时为true
    var IS_EXPERIENCE_OR_OLD_ORDER: Boolean = false
    var mkServiceConfigVO: MkServiceConfigVO? = null

    var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    private var list: MutableList<BluetoothDevice> = mutableListOf()
    var isInReConnect: Boolean = false
    private var mFinishFilePath: String? = null
    private var db: AppDatabase? = null
    private var monitorDataDao: MonitorDataDao? = null
    var monitorData: MonitorData? = null

    // 记录时间
    var secondClick: Long = 0L

    private var internalDialog: MonitoringInterruptionDialog? = null

    var showFindHeartDialog: Boolean = false

    override fun viewModelClass(): Class<FetalHeartViewModel> {
        return FetalHeartViewModel::class.java
    }

    override fun initData() {
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // builderData must run before the IS_EXPERIENCE_OR_OLD_ORDER branch below, because that
        // flag is only set while reading the intent extras.
        builderData()
        setTopBar()
        initDatabase()

        mADFetalHeart = ADFetalHeart.getInstance(applicationContext)
        mADFetalHeart?.setMode(2)
        // mConnectCallback is lateinit, so it must be assigned before initData runs. Otherwise
        // reading it here throws UninitializedPropertyAccessException.
        mADFetalHeart?.setConnectCallback(mConnectCallback)
        mADFetalHeart?.setDevice300d(object : Device300d {
            override fun get300Ddata(bs: ByteArray) {
                setData300d(bs)
            }

        })
        mADFetalHeart?.setReConnectCallback(InterruptReConnectListener(this))
        // This second setDevice300d call comes after the one above. If ADFetalHeart keeps only one
        // Device300d listener, raw 300D bytes go to Data300Ds and not to setData300d.
        mADFetalHeart?.setDevice300d(object : Device300d {
            override fun get300Ddata(datas: ByteArray) {
                Data300Ds(datas)
            }
        })
        mADFetalHeart?.setFinishCallback(object : FinishCallback {
            override fun onFinish(s: String?) {
                // The path is stored before recordThreadStop, so the stop logic can already read
                // mFinishFilePath.
                mFinishFilePath = s
                recordThreadStop()
            }
        })
        // The device is reset before prepare and startWork, so work starts from a reset state.
        mADFetalHeart?.Reset()
        registerReceiver(
            "com.daltalix.fetal.heart.monitor.action",
            BluetoothDevice.ACTION_FOUND,
            BluetoothAdapter.ACTION_DISCOVERY_STARTED,
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
            BluetoothAdapter.ACTION_STATE_CHANGED
        )

        // 录音计时
        mp3RecordTimeCreater = Mp3RecordTimeCreater()
        mp3RecordTimeCreater?.setTimeScheduleCallBack(TimeScheduleListener(this))
        initChat()
        changeViewState(false)
        mp3RecordTimeCreater!!.initTimer()
        initTestTime()
        initializationView(View.GONE)
        mADFetalHeart?.prepare()
        mADFetalHeart?.startWork()

        mViewModel.getRealTimeSwitch()
        mViewModel.stopReport()
        setupListeners()
        secondClick = System.currentTimeMillis()

        // 请求服务配置
        mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")

        // When there is no device ID but there is an order ID, the device header is hidden and the
        // compatible Bluetooth list is loaded. Otherwise the permission dialog is shown.
        if (IS_EXPERIENCE_OR_OLD_ORDER) {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
            loadCompatibleBluetoothListData()
        } else {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
            permissionDialog()
        }
        // 0 marks entry through initData; onNewIntent passes 1.
        saveComeFetalHeart(0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the intent extras are re-read here. The device, timer and receivers set up in
        // initData are not recreated.
        builderData()
        saveComeFetalHeart(1)
    }

    // 设置顶部样式
    private fun setTopBar() {
        setTopLine(0)
        setTopTitle(R.string.fetal_heart_rate_monitoring)
        setToptitleBack(resources.getColor(R.color.white))
        setLeftImg(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBack()
            }

        })
        setRightText(R.string.find_heart, resources.getColor(R.color.toptitle),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isStart()) {
                        showFindHeartDialog(false)
                    } else {
                        showFindHeartDialog(true)
                    }
                }
            })
    }

    /**
     * FIND_HEART is stored in MMKV, so this non-cancellable dialog appears only while the flag is
     * still 0. The method returns true only on that one showing.
     */
    internal fun showFindHeartDialog(): Boolean {
        val find_heart: Int = (MMKVTools.decode("FIND_HEART", 0) as Number).toInt()
        if (find_heart == 0) {
            MMKVTools.encode("FIND_HEART", 1)
            showFindHeartDialog(true, false)
            return true
        } else {
            return false
        }
    }

    internal fun showFindHeartDialog(showMedialPlayer: Boolean) {
        // Requests to open the find-heart dialog are ignored while a reconnect is in progress.
        if (isInReConnect) return
        showFindHeartDialog(showMedialPlayer, true)
    }

    private fun showFindHeartDialog(showCaan: Boolean, isCancel: Boolean) {
        val dialog = FindHeartFragment(showCaan, isCancel)
        dialog.setFindHeartBinds(object : FindHeartFragment.FindHeartBind {
            override fun onBinds(fileName: String) {
                // Only the cancellable dialog stores the chosen file name. Cancelling always
                // resets TRACK_PLAY_URL to an empty string.
                if (isCancel) {
                    MMKVTools.encode("TRACK_PLAY_URL", fileName)
                }
            }

            override fun cannel() {
                MMKVTools.encode("TRACK_PLAY_URL", "")
            }
        })
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    private fun builderData() {
        orderId = intent.getStringExtra("orderId")
        // getIntExtra falls back to 0, so after builderData orderType is 0 rather than null when
        // the extra is missing.
        orderType = intent.getIntExtra("orderType", 0)
        status = intent.getIntExtra("status", 1)
        commodityId = intent.getStringExtra("commodityId")
        packageType = intent.getIntExtra("packageType", 0)
        // builderData only ever sets this flag to true. A later intent that carries an equipmentId
        // does not clear it.
        if (TextUtils.isEmpty(intent.getStringExtra("equipmentId")) && !TextUtils.isEmpty(orderId)) {
            IS_EXPERIENCE_OR_OLD_ORDER = true
        }
    }

    internal fun builderRecordViewByOrderType() {
        if (orderType == null) {
            binding.tvStarts.visibility = View.GONE
            binding.tvStart.visibility = View.VISIBLE
            return
        }
        when (orderType) {
            1 -> {
                binding.tvStarts.visibility = View.VISIBLE
                binding.tvStart.visibility = View.GONE
            }

            4 -> {
                binding.tvStarts.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }

            3 -> {
                binding.tvStarts.visibility = View.VISIBLE
                binding.tvStart.visibility = View.VISIBLE
                binding.tvStart.setBackgroundResource(R.drawable.order_cannel)
                binding.tvStart.setTextColor(Color.parseColor("#352E30"))
            }

            0 -> {
                binding.tvStarts.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }

            else -> {
                binding.tvStarts.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE

            }
        }
    }

    private fun initDatabase() {
        monitorData = MonitorData()
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
    }


    internal fun showMonitoringInterruptionDialog() {
        // 创建并显示自定义对话框
        try {
            // A new dialog is created only when there is no existing one that is showing and not
            // being removed. This prevents stacking duplicate interruption dialogs.
            if ((internalDialog != null) && internalDialog?.dialog != null
                && internalDialog?.dialog!!.isShowing && internalDialog != null
                && !internalDialog!!.isRemoving()
            ) {
                return
            } else {
                internalDialog = MonitoringInterruptionDialog()
                internalDialog!!.setClickListener(this@FetalheartMonitorActivity)
                if (internalDialog != null) {
                    internalDialog!!.show(
                        supportFragmentManager,
                        "showMonitoringInterruptionDialog"
                    )
                }
            }
        } catch (e: Exception) {
            internalDialog = MonitoringInterruptionDialog()
            internalDialog!!.setClickListener(this@FetalheartMonitorActivity)
            if (internalDialog != null) {
                internalDialog!!.show(supportFragmentManager, "showMonitoringInterruptionDialog")
            }
        }
    }

    private fun setupListeners() {
        binding.tvStart.setOnClickListener(this)
        binding.tvStarts.setOnClickListener(this)
        binding.TvFetalMove.setOnClickListener(this)
        binding.tvStop.setOnClickListener(this)
        binding.ivTocoToZero.setOnClickListener(this)
        binding.ivFetalWeek.setOnClickListener(this)
        binding.llDeviceHeader.bangding.setOnClickListener(this)
        binding.fetalDialog.imgDownUp.setOnClickListener(this)
    }


    /**
     * Each report carries every sample and fetal-move time gathered since the last
     * clearRealTimeData, not only the ones since the previous report.
     */
    internal fun incrementalReporting() {
        if (isStart()) {
            val report = FetalHeartReport()
            // While firstRealTime is true, beginTime is moved to the current time on every report
            // instead of keeping the first value.
            if (firstRealTime) {
                beginTime = System.currentTimeMillis()
            }
            report.beginTime = beginTime
            // 转换胎心、宫缩
            val heartArray = IntArray(heartRateList.size)
            for (i in heartRateList.indices) {
                // A null entry here throws NullPointerException. addRealTimeData writes 0 when no
                // FHRInfo is present, so missing samples arrive as 0.
                heartArray[i] = heartRateList.get(i)!!
            }
            report.heartRateList = heartArray

            val utererArray = IntArray(uterusList.size)
            for (i in uterusList.indices) {
                utererArray[i] = uterusList.get(i)!!
            }
            report.uterusList = utererArray
            val moveList = mutableListOf<String?>()
            if (fetalMoveList.isNotEmpty()) {
                for (fetalRecord: FetalRecord in fetalMoveList) {
                    moveList.add(fetalRecord.time)
                }
            }
            report.fetalMoveList = moveList.toTypedArray()

            val moveAutoList = mutableListOf<String?>()
            if (fetalMoveAutoList.isNotEmpty()) {
                for (fetalRecord: FetalRecord in fetalMoveAutoList) {
                    moveAutoList.add(fetalRecord.time)
                }
            }
            report.fetalMoveAutoList = moveAutoList.toTypedArray()
            mViewModel.incrementalReporting(report)
        }
    }

    /**
     * Each call appends exactly one entry to both lists, so heart rate and uterus values stay
     * index-aligned. For example, three calls with no data give [0, 0, 0] in each list.
     */
    internal fun addRealTimeData() {
        if (mFhrData != null) {
            uterusList.add(mFhrData!!.toco)
            heartRateList.add(mFhrData!!.fhr)
        } else {
            uterusList.add(0)
            heartRateList.add(0)
        }
    }

    /**
     * All four buffers are cleared together, so the next report starts from empty, aligned lists.
     */
    internal fun clearRealTimeData() {
        fetalMoveList.clear()
        fetalMoveAutoList.clear()
        uterusList.clear()
        heartRateList.clear()
    }
}
