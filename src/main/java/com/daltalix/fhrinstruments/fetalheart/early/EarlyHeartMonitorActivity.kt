package com.daltalix.fhrinstruments.fetalheart.early

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.utils.TopSheetBehavior
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.fetalheart.bean.FetalIntroduction
import com.daltalix.fhrinstruments.fetalheart.dialog.MonitoringInterruptionDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.help.Mp3RecordTimeCreater
import com.zhy.adapter.recyclerview.CommonAdapter
import java.io.File

open class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>(
    ActivityFetalheartMonitorBinding::inflate) {

    var mADFetalHeart: ADFetalHeart? = null
    /**
     * This is a fixed 20-byte buffer; its length does not change after construction.
     */
    var data300d = ByteArray(20)
    private var manager: NotificationManager? = null
    private var notification: Notification? = null
    private var fetalList = arrayListOf<FetalRecord>()
    private val autoFetalList = arrayListOf<FetalRecord>()
    private var mFhrData: FHRInfo? = null;
    //是否在监测
    var isRecording = false;
    //是否已经开始记录
    var isRecord = false

    private var mFhrFileName: String? = null
    private var mFinishFilePath: String? = null
    //是否断开
    private var isInReConnect = false;

    private var outtime = 0
    private var tocoouttime = 0
    var isBind = false;

    /**
     * Read once when the activity is constructed. It is null on hardware without Bluetooth, so
     * every use must handle null.
     */
    val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter() // initializes a Bluetooth adapter.

    /**
     * 是否断开，防止人为干扰
     */
    private var isAbnormalExit = false
    /**
     * 是否绑定设备
     */
    private var isFindDevice = false;


    private var mBtDevice: BluetoothDevice? = null
    var isConnect = false;
    var realtimeMonitoring = false
    var realtimeSwitch = false
    var fhrNullDataTime = 0
    /**
     * 胎心率仪单次绑定
     */
    private var oldMac: String? = null
    /**
     * oldMac stays private; these explicit accessors are the only way other classes can read or
     * change it.
     */
    fun getOldMac(): String? {
        return oldMac
    }

    fun setOldMac(oldMac: String?) {

        this.oldMac = oldMac
    }
    var status = 1//上个页面传过来的状态
    @JvmField
    var orderId: String? = null//订单id
    var equipmentId: String? = null//设备id
    var packageType: Int? = null//套餐类型
    var equipmentMac = ""//设备mac地址
    var equipmentName = ""//设备名称
    var deviceId = ""//设备idDEVICEID设备唯一id
    var equipmentType = 0//胎心仪设备类型
    var equipmentModel = ""//设备版本
    var orderType: Int? = null
    var commodityId: String? = ""
    var mkServiceConfigVO: MkServiceConfigVO? = null
    private var testCount = 0//手动监测次数，自动监测次数
    var remarksString = ""
    private var fetalTatalNumber = 0
    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null

    /**
     * These three must be assigned before their first read. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var monitorData: MonitorData
    lateinit var monitorDatas: MonitorData
    lateinit var upLoadMonitorData: MonitorData

    var firstRealTime = true
    /**
     * 防抖
     */
    var secondClick: Long = 0L

    companion object {
        @JvmStatic
        public fun start(context: Context?, status: Int?, orderId: String?, orderType: Int?, equipmentId: String?,
                         commodityId: String?, packageType: Int?) {
            // The nullable Int arguments are stored as boxed extras, so a null status, orderType
            // or packageType is stored as null. A reader that asks with a default value gets that
            // default instead.
            val intent = Intent(context, EarlyHeartMonitorActivity::class.java)
                .putExtra("status", status).putExtra("orderId", orderId)
                .putExtra("orderType", orderType).putExtra("equipmentId", equipmentId)
                .putExtra("commodityId", commodityId)
                .putExtra("packageType", packageType)
            // With a null context nothing is started and no error is raised.
            context?.startActivity(intent)
        }
    }

    var isAutomatic = 0

    var AutoFetal = 0
    val Normal = 0

    var alarm = 0
    protected var alarmCount = 0

    /**
     * The exit states are 0 for idle, 1 to save and upload, and negative values for the delete
     * paths. exitState starts at 0, which is the idle state.
     */
    val EXIT_STATE_IDEL = 0
    val EXIT_STATE_SAVE_UPLOAD = 1
    val EXIT_STATE_DELETE = -1
    val EXIT_STATE_DELETE_AND_FINISH = -2

    private var exitState = 0




    /**
     * 自动检测开始时间
     */
    var startTime: Long = 0

    /**
     * 自动检测结束时间
     */
    var endTime: Long = 0

    private var isUpload = true

    private var IS_EXPERIENCE_OR_OLD_ORDER: Boolean = false

    var fetalIntroductionList: MutableList<FetalIntroduction>? = null

    private var fhrModel = 1

    private var complete_time = "00:00"
    protected var fetalMoveOnceAuto = ""
    private var isfhrAutomatic = 1
    protected var testState = 1
    /**
     * These are one-element arrays, not empty ones, so index 0 can be read before any data
     * arrives.
     */
    private var fhr = IntArray(1)
    private var Toco = IntArray(1)

    /**
     * upper_Limit must stay above lower_Limit, here 160 against 90.
     */
    private val upper_Limit = 160
    private val lower_Limit = 90
    private val warning_Time = 12
    private val base_value = 45
    protected var fetalMoveOnce = ""
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()
    private val FetalheartList = arrayListOf<Int>()
    private val TocoList = arrayListOf<Int>()
    private val contractionsReturnedZero = arrayListOf<FetalRecord>()

    val RealTimeRemote = 2
    val NormalRemote = 1

    var isFristSave = true
    var recordingMode = 1
    private val fetalMoveList = arrayListOf<FetalRecord>()
    private val fetalMoveAutoList = arrayListOf<FetalRecord>()
    private val uterusList = arrayListOf<Int>()
    private val heartRateList = arrayListOf<Int>()

    var index = -1
    var list: MutableList<BluetoothDevice> = ArrayList()

    /**
     * This callback overrides nothing, so every GATT event that reaches it falls through to the
     * empty base methods.
     */
    private var mConnectCallback = object : BluetoothGattCallback() {
    }

    private val NOTIFY_ID = 100

    var versionTime: Long = 0
    var endOfMonitoring: Long = 0
    protected var mRealTimePostIndex = 0
    var bluetoothName: String? = null
    var db: AppDatabase? = null
    var monitorDataDao: MonitorDataDao? = null
    var file: File? = null
    var commonAdapter: CommonAdapter<*>? = null
    var beginTime: Long = 0
    var addEmergencyContactDialog: AddEmergencyContactDialog? = null
    var internalDialog: MonitoringInterruptionDialog? = null

    private var behavior: TopSheetBehavior<View>? = null
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null
    private var callbackNum = 0
    private lateinit var chartView: FHRAndTocoScrollLineView
    private var fh_duration = 0.0
    private var lastData = 0
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var retest = false
    private var timerCount = 0
    private var toco_count = 0
    private var toco_duration = 0.0
    private var toco_period = 0.0
    private var toco_period_temp = 0.0
}
