package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.util.Log
import android.view.View
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.service.MyReceiver
import com.daltalix.fhrinstruments.fetalheart.utils.FileTools
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.help.Mp3RecordTimeCreater
import org.json.JSONObject
import java.io.File

class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {

    private var isFirstSave: Boolean = false
    private lateinit var chartView: FHRAndTocoScrollLineView
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var timerCount = 0
    private var lastData = 0
    private val FetalheartList = ArrayList<Int>()
    private var fetalTatalNumber = 0
    private var outtime = 0
    private var tocoouttime = 0
    private var testCount = 0
    private var fhrModel = 1
    private var mADFetalHeart: ADFetalHeart? = null

    private var mFhrData: FHRInfo? = null
    private var isAutomatic = 0 //0.不属于全自动
    private var monitorDataDao: MonitorDataDao? = null
    private var versionTime: Long = 0
    private var isRecord = false
    private var startTime: Long = 0
    private var complete_time = "00:00"
    private var file: File? = null
    var mBtDevice: BluetoothDevice? = null
    var fhrMonitorOrderInfo:FhrMonitorOrderInfo? = null

    private fun showData(heart: Int, toco: Int) {
        // Out-of-range alerts are checked only while recording and only on devices whose name
        // starts with "JPD300D". In fhrModel 1 both heart rate and toco are watched; in any other
        // mode only heart rate is.
        if (isRecord && is300DDevice()) {
            outtime = if (heart == 0) outtime + 1 else 0
            tocoouttime = if (toco == 0) tocoouttime + 1 else 0
            if (fhrModel == 1) {
                // The alert fires only when a counter equals exactly 30, so it shows once per
                // unbroken run of zero readings. A nonzero reading resets the counter and allows
                // the alert again.
                if (outtime == 30 && tocoouttime == 30) {
                    setDialogShow(getString(R.string.remote_devicetocothr_out_longer_15s))
                } else if (outtime == 30) {
                    setDialogShow(getString(R.string.remote_device_out_longer_15s))
                } else if (tocoouttime == 30) {
                    setDialogShow(getString(R.string.remote_devicetoco_out_longer_15s))
                }
            } else {
                if (outtime == 30) {
                    setDialogShow(getString(R.string.remote_device_out_longer_15s))
                }
            }
        }

        runOnUiThread { setUterineContractionUi(toco.toString() + "") }
        val realHeart = if (heart > 0) heart else 0
        // A single zero holds the last valid value; two or more zeros in a row show 0. For
        // example, the readings 140, 0, 0 display as 140, 140, 0.
        if (heart == 0) {
            testCount += 1
            if (testCount > 1) {
                showDataAndDrawLine(0)
            } else {
                showDataAndDrawLine(lastData)
            }
        } else {
            testCount = 0
            lastData = realHeart
            showDataAndDrawLine(realHeart)
        }
        setTestTimeUi()
        if (timerCount == 6) {
            timerCount = 0
        }
        if (isRecord) {
            FetalheartList.add(heart)
            if (FetalheartList.size != 0) {
                // Once 120 readings have been collected, every further reading triggers a save.
                // The first save inserts a row and later saves update it.
                if (FetalheartList.size >= 120) {
                    try {
                        if (isFirstSave) {
                                setLocalDate()
                                insertAllSync(monitorDatas)
                                isFirstSave = false
                        } else {
                            // The stored row is looked up by startTime as a string, so each
                            // session started in onStartClick maps to one row.
                            val mMonitorData = monitorDataDao?.getByUserId(
                                startTime.toString()
                            )
                            if (mMonitorData != null) {
                                    setLocalDates(mMonitorData, true)
                                    updateAllMonitorData(mMonitorData)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * The isXibei flag is set on the record just before the insert, inside the same posted block.
     */
    fun insertAllSync(mMonitorData: MonitorData?) {
        runOnUiThread {
            mMonitorData?.isXibei = if (getIsXibei()) 1 else 0
            mMonitorData?.let { monitorDataDao?.insertAll(it) }
        }
    }

    @Synchronized
    fun updateAllMonitorData(mMonitorData: MonitorData?) {
        runOnUiThread {
            LogCommon.d(">>>>", "fhr updateall: ${mMonitorData?.isXibei} 调用栈：" )
            mMonitorData?.let { monitorDataDao?.updateAll(it) }
        }
    }

    private fun saveMonitorFailLog(){
        try {
            val mUser = MMKVTools.decodeParcelable<UserInfo>("key_user_info", UserInfo::class.java)
            val json = JSONObject()
            json.put("name", "用户胎监数据上传失败日志")
            json.put("mobile", mUser?.mobile)
            json.put("username", mUser?.nickname)
            json.put("beginTime", dateFormat(startTime))
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            setOrderTypeLog(json)
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Type codes 0 to 8 pick the label. Any other code logs only the base fields. Type 8 uses msg
     * as its label.
     */
    fun saveComeFetalHeart(type:Int,msg:String = ""){
        try {
            var mUser = MMKVTools.decodeParcelable<UserInfo>("key_user_info", UserInfo::class.java)
            val json = JSONObject()
            json.put("name", "saveComeFetalHeart")
            json.put("mobile", mUser?.mobile)
            json.put("username", mUser?.nickname)
            // A null order is logged with a placeholder text, so the entry still records that the
            // order was missing.
            json.put("orderId", fhrMonitorOrderInfo?.orderId?:"订单为空")
            json.put( "orderType",fhrMonitorOrderInfo?.orderType?:0)
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            var myStack = "方法栈：\n"
            when(type){
                0->{
                    json.put("type", "首次进入")
                }
                1->{
                    json.put("type", "重启进入")
                    json.put("Mstack", Log.getStackTraceString(Throwable()))
                }
                2->{
                    json.put("type", "上传胎监数据订单为空")
                    // The trace is split on "\n\tat" and only frames from
                    // com.daltalix.fhrinstruments are kept, each followed by " \n\tat".
                    val listStr = Log.getStackTraceString(Throwable()).split("\n\tat")
                    for (s in listStr) {
                        val replace = s
                        if (replace.contains("com.daltalix.fhrinstruments")) {
                            myStack = myStack+replace+" \n\tat"
                        }
                    }
                    json.put("Mstack", myStack)
                }
                3->{
                    json.put("type", "上传胎监数据订单为空,重新拉取订单成功")
                }
                4->{
                    json.put("type", "上传胎监数据订单为空,重新拉取订单成功")
                }
                5->{
                    json.put("type", "订单为空,查看方法调用栈")
                    val listStr = Log.getStackTraceString(Throwable()).split("\n\tat")
                    for (s in listStr) {
                        val replace = s
                        if (replace.contains("com.daltalix.fhrinstruments")) {
                            myStack = myStack+replace+" \n\tat"
                        }
                    }
                    json.put("Mstack", myStack)
                }
                6->{
                    json.put("type", "Intent重新获取数据订单为空")
                    val listStr = Log.getStackTraceString(Throwable()).split("\n\tat")
                    for (s in listStr) {
                        val replace = s
                        if (replace.contains("com.daltalix.fhrinstruments")) {
                            myStack = myStack+replace+" \n\tat"
                        }
                    }
                    json.put("Mstack", myStack)
                }
                7->{
                    json.put("type", "胎心音文件上传失败")
                    json.put("uploadFileError", msg)
                }
                8->{
                    json.put("type", msg)
                }
            }
            LogCommon.d("胎心", "----jsonlog: $json")
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    private fun setOrderTypeLog(json: JSONObject){
        // A null orderType is stored as a placeholder text rather than left out.
        if (fhrMonitorOrderInfo?.orderType ==null){
            json.put( "order_type","orderType为空")
        }else{
            json.put( "order_type",fhrMonitorOrderInfo?.orderType.toString())
        }
    }


    private fun getHeartText(chartData: Int): String {
        // Values above 240 or below 30 show "---". For example, 25 and 241 show "---", while 140
        // shows "140".
        return if (chartData > 240)  "---" else {
            return if (chartData < 30)  "---" else {
                chartData.toString() + ""
            }
        }
    }

    private fun showDataAndDrawLine(chartData: Int) {
        runOnUiThread {
            setHateRateUi(getHeartText(chartData))
        }
        // The chart is fed only while isStart() holds. Values below 30 are plotted as 0; values
        // above 240 are plotted as given.
        if (isStart()) {
            // Toco here comes from mFhrData, not from the value passed to showData, and is -1 when
            // no data has arrived.
            val toco = mFhrData?.toco ?: -1
            if (chartData < 30) {
                chartView.addData(0, toco)
            } else {
                chartView.addData(chartData, toco)
            }
        }
    }

    private fun setHateRateUi(text: String) {
        binding.fetalHeartRate.text  = text
        if (isStart()) {
            binding.fetalHeartRate.setTextColor(getColorExt(com.daltalix.common.R.color.color_333333))
            binding.tvFetalHeartMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_333333))
        } else {
            binding.fetalHeartRate.setTextColor(getColorExt(com.daltalix.common.R.color.color_cccccc))
            binding.tvFetalHeartMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_cccccc))
        }
    }

    private fun is300DDevice(): Boolean {
        // Without Bluetooth permission this returns false, so no out-of-range alert is raised.
        if (checkBluetoothPermission()) {
            val name = mBtDevice?.name ?: ""
            return name.startsWith("JPD300D")
        } else {
            return false
        }
    }

    fun isAutomaticDevice() {
        // This only ever sets isAutomatic to 1 and never clears it. Matching names start with
        // JPD-300B or JPD-300F, or contain 300F anywhere.
        if (checkBluetoothPermission()) {
            val name = mBtDevice?.name ?: ""
            if (name.startsWith("JPD-300B") || name.startsWith("JPD-300F")) {
                isAutomatic = 1
            } else {
                if (mBtDevice?.name?.contains("300F") == true) {
                    isAutomatic = 1
                }
            }
        }
    }

    private fun setTestTimeUi() {
        runOnUiThread {
            // complete_time keeps the last nonzero time, so it survives the timer showing "00:00"
            // again.
            if (mp3RecordTimeCreater?.getTimeString() != "00:00") {
                complete_time = mp3RecordTimeCreater?.getTimeString().toString()
            }
            binding.tvTime.text = mp3RecordTimeCreater?.getTimeString()
            isStart()
        }
    }

    private fun setFetalMoveUi() {
        binding.fetalMovements.text = ("$fetalTatalNumber"+ "次")
        isStart()
    }

    private fun setUterineContractionUi(text: String) {
        binding.systolicPressure.text = text
        if (isStart()) {
            binding.systolicPressure.setTextColor(getColorExt(com.daltalix.common.R.color.color_333333))
            binding.systolicTvMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_333333))
        } else {
            binding.systolicPressure.setTextColor(getColorExt(com.daltalix.common.R.color.color_cccccc))
            binding.systolicTvMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_cccccc))
        }
    }

    // Monitoring counts as started only while the recorder is actually recording
    fun isStart(): Boolean {
        return isRecord && mADFetalHeart?.isRecording() == true
    }


    fun onStartClick() {
        startTime = System.currentTimeMillis()
        versionTime = System.currentTimeMillis()
        val file = FileTools.getfile(this)
        // isRecord is set before clearData and changeViewState, so those steps see the recording
        // state.
        isRecord = true
        prepareRecoder()
        clearData(true)
        changeViewState(true)
        LogCommon.d(">>>>>胎心路径","FhrMonitorActivity path:${file.absolutePath}")
        // The recorder is given the bare path, while this.file refers to that path with ".wav"
        // appended.
        this.file = File("${file.absolutePath}.wav")
        mADFetalHeart?.setFile(file.absolutePath)
        // The !! throws if no notification is returned, and recording does not start.
        mADFetalHeart?.startRecording(sendNotification()!!)
    }

    private fun onFetalClick() {
        binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
        val mFhrData = this.mFhrData
        // At 30% battery or less, a dialog lets the user continue or leave. With no device data
        // yet, monitoring starts directly.
        if (mFhrData != null && mFhrData.devicePower <= 30) {
            var mFetalHeartBind = object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    onStartClick()
                }

                override fun onCancel() {
                    backActivity()
                }

            }
            showCommonDialog("电量低", getString(R.string.device_batter_low_30), getString(R.string.continue_monitor), getString(R.string.cannel_monitor), mFetalHeartBind)

        } else {
            onStartClick()
        }
    }

    private fun sendNotification():Notification?{
        val intent = Intent(this, FhrMonitorActivity::class.java)
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 1.
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return MyReceiver.getNotification(
            this,
            pendingIntent,
            "正在进行胎心监护",
            111,
            false,
            false
        )
    }

}
