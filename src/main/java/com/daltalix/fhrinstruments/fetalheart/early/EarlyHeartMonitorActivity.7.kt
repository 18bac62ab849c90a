package com.daltalix.fhrinstruments.fetalheart.early

import android.bluetooth.BluetoothDevice
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.MonitorDataRecord
import com.daltalix.common.upload.MonitorDatas
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.help.Mp3RecordTimeCreater
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

// This file holds one section of the activity class: the Bluetooth disconnect dialogs,
// the live test data display, and the assembly of the saved monitor record.
// Members used here that are declared in other sections:
//   fun getEXIT_STATE_SAVE_UPLOAD(): Int
//   fun setAbnormalExit(isAbnormalExit: Boolean)
//   private fun dateFormat(time: Long): String
//   private fun getNodata(): String
//   private fun showDataAndDrawLine(chartData: Int, showIngText: String)
//   fun is300DDevice(): Boolean
//   private fun setTestTimeUi()
//   fun setFetalMoveUi()
//   private fun setTocoUi(text: String)
//   private fun sureToStop(state: Int)
//   private fun setDialogShow(name: String)
//   fun setLocalDates(monitorDatas: MonitorData)
open class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    lateinit var chartView: FHRAndTocoScrollLineView
    lateinit var monitorDatas:MonitorData

    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    var mBtDevice: BluetoothDevice? = null

    private var lastData = 0
    private var testCount = 0//连续无胎心数据次数
    var timerCount = 0

    private var endTime = 0L //终止测试时间
    private var startTime = 0L //开始测试时间

    private var equipmentType = 0//设备类型
    private var versionTime = 0L
    private var equipmentName : String?=null

    private var mRealTimePostIndex = 0//实时上传胎心监控时序号 从0开始

    private var isRecord = false//是否已经开始

    private var fetalTatalNumber = 0//手动胎动次数

    private var AutoFetal = 0//自动胎动次数
    private var alarmCount = 0 //警告框次数

    private var outtime = 0
    private var tocoouttime = 0
    private var monitorDataDao: MonitorDataDao? = null

    private var file : File? =null //本地文件

    private   var complete_time: String = "00:00" //测试时长

    private var fetalList : ArrayList<FetalRecord>? = ArrayList()//手动胎动
    private val autoFetalList = ArrayList<FetalRecord>()//自动胎动
    private var fhrModel: Int = 1//是否为连续监测 1 连续 2 间隔 默认1

    val wakeUpList: MutableList<FetalRecord> = ArrayList()//宫缩唤醒集合
    private val FetalheartList = ArrayList<Int>()//胎心值集合
    private val TocoList = ArrayList<Int>()//宫缩值集合
    private val contractionsReturnedZero = ArrayList<FetalRecord>()//宫缩恢复集合
    var orderId : String ?=null//订单id
    private var isFristSave = false //是否是第一次保存

    private  var recordingMode = 0//监测模式
    private val fetalMoveAutoList = ArrayList<FetalRecord>()
    private var orderType: Int? =null//订单类型

    private var remarksString :String ?=null//备注

    private var isUpload = true

    private fun showMinitorDeviceOut() {
        // The timer is stopped before the dialog so the test time stops counting while the user
        // decides.
        mp3RecordTimeCreater!!.cancelTimer()
        // Under 10 minutes both buttons exit without upload; over 10 minutes only "上传胎心" keeps
        // isUpload true and marks the exit abnormal.
        if (getIsLongThanTemMinute()) {
            val message = getString(R.string.remote_ble_device_out_longer_10minute)
            val fetalHeartBindDialog = FetalHeartBindDialog("蓝牙断开",message ,"上传胎心", "退出")
            fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    setAbnormalExit(true)
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)

                }

                override fun onCancel() {
                    isUpload = false
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)
                }
            })
            fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
        } else {
            val message = getString(R.string.ble_device_out)
            val conform = getString(R.string.got_it)

            val fetalHeartBindDialog =
                FetalHeartBindDialog("蓝牙断开", message, conform, "")
            fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    isUpload = false
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)

                }
                override fun onCancel() {
                    isUpload = false
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)

                }
            })
            fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
        }
    }


    //监测是否超过十分钟
    private fun getIsLongThanTemMinute(): Boolean {
        return if (chartView == null) false else chartView.isLongerThanMinute(10)
    }

    /**
     * 获取测量时间
     */
    private fun getTestTimeString(): String { return binding.tvTime.text.toString()}

    fun LineUpgrade(battery: Int?, devmodelSn: String, model: String, name: String, versionCode: String) {
        mViewModel.getFirmwareUrlByParam(battery,devmodelSn,model,name,versionCode)
    }


    //清除数据
    fun clearData(start : Boolean){
        // testCount is always reset; counts, mark lists and the real-time post index are reset
        // only when start is true.
        testCount = 0
        if (start) {
            AutoFetal = 0
            fetalTatalNumber = 0
            if (fetalList != null) {
                fetalList!!.clear()
            }
            autoFetalList?.clear()
            fetalMoveAutoList?.clear()
            clearRealTimePostIndex()
        }
        mp3RecordTimeCreater!!.clear()
        setTestTimeUi() //时间重置
        setFetalMoveUi() //胎动重置
    }

    fun clearRealTimePostIndex() {
        mRealTimePostIndex = 0;
        clearAlarmCount();
    }

    private fun clearAlarmCount() {
        alarmCount = 0
    }


    /**
     * 实时展示胎心和宫缩数据，记录中时定期保存到本地
     */
    private fun showData(heart: Int, toco: Int) {
        //断开提醒
        if (isRecord && is300DDevice()) {
            if (heart == 0) {
                outtime++
            } else {
                outtime = 0
            }
            if (toco == 0) {
                tocoouttime++
            } else {
                tocoouttime= 0
            }
            if (fhrModel == 1) {
                // Each counter fires its dialog only on the sample where it reaches exactly 30, so
                // one outage gives one dialog; any nonzero sample resets it to 0. In continuous
                // mode (fhrModel 1) heart and toco gaps are both checked, otherwise only heart.
                if (outtime == 30 && tocoouttime == 30) {
                    val message = getString(R.string.remote_devicetocothr_out_longer_15s)
                    setDialogShow(message)
                } else if (outtime == 30) {
                    val message = getString(R.string.remote_device_out_longer_15s)
                    setDialogShow(message)
                } else if (tocoouttime == 30) {
                    val message = getString(R.string.remote_devicetoco_out_longer_15s)
                    setDialogShow(message)
                }
            }else {
                if (outtime == 30) {
                    val message = getString(R.string.remote_device_out_longer_15s)
                    setDialogShow(message)
                }
            }

        }

        runOnUiThread { setTocoUi(toco.toString() ) }
        // A negative heart value still takes the nonzero branch below, so testCount resets and 0
        // is drawn with the text "0".
        val temHeart = if (heart > 0) heart else 0
        // The first zero sample repeats the last heart value to bridge a single dropout; from the
        // second consecutive zero on, 0 is drawn with the no-data text.
        if (heart == 0){
            testCount++
            if (testCount > 1) {
                showDataAndDrawLine(0, getNodata())
            } else {
                showDataAndDrawLine(lastData, "" + lastData)
            }
        }else {
            testCount = 0
            lastData = temHeart
            showDataAndDrawLine(temHeart, "" + lastData)
        }
        setTestTimeUi() //时间加1
        // timerCount wraps back to 0 once it reaches 6.
        if (timerCount == 6) {
            timerCount=0
        }

        if (isRecord) {
            // The raw heart value, zeros and negatives included, is stored, not the clamped
            // temHeart.
            FetalheartList.add(heart)
            TocoList.add(toco)

            //每120条数据保存一次
            if (FetalheartList.size != 0 && FetalheartList.size % 120 == 0 ){
                try {
                    setLocalDate()
                    // The first save inserts a row; later saves look up that row by the startTime
                    // string and update it in place.
                    if (isFristSave){
                        monitorDataDao?.insertAll(monitorDatas)
                        isFristSave = false
                    }else{
                        val monitorDatas = monitorDataDao?.getByUserId(startTime.toString())
                        if (monitorDatas!=null){
                            setLocalDates(monitorDatas)
                            //修改
                            monitorDataDao?.updateAll(monitorDatas)
                        }
                    }
                }catch (exception : Exception){
                    exception.printStackTrace()
                }
            }
        }
    }

    private fun setLocalDate() {

        // Keeps the previous duration when the timer reads "00:00", so a reset timer does not
        // blank a duration already saved.
        if (mp3RecordTimeCreater?.getTimeString() != "00:00") {
            complete_time = mp3RecordTimeCreater?.getTimeString().toString()//监测时常
        }
        // endTime moves forward on every periodic save, so the stored record always ends at the
        // latest save.
        endTime = System.currentTimeMillis()//结束监测时间
        monitorDatas = MonitorData()
        monitorDatas.beginTime  = startTime.toString()//开始监测时间
        monitorDatas.endTime = endTime.toString()//监测结束时间
        monitorDatas.createTime = Tools.getTimeByYearMontherMins(endTime)//创建时间
        monitorDatas.completeTime = complete_time//完成时间
        monitorDatas.businessId = 1//业务Id
        monitorDatas.collectionType = 2//采集类型
        monitorDatas.equipmentMac = mBtDevice?.address?:""//设备mac
        monitorDatas.equipmentName = equipmentName//设备名称
        monitorDatas.serialNumber = mBtDevice?.name?:""//序列号
        monitorDatas.type = equipmentType.toString() //设备类型
        monitorDatas.userId = AccountHelper.getUserId()//用戶id
        monitorDatas.version = versionTime.toString()//版本
        monitorDatas.audioName = ""//音频名称
        monitorDatas.isLocal = 1//是否本地
        monitorDatas.localFile = file?.absolutePath//本地路径
        monitorDatas.isUpload = 0//是否上传
        monitorDatas.monitorType = 1//监测类型
        monitorDatas.status = recordingMode//状态
        monitorDatas.orderId = orderId//订单id
        monitorDatas.billType = orderType ?:0//订单类型
        monitorDatas.descriptionField = remarksString
        monitorDatas.hospitalName = AccountHelper.getPregnancyInfo()?.hospitalName?:""//医院名称
        val monitorDataRecord = MonitorDataRecord()
        // Chart data and the mark lists are copied into new lists, so samples added after this
        // call do not change the saved record.
        monitorDataRecord.heartRateFirst = CopyOnWriteArrayList(chartView.fhrData)//心率1
        monitorDataRecord.uterus = CopyOnWriteArrayList(chartView.tocoData)//宫缩
        // A null fetalList leaves fetalMove null rather than empty.
        monitorDataRecord.fetalMove = fetalList?.toMutableList()//胎动标记数据
        monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()//胎动auto标记数据
        monitorDataRecord.uterusReset = wakeUpList.toMutableList()//宫缩唤醒
        monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()//宫缩恢复
        val monitorDataDate = MonitorDatas()
        monitorDataDate.data = monitorDataRecord
        monitorDatas.monitorData = monitorDataDate
    }

    //保存上传胎心日志
    fun saveMonitorFailLog() {
        try {
            // With no stored user info, mobile and username are null, and org.json drops a key
            // whose value is null.
            val userInfo = MMKVTools.decodeParcelable<UserInfo?>("key_user_info",
                UserInfo::class.java)
            val jsonLog = JSONObject()
            jsonLog.put("name", "用户胎监数据上传失败日志")
            jsonLog.put("mobile", userInfo?.mobile)
            jsonLog.put("username", userInfo?.nickname)
            jsonLog.put("beginTime", dateFormat(startTime))
            jsonLog.put("currentTime", dateFormat(System.currentTimeMillis()))
            // Any failure while building or storing the log is swallowed so logging never
            // interrupts the caller.
            StatisticsDatabaseManager.insertStatisticsModel(jsonLog.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
