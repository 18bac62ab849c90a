package com.daltalix.fhrinstruments.fetalheart.early

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fetalheart.Device300d
import com.daltalix.fetalheart.FinishCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.dialog.MonitoringInterruptionDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.help.Mp3RecordTimeCreater

class EarlyHeartMonitorActivity :
    BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {
    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var status = 0
    private var retest = false
    lateinit var monitorData: MonitorData
    private var mADFetalHeart: ADFetalHeart? = null
    private var monitorDataDao: MonitorDataDao? = null
    private var mFinishFilePath: String? = null
    private var db: AppDatabase? = null
    private var internalDialog: MonitoringInterruptionDialog? = null
    private var orderType: Int? = 0
    private val fetalMoveList: ArrayList<FetalRecord> = ArrayList()
    private val fetalMoveAutoList: ArrayList<FetalRecord> = ArrayList()
    private val uterusList: ArrayList<Int> = ArrayList()
    private val heartRateList: ArrayList<Int> = ArrayList()
    private var packageType: Int? = null
    private var commodityId: String? = null
    private var firstRealTime = false
    private var secondClick = 0L
    var mFhrData: FHRInfo? = null
    var isAbnormalExit = false
    var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    var IS_EXPERIENCE_OR_OLD_ORDER = false
    private var mConnectCallback = MConnectCallback2(this)

    override fun viewModelClass(): Class<FetalHeartViewModel> {
        return FetalHeartViewModel::class.java
    }

    override fun initData() {
        // The screen stays on for the whole session so it does not lock during monitoring.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        builderData()
        setTopBar()
        initDatabase()
        // All callbacks are attached before prepare and startWork below, so early connection, data
        // and finish events have a handler.
        mADFetalHeart = ADFetalHeart.getInstance(applicationContext)
        if (mADFetalHeart != null) {
            mADFetalHeart!!.setMode(2)
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.setConnectCallback(mConnectCallback)
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.setDevice300d(object : Device300d {
                override fun get300Ddata(data: ByteArray) {
                    this@EarlyHeartMonitorActivity.setData300d(data)
                }
            })
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.setReConnectCallback(InitData2(this))
        }
        if (mADFetalHeart != null) {
            // This second Device300d callback is set after the one above, and the value passed
            // goes to Data300Ds rather than setData300d.
            mADFetalHeart!!.setDevice300d(object : Device300d {
                override fun get300Ddata(data: ByteArray) {
                    this@EarlyHeartMonitorActivity.Data300Ds(data)
                }
            })
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.setFinishCallback(object : FinishCallback {
                override fun onFinish(value: String?) {
                    mFinishFilePath = value
                    recordThreadStop()
                }
            })
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.Reset()
        }
        registerReceiver(
            "com.daltalix.fetal.heart.monitor.action",
            BluetoothDevice.ACTION_FOUND,
            BluetoothAdapter.ACTION_DISCOVERY_STARTED,
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
            BluetoothAdapter.ACTION_STATE_CHANGED
        )
        mp3RecordTimeCreater = Mp3RecordTimeCreater()
        // The schedule callback is set before initTimer is called below.
        mp3RecordTimeCreater!!.setTimeScheduleCallBack(InitData5(this))
        initChat()
        changeViewState(false)
        mp3RecordTimeCreater!!.initTimer()
        initTestTime()
        initializationView(View.GONE)
        if (mADFetalHeart != null) {
            mADFetalHeart!!.prepare()
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.startWork()
        }
        mViewModel.getRealTimeSwitch()
        mViewModel.stopReport()
        // Because builderData runs first and sets the flag to true, this branch always applies.
        if (IS_EXPERIENCE_OR_OLD_ORDER) {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
        } else {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
        }
        setupListeners()
        permissionDialog()
        // Taking the time when setup ends gives a start point for later click timing.
        secondClick = System.currentTimeMillis()
        mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")
    }

    private fun setTopBar() {
        setTopLine(0)
        setTopTitle(R.string.early_heart_monitoring)
        setToptitleBack(resources.getColor(R.color.white))
        setLeftImg {
            onBack()
        }
        setRightText(R.string.retest, resources.getColor(R.color.appcolor), SetTopBar2(this))
        setRightTextGone(false)
        binding.ivFetalWeek.visibility = View.GONE
    }

    private fun builderData() {
        orderType = intent.getIntExtra("orderType", 0)
        // A missing status extra defaults to 1, while orderType and packageType default to 0.
        status = intent.getIntExtra("status", 1)
        commodityId = intent.getStringExtra("commodityId")
        packageType = intent.getIntExtra("packageType", 0)
        intent.getStringExtra("equipmentId")
        // This is always set to true, so the header check in initData always hides the device
        // header.
        IS_EXPERIENCE_OR_OLD_ORDER = true
    }

    fun builderRecordViewByOrderType() {
        // A null or unknown orderType takes the else branch and shows only tvStart, the same as 0
        // and 4.
        when (orderType) {
            0 -> {
                binding.tvStarts.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }

            4 -> {
                binding.tvStarts.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }

            3 -> {
                binding.tvStarts.visibility = View.VISIBLE
                binding.tvStart.visibility = View.VISIBLE
                // Type 3 shows both buttons, with tvStart given the cancel style.
                binding.tvStart.setBackgroundResource(R.drawable.order_cannel)
                binding.tvStart.setTextColor(Color.parseColor("#352E30"))
            }

            1 -> {
                binding.tvStarts.visibility = View.VISIBLE
                binding.tvStart.visibility = View.GONE
            }

            else -> {
                binding.tvStarts.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }
        }
    }

    private var beginTime: Long = 0

    private fun showMonitoringInterruptionDialog() {
        try {
            // Skip when the dialog is already on screen and not being removed
            if (null != internalDialog && null != internalDialog!!.dialog
                && internalDialog!!.dialog!!.isShowing() && !internalDialog!!.isRemoving
            ) {
                return
            }
            internalDialog = MonitoringInterruptionDialog()
            internalDialog!!.setClickListener(this)
            internalDialog!!.show(supportFragmentManager, "showMonitoringInterruptionDialog")
        } catch (e: Exception) {
            internalDialog = MonitoringInterruptionDialog()
            internalDialog!!.setClickListener(this)
            internalDialog!!.show(supportFragmentManager, "showMonitoringInterruptionDialog")
        }
    }


    private fun initDatabase() {
        monitorData = MonitorData()
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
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
     * 就监测服务增量上传监测数据（胎动计数，宫缩，心率）
     */
    fun incrementalReporting() {
        var fetalHeartReport: FetalHeartReport = FetalHeartReport()
        // beginTime moves to the current time only while firstRealTime is true; otherwise the
        // previous value is sent again, starting at 0.
        if (firstRealTime) {
            beginTime = System.currentTimeMillis()
        }
        fetalHeartReport.beginTime = beginTime

        // 心率集合
        fetalHeartReport.heartRateList = heartRateList.toIntArray()
        // 宫缩集合
        fetalHeartReport.uterusList = uterusList.toIntArray()
        var mFetalMove: MutableList<String> = mutableListOf()
        // An empty list still produces an empty array, never null.
        if (fetalMoveList.isNotEmpty()) {
            for (item in fetalMoveList) {
                mFetalMove.add(item.time)
            }
        }
        fetalHeartReport.fetalMoveList = mFetalMove.toTypedArray()
        var mFetalMoveAuto: MutableList<String> = mutableListOf()
        if (fetalMoveAutoList.isNotEmpty()) {
            for (item in fetalMoveAutoList) {
                mFetalMoveAuto.add(item.time)
            }
        }
        fetalHeartReport.fetalMoveAutoList = mFetalMoveAuto.toTypedArray()
        mViewModel.incrementalReporting(fetalHeartReport)
    }

    /**
     * 添加实时数据
     */
    fun addRealTimeData() {
        val info = mFhrData
        if (info != null) {
            // Both lists always grow together, one entry per call, so index i in each refers to
            // the same sample.
            uterusList.add(info.toco)
            heartRateList.add(info.fhr)
        } else {
            // With no reading yet, zeros keep the two lists aligned; three calls with the middle
            // one empty give heart rates [fhr1, 0, fhr3].
            uterusList.add(0)
            heartRateList.add(0)
        }

    }

    /**
     * 清空实时数据
     */
    fun clearRealTimeData() {
        // All four report lists are emptied together, but beginTime keeps its value.
        fetalMoveList.clear()
        fetalMoveAutoList.clear()
        uterusList.clear()
        heartRateList.clear()
    }
}
