package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fetalheart.ConnectCallback
import com.daltalix.fetalheart.InterruptReConnectCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.MonitoringInterruptionDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.help.Mp3RecordTimeCreater
import com.zhy.adapter.recyclerview.CommonAdapter
import java.io.File

class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {
    var Normal = 0
        private set
    var beginTime: Long = 0
    var bluetoothName: String? = null
    private var callbackNum = 0
    private lateinit var chartView: FHRAndTocoScrollLineView
    var commonAdapter: CommonAdapter<*>? = null
    var db: AppDatabase? = null
    var discomfortFlag: Int? = null
    private var endOfMonitoring: Long = 0
    var equipmentType = 0
    var fetalPosition: Int? = null
    @JvmField
    var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null
    var fhrNullDataTime = 0
    var file: File? = null
    var internalDialog: MonitoringInterruptionDialog? = null
    var isAbnormalExit = false
    var isBind = false
    var isConnect = false
    private var isInReConnect = false
    private var isRecord = false
    private var isRecording = false
    var lastMovement: Int? = null
    private var mADFetalHeart: ADFetalHeart? = null
    private var mFhrData: FHRInfo? = null
    private var mFinishFilePath: String? = null
    var mkServiceConfigVO: MkServiceConfigVO? = null
    var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    var monitorDataDao: MonitorDataDao? = null
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    var nowMovement: Int? = null
    var realtimeSwitch = false
    var secondClick: Long = 0
    private var showFindHeartDialog = false
    private var timerCount = 0
    private var effectiveDataList: MutableList<Int> = ArrayList()
    private var data300d = ByteArray(20)
    val RealTimeRemote = 1
    val NormalRemote = 2
    var recordingMode = 0
    var equipmentMac: String = ""
    var equipmentName: String = ""
    var deviceId: String = ""
    var equipmentModel: String = ""
    var remarksString: String = ""
    var firstRealTime = true
    var index = 0
    var list: MutableList<BluetoothDevice> = ArrayList()
    private val mConnectCallback = object : ConnectCallback {}

    override fun viewModelClass(): Class<FetalHeartViewModel> = FetalHeartViewModel::class.java

