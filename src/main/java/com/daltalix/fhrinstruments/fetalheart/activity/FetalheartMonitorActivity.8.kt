package com.daltalix.fhrinstruments.fetalheart.activity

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
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.help.Mp3RecordTimeCreater
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@Deprecated("旧版", level = DeprecationLevel.WARNING)
open class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    internal var mBtDevice: BluetoothDevice? = null

    private var equipmentName: String? = null
    private var remarksString:String? = null

    /**
     * 用于区分心音数据是否是第一完成数据 方便id相同 做数据更新 或者插入
     */
    private var isFristSave: Boolean = false

    /**
     * 自动胎动次数 APP计算得出的
     */
    private var AutoFetal = 0

    /**
     * 手动胎动总次数
     */
    private var fetalTatalNumber = 0

    private var fhrModel = 1

    private var alarmCount = 0

    private var mRealTimePostIndex = 0

    /*
  *录音时间
  */
    internal var timerCount = 0

    /**
     * APP上报的数据
     */
    private val autoFetalList = arrayListOf<FetalRecord>()

    /**
     * 下位机上报的胎动数据
     */
    private var fetalList: ArrayList<FetalRecord>? = arrayListOf()


    /**
     * 心跳的数据缓存
     */
    private val fetalheartList = arrayListOf<Int>()

    /**
     * 宫缩的数据缓存
     */
    private val tocoList = arrayListOf<Int>()

    /**
     * 专门存放 宫缩==0 的数据
     */
    private val contractionsReturnedZero = arrayListOf<FetalRecord>()

    /**
     * 穿过来的值 订单id
     */
    private var orderId: String? = null

    /**
     * 计时服务
     */
    internal var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null

    private var complete_time = "00:00"

    private var monitorDataDao : MonitorDataDao?= null

    private var startTime = 0L

    private var endTime:Long = 0L
    private var isRecord:Boolean = false //是否在胎心监护页面

    private var equipmentType = 0

    /**
     * start = true also resets fetal-movement counts, their lists and the real-time post index.
     * false only resets the zero run, the timer and the UI. mp3RecordTimeCreater must already be
     * set.
     */
    fun clearData(start: Boolean) {
        testCount = 0
        if (start) {
            AutoFetal = 0
            fetalTatalNumber = 0
            fetalList?.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            clearRealTimePostIndex()
        }
        mp3RecordTimeCreater!!.clear()
        setTestTimeUi()
        setFetalMoveUi()
    }
    /**
     * 宫缩连续为0的次数
     */
    private var tocoouttime = 0
    private var lastData:Int = 0
    private var testCount = 0
    private var file: File? = null
    private var versionTime:Long = 0
    var outtime = 0
    lateinit var monitorDatas: MonitorData
    private var orderType:Int? = null

    private val wakeUpList = arrayListOf<FetalRecord>()

    lateinit var chartView: FHRAndTocoScrollLineView

    private val fetalMoveAutoList = arrayListOf<FetalRecord>()

    /**
     * Resetting the post index also resets the alarm count.
     */
    fun clearRealTimePostIndex() {
        mRealTimePostIndex = 0
        clearAlarmCount()
    }

    private fun clearAlarmCount() {
        alarmCount = 0
    }
    private fun showData(fetalData:Int,tocoData:Int) {
        if(isRecord && is300DDevice()){
            //判断 胎心和宫缩是否为 0，记录连续次数，达到30次时弹出提示
            if(fetalData == 0){
                outtime++
            }else{
                outtime = 0
            }
            if(tocoData == 0) {
                ++tocoouttime
            } else {
                tocoouttime = 0
            }

            // When fhrModel is 1, contraction readings are checked too and a joint run gets its
            // own message; in any other mode only heart-rate zeros raise an alert.
            if(fhrModel == 1){
                // Each alert fires only when a counter equals exactly 30, so it shows once per run
                // of 30 consecutive zero samples and not again until a non-zero sample resets that
                // counter.
                if(outtime == 30  && tocoouttime == 30 ){
                    val  string = getString(R.string.remote_devicetocothr_out_longer_15s)
                    setDialogShow(string)
                }else if(outtime == 30){
                    val  string = getString(R.string.remote_device_out_longer_15s)
                    setDialogShow(string)
                }else if(tocoouttime == 30){
                    val  string = getString(R.string.remote_devicetoco_out_longer_15s)
                    setDialogShow(string)
                }
            }else{
                if(outtime == 30){
                    val  string = getString(R.string.remote_device_out_longer_15s)
                    setDialogShow(string)
                }
            }
        }
        //ui 数据
        runOnUiThread {
            setTocoUi(tocoData.toString())
        }
        var fhrUi = ""
        var fhrDate = 0
        if(fetalData > 0){
            fhrDate = fetalData
        }
        // A single zero sample keeps showing and drawing lastData; only from the second
        // consecutive zero does the no-data text appear with a 0 point.
        if(fetalData == 0){
           testCount++
            if(testCount > 1) {
                fhrUi = getNodata()
                showDataAndDrawLine(0,fhrUi)
            }else {
                fhrUi = "$lastData"
                showDataAndDrawLine(lastData,fhrUi.toString())
            }
        }else{
            //有数据，该计数
            testCount = 0
            //保存最新的数据
            lastData = fhrDate
            fhrUi = "$fhrDate"
            showDataAndDrawLine(fhrDate,fhrUi.toString())
        }

        setTestTimeUi()
        if (timerCount == 6) {
            timerCount = 0
        }

        if(isRecord){
            fetalheartList.add(fetalData)
            tocoList.add(fetalData)
           // Every 120 recorded samples the session is persisted, so at most 119 samples since the
           // last save are missing from the stored record.
           if(fetalheartList.size != 0 && fetalheartList.size%(60*2) ==0){
                try {
                    // This must run before either branch because insertAll writes the monitorDatas
                    // it rebuilds.
                    setLocalDate()
                    // The first save inserts a row; later saves fetch the row by the startTime
                    // string (the same value written to beginTime) and update it. If no row is
                    // found, nothing is written.
                    if (isFristSave) {
                        monitorDataDao?.insertAll(monitorDatas)
                        isFristSave = false
                    } else {
                        val byUserId =
                            monitorDataDao?.getByUserId(startTime.toString())
                        if (byUserId != null) {
                            setLocalDates(byUserId)
                            monitorDataDao?.updateAll(byUserId)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }


    private fun setLocalDate() {
        // If the timer still reads "00:00", the previous completion time is kept.
        if(mp3RecordTimeCreater?.timeString != "00:00") {
            complete_time = "${mp3RecordTimeCreater?.timeString}"
        }
        endTime = System.currentTimeMillis()
        monitorDatas = MonitorData()
        monitorDatas.beginTime = "$startTime"
        monitorDatas.endTime = "$endTime"
        monitorDatas.createTime = com.daltalix.common.utils.Tools.getTimeByYearMontherMins(endTime)
        monitorDatas.completeTime = complete_time
        monitorDatas.businessId = 1
        monitorDatas.collectionType = 2
        // With no device connected, the MAC and serial number are saved as empty strings.
        monitorDatas.equipmentMac = (mBtDevice?.address ?: "").toString()
        monitorDatas.equipmentName = equipmentName
        monitorDatas.serialNumber = (mBtDevice?.name ?: "").toString()
        monitorDatas.type = "$equipmentType"
        monitorDatas.userId = AccountHelper.userId
        monitorDatas.version = versionTime.toString()
        monitorDatas.audioName = ""
        monitorDatas.isLocal = 1
        monitorDatas.isTips = 0
        monitorDatas.localFile = file?.absolutePath
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1
        setMonitorStatus(monitorDatas)
        monitorDatas.orderId = orderId
        // A null orderType is stored as bill type 0.
        monitorDatas.billType = orderType ?: 0
        monitorDatas.descriptionField = remarksString
    monitorDatas.hospitalName = AccountHelper.getPregnancyInfo()?.hospitalName ?: ""
        val monitorDataRecord = MonitorDataRecord()
        // The chart data and the event lists are copied, so samples added after this call do not
        // change the saved record.
        monitorDataRecord.heartRateFirst =  CopyOnWriteArrayList(chartView.getFhrData())
        monitorDataRecord.uterus = CopyOnWriteArrayList(chartView.getTocoData())

        monitorDataRecord.fetalMove = fetalList!!.toMutableList()
        monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()
        monitorDataRecord.uterusReset = wakeUpList.toMutableList()
        monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()
        val monitorDatas1 = MonitorDatas()
        monitorDatas1.data = monitorDataRecord
        monitorDatas.monitorData = monitorDatas1
    }

    fun saveMonitorFailLog() {
        try {
            val userInfo = MMKVTools.decodeParcelable("key_user_info",
                UserInfo::class.java)
            // JSONObject.put with a null value removes the key, so a missing user or mobile number
            // leaves that field out.
            val json = JSONObject()
            json.put("name", "用户胎监数据上传失败日志")
            json.put("mobile", userInfo?.mobile)
            json.put("username", userInfo?.nickname)
            json.put("beginTime", dateFormat(startTime))
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            setOrderTypeLog(json)
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 0:首次进入 1:重启进入 2:上传胎监数据订单为空 3/4:订单为空后重新拉取订单成功/失败
     */
    private fun saveComeFetalHeart(inType:Int){
        try {
            val userInfo = MMKVTools.decodeParcelable("key_user_info",
                UserInfo::class.java)
            val json = JSONObject()
            json.put("name", "saveComeFetalHeart")
            json.put("mobile", userInfo?.mobile)
            json.put("username", userInfo?.nickname)
            json.put("orderId", orderId ?: "订单为空")
            json.put("orderType", orderType ?: 0)
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            // Any inType other than 0 to 4 is logged without a "type" field.
            if (inType == 0) {
                json.put("type","首次进入")
            }else if(inType == 1){
                json.put("type","重启进入")
            }else if(inType == 2){
                json.put("type","上传胎监数据订单为空")
            }else if(inType == 3){
                json.put("type","上传胎监数据订单为空,重新拉取订单成功")
            }else if(inType == 4){
                json.put("type","上传胎监数据订单为空,重新拉取订单失败")
            }
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    fun setOrderTypeLog(json: JSONObject) {
        // A null orderType is written as explicit text, not left out, so it can be seen in the
        // log.
        if (orderType == null) {
            json.put("order_type", "orderType为空")
        } else {
            json.put("order_type", orderType.toString())
        }
    }

    fun uploaderFetalHeartSoundFailLog(success : Boolean) {
        try {
            val userInfo = MMKVTools.decodeParcelable("key_user_info",
                UserInfo::class.java)
            val json = JSONObject()
            if (success) {
                json.put("name", "用户胎心音数据上传失败成功")
            }else {
                json.put("name", "用户胎心音数据上传失败日志")
            }

            json.put("mobile", userInfo?.mobile)
            json.put("username", userInfo?.nickname)
            json.put("beginTime", dateFormat(startTime))
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            setOrderTypeLog(json)
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getNodata(): String {
        // "--" is used when the last reading was 30 to 99 inclusive; any other value, including 0,
        // gives "---".
        return if (lastData < 100 && lastData >= 30) {
            "--"
        } else {
            "---"
        }
    }

    private fun getHeartText(fhr: Int): String {
        // Values from 30 to 240 inclusive are shown; anything else shows as "---".
        return if (fhr in 30..240) {
            "$fhr"
        } else {
            "---"
        }
    }

}
