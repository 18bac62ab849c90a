package com.daltalix.fhrinstruments.fetalheart.activity

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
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
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * The annotation flags every reference to this class as deprecated.
 */
@Deprecated("旧版")
class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>(ActivityFetalheartMonitorBinding::inflate) {



    
    private var manager: NotificationManager? = null
    /**
     * Posting again with this same id replaces the shown notification instead of adding a second
     * one.
     */
    private val NOTIFY_ID = 100
    private var notification: Notification? = null
    private var timerCount = 0
    
    var mADFetalHeart: ADFetalHeart? = null
    /**
     * The adapter is fetched once, when the activity is constructed. It is null on a device with
     * no Bluetooth, so every use needs a null check.
     */
    val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var mBtDevice: BluetoothDevice? = null

    /**
     * 300d发送的数据 byte数组
     */
    var data300d = ByteArray(20)





    private var mFhrFileName: String? = null  //文件名称
    private var mFinishFilePath: String? = null//文件存放路径
    var monitorDataDao: MonitorDataDao? = null

    
    /**
     * This is a lateinit property, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chartView: FHRAndTocoScrollLineView //心率和心音
    var beginTime: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var endOfMonitoring: Long = 0
    private var isFindDevice = false//是否找到蓝牙设备
    var isConnect = false//是否连接设备
    var status: Int = 1
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null

    private var mkServiceConfigVO: MkServiceConfigVO? = null
    var equipmentType = 0  //设备型号 1为AD 2为阿貌
    var recordingMode = 1
    var orderId: String? = null
    var orderType: Int? = null
    
    private var fhrModel = 1

    
    /**
     * This default is shown until an elapsed time is computed.
     */
    private var complete_time: String = "00:00"// 转化后的时间

    private var fetalList = ArrayList<FetalRecord>()
    private val autoFetalList = ArrayList<FetalRecord>()
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()
    private val contractionsReturnedZero = ArrayList<FetalRecord>()
    private val fetalMoveList = ArrayList<FetalRecord>()
    private val fetalMoveAutoList = ArrayList<FetalRecord>()
    protected var fetalMoveOnce = ""
    protected var fetalMoveOnceAuto = ""

    /**
     * 自动记录数目
     */
    private var fetalTatalNumber = 0

    var versionTime: Long = 0
    var db: AppDatabase? = null


    // 设置一些参数
    var isAutomatic = 0//0为手动 1为自动
    private var isfhrAutomatic = 1//0为手动 1为自动
    protected var testState = 1//0结束测试 1 开始测试
    var bluetoothName: String? = null// 蓝牙名称

    /**
     * Both arrays start with a single element.
     */
    private var fhr = IntArray(1)
    private var Toco = IntArray(1)
    private val upper_Limit = 160
    private val lower_Limit = 90
    private val warning_Time = 12
    private val base_value = 45
    private var lastData = 0
    private var testCount = 0
    private var toco_count = 0
    private var toco_duration = 0.0
    private var toco_period = 0.0
    private var toco_period_temp = 0.0
    private var fh_duration = 0.0
    private var tocoouttime = 0

    

    var secondClick: Long = 0//第二次点击的时间
    private var behavior: TopSheetBehavior<View>? = null
    protected var mRealTimePostIndex = 0

    var AutoFetal = 0
    var Normal = 0
        private set
    var alarm = 0

    var EXIT_STATE_IDEL = 0// 初始化
        private set
    val EXIT_STATE_SAVE_UPLOAD = 1// 自动保存
    val EXIT_STATE_DELETE = -1// 删除
    val EXIT_STATE_DELETE_AND_FINISH = -2// 删除并结束
    /**
     * The exit state starts as EXIT_STATE_IDEL (0). The other states are 1, -1 and -2, and all
     * four values must stay distinct so they can be told apart.
     */
    private var exitState = EXIT_STATE_IDEL
    private var mFhrData: FHRInfo? = null

    var isBind = false//是否绑定
    protected var alarmCount = 0

    private var isAbnormalExit: Boolean = false//检测是否是异常退出


    /**
     * 生命体征
     */
    val RealTimeRemote = 2

    /**
     * 普通远程
     */
    val NormalRemote = 1
    private var retest = false

    
    var file: File? = null
    var isFristSave = true

    /**
     * The same lateinit rule applies to these three and to devices: each must be assigned before
     * its first read.
     */
    lateinit var monitorData: MonitorData
    lateinit var monitorDatas: MonitorData
    lateinit var upLoadMonitorData: MonitorData
    
    private val FetalheartList = ArrayList<Int>()//胎心数组值
    private val TocoList = ArrayList<Int>()//宫缩数组值
    private val uterusList = ArrayList<Int>()
    private val heartRateList = ArrayList<Int>()
    //设备信息
    var equipmentMac = ""
    var equipmentName = ""
    var deviceId = ""
    var equipmentModel = ""
    var commodityId: String? = ""
    var equipmentId: String? = null
    var remarksString = ""
    var packageType: Int? = null

    var fetalIntroductionList: List<FetalIntroduction>? = null
    var commonAdapter: CommonAdapter<*>? = null
    var firstRealTime = true
    var realtimeSwitch = false
    var addEmergencyContactDialog: AddEmergencyContactDialog? = null
    /**
     * The default of -1 is not a valid list position.
     */
    var index = -1
    var list: MutableList<BluetoothDevice> = ArrayList()
    var fhrNullDataTime = 0
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    /*判断是否破卷*/
    var isRecord = false



    private  var isUpload = true

    private lateinit var devices: MutableList<String>


    private var isInReConnect = false



    /*判断是否在录制*/
    var isRecording = false

    /**
     * 蓝牙连接回调
     */
    private var mConnectCallback: ConnectCallback = ConnectCallback(this@FetalheartMonitorActivity)

    /**
     * 未绑定超时时间
     */
    private var outtime = 0


    var oldMac: String? = null

    private var callbackNum = 0



    /**
     * The request codes must differ from each other so that each returned result can be matched to
     * its request.
     */
    private val REQUEST_CODE_OPEN_GPS = 1
    private val REQUEST_CODE_OPEN_BLE = 3

    /**
     * 监护仪中断弹窗
     */
    var internalDialog: MonitoringInterruptionDialog? = null
    


    private var IS_EXPERIENCE_OR_OLD_ORDER: Boolean = false//是否是体验或者历史订单



    private var showFindHeartDialog: Boolean =false //关闭找心率弹窗

    
    
    
    
    
    
    
    
    


    companion object {
        /**
         * This lets Java code call start on the class itself, without going through Companion.
         */
        @JvmStatic
        fun start(
            context: Context?,
            status: Int?,
            orderId: String?,
            orderType: Int?,
            equipmentId: String?,
            commodityId: String?,
            packageType: Int?
        ) {
            // The extra keys are plain strings, so any code reading these values back must use
            // exactly the same names. Null arguments are passed through as they are.
            val intent = Intent(context, FetalheartMonitorActivity::class.java)
                .putExtra("status", status)
                .putExtra("orderId", orderId)
                .putExtra("orderType", orderType)
                .putExtra("equipmentId", equipmentId)
                .putExtra("commodityId", commodityId)
                .putExtra("packageType", packageType)
            context?.startActivity(intent)
        }
    }
}
