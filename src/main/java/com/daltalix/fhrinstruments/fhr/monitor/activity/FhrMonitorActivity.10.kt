package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.clj.fastble.data.BleDevice
import com.daltalix.account.AccountHelper
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fhr.device.FhrDeviceBindFragment
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.help.Mp3RecordTimeCreater
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {

    private lateinit var chartView: FHRAndTocoScrollLineView //FHR及宫缩实时滚动图

    private var startTime: Long = 0L              //监测开始时间
    private var endOfMonitoring: Long = 0  //监测结束时间
    private var versionTime: Long = 0              //胎心版本时间
    private var endTime: Long = 0                  //监测结束时间
    private var equipmentType = 0                  //设备类型
    private var effectiveDataList: MutableList<Int> = mutableListOf() //有效数据集合

    lateinit var monitorDatas: MonitorData    //监测实时数据

    private var file: File? = null
    private var complete_time = "00:00"

    private var fetalList: ArrayList<FetalRecord> = arrayListOf()
    private val autoFetalList: ArrayList<FetalRecord> = arrayListOf()
    private val wakeUpList: MutableList<FetalRecord> = mutableListOf()
    private val contractionsReturnedZero: ArrayList<FetalRecord> = arrayListOf()


    var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null    //监测订单信息

    private val EXIT_STATE_SAVE_UPLOAD = 0     //正常退出页面

    private val EXIT_STATE_DELETE_AND_FINISH = 0  //直接退出
    private var recordingMode: Int = 0     //记录的类型

    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var equipmentName: String? = null   //设备型号名称
    private var remarksString: String? = null   //备注


    //胎心动胎动信息
    private var nowMovement: Int? = null    //当前胎动次数
    private var lastMovement: Int? = null   //上一次胎动
    private var discomfortFlag : Int? = null //不适标志位

    //设备信息
    var mBtDevice: BluetoothDevice? = null //蓝牙设备
    var autoConnection = false //自动连接

    private var devices: List<String>? = null
    private var isAutomatic: Int = 0
    private var mADFetalHeart: ADFetalHeart? = null


    var fhrDeviceBindFragment: FhrDeviceBindFragment? = null   //设备绑定说明提示弹框

    private var fetalPosition: Int? = null
    private var mkServiceConfigVO: MkServiceConfigVO? = null
    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null

    val fhrHolder: FhrHolder by lazy { FhrHolder() }

    /**
     * 生成本地监测数据
     */
    private fun setLocalDate(isTimedRefresh: Boolean = false) {

        // From Android 12, without BLUETOOTH_SCAN nothing is built and monitorDatas keeps whatever
        // it held before.
        if (!checkBluetoothPermission()) {
            return
        }

        // Keeps the last captured elapsed time when the timer reads "00:00", so a reset timer does
        // not overwrite a duration that was already recorded.
        if (mp3RecordTimeCreater?.timeString != "00:00") {
            complete_time = mp3RecordTimeCreater?.timeString.toString()
        }


        // endTime is copied from endOfMonitoring on every build, so its value at call time is what
        // gets saved.
        endTime = endOfMonitoring
        monitorDatas = MonitorData()
        monitorData.xibei = if (getIsXibei()) 1 else 0

        monitorDatas.beginTime = startTime.toString()//开始时间
        monitorDatas.endTime = endTime.toString()//结束时间
        // createTime is formatted from the end time, not from the moment of saving.
        monitorDatas.createTime = Tools.getYearMonthHourMinSecByTime(endTime)//创建时间
        monitorDatas.completeTime = complete_time//完成时间
        monitorDatas.businessId = 1
        monitorDatas.collectionType = 2//获取方式

        monitorDatas.equipmentMac = mBtDevice?.address ?: ""//蓝牙mac地址
        monitorDatas.equipmentName = equipmentName  //设备类型名
        monitorDatas.serialNumber = mBtDevice?.name ?: ""//设备蓝牙名称   设备序列号
        monitorDatas.type = equipmentType.toString()//设备类型
        monitorDatas.userId = AccountHelper.getUserId()//用户id
        monitorDatas.version = versionTime.toString()//版本时间
        monitorDatas.audioName = ""//音频文件名称
        monitorDatas.local = 1
        monitorDatas.tips = 0
        monitorDatas.localFile = file?.absolutePath//本地记录文件的绝对路径
        monitorDatas.upload = 0
        monitorDatas.monitorType = 1

        // For a session without an order id, and not on a timed refresh, this also calls
        // saveComeFetalHeart(5) before the status is set.
        setMonitorStatus(monitorDatas, isTimedRefresh)

        monitorDatas.orderId = fhrMonitorOrderInfo?.orderId
        // With no order, billType is 0. setLocalDates does not touch billType.
        monitorDatas.billType = fhrMonitorOrderInfo?.orderType ?: 0
        monitorDatas.descriptionField = remarksString//备注信息
        monitorDatas.fetalPosition = fetalPosition//胎位信息
        monitorDatas.hospitalName = AccountHelper.getPregnancyInfo()?.hospitalName ?: ""//医院名称

        val monitorDataRecord = MonitorDataRecord()
        // The CopyOnWriteArrayList constructor copies the chart's points, so later chart updates
        // do not change this record. A null chart list is stored as an empty list.
        monitorDataRecord.heartRateFirst =
            CopyOnWriteArrayList(chartView.getFhrData() ?: emptyList())
        monitorDataRecord.uterus = CopyOnWriteArrayList(chartView.getTocoData() ?: emptyList())
        // toMutableList copies each event list, so events added after this point stay out of the
        // saved record.
        monitorDataRecord.fetalMove = fetalList.toMutableList()
        monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()
        monitorDataRecord.uterusReset = wakeUpList.toMutableList()
        monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()
        monitorDataRecord.autoMove = isAutomatic
        monitorDataRecord.nowMovement = nowMovement
        monitorDataRecord.lastMovement = lastMovement
        monitorDataRecord.discomfortFlag = discomfortFlag
        // This local shadows the monitorDatas property, so the last line needs this. to reach the
        // property.
        val monitorDatas = MonitorDatas()
        monitorDatas.data = monitorDataRecord

        this.monitorDatas.monitorData = monitorDatas
    }

    /**
     * 设置保存数据
     */
    private fun setLocalDates(data: MonitorData, isTimedRefresh: Boolean = false) {

        if (!checkBluetoothPermission()) {
            return
        }

        if (mp3RecordTimeCreater?.timeString != "00:00") {
            complete_time = mp3RecordTimeCreater?.timeString.toString()
        }

        monitorData.xibei = if (getIsXibei()) 1 else 0

        endTime = endOfMonitoring

        // beginTime is not written here, so the caller's data keeps its own start time.
        data.endTime = endTime.toString()//结束时间
        data.createTime = Tools.getYearMonthHourMinSecByTime(endTime)//创建时间
        data.completeTime = complete_time//完成时间
        data.businessId = 1
        data.collectionType = 2//获取方式

        data.equipmentMac = mBtDevice?.address ?: ""//蓝牙mac地址
        data.equipmentName = equipmentName  //设备类型名
        data.serialNumber = mBtDevice?.name ?: ""//设备蓝牙名称   设备序列号
        data.type = equipmentType.toString()//设备类型
        data.userId = AccountHelper.getUserId()//用户id
        data.version = versionTime.toString()//版本时间
        data.audioName = ""//音频文件名称
        data.local = 1
        // When there is no local record file, the ADFetalHeart wav path is stored instead.
        if (TextUtils.isEmpty(file?.absolutePath)) {
            data.localFile = mADFetalHeart?.wavFilePath
        } else {
            data.localFile = file?.absolutePath//本地记录文件的绝对路径
        }
        data.upload = 0
        data.monitorType = 1

        setMonitorStatus(data, isTimedRefresh)

        data.orderId = fhrMonitorOrderInfo?.orderId

        data.descriptionField = remarksString//备注信息
        data.fetalPosition = fetalPosition//胎位信息
        data.hospitalName = AccountHelper.getPregnancyInfo()?.hospitalName ?: ""//医院名称


        val monitorDataRecord = MonitorDataRecord()
        // Heart rate comes from effectiveDataList here, while setLocalDate uses the chart's FHR
        // data.
        monitorDataRecord.heartRateFirst = CopyOnWriteArrayList(effectiveDataList)
        monitorDataRecord.uterus = CopyOnWriteArrayList(chartView.getTocoData())
        monitorDataRecord.fetalMove = fetalList.toMutableList()
        monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()
        monitorDataRecord.uterusReset = wakeUpList.toMutableList()
        monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()
        monitorDataRecord.autoMove = isAutomatic
        monitorDataRecord.nowMovement = nowMovement
        monitorDataRecord.lastMovement = lastMovement
        monitorDataRecord.discomfortFlag = discomfortFlag
        val monitorDatas = MonitorDatas()
        monitorDatas.data = monitorDataRecord
        data.monitorData = monitorDatas
    }


    /**
     * 设置监测状态
     */
    private fun setMonitorStatus(monitorData: MonitorData, isTimedRefresh: Boolean = false) {

        // Timed refreshes skip saveComeFetalHeart, so periodic saves do not repeat that call.
        if (TextUtils.isEmpty(fhrMonitorOrderInfo?.orderId) && (!isTimedRefresh)) {
            saveComeFetalHeart(5)
        }
        monitorData.status = recordingMode
        LogCommon.d(
            "status",
            "status---------setMonitorStatus： ${monitorData.status} recordingMode: $recordingMode"
        )
    }

    /**
     * 显示监测中通知
     */
    private fun showNotification() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and up. FLAG_UPDATE_CURRENT
        // reuses the intent under request code 1001.
        val activity = PendingIntent.getActivity(
            this,
            1001,
            Intent(this, FhrMonitorActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification: Notification = NotificationCompat.Builder(this, "jumper_heart_id")
            .setContentTitle("天使医生")
            .setContentText("您正在进行胎心监测，请打开并停留在胎心监测中页面")
            .setSmallIcon(com.daltalix.common.R.mipmap.icon_new_icons)
            .setContentIntent(activity)
            .setAutoCancel(true)
            .build()
        // On Android 8 and up the channel must exist before notify, and its id must match the
        // builder's. Creating it again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel("jumper_heart_id", "胎心监护", NotificationManager.IMPORTANCE_LOW)
            )
        }
        // The fixed id 100 makes each onStop replace the same notification instead of stacking new
        // ones.
        manager.notify(100, notification)
    }

    override fun onStop() {
        super.onStop()
        // The reminder is posted only while monitoring is running.
        if (isStart()) {
            showNotification()
        }
    }

    /**
     * 显示弹框
     */
    fun addCommonDialog() {
        // The listener exits with the delete state. The callback first stores the evaluation
        // fields, with a null remark kept as "", and then stops with the save-and-upload state.
        fhrHolder.showEvaluationDialog(this,
            supportFragmentManager,
            getIsXibei(),
            mkServiceConfigVOIntent,
            false,
            listener = {
                sureToStop(EXIT_STATE_DELETE_AND_FINISH)
            }, callBack = { fetalPosition, mkServiceConfigVO, remark ->
                this.mkServiceConfigVO = mkServiceConfigVO
                this.remarksString = remark ?: ""
                this.fetalPosition = fetalPosition
                this.nowMovement = mkServiceConfigVO?.nowMovement
                this.lastMovement = mkServiceConfigVO?.lastMovement
                this.discomfortFlag = mkServiceConfigVO?.discomfortFlag
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            })
    }

    private fun checkBluetoothPermission(): Boolean {
        // BLUETOOTH_SCAN is a runtime permission only from Android 12 (API 31). Earlier versions
        // need no check here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }

        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 订单设备是否为空
     */
    fun isEmptyOrderDevice(): Boolean {

        // True when there is no order at all, or when its device id is null or empty.
        return fhrMonitorOrderInfo?.orderDeviceId.isNullOrEmpty()
    }

    private fun checkBlueName(device: BleDevice?): Boolean {

        // A null name list, a null device or a device with an empty name never matches.
        if (devices == null || device == null) return false

        if (device.name.isNullOrEmpty()) return false

        // Matching is by substring, so a device named "AB-123" matches the entry "AB". The first
        // match returns true from checkBlueName itself.
        devices?.forEachIndexed { _, s ->
            if (device.name?.contains(s) == true) {
                return true
            }
        }
        return false
    }
}