  override fun initData() {
    // Keeps the screen on for the whole monitoring session.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    builderData()
    setTopBar()
    initDatabase()
    //region 各种 获取 注册 等等
    mADFetalHeart = ADFetalHeart.getInstance(applicationContext)
    if (mADFetalHeart != null) {
      mADFetalHeart!!.setMode(2)
    }

    if (mADFetalHeart != null) {
      mADFetalHeart!!.setConnectCallback(mConnectCallback)
    }
    if (mADFetalHeart != null) {
      mADFetalHeart!!.setDevice300d { data300d: ByteArray ->
        this.data300d = data300d
      }
    }
    if (mADFetalHeart != null) {
      mADFetalHeart!!.setReConnectCallback(object : InterruptReConnectCallback {
        override fun onRetryConnecting() {
          isInReConnect = true
          newDuringReconnect()
          if (chartView.getFhrData() != null) {
            val fhrSize = chartView.getFhrData()?.size
            fhrSize?.let {
              // Freezes only the last 8 points, and only when more than 8 exist. For example, 20
              // points gives fix(12, 20).
              if (fhrSize > 8) {
                chartView.fix(fhrSize - 8, fhrSize)
              }
            }
          }
        }

        override fun onRetryConnectedSuccess() {
          // Clearing isInReConnect resumes the timer and the text refresh in the schedule
          // callback.
          isConnect = true
          isInReConnect = false
          binding.tvReconnectText.text = "重连成功"
          binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
          viewCanClickDisplay()
          runOnUiThread { this@FhrMonitorActivity.reConnectSuccessDelay() }
        }
      })
    }
    if (mADFetalHeart != null) {
      mADFetalHeart!!.setDevice300d{
        Data300Ds(it)
      }
    }

        mADFetalHeart?.setFinishCallback {
            mFinishFilePath = it
            LogCommon.d("switching2NextTask", "录制结束 mFinishFilePath: $it")
            recordThreadStop()
        }

    if (mADFetalHeart != null) {
      mADFetalHeart!!.Reset()
    }
//    下面是注册了广播的接收器
    registerReceiver(
      "com.daltalix.fetal.heart.monitor.action",
      BluetoothDevice.ACTION_FOUND,
      "android.bluetooth.adapter.action.DISCOVERY_STARTED",
      BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
      BluetoothAdapter.ACTION_STATE_CHANGED
    )
    //endregion
    //region 回调
    mp3RecordTimeCreater = Mp3RecordTimeCreater()
    mp3RecordTimeCreater!!.setTimeScheduleCallBack {
      if (mADFetalHeart != null) {
        mFhrData = mADFetalHeart!!.getFHRInfo()
        // The timer and timerCount advance only while recording and not reconnecting, so reconnect
        // time is left out of the elapsed time.
        if (mADFetalHeart!!.isRecording && !isInReConnect) {
          mp3RecordTimeCreater?.upDataTimeWithFlag()
          timerCount++
        }

          // 结束监护弹窗
          if (isRecord) {
              if (mFhrData?.fhr != null && mFhrData!!.fhr!! > 0) {
                  // chartView的mFhrData循环叠加
                  effectiveDataList.clear()
                  if (chartView.getFhrData() != null) {
                      effectiveDataList.addAll(chartView.getFhrData())                                          }
                  // Time of the last tick that had a valid heart rate.
                  endOfMonitoring = System.currentTimeMillis()
                  fhrNullDataTime = 0
              } else{
                  // Counts consecutive ticks with no heart rate. Any tick with fhr > 0 resets it
                  // to 0.
                  fhrNullDataTime++
                  if(fhrNullDataTime>=10) {
                      runOnUiThread {
                          // The flag keeps the find-heart dialog from reopening on later empty
                          // ticks, including after the counter restarts at 30.
                          if (!showFindHeartDialog) {
                              showFindHeartDialog(false)
                          }
                          showFindHeartDialog = true
                      }
                  }
                  // At 30 empty ticks the interruption dialog opens and the count restarts, so it
                  // can open again after another 30.
                  if(fhrNullDataTime>= 30){
                      runOnUiThread { showMonitoringInterruptionDialog() }
                      fhrNullDataTime = 0
                  }
              }
          }

        // Text is not refreshed while reconnecting, so stale values are not shown.
        if (mFhrData != null && !isInReConnect) {
          runOnUiThread { this@FhrMonitorActivity.refreshText() }
        }

        if (realtimeSwitch) {
          callbackNum += 1
          addRealTimeData()
          // Data is buffered on every tick but reported and cleared only on every 6th tick, so one
          // report covers 6 ticks.
          if (callbackNum == 6) {
            callbackNum = 0
            incrementalReporting()
            clearRealTimeData()
          }
        }
      }
    }
    //endregion
    initChat()
    changeViewState(false)
    // The timer starts only after its callback is set.
    if (mp3RecordTimeCreater != null) {
      mp3RecordTimeCreater!!.initTimer()
    }
    initTestTime()
    // Every device callback is registered before prepare() and startWork(), so the first device
    // events have handlers.
    if (mADFetalHeart != null) {
      mADFetalHeart!!.prepare()
    }
    if (mADFetalHeart != null) {
      mADFetalHeart!!.startWork()
    }
    mViewModel.getRealTimeSwitch()
    mViewModel.stopReport()
    setupListeners()
    secondClick = System.currentTimeMillis()
    if (getIsXibei()) {
      mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE_XIBEI")
    } else {
      mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")
    }
    // Data loads here only if the guide was already accepted. Otherwise the guide is shown and
    // loadData() is not called from this method.
    if (checkGuide()) {
      loadData()
    }
      saveComeFetalHeart(0)
      //监护单设备头像
      fhrMonitorOrderInfo?.orderDeviceImage?.let {
          loadDeviceImgUrl(it.toString())
      }
      LogCommon.d(">>>>", "绑定设备名:${fhrMonitorOrderInfo?.equipmentId}")
  }

    private fun loadDeviceImgUrl(imgUrl: String) {
        Glide.with(this@FhrMonitorActivity)
            .load(imgUrl)
            .placeholder(R.mipmap.frh_default_icon)
            .placeholder(R.mipmap.frh_default_icon)
            .centerInside()
            .into(binding.llDeviceHeader.imgPic)
    }

    private fun loadData() {
        // Experience orders and orders without a bound device skip the device header and go
        // straight to the compatible Bluetooth list.
        if (isExperienceOrder() || isNoOrderDeviceBind()) {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
            loadCompatibleBluetoothListData()
        } else {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
            permissionDialog()
        }
    }

    /**
     * Both a null and an empty orderDeviceId count as no bound device.
     */
    private fun isNoOrderDeviceBind() = fhrMonitorOrderInfo?.orderDeviceId.isNullOrEmpty()

    private fun checkGuide() : Boolean {
        // A missing key reads as false, so the guide is shown the first time.
        if(!MMKVTools.decode("key_agree_fhr_monitor_guide", false)) {
            showGuideView()
            return false
        }
        return true
    }

}
