/*
 * Runs a fetal heart monitoring screen. It finds and connects a Bluetooth monitor through the
 * ADFetalHeart singleton, shows each heart-rate and contraction sample on a scrolling chart and
 * counters, and records a session that is either uploaded or kept in the local Room table when it
 * ends. initData registers the device callbacks and broadcast actions, then the permission flow
 * starts discovery, and receiverUpdate turns found devices into a connection. While isRecord is
 * set, refreshText and showData append samples, movement marks and wake-up marks to shared lists,
 * and every 120 samples they write a MonitorData row through monitorDataDao. Stopping goes through
 * sureToStop and stopRecorder, and the finish callback's recordThreadStop then acts on exitState,
 * so exitState has to be chosen before recording stops.
 */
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
import android.graphics.Color
import android.view.WindowManager
import com.daltalix.fetalheart.Device300d
import com.daltalix.fetalheart.FinishCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import android.os.Build
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import android.text.TextUtils
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.MonitorDataRecord
import com.daltalix.common.upload.MonitorDatas
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.ClickPointConstant
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.JumperClickPoint
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalheartEditBindDialog
import android.content.IntentFilter
import android.os.BatteryManager
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import java.text.SimpleDateFormat
import java.util.Date
import com.daltalix.common.utils.Tools
import android.app.PendingIntent
import android.os.Environment
import com.daltalix.fhrinstruments.fetalheart.service.MyReceiver
import com.daltalix.fhrinstruments.fetalheart.utils.FileTools
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartSaveDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import kotlin.jvm.JvmStatic
import android.app.NotificationChannel
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.NotificationCompat
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalEvaluationDialog
import com.orhanobut.logger.Logger

open class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>(
    ActivityFetalheartMonitorBinding::inflate), View.OnClickListener {

    /**
     * Device driver, set once in initData from ADFetalHeart.getInstance. isStart, onStartClick and
     * fetalMoveAnther dereference it with !!, so they assume initData has already run.
     */
    var mADFetalHeart: ADFetalHeart? = null
    /**
     * Raw frame holder sized to 20 bytes. Data300Ds reads offsets up to 18, so any frame parsed
     * there must hold at least 19 bytes.
     */
    var data300d = ByteArray(20)
    var manager: NotificationManager? = null
    private var notification: Notification? = null
    /**
     * Manual movement marks for the whole session, one FetalRecord per accepted tap or device
     * count increase. This list is charted, saved in MonitorDataRecord.fetalMove and logged.
     * fetalMoveList gets the same marks for incremental reporting and is emptied on its own by
     * clearRealTimeData.
     */
    private var fetalList = arrayListOf<FetalRecord>()
    /**
     * Automatic movement marks for the whole session, appended by refreshText when the device's
     * automatic total changes. fetalMoveAutoList mirrors it for incremental reporting.
     */
    private val autoFetalList = arrayListOf<FetalRecord>()
    /**
     * Latest sample frame from the device. refreshText and showDataAndDrawLine dereference it with
     * !!, while addRealTimeData and the battery checks tolerate null.
     */
    private var mFhrData: FHRInfo? = null;
    //是否在监测
    var isRecording = false;
    //是否已经开始记录
    var isRecord = false

    /**
     * Custom name chosen in the save dialog. When it is empty, getFhrFileName falls back to
     * Tools.dataString.
     */
    private var mFhrFileName: String? = null
    /**
     * Path handed over by the finish callback. saveRecorderFile renames this file into the voice
     * folder, and deleteRecorderFile removes it, doing nothing when the path is empty.
     */
    private var mFinishFilePath: String? = null
    //是否断开
    private var isInReConnect = false;

    /**
     * Counts of consecutive zero heart-rate and zero contraction samples kept by showData while
     * recording a 300D device. Each warning fires only when a count equals exactly 30, so a long
     * gap warns once, and any nonzero sample resets its count.
     */
    private var outtime = 0
    private var tocoouttime = 0
    var isBind = false;

    /**
     * Default system adapter, used to start and cancel classic discovery whose broadcasts arrive
     * in receiverUpdate.
     */
    val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    var isAbnormalExit = false
    /**
     * 是否绑定设备
     */
    private var isFindDevice = false;

    /**
     * Device picked from the scan list or matched by name. Its name drives the model checks
     * (is300DDevice, isSHA20Devices, isAutomaticDevice), and its address and name are written into
     * every saved record.
     */
    private var mBtDevice: BluetoothDevice? = null
    var isConnect = false;
    var realtimeMonitoring = false
    var realtimeSwitch = false
    var fhrNullDataTime = 0
    /**
     * 胎心率仪单次绑定
     */
    private var oldMac: String? = null
    fun getOldMac(): String? {
        return oldMac
    }

    fun setOldMac(oldMac: String?) {

        this.oldMac = oldMac
    }
    /**
     * Status extra read by builderData, default 1.
     */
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
    /**
     * Consecutive zero heart-rate readings seen by showData. A single zero still shows the last
     * good value, and from the second zero on the no-data dashes are shown.
     */
    private var testCount = 0//手动监测次数，自动监测次数
    var remarksString = ""
    /**
     * Movement total shown in the counter. It follows the device count on type 3 frames and
     * fetalList.size after manual taps.
     */
    private var fetalTatalNumber = 0
    var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    /**
     * Upload record that saveRecorderFile rebuilds before calling saveOrUpdateMonitorData.
     */
    lateinit var monitorData: MonitorData
    /**
     * Local record rebuilt by setLocalDate and inserted by the first periodic or final save. Later
     * saves update the stored row instead.
     */
    lateinit var monitorDatas: MonitorData
    lateinit var upLoadMonitorData: MonitorData

    var firstRealTime = true
    /**
     * 防抖
     */
    var secondClick: Long = 0L

    /**
     * Opens this screen and puts every extra under the key that builderData reads back. A null
     * context makes the call do nothing.
     */
    companion object {
        @JvmStatic
        public fun start(context: Context?, status: Int?, orderId: String?, orderType: Int?, equipmentId: String?,
                         commodityId: String?, packageType: Int?) {
            // The Int? arguments are put as boxed extras, and builderData reads them back with
            // getIntExtra and its defaults.
            val intent = Intent(context, EarlyHeartMonitorActivity::class.java)
                .putExtra("status", status).putExtra("orderId", orderId)
                .putExtra("orderType", orderType).putExtra("equipmentId", equipmentId)
                .putExtra("commodityId", commodityId)
                .putExtra("packageType", packageType)
            context?.startActivity(intent)
        }
    
    }

    /**
     * Set to 1 by isAutomaticDevice for automatic-movement models. Nothing in this class sets it
     * back to 0, so once such a device is chosen it stays 1 for the life of the activity.
     */
    var isAutomatic = 0

    /**
     * Last automatic movement total reported by the device. refreshText compares each new total
     * with it to detect a change.
     */
    var AutoFetal = 0
    /**
     * State code returned by getState when testState is neither 1 nor 2.
     */
    val Normal = 0

    /**
     * Set to 1 by refreshText after more than warning_Time seconds of out-of-range heart rate.
     */
    var alarm = 0
    protected var alarmCount = 0

    /**
     * Exit actions read by recordThreadStop once the recorder reports it finished. 1 saves and
     * uploads, -1 deletes and resets the chart, -2 finishes the screen, and 0 does nothing.
     * sureToStop stops recording for any value of 1 or more, and also deletes the file for any
     * value of -1 or less.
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

    /**
     * builderData always sets this to true. As a result, permissionOnGranted starts discovery
     * directly, receiverUpdate takes the SHA20 list branch, and the device header is hidden.
     */
    private var IS_EXPERIENCE_OR_OLD_ORDER: Boolean = false

    var fetalIntroductionList: MutableList<FetalIntroduction>? = null

    /**
     * Mode byte from 300D frame type 2. When it is 1, showData watches both heart-rate and
     * contraction dropouts and refreshText shows the toco-reset button. Any other value hides that
     * button and shows the manual movement button.
     */
    private var fhrModel = 1

    private var complete_time = "00:00"
    protected var fetalMoveOnceAuto = ""
    /**
     * Flag from 300D frame type 1. A value of 1 hides the manual movement button in refreshText.
     */
    private var isfhrAutomatic = 1
    /**
     * Remote mode switch read by isRemote (2) and isNormalRemote (1). It starts at 1, so getState
     * returns NormalRemote by default.
     */
    protected var testState = 1
    /**
     * Growing sample arrays. refreshText writes the current value into the last slot and then
     * extends the array by one, so the length is always the sample count plus one trailing zero.
     */
    private var fhr = IntArray(1)
    private var Toco = IntArray(1)

    /**
     * Thresholds for refreshText's checks. A heart rate above 250 or below 110 counts as out of
     * range, more than 10 seconds of it sets alarm, and contraction values above 100 count as
     * contraction time.
     */
    private val upper_Limit: Int = 250
    private val lower_Limit: Int = 110
    private val warning_Time: Int = 10
    private val base_value: Int = 100
    protected var fetalMoveOnce = ""
    /**
     * Wake-up marks added by type 4 device frames while recording. They are charted through
     * chartView.wakeUp and saved as uterusReset.
     */
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()
    private val FetalheartList = arrayListOf<Int>()
    private val TocoList = arrayListOf<Int>()
    /**
     * Marks added each time the toco-reset button is tapped. They are saved as fetalArousal.
     */
    private val contractionsReturnedZero = arrayListOf<FetalRecord>()

    /**
     * State codes returned by getState and tested in changeViewState.
     */
    val RealTimeRemote = 2
    val NormalRemote = 1

    /**
     * True until the first local save inserts monitorDatas. After that, every save updates the
     * stored row found by getByUserId(startTime).
     */
    var isFristSave = true
    /**
     * 1 for a session started with tvStart and 2 for tvStarts. It is stored as the record status,
     * and it changes the wording and dialog type at the stop and 40-minute prompts.
     */
    var recordingMode = 1
    /**
     * Per-interval lists for incrementalReporting. addRealTimeData and the movement handlers fill
     * them, and clearRealTimeData empties them.
     */
    private val fetalMoveList = arrayListOf<FetalRecord>()
    private val fetalMoveAutoList = arrayListOf<FetalRecord>()
    private val uterusList = arrayListOf<Int>()
    private val heartRateList = arrayListOf<Int>()

    /**
     * Scan results and the preselected index passed to SelectBluetoothDeviceDialog. receiverUpdate
     * appends to the same list object the dialog holds.
     */
    var index = -1
    var list: MutableList<BluetoothDevice> = ArrayList()

    private var mConnectCallback = MConnectCallback2(this)

    /**
     * Notification id used by showNotification, so repeated calls replace the same notification.
     */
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

    /**
     * Sheet behavior created by setDialog. The imgDownUp click does nothing while it is null.
     */
    private var behavior: TopSheetBehavior<View>? = null
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null
    private var callbackNum = 0
    private lateinit var chartView: FHRAndTocoScrollLineView
    /**
     * Seconds accumulated at 0.5 per sample by refreshText. fh_duration tracks out-of-range heart
     * rate, toco_duration tracks time above base_value, and toco_period tracks time since the last
     * contraction.
     */
    private var fh_duration = 0.0
    private var lastData = 0
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var retest = false
    private var timerCount = 0
    /**
     * Number of contractions lasting 40 to 90 seconds seen since the last reset. toco_period_temp
     * keeps the gap before the current contraction so the second contraction can compare it with
     * 120 to 360 seconds.
     */
    private var toco_count = 0
    private var toco_duration = 0.0
    private var toco_period = 0.0
    private var toco_period_temp = 0.0

    override fun viewModelClass(): Class<FetalHeartViewModel> {
        return FetalHeartViewModel::class.java
    }

    /**
     * Sets up the screen in a fixed order. The extras and database are read before the driver is
     * configured, and the chart and timer are initialised before prepare and startWork begin
     * delivering frames.
     */
    override fun initData() {
        // Keeps the display on during monitoring. onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        builderData()
        setTopBar()
        initDatabase()
        mADFetalHeart = ADFetalHeart.getInstance(applicationContext)
        if (mADFetalHeart != null) {
            // Configures the shared driver before any callback is attached. The same singleton
            // outlives this activity, so every callback set here is cleared again in onDestroy.
            mADFetalHeart!!.setMode(2)
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.setConnectCallback(mConnectCallback)
        }
        if (mADFetalHeart != null) {
            // Registers a listener that keeps the raw 300D frame in data300d.
            mADFetalHeart!!.setDevice300d(object : Device300d {
                override fun get300Ddata(data: ByteArray) {
                    this@EarlyHeartMonitorActivity.data300d = data
                }
            })
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.setReConnectCallback(InitData2(this))
        }
        if (mADFetalHeart != null) {
            // Registers a listener that sends each 300D frame to Data300Ds, which reads settings,
            // movement counts and wake-up events from it.
            mADFetalHeart!!.setDevice300d(object : Device300d {
                override fun get300Ddata(data: ByteArray) {
                    this@EarlyHeartMonitorActivity.Data300Ds(data)
                }
            })
        }
        if (mADFetalHeart != null) {
            // Runs when the recorder has finished writing. The path is stored first because
            // recordThreadStop may rename or delete that file depending on exitState.
            mADFetalHeart!!.setFinishCallback(object : FinishCallback {
                override fun onFinish(value: String?) {
                    mFinishFilePath = value
                    recordThreadStop()
                }
            })
        }
        if (mADFetalHeart != null) {
            // Clears any leftover state in the shared driver before a new session.
            mADFetalHeart!!.Reset()
        }
        // The custom action carries connection-status JSON for saveConnectionStateChangeData. The
        // Bluetooth actions drive the discovery and connection flow in receiverUpdate.
        registerReceiver(
            "com.daltalix.fetal.heart.monitor.action",
            BluetoothDevice.ACTION_FOUND,
            BluetoothAdapter.ACTION_DISCOVERY_STARTED,
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
            BluetoothAdapter.ACTION_STATE_CHANGED
        )
        // Session timer. Its time string is the source of tvTime, the record time of every mark,
        // and complete_time.
        mp3RecordTimeCreater = Mp3RecordTimeCreater()
        mp3RecordTimeCreater!!.setTimeScheduleCallBack(InitData5(this))
        // initChat must run before anything touches chartView, because chartView is lateinit and
        // only assigned there.
        initChat()
        changeViewState(false)
        mp3RecordTimeCreater!!.initTimer()
        initTestTime()
        initializationView(View.GONE)
        if (mADFetalHeart != null) {
            // prepare is called before startWork on the shared driver.
            mADFetalHeart!!.prepare()
        }
        if (mADFetalHeart != null) {
            mADFetalHeart!!.startWork()
        }
        mViewModel.getRealTimeSwitch()
        // Stops any incremental report left running before this session.
        mViewModel.stopReport()
        if (IS_EXPERIENCE_OR_OLD_ORDER) {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
        } else {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
        }
        setupListeners()
        // Starts the permission flow, which ends in Bluetooth discovery when everything is granted
        // and finishes the screen otherwise.
        permissionDialog()
        secondClick = System.currentTimeMillis()
        // Loads the evaluation config. observe stores it in mkServiceConfigVOIntent for
        // addCommonDialog.
        mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")
    }

    private fun setTopBar() {
        // The back arrow goes through onBack, so leaving during a recording opens the stop prompt
        // instead of exiting.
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
        // Missing extras fall back to orderType 0, status 1 and packageType 0, and commodityId
        // becomes null.
        orderType = intent.getIntExtra("orderType", 0)
        status = intent.getIntExtra("status", 1)
        commodityId = intent.getStringExtra("commodityId")
        packageType = intent.getIntExtra("packageType", 0)
        intent.getStringExtra("equipmentId")
        IS_EXPERIENCE_OR_OLD_ORDER = true
    }

    fun builderRecordViewByOrderType() {
        // Picks which start buttons show. Type 3 offers both, with tvStart restyled, type 1 offers
        // only tvStarts, and every other type offers only tvStart.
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

    private fun showMonitoringInterruptionDialog() {
        // If checking or showing the existing dialog throws, the catch builds and shows a fresh
        // dialog anyway.
        try {
            // Skip when the dialog is already on screen and not being removed
            if (null != internalDialog && null != internalDialog!!.dialog
                && internalDialog!!.dialog!!.isShowing() && !internalDialog!!.isRemoving
            ) {
                return
            }
            internalDialog = MonitoringInterruptionDialog()
            internalDialog!!.clickListener = this
            internalDialog!!.show(supportFragmentManager, "showMonitoringInterruptionDialog")
        } catch (e: Exception) {
            internalDialog = MonitoringInterruptionDialog()
            internalDialog!!.clickListener = this
            internalDialog!!.show(supportFragmentManager, "showMonitoringInterruptionDialog")
        }
    }

    private fun initDatabase() {
        // Creates an empty monitorData so the lateinit field is set before any save path reads it.
        monitorData = MonitorData()
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
    }

    private fun setupListeners() {
        // All clicks are routed to onClick, which dispatches on the view id.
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
        // Builds the report from the per-interval lists. beginTime is refreshed to now while
        // firstRealTime is true, the heart-rate and contraction lists become arrays, and each
        // movement mark becomes its timer string, with a null time turned into an empty string.
        var fetalHeartReport: FetalHeartReport = FetalHeartReport()
        if (firstRealTime) {
            beginTime = System.currentTimeMillis()
        }
        fetalHeartReport.beginTime = beginTime

        // 心率集合
        fetalHeartReport.heartRateList = heartRateList.toIntArray()
        // 宫缩集合
        fetalHeartReport.uterusList = uterusList.toIntArray()
        var mFetalMove: MutableList<String> = mutableListOf()
        if (fetalMoveList.isNotEmpty()) {
            for (item in fetalMoveList) {
                mFetalMove.add(item.time.orEmpty())
            }
        }
        fetalHeartReport.fetalMoveList = mFetalMove.toTypedArray()
        var mFetalMoveAuto: MutableList<String> = mutableListOf()
        if (fetalMoveAutoList.isNotEmpty()) {
            for (item in fetalMoveAutoList) {
                mFetalMoveAuto.add(item.time.orEmpty())
            }
        }
        fetalHeartReport.fetalMoveAutoList = mFetalMoveAuto.toTypedArray()
        mViewModel.incrementalReporting(fetalHeartReport)
    }

    /**
     * 添加实时数据
     */
    fun addRealTimeData() {
        // Adds one value to each list per call, using 0 for both while no frame has arrived yet.
        // This keeps uterusList and heartRateList the same length.
        val info = mFhrData
        if (info != null) {
            uterusList.add(info.toco)
            heartRateList.add(info.fhr)
        } else {
            uterusList.add(0)
            heartRateList.add(0)
        }

    }

    /**
     * 清空实时数据
     */
    fun clearRealTimeData() {
        // Only the incremental-report lists are emptied. fetalList and autoFetalList survive, so
        // the full session can still be saved.
        fetalMoveList.clear()
        fetalMoveAutoList.clear()
        uterusList.clear()
        heartRateList.clear()
    }

    fun setStartVisible(visible: Int) {
        // Order types other than 0, 1 and 3 leave the buttons unchanged here. The hint text is set
        // but kept invisible in every branch.
        when (orderType) {
            1 -> {
                binding.tvStarts.visibility = visible
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"
                binding.tvTitle.visibility = View.INVISIBLE
            }
            0 -> {
                binding.tvStart.visibility = visible
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"
                binding.tvTitle.visibility = View.INVISIBLE
            }
            3 -> {
                binding.tvStarts.visibility = visible
                binding.tvStart.visibility = visible
                binding.tvTitle.text = "提示: 医院仅解读胎心监护数据,胎心录制数据不予解读"
                binding.tvTitle.visibility = View.INVISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
    fun changeViewState(started: Boolean) {
        // When started, the stop button follows getState: shown for Normal and RealTimeRemote,
        // hidden for NormalRemote. onStartClick shows it again right after calling this.
        val state = getState()
        if (started) {
            setStartVisible(View.GONE)
            isShowToco()
            binding.ivFetalWeek.visibility = View.GONE
            setFetalMoveUi()

            if (state == Normal) {
                binding.tvStop.visibility = View.VISIBLE
            } else if (state == NormalRemote) {
                binding.tvStop.visibility = View.GONE
            } else if (state == RealTimeRemote) {
                binding.tvStop.visibility = View.VISIBLE
            }
        } else {
            binding.tvStop.visibility = View.GONE
            setStartVisible(View.VISIBLE)
            binding.ivTocoToZero.visibility = View.GONE
            binding.ivFetalWeek.visibility = View.GONE
            binding.TvFetalMove.visibility = View.GONE
        }
    }

    private fun getState(): Int {
        // A testState of 2 wins over 1, and any other value yields Normal.
        var state = Normal
        if (isRemote()) {
            state = RealTimeRemote
        } else if (isNormalRemote()) {
            state = NormalRemote
        }
        return state
    }

    fun duringReconnect() {
        // Shows the reconnect banner and spinner. reConnectSuccessDelay hides them again.
        binding.tvReconnectText.visibility = View.VISIBLE
        binding.tvReconnectText.text = "手机蓝牙不稳定，正在重连中..."
        binding.pbTip.visibility = View.VISIBLE
        setRightTextGone(false)
    }

    fun reConnectSuccessDelay() {
        binding.tvReconnectText.text = ""
        binding.tvReconnectText.visibility = View.GONE
        binding.pbTip.visibility = View.GONE
    }

    private fun setEmergencyContact(){
         val pregnancyInfo = AccountHelper.pregnancyInfo
        // All three contact fields must be non-empty to start monitoring directly. Otherwise the
        // contact dialog opens, and cancelling it leaves the screen.
        if (!pregnancyInfo?.emergencyContact.isNullOrEmpty()&&
            !pregnancyInfo?.contactMobile.isNullOrEmpty() &&
            !pregnancyInfo?.realRelation.isNullOrEmpty()
            ){
            onFetalClick()
        }else{
            addEmergencyContactDialog = AddEmergencyContactDialog()
            addEmergencyContactDialog?.onEmergencyContactDialogs = object : AddEmergencyContactDialog.OnEmergencyContactDialog{
                override fun cannel() {
                    backActivity()
                }

                override fun fillEmergencyContact() {
                    EmergencyContactActivity.start(
                        this@EarlyHeartMonitorActivity,
                        pregnancyInfo,
                        0,
                    )
                }
            }
            addEmergencyContactDialog?.show(supportFragmentManager,"ddd"+"EmergencyContactDialog")
        }

    }

    private fun permissionDialog() {

        // The storage and location set is requested on every version. From SDK 31 the two
        // Bluetooth runtime permissions are added as raw strings.
        var permissionsBase = arrayOf(
            Permission.MANAGE_EXTERNAL_STORAGE,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_MEDIA_LOCATION,
        )

        if (isAndroid12()){
            permissionsBase = arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
            )
        }
        // onFinish goes straight to permissionOnGranted, onSubmit goes to the system request in
        // permission(), and onCancel leaves the screen.
        PermissionsUtils.checkPermissionsOpen(
            this,
            permissionsBase,
            "允许示例应用访问定位和存储权限",
            "为了让您实现连接设备功能，示例应用需获取您的定位和存储权限",
            object : PermissionsUtils.PermissionsOnClick {
                override fun onFinish() {
                    permissionOnGranted()
                }

                override fun onCancel() {
                    backActivity()
                }

                override fun onSubmit() {
                    permission()
                }
            })
    }

    fun permission() {
        // Requests the same set as permissionDialog through XXPermissions. Only a fully granted
        // result continues, and any denial finishes the screen.
        var permissionsBase = arrayOf(
            Permission.MANAGE_EXTERNAL_STORAGE,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_MEDIA_LOCATION,
        )

        if (isAndroid12()){
            permissionsBase = arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
            )
        }
        XXPermissions.with(this)
            .permission(permissionsBase)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        permissionOnGranted()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    backActivity()
                }
            })
    }

    private fun isAndroid12():Boolean{
        // SDK 31 or higher is treated as Android 12.
        return Build.VERSION.SDK_INT >= 31
    }

    fun permissionOnGranted() {
        // Without BLE support, only a toast is shown and the screen stays open. With Bluetooth
        // off, a dialog asks the user to enable it, and its confirm leaves the screen.
        if (!BlueUnit.isHaveBleFeature(this)) {
        ToastUtils.show("设备不支持蓝牙4.0")
        } else if (!BlueUnit.isEnabled(this)) {
            val dialog = FetalHeartBindDialog("提示", "请开启手机蓝牙后再开始胎心监护", null, "", false)
            dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    backActivity()
                }

                override fun onCancel() {
                }

            })
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        } else {
            if (IS_EXPERIENCE_OR_OLD_ORDER) {
                // Discovery is started only when none is running. The DISCOVERY_STARTED broadcast
                // then switches the UI to searching.
                if (!mBluetoothAdapter.isDiscovering) {
                    mBluetoothAdapter.startDiscovery()
                }
            } else {
                mViewModel.getEquipmentByOne(1)
            }
        }
    }

    private fun showSelectBluetoothDeviceDialog() {
        // The dialog gets the same list object that receiverUpdate appends to, and later finds are
        // pushed with setData.
        bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
        bluetoothDeviceDialog?.index = index
        bluetoothDeviceDialog?.list = list
        bluetoothDeviceDialog?.setItemClickListener(object : BluetoothItemClickListener {
            override fun itemClick(device: BluetoothDevice?) {
                if (null != device) {
                    // On a pick, the connecting UI is shown, the device is stored, and the
                    // automatic-movement panel and label follow its model before connecting.
                    loadConnectionBluetoothDevice()
                    mBtDevice = device
                    isAutomaticDevice()
                    if (isAutomatic == 1) {
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    }
                    if (isAutomatic == 0) {
                        binding.tvFetalWeek.text = "胎动数"
                    } else {
                        binding.tvFetalWeek.text = "手动胎动"
                    }
                    mADFetalHeart?.connect(device)
                }
            }
        })
        bluetoothDeviceDialog?.message = "胎心仪扫描中，请稍后"
        bluetoothDeviceDialog?.messageText = "胎心仪扫描中，请稍后"
        bluetoothDeviceDialog?.clickListener = this
        bluetoothDeviceDialog?.show(supportFragmentManager, "bluetoothDeviceDialog")
    }

    internal fun viewCanClickDisplay() {
        // Outside remote mode, stop is shown at once. In both cases the top-bar retest text is
        // switched by setRightTextGone(true).
        if (!isRemote()) binding.tvStop.visibility = View.VISIBLE
        else {
            // Remote monitoring: stopping is allowed only after one minute of data
            if (chartView.isLongerThanMinute(1)) binding.tvStop.visibility = View.VISIBLE
        }
        setRightTextGone(true)
    }

    private fun recordThreadStop() {
        // Only the delete branch is posted to the UI thread. The save branch and the finish branch
        // run on whichever thread delivers the finish callback.
        if (exitState == EXIT_STATE_SAVE_UPLOAD) {
            saveRecorderFile(getFhrFileName().toString())
        } else if (exitState == EXIT_STATE_DELETE) {
            runOnUiThread {
                afterThreadDone()
            }
        } else if (exitState == EXIT_STATE_DELETE_AND_FINISH) {
            backActivity()
        }
    }

    fun initializationView(view: Int) {
        // Shows or hides the date row, the data row and the start buttons together.
        binding.linearDate.visibility = view
        binding.linear.visibility =  view
        setStartVisible(view)

    }

    private fun prepareRecoder() {
        setExitState(EXIT_STATE_IDEL)
    }

    private fun setExitState(exitStates: Int) {
        this.exitState = exitStates
    }

    private fun afterThreadDone() {
        // Resets the screen for another session. The chart is emptied, the counters and lists
        // cleared, the timer restarted and exitState returned to idle.
        prepareRecoder()
        initChat()
        clearData(true)
        startRecorder()
        changeViewState(false)
        setExitState(EXIT_STATE_IDEL)
        retest = false
    }

    private fun startRecorder() {
        mp3RecordTimeCreater!!.initTimer()
    }

    internal fun initChat() {
        // Assigns the lateinit chartView. It is called again on each reset to empty the chart and
        // redraw it.
        chartView = binding.aDFetalHeartChart.lineView
        chartView.clean()
        chartView.requestLayout()
        chartView.setWakeUpBitmap(R.mipmap.weak)
    }

    protected fun getFhrFileName(): String? {
        // Name used for the saved wav file. The name from the save dialog wins, and
        // Tools.dataString is used when no name was set.
        return if (TextUtils.isEmpty(mFhrFileName)) Tools.dataString else mFhrFileName
    }

    /**
     * Moves the recording to its final file and saves the monitor data.
     *
     * @param name file name without extension
     */
    private fun saveRecorderFile(name: String) {
        // Moves the recorder output to the app's "voice" folder as name.wav. If the rename fails,
        // it tries again with ":" replaced by "-", so "10:30" becomes "10-30.wav". If both
        // attempts fail, file keeps the original path.
        file = File(mFinishFilePath)
        var fileName =
            getExternalFilesDir("voice")?.absolutePath + File.separator + name + ".wav"
        var newFile = File(fileName)
        // Creates the voice folder on first use so renameTo has a target directory.
        if (newFile.parentFile != null && !newFile.parentFile.exists()) {
            newFile.parentFile?.mkdirs()
        }

        if (file?.renameTo(newFile) == true) {
            file = newFile
        } else {
            val fileNameTemp = fileName.replace(":".toRegex(), "-")
            newFile = File(fileNameTemp)
            if (file?.renameTo(newFile) == true) {
                file = newFile
            }
        }
        showLoading()

        // Uploads only when the chart holds at least 60 points and isUpload was not cleared by a
        // disconnect dialog. Shorter sessions and declined uploads take the local branch and
        // finish the screen.
        if ((chartView.fhrData?.size ?: 0) >= 60&& isUpload) {
            // All-zero heart rate is not uploaded. The error dialog is shown instead.
            if (checkFhrData()){
                endOfMonitoring = System.currentTimeMillis()
                // A fresh record is built for each upload with isLocal 0, and its beginTime is the
                // session's startTime.
                monitorData = MonitorData()
                monitorData.beginTime = startTime.toString()
                monitorData.endTime = endOfMonitoring.toString()
                monitorData.businessId = 1
                monitorData.collectionType = 2
                monitorData.equipmentMac = mBtDevice?.address ?: ""
                monitorData.equipmentName = equipmentName
                monitorData.serialNumber = mBtDevice?.name ?: ""
                monitorData.type = equipmentType.toString()
                monitorData.userId = AccountHelper.userId
                monitorData.version = versionTime.toString()
                monitorData.audioName = ""
                monitorData.monitorType = 1
                monitorData.status = recordingMode
                monitorData.isLocal = 0
                monitorData.orderId = orderId
                monitorData.billType = orderType ?: 0
                monitorData.localFile = file?.absolutePath
                monitorData.isUpload = 0
                monitorData.descriptionField = remarksString

                val monitorDataRecord = MonitorDataRecord()
                // The chart and mark lists are copied at this moment, so later chart changes do
                // not alter the uploaded payload.
                monitorDataRecord.heartRateFirst =
                    CopyOnWriteArrayList<Int>(chartView.fhrData)
                monitorDataRecord.uterus = CopyOnWriteArrayList<Int>(chartView.tocoData)
                monitorDataRecord.fetalMove = fetalList.toMutableList()
                monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()
                monitorDataRecord.uterusReset = wakeUpList.toMutableList()
                monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()
                val monitorDatas = MonitorDatas()
                monitorDatas.data = monitorDataRecord
                monitorData.monitorData = monitorDatas
                // The result is handled in observe, where monitorFailLiveData falls back to a
                // local save and exits.
                mViewModel.saveOrUpdateMonitorData(monitorData)
                setMonitorLog()
            }else{
               showDataErrorDialog()
            }
        } else {
             // Local save follows the same insert-once-then-update rule as the periodic save in
             // showData.
             setLocalDate()
              if(isFristSave){
                  monitorDataDao?.insertAll(monitorDatas)
                  isFristSave = false
              }else{
                  val localData=monitorDataDao?.getByUserId(startTime.toString())
                  if (localData != null) {
                      setLocalDates(localData)
                      monitorDataDao?.updateAll(localData)
                  }
              }
            setMonitorLog()
            backActivity()
        }

    }

    private fun showDataErrorDialog() {
        // Shown when a long session has no positive heart rate. Its confirm leaves the screen.
        val title = "\u63d0\u793a"
        val content = getString(R.string.fetal_heart_data_error)
        val yesStr = getString(R.string.got_it)
        val noStr = ""
        val fetalHeartBindDialog = FetalHeartBindDialog(title, content, yesStr, noStr)
        fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                backActivity()
            }

            override fun onCancel() {

            }

        })
        fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    private fun checkFhrData(): Boolean {
        // Returns true at the first positive value. A null list or all zeros gives false, so [0,
        // 0, 135] passes and [0, 0, 0] does not.
        val fhrData: MutableList<Int>?
        fhrData = chartView.fhrData
        fhrData?.forEach {
          if (it>0){
              return true
          }
        }
        return false
    }

    private fun setMonitorLog() {
        try {
            // Writes the whole session and device and phone details as one JSON row into the
            // statistics database, then sends the same JSON as a monitor event. Any exception is
            // printed and ignored, so logging never blocks the save.
            val eventId = HashMap<String, Double>()
            val map = HashMap<String, String>()
            val userInfo = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
            map["mobile"] = userInfo?.mobile.toString()
            val jsonObject = JSONObject()
            jsonObject.put("name", "heart_bluetooth_monitor")
            jsonObject.put("fhrData", chartView.fhrData)
            jsonObject.put("tocoData", chartView.tocoData)
            jsonObject.put("fetalMove", fetalList.toMutableList())
            jsonObject.put("fetalMoveAuto", autoFetalList.toMutableList())
            jsonObject.put("uterusReset", wakeUpList.toMutableList())
            jsonObject.put("fetalArousal", contractionsReturnedZero.toMutableList())
            jsonObject.put("mobile", userInfo?.mobile)
            jsonObject.put("beginTime", dateFormat(startTime))
            jsonObject.put("currentTime", dateFormat(System.currentTimeMillis()))
            jsonObject.put("serialNumber", mBtDevice?.name ?: "")
            jsonObject.put("orderId", orderId)
            jsonObject.put("billType", orderType ?: 0)
            // devicePower is only added once a frame has arrived.
            if (mFhrData != null) jsonObject.put("devicePower", mFhrData?.devicePower)
            jsonObject.put("percentBattery", getSystemBattery(this))

            jsonObject.put("sysName", "Android")
            jsonObject.put(
                "versionName",
                BaseApplication.instance.packageManager.getPackageInfo(packageName, 0).versionName
            )
            jsonObject.put("deviceName", Build.MODEL)
            val message = jsonObject.toString()
            StatisticsDatabaseManager.insertStatisticsModel(message)
            JumperClickPoint.monitorEvent(
                ClickPointConstant.HEART_BLUETOOTH_MONITOR,
                eventId,
                map,
                jsonObject
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun observe() {
        // Registers all view-model and event-bus observers, tied to this activity's lifecycle.
        super.observe()
        val viewModel = mViewModel
        viewModel.monitorFailLiveData.observe(this, object : Observer<String> {
            // Upload failed: log it, keep the session in the local table, then leave the screen.
            override fun onChanged(t: String) {
                saveMonitorFailLog()
                setLocalDate()
                if (isFristSave) {
                    monitorDataDao?.insertAll(monitorDatas)
                    isFristSave = false
                } else {
                    val localData = monitorDataDao?.getByUserId(startTime.toString())
                    localData?.let {
                        setLocalDates(localData)
                        monitorDataDao?.updateAll(localData)
                    }
                }
                backActivity()
            }

        })

        viewModel.monitorLiveData.observe(this) {
            if (it.code == 200) {
                it.data?.let { it1 ->
                    getEquipmentByOne(it1.id!!.toInt())
                    // isBind is true unless bindTime converts to 0. A null bindTime gives null !=
                    // 0, which is also true.
                    isBind = it1.bindTime?.toInt() != 0
                    // The realtime switch is on only for the exact string "on". A non-200 response
                    // turns it on.
                    realtimeSwitch = it1.realtimeSwitch!! == "on"
                }
            } else {
                realtimeSwitch = true
            }
        }
        viewModel.equipmentByOneLiveData.observe(this) { list ->
            if (list != null) {
                binding.llDeviceHeader.deviceName.text = list?.equipmentSeat + "-" + list.equipmentCode
                binding.llDeviceHeader.deviceBind.text = "解绑"
                binding.llDeviceHeader.tvBatteryStatus.visibility = View.VISIBLE
                binding.llDeviceHeader.pbBle.visibility = View.GONE
                binding.llDeviceHeader.ivBatteryStatus.visibility = View.VISIBLE
                binding.llDeviceHeader.deviceHelp.text =
                    "本次记录将成为档案中宝宝第" + list.countFH + "份电子脉象记录"
                binding.llDeviceHeader.deviceNow.visibility = if (BleOperateManager.getInstance().isConnected()) View.VISIBLE else View.INVISIBLE
                binding.llDeviceHeader.tvBatteryStatus.visibility = if (BleOperateManager.getInstance().isConnected()) View.VISIBLE else View.GONE
                binding.llDeviceHeader.ivBatteryStatus.visibility = if (BleOperateManager.getInstance().isConnected()) View.VISIBLE else View.GONE
            }
        }

        viewModel.equipmentByOneFaileLiveData.observe(this) {
            // Shows the failure text in the device header and stops the spinner.
            binding.llDeviceHeader.deviceName.text = "连接失败"
            binding.llDeviceHeader.pbBle.visibility = View.GONE
            binding.llDeviceHeader.deviceNow.visibility = View.INVISIBLE
            binding.llDeviceHeader.deviceHelp.text = getString(R.string.cannot_init)
        }
        viewModel.anyLiveData.observe(this) {
            // A success toast follows isBind, then the monitor info is reloaded.
            if (it.code == 200) {
                if(isBind){
                    ToastUtils.showToast("绑定成功")
                }else{
                    ToastUtils.showToast("解绑成功")
                }

                getMonitor(arguments.customerId!!)

            }
        }
        viewModel.equipmentListLiveData.observe(this) {
            if (it.list!=null){
                // The first element of type 1 sets the bound state and returns from the observer.
                // Each element of another type met before it rewrites the header as unbound.
                it?.let {  l->
                    if(l != null) {
                        l.list ?. let { list ->
                            for (element in list) {
                                if (element.type == 1) {
                                    isBind = true
                                    binding.llDeviceHeader.deviceBind.setText(R.string.manager)
                                    binding.llDeviceHeader.deviceName.setText("设备未连接，正在尝试连接设备...")
                                    binding.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
                                    binding.llDeviceHeader.deviceNow.setText("")
                                    binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
                                    return@observe
                                }
                                binding.llDeviceHeader.deviceBind.setText(R.string.debinding)
                                binding.llDeviceHeader.deviceName.setText(R.string.not_bound_device)
                                binding.llDeviceHeader.deviceHelp.setText("立即绑定，帮助您精准测量")
                                binding.llDeviceHeader.deviceNow.setText("")
                                binding.llDeviceHeader.pbBle.visibility = View.GONE
                            }
                        }

                    }

                }
            }
        }

        viewModel.realTimeLiveData.observe(this) {
            // Keeps the realtime switch reported by the view model.
            realtimeSwitch = it
        }

        viewModel.getServiceConfigByCodeLiveData.observe(this) {
            mkServiceConfigVOIntent = it
        }

        LiveEventBus
                .get("action.fetal.heart.refrensh")
                .observe(this) { any ->
                    if (any is Boolean) {
                        if (any) {
                            permissionDialog()
                        }
                    }
                }
        LiveEventBus
                .get("sync_emergency_status")
                .observe(this, object : Observer<Any> {
                    override fun onChanged(any: Any?) {
                        if (any is Boolean) {
                            if (any) {
                                addEmergencyContactDialog?.dismiss()
                                permissionDialog()

                            }
                        }
                    }


                })
    }

    internal fun refreshText() {
        // The display is refreshed before the isRecord check, so values keep updating before
        // recording starts. Marks, arrays and alarms are only touched while recording.
        val fhr = mFhrData!!.fhr
        showData(fhr, mFhrData!!.toco)
        val blueSignValue = mFhrData!!.blueSignValue

        if (!isRecord) {
            return
        }

        val afmTotal = mFhrData!!.getafmTotal()
        // Reacts only to a changed total on automatic devices. A total of 0 clears both automatic
        // lists, and any other change appends one mark even if the total jumped by more than one,
        // so a move from 3 to 5 adds a single mark.
        if (afmTotal != AutoFetal && isAutomatic == 1) {
            AutoFetal = afmTotal
            if (AutoFetal == 0) {
                autoFetalList.clear()
                fetalMoveAutoList.clear()
            } else {
                autoFetalList.add(FetalRecord(getTestTimeString()))
                fetalMoveAutoList.add(FetalRecord(getTestTimeString()))
            }
            setFetalMoveUiAuto()
            fetalMoveOnceAuto = getTestTimeString()
            var records1: ArrayList<FetalRecords> = ArrayList()
            for (record: FetalRecord in autoFetalList){
                records1.add(record)
            }

            // The chart gets a fresh copy of all automatic marks, not just the new one.
            chartView.notifyAuto(records1)

        }
        isShowToco()
        // 300D devices get their buttons from the isfhrAutomatic and fhrModel settings. In mode 1
        // the toco-reset button is shown, and in other modes the manual movement button is forced
        // visible.
        if (is300DDevice()) {
            val isAutoResult = isfhrAutomatic
            if (isAutoResult == 1) {
                binding.TvFetalMove.visibility = View.GONE
            } else {
                binding.TvFetalMove.visibility = View.VISIBLE
            }
            if (fhrModel == 1) {
                binding.ivFetalWeek.visibility = View.GONE
                binding.ivTocoToZero.visibility = View.VISIBLE
            } else {
                binding.ivFetalWeek.visibility = View.GONE
                binding.ivTocoToZero.visibility = View.GONE
                binding.TvFetalMove.visibility = View.VISIBLE
            }
        } else {
            if (isAutomatic == 1) {
                binding.ivFetalWeek.visibility = View.GONE
            } else {
                binding.ivFetalWeek.visibility = View.GONE
            }
        }

        chartView.let { event ->
            event.fhrData?.let { fhrData ->
                fhrData.size?.let {
                    if (isStart() == true) {
                        // 每分钟 120 个点：录满 40 分钟后每 5 分钟提醒一次
                        if (it >= (60 * 80 - 1) && it % (10 * 60) == 0) {
                            // Traced: the first match is 4800 points, which gives 4800 / 120 = 40
                            // minutes, the next is 5400, which gives 45, and so on. Mode 2 asks
                            // for submission, and mode 1 offers to save.
                            val value = it / 120
                            if (recordingMode==2){
                                moreThan40MinutesDialog("胎心数据录制已超过${value} 分钟，已超出必须的时长，请提交胎心监护数据用于报告解读。")
                            }else{
                                moreThan40MinutesDialog("胎心数据录制已超过${value} 分钟，已超出必须的时长，您可以保存胎心数据。")
                            }
                        }
                    }
                }
            }

        }
        // add fhr and toco data
        this.fhr[this.fhr.size - 1] = mFhrData!!.fhr
        // Example: from [0], a sample of 140 gives [140, 0], and the next sample of 138 gives
        // [140, 138, 0].
        this.fhr = this.fhr.copyOf(this.fhr.size + 1)
        Toco[Toco.size -1 ] = mFhrData!!.toco
        Toco = Toco.copyOf(Toco.size + 1)

        //0.5s 计算一次胎心基线是否异常
        if (mFhrData!!.fhr > upper_Limit || mFhrData!!.fhr < lower_Limit) {
            // Each out-of-range sample adds 0.5. After 20 samples the total is 10.0, which is not
            // above 10, so the 21st sample (10.5) sets alarm to 1 and starts the count again. Any
            // in-range sample clears the count.
            fh_duration += 0.5
            if (fh_duration > warning_Time) {
                alarm = 1; // 胎心异常
                fh_duration = 0.0
            }
        } else {
            fh_duration = 0.0
        }

        //0.5s 计算一次宫缩是否异常
        if (mFhrData!!.toco > base_value) {
            // While above the base, contraction time grows. The gap measured before this
            // contraction is kept in toco_period_temp, and the gap counter restarts.
            toco_duration += 0.5
            if (toco_period > 0) {
                toco_period_temp = toco_period
            }
            toco_period = 0.0
        } else {
            // On return below the base, a contraction of 40 to 90 seconds (80 to 180 samples above
            // 100) is counted. On the second such contraction, a preceding gap of 120 to 360
            // seconds resets the counter.
            if (toco_duration in 40.0..90.0) {
                toco_count++
                if (toco_count == 2) {
                    if (toco_period_temp in 120.0..360.0) {
                        toco_count = 0
                        toco_period_temp = 0.0
                    }
                }
                toco_period = 0.0
            }
            toco_duration = 0.0
            // Below-base time adds to the gap between contractions, and the contraction timer is
            // cleared.
            toco_period += 0.5
        }
    }

    fun moreThan40MinutesDialog(msg:String){
        // Both versions send the confirm button to the evaluation dialog, which leads to the save.
        // The second button closes the dialog and monitoring continues. Mode 2 uses the edit
        // dialog, whose typed content is not used here.
        if (recordingMode==2){
            val dialog = FetalheartEditBindDialog(
                    "提示",
                   msg,
                    "提交解读",
                    "继续监测"
            )
            dialog.setFetalheartBinds(object : FetalheartEditBindDialog.FetalheartBind{
                override fun onSubmit(content: String) {
                    addCommonDialog()
                }

                override fun onCannel() {

                }

            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")
        }else{
            val dialog = FetalHeartBindDialog(
                    "提示",
                   msg,
                    getString(R.string.save),
                    "继续监测"
            )
            dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind{
                override fun onSubmit() {
                    addCommonDialog()
                }

                override fun onCancel() {

                }

            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")
        }

    }

    private fun isRemote(): Boolean {
        // testState 2 is realtime remote monitoring. It hides tvStop in viewCanClickDisplay until
        // the chart is longer than a minute.
        return testState == 2
    }

    private fun isNormalRemote(): Boolean {
        return testState == 1
    }

    // Two packed frames: each starts with 0xFE and has 7 at offset 2
    private fun Data300Ds(datas: ByteArray) {
        // Each frame's type byte is read at its offset 6 and its value at offset 8, so one buffer
        // can carry two settings or events.
        if (datas[0] == 254.toByte() && datas[2] == 7.toByte()) {
            Data300D(datas[6], datas[8])
        }
        if (datas[10] == 254.toByte() && datas[12] == 7.toByte()) {
            Data300D(datas[16], datas[18])
        }
    }

    private fun Data300D(type: Byte, value: Byte) {
        // Type 1 sets the automatic flag, type 2 sets the mode, type 3 carries the device movement
        // total, and type 4 is a wake-up event.
        when (type.toInt()) {
            1 -> isfhrAutomatic = value.toInt()
            2 -> fhrModel = value.toInt()
            3 -> {
                // A mark is added only while recording and only when the device total rises above
                // the current count. The counter UI and chart are refreshed either way.
                if (isRecord && value > fetalTatalNumber) {
                    fetalTatalNumber = value.toInt()
                    fetalList.add(FetalRecord(getTestTimeString()))
                    fetalMoveList.add(FetalRecord(getTestTimeString()))
                    fetalMoveOnce = getTestTimeString()!!
                }
                setFetalMoveUi()
                if (chartView != null) {
                    val records = ArrayList<FetalRecords>()
                    for (record in fetalList) {
                        records.add(record)
                    }
                    chartView.notify(records)
                }
            }
            4 -> runOnUiThread { wakeUp() }
        }
    }

    private fun wakeUp() {
        // Synchronised on the activity. Marks are added only while recording, and the chart gets
        // the whole list again.
        synchronized(this) {
            if (isRecord) {
                wakeUpList.add(FetalRecord(getTestTimeString()))
                if (chartView != null) {
                    val records = ArrayList<FetalRecords>()
                    for (record in wakeUpList) {
                        records.add(record)
                    }
                    chartView.wakeUp(records)
                }
            }
        }
    }

    private fun setFetalMoveUiAuto() {
        // Shows the automatic count, darkened only while isStart is true.
        binding.automaticFetalMovement.text = autoFetalList.size.toString()
        if (isStart()) {
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.top_bg1))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.top_bg1))
        } else {
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
            }

            // Discovery events are ignored once recording or connected. A start shows the
            // searching view.
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> if (!isRecord && !isConnect) {
                isFindDevice = false
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    loadSearchBluetoothDevice()
                }
            }

            // When the scan ends with no SHA20 device in the list, a retry prompt appears. A
            // non-empty list leaves the user to pick one.
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> if (!isRecord && !isConnect) {
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    if (list.isNullOrEmpty()) {
                        bluetoothDeviceDialog?.setMessageText("扫描已完成,暂未找到胎心仪,请重新扫描!")
                        showRescanDialog()
                    } else {
                        bluetoothDeviceDialog?.setMessageText("扫描已完成,点击蓝牙，连接您的胎心仪")
                    }
                } else if (!isFindDevice) {
                    showRescanDialog()
                }
            }

            BluetoothDevice.ACTION_FOUND -> if (!isRecord && !isConnect) {
                val bluetoothDevice =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Devices without a name are skipped before any model check.
                if (bluetoothDevice?.name.isNullOrEmpty()) {
                    return

                }
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    // Only names containing "SHA20" are listed, and a device already in the list
                    // by address is not added again.
                    if (bluetoothDevice != null && bluetoothDevice.name.contains("SHA20")) {
                        var isExist = false

                        list.forEachIndexed { _, bluetoothDevice1 ->
                            if (bluetoothDevice.address == bluetoothDevice1.address) {
                                isExist = true
                            }
                        }
                        if (!isExist) {
                            list.add(bluetoothDevice)
                            // The first hit opens the picker. Later hits refresh the open dialog's
                            // list and message.
                            if (bluetoothDeviceDialog == null) {
                                showSelectBluetoothDeviceDialog()
                            } else {
                                bluetoothDeviceDialog?.setData(list)
                                bluetoothDeviceDialog?.setMessageText("点击蓝牙，连接您的胎心仪")
                            }
                        }
                    }


                } else if (bluetoothDevice != null && bluetoothDevice.name == bluetoothName) {

                    // Matches the expected bluetoothName. JPD300B devices whose address starts
                    // with "00" are skipped, and any other match connects immediately.
                    if (bluetoothDevice.name.startsWith("JPD300B") && bluetoothDevice.address.startsWith(
                            "00"
                        )
                    ) {
                        return
                    }
                    mBtDevice = bluetoothDevice
                    isAutomaticDevice()
                    if (isAutomatic == 1) {
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    }
                    if (isAutomatic == 0) {
                        binding.tvFetalWeek.text = "胎动数"
                    } else {
                        binding.tvFetalWeek.text = "手动胎动"
                    }
                    // Marks that the device was found so DISCOVERY_FINISHED does not show the
                    // retry dialog on this path.
                    isFindDevice = true
                    // 连接设备
                    if (mADFetalHeart != null)
                        mADFetalHeart!!.connect(bluetoothDevice)
                }
            }

            "com.daltalix.fetal.heart.monitor.action" -> {
                saveConnectionStateChangeData(intent)
            }
        }
    }

    private fun saveConnectionStateChangeData(intent: Intent?) {
        // Enriches the status JSON sent with the custom action with user, session, device and app
        // details, and stores it in the statistics database. A missing or empty extra is ignored,
        // and parse errors are printed and dropped.
        try {
            if (intent == null) return
            val connectionStatusJson = intent.getStringExtra("data")
            if (TextUtils.isEmpty(connectionStatusJson)) return
            val json = JSONObject(connectionStatusJson!!)
            val userInfo = mmkv?.decodeParcelable("key_user_info", UserInfo::class.java)
            json.put("mobile", userInfo?.mobile)
            json.put("beginTime", dateFormat(startTime))
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            val blueToothName = mBtDevice?.name ?: ""
            json.put("serialNumber", blueToothName) //设备编号
            json.put(
                "orderId", orderId
            ) //订单号
            json.put("billType", orderType ?: 0) //订单类型


            if (mFhrData != null) {
                json.put("devicePower", mFhrData?.devicePower)
            }
            json.put("percentBattery", getSystemBattery(this)) //人为计算
            json.put("sysName", "Android")
            val packageInfo = BaseApplication.instance.packageManager.getPackageInfo(packageName, 0)
            json.put("versionName", packageInfo.versionName) // 应用版本
            json.put("deviceName", Build.MODEL)
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取系统当前的电池电量
     */
    private fun getSystemBattery(context: Context): String {
        // A null receiver with ACTION_BATTERY_CHANGED returns the last sticky battery intent. The
        // percentage is level * 100 / scale in integer math, so level 45 with scale 100, or level
        // 90 with scale 200, both give "45".
        val batteryStatus = context.applicationContext.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        val level = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return ((level * 100) / scale).toString()
    }

    private fun dateFormat(time: Long): String {
        // Formats with the device's default locale and pattern. Any exception yields an empty
        // string.
        return try {
            SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun showRescanDialog() {
        // Retry restarts discovery through reRescan, and cancel leaves the screen.
        val dialog =
            FetalHeartBindDialog("提示", "蓝牙搜索超时，请稍后重试", "重试", "取消")
        dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                reRescan()
            }

            override fun onCancel() {
                backActivity()
            }
        })
        dialog.show(supportFragmentManager, "rescanDialog")
    }

    /**
     * 蓝牙搜索
     */
    private fun reRescan() {
        // Discovery restarts one second later, posted through tvConnection.
        binding.tvConnection.postDelayed({
            mBluetoothAdapter!!.startDiscovery()
        }, 1000)
    }

    private fun loadSearchBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "蓝牙搜索中..."
    }

    private fun loadConnectionBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "连接中..."
    }

    // 添加胎心仪订单信息
    fun saveOrUpdateEquipmentUser() {
        // Sends the connected device's address and name together with the order extras to the view
        // model.
        val deviceInfo = DeviceInfoBody()
        deviceInfo.mac = mBtDevice?.address
        deviceInfo.bluetoothName = mBtDevice?.name
        deviceInfo.orderId = orderId
        deviceInfo.businessId = 1
        deviceInfo.commodityId = commodityId
        deviceInfo.userId = AccountHelper.userId
        deviceInfo.packageType = packageType
        mViewModel.saveOrUpdateEquipmentUser(deviceInfo)
    }

    internal fun getWebPhoneTip() {
        showMinitorDeviceOut()
    }

    private fun showMinitorDeviceOut() {
        // Stops the timer first. Sessions longer than ten minutes may be uploaded, and the exit
        // button and the short-session path clear isUpload, so saveRecorderFile keeps them local
        // and finishes.
        mp3RecordTimeCreater!!.cancelTimer()
        if (getIsLongThanTemMinute()) {
            val message = getString(R.string.remote_ble_device_out_longer_10minute)
            val fetalHeartBindDialog = FetalHeartBindDialog("蓝牙断开",message ,"上传胎心", "退出")
            fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    isAbnormalExit = true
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
        // Asks the chart whether it holds more than ten minutes of data.
        return if (chartView == null) false else chartView.isLongerThanMinute(10)
    }

    /**
     * 获取测量时间
     */
    private fun getTestTimeString(): String { return binding.tvTime.text.toString()}

    fun LineUpgrade(battery: Int?, devmodelSn: String, model: String, name: String, versionCode: String) {
        // Passes the device details straight to the view model's firmware lookup.
        mViewModel.getFirmwareUrlByParam(battery,devmodelSn,model,name,versionCode)
    }

    //清除数据
    fun clearData(start : Boolean){
        // testCount is always reset. start = true also clears the movement counters, the session
        // mark lists and the realtime post index, while start = false keeps marks for a save. Both
        // reset the timer and refresh the counters.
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
        // Resets the post index and the alarm count together.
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
            // Only 300D devices in a recording get dropout warnings. A zero sample raises its
            // count, and any nonzero sample resets it.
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
                // At the 0.5 s pace, 30 zero samples is about 15 seconds. In mode 1, simultaneous
                // heart-rate and contraction loss gets one combined message. Other modes only
                // watch heart rate.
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

        // Contraction text is set on the UI thread, because this method can run off it.
        runOnUiThread { setTocoUi(toco.toString() ) }
        // Negative heart rates are treated as 0.
        val temHeart = if (heart > 0) heart else 0
        if (heart == 0){
            // First zero: the last good value stays on screen and on the chart. From the second
            // zero on, the chart gets 0 and the text shows dashes.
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
        // Timer text advances with each sample.
        setTestTimeUi() //时间加1
        if (timerCount == 6) {
            timerCount=0
        }

        // Samples are kept while recording. Every 120th sample (120, 240, …) writes the session to
        // the local table, and errors there are printed so monitoring goes on.
        if (isRecord) {
            FetalheartList.add(heart)
            TocoList.add(toco)

            //每120条数据保存一次
            if (FetalheartList.size != 0 && FetalheartList.size % 120 == 0 ){
                try {
                    setLocalDate()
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

        // complete_time keeps its last value when the timer reads "00:00", so a reset timer does
        // not erase the recorded duration.
        if (mp3RecordTimeCreater?.getTimeString() != "00:00") {
            complete_time = mp3RecordTimeCreater?.getTimeString().toString()//监测时常
        }
        endTime = System.currentTimeMillis()//结束监测时间
        // Rebuilds monitorDatas from scratch with isLocal 1, the current end time and copies of
        // the chart data and all mark lists.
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
        monitorDatas.userId = AccountHelper.userId//用戶id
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
        monitorDatas.hospitalName = AccountHelper.pregnancyInfo?.hospitalName?:""//医院名称
        val monitorDataRecord = MonitorDataRecord()
        monitorDataRecord.heartRateFirst = CopyOnWriteArrayList(chartView.fhrData)//心率1
        monitorDataRecord.uterus = CopyOnWriteArrayList(chartView.tocoData)//宫缩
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
        // Stores a JSON row in the statistics database with the user and session times. Errors are
        // printed and ignored.
        try {
            val userInfo = MMKVTools.decodeParcelable<UserInfo?>("key_user_info",
                UserInfo::class.java)
            val jsonLog = JSONObject()
            jsonLog.put("name", "用户胎监数据上传失败日志")
            jsonLog.put("mobile", userInfo?.mobile)
            jsonLog.put("username", userInfo?.nickname)
            jsonLog.put("beginTime", dateFormat(startTime))
            jsonLog.put("currentTime", dateFormat(System.currentTimeMillis()))
            StatisticsDatabaseManager.insertStatisticsModel(jsonLog.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //字段上传失败的日志
    fun uploaderFetalHeartSoundFailLog(success: Boolean) {
        // Stores a success or failure JSON row for the sound upload, depending on the flag. Errors
        // are printed and ignored.
        try {
            val userInfo = MMKVTools.decodeParcelable(
                "key_user_info",
                UserInfo::class.java
            )

            val jb = JSONObject()
            if (success) {
                jb.put("name", "用户胎心音数据上传失败成功")
            } else {
                jb.put("name", "用户胎心音数据上传失败日志")
            }
            jb.put("mobile", userInfo?.mobile)
            jb.put("username", userInfo?.nickname)

            jb.put("beginTime", dateFormat(startTime))
            jb.put("currentTime", dateFormat(System.currentTimeMillis()))

            StatisticsDatabaseManager.insertStatisticsModel(jb.toString())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getNodata(): String {
        // Three dashes if the last good rate had three digits, for example lastData 135 gives
        // "---" and 95 gives "--".
        return if (lastData >= 100) "---" else "--"
    }

    /**
     * 实时显示胎心率值，并在监护中绘制曲线
     *
     * @param s 曲线数据
     * @param show 实时胎心率/NODATA/ERROR
     */
    private fun showDataAndDrawLine(s: Int, show: String) {

        runOnUiThread {
            // Text is set on the UI thread. Chart points are only added while isStart is true.
            setHaterateUi("" + show)

        }
        if (isStart()) {

            // SHA20 devices plot heart rate with a toco value of -1. Other devices plot the
            // current frame's contraction value.
            if (mBtDevice != null && mBtDevice!!.name != null && mBtDevice!!.name.contains("SHA20")) {
                chartView.addData(s, -1)
                return
            }
            chartView.addData(s, mFhrData!!.toco)
        }

    }

    /**
     * 设置心率ui
     */
    private fun setHaterateUi(fetalRate: String) {
        binding.fetalHeartRate.text = fetalRate
        // Dark text while recording and grey otherwise. The same pattern is used by the time,
        // movement and contraction fields.
        if (isStart()) {
            binding.fetalHeartRate.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
            binding.tvFetalHeartMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
        } else {
            binding.fetalHeartRate.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
            binding.tvFetalHeartMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
        }
    }

    /**
     * 是否是300D设备
     */
    fun is300DDevice(): Boolean {
        val name = mBtDevice?.name ?: ""
        // Matches names starting with "JPD300D". An unknown device yields "", which matches
        // nothing.
        return name.startsWith("JPD300D")
    }

    /**
     * 判断是否属于全自动设备
     */
    fun isAutomaticDevice() {
        val name = mBtDevice?.name ?: ""
        // Names starting with "JPD-300B" or "JPD-300F", or containing "300F", mark the device as
        // automatic. Other names leave isAutomatic unchanged.
        if (name.startsWith("JPD-300B") || name.startsWith("JPD-300F")
            || (mBtDevice?.name ?: "").contains("300F")
        ) {
            isAutomatic = 1
        }
    }

    /**
     * 设置 胎心图的当前计时ui
     */
    private fun setTestTimeUi() {
        runOnUiThread {
            // Mirrors the timer into tvTime and refreshes complete_time unless the timer reads
            // "00:00".
            if (mp3RecordTimeCreater!!.timeString != "00:00") {
                complete_time = mp3RecordTimeCreater!!.timeString
            }
            binding.tvTime.text = mp3RecordTimeCreater!!.timeString
            if (isStart()) {
                binding.tvTime.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.text_FD77AA))

            } else {
                binding.tvTime.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.text_color_black_666666))
            }

        }
    }

    /**
     * 设置胎动状态UI
     */
    fun setFetalMoveUi() {
        // Shows fetalTatalNumber, which can lag fetalList on 300D devices until the next type 3
        // frame.
        binding.fetalMovements.text = fetalTatalNumber.toString()
        if (isStart()) {
            binding.fetalMovements.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
            binding.tvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))

        } else {
            binding.fetalMovements.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
            binding.tvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
        }
    }

    /**
     * 设置宫缩压状态UI
     */
    private fun setTocoUi(tocoStr: String) {
        binding.systolicPressure.text = tocoStr
        if (isStart()) {
            binding.systolicPressure.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
            binding.systolicTvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))

        } else {
            binding.systolicPressure.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
            binding.systolicTvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))

        }
    }

    // 是否开始监制中
    fun isStart(): Boolean {
        // Both the local flag and the driver's own recording state must be true.
        return isRecord && mADFetalHeart!!.isRecording
    }

    /**
     * 开始测试点击事件
     */
    fun onStartClick() {

        // startTime also keys the local row looked up by getByUserId, so it must be set before any
        // periodic save.
        startTime = System.currentTimeMillis()
        versionTime = System.currentTimeMillis()
        //创建录音文件
        val file = File(FileTools.voicePath, "" + System.currentTimeMillis())
        // Without mounted external storage the method returns before isRecord is set, leaving the
        // screen idle.
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != state) {
            ToastUtils.show("你的内存卡当前不可用，请确认可用后再尝试")
            return
        }

        // Recording flags and lists are reset before the driver starts writing to the new file.
        isRecord = true

        prepareRecoder() // 设置录音机属性
        clearData(true)
        changeViewState(true)
        //开始录音
        mADFetalHeart!!.setFile(file.absolutePath)
        // Recording starts with the foreground notification built by sendNotification, which is
        // dereferenced with !!.
        mADFetalHeart!!.startRecording(sendNotification()!!)
        setStartVisible(View.GONE)

        binding.tvStop.visibility = View.VISIBLE
        binding.TvFetalMove.visibility = View.VISIBLE

    }

    private fun sendNotification() : Notification? {
        // The notification opens this activity again through a PendingIntent with request code 1
        // and FLAG_CANCEL_CURRENT.
        val pendingIntent1 = PendingIntent.getActivity(
            this, 1, Intent(
                this,
                EarlyHeartMonitorActivity::class.java
            ), PendingIntent.FLAG_CANCEL_CURRENT
        )
       return MyReceiver.getNotification(
            this,
            pendingIntent1,
            "正在进行胎心监护",
            111,
            false,
            false
        )
    }

    /**
     * 开始监护点击事件，电量不足时先展示电量低弹窗
     */
    fun onFetalClick() {
        // Hides the device header and switches the top bar before starting.
        setRightTextGone(true)
        binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
        // Non-SHA20 devices reporting 30 or less get a low-battery dialog. Its confirm starts the
        // session and its cancel leaves the screen. Before any frame arrives, mFhrData is null and
        // the check is skipped.
        if (!isSHA20Devices() && mFhrData != null && mFhrData!!.devicePower <= 30) {
            val content2 = getString(com.daltalix.fhrinstruments.R.string.device_batter_low_30)
            val cancel = getString(com.daltalix.fhrinstruments.R.string.continue_monitor)
            val submit = getString(com.daltalix.fhrinstruments.R.string.cannel_monitor)
            val fetalHeartBindDialog = FetalHeartBindDialog("电量低", content2, cancel, submit)
            fetalHeartBindDialog.setFetalHeartBinds(object :
                FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    onStartClick()
                }

                override fun onCancel() {
                    backActivity()
                }
            })
            fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
            return
        }
        onStartClick()
    }

    private val EXIT_STATE_OUT = -10000
    /**
     * EXIT_STATE_CLOSE equals 2, which sureToStop handles like a save. EXIT_STATE_OUT is far below
     * -1, so sureToStop would also delete.
     */
    private val EXIT_STATE_CLOSE = EXIT_STATE_SAVE_UPLOAD + 1
    override fun onClick(v: View) {
        // Dispatches every registered click by view id.
        val id = v.id
        if (id == R.id.imgDownUp) {
            if (behavior == null) return
            // 3：展开
            behavior!!.state = 3

        } else if (id == R.id.tvStart) {


            val pregnancyInfo = AccountHelper.pregnancyInfo
            // Both start buttons need a complete emergency contact first. Otherwise the contact
            // dialog opens, and cancelling it leaves the screen.
            if (TextUtils.isEmpty(pregnancyInfo?.emergencyContact) || TextUtils.isEmpty(
                    pregnancyInfo?.contactMobile
                ) || TextUtils.isEmpty(pregnancyInfo?.realRelation)
            ) {

                addEmergencyContactDialog = AddEmergencyContactDialog()
                addEmergencyContactDialog!!.setOnEmergencyContactDialogs(object :
                    AddEmergencyContactDialog.OnEmergencyContactDialog {
                    override fun cannel() {
                        backActivity()
                    }

                    override fun fillEmergencyContact() {
                        EmergencyContactActivity.start(this@EarlyHeartMonitorActivity, pregnancyInfo, 0)
                    }
                })
                addEmergencyContactDialog!!.show(supportFragmentManager, "dddEmergencyContactDialog")

            } else {

                // tvStart begins recording mode 1 after clearing the driver's frame list and the
                // automatic movement state.
                binding.constraint.visibility = View.GONE
                recordingMode = 1

                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()

                onFetalClick()
            }
        } else if (id == R.id.tvStarts) {

            val pregnancyInfo = AccountHelper.pregnancyInfo
            if (TextUtils.isEmpty(pregnancyInfo?.emergencyContact) || TextUtils.isEmpty(
                    pregnancyInfo?.contactMobile
                ) || TextUtils.isEmpty(pregnancyInfo?.realRelation)
            ) {

                addEmergencyContactDialog = AddEmergencyContactDialog()
                addEmergencyContactDialog!!.setOnEmergencyContactDialogs(object :
                    AddEmergencyContactDialog.OnEmergencyContactDialog {
                    override fun cannel() {
                        backActivity()
                    }

                    override fun fillEmergencyContact() {
                        EmergencyContactActivity.start(this@EarlyHeartMonitorActivity, pregnancyInfo, 0)
                    }
                })
                addEmergencyContactDialog!!.show(supportFragmentManager, "dddEmergencyContactDialog")

            } else {

                // tvStarts begins recording mode 2 and turns on realtimeMonitoring, with the same
                // driver reset.
                realtimeMonitoring = true
                binding.constraint.visibility = View.GONE
                recordingMode = 2

                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()

                onFetalClick()
            }
        } else if (id == R.id.tvStop) {
            // In both remote states, stopping goes through the length-based prompts in setStatus.
            // Otherwise the save dialog asks for a file name.
            if (isNormalRemote() || isRemote()) {
                if (chartView == null) return
                setStatus()
            } else {
                showDialog()
            }

        } else if (id == R.id.ivTocoToZero) {
            // Tells the device to zero contraction pressure and records the time of the reset.
            mADFetalHeart?.tocoReset()
            contractionsReturnedZero.add(FetalRecord(getTestTimeString()))
        } else if (id == R.id.ivFetalWeek) {
            mADFetalHeart?.babyWakeUp()
        } else if (id == R.id.i_see) {
            fhrNullDataTime = 0

        } else if (id == R.id.TvFetalMove) {
            fetalMoveAnther()

        } else if (id == R.id.blue_cancel) {

            backActivity()
        } else if (id == R.id.bangding) {

            // A bound device opens the device list. Otherwise the device selection screen opens
            // with the order extras.
            if (isBind) {
                MyDeviceActivity.start(this, 1)
            } else {
                SelectDeviceActivity.start(this, 1, 0, orderId, equipmentId, commodityId, packageType)
            }
        }
    }

    private fun showDialog() {
        // Saving takes the name from the dialog and stops with EXIT_STATE_SAVE_UPLOAD. Cancel
        // keeps monitoring.
        val fetalHeartSaveDialog = FetalHeartSaveDialog(this@EarlyHeartMonitorActivity)
        fetalHeartSaveDialog.setFetalHeartSaveInterface(object : FetalHeartSaveDialog.FetalHeartSaveInterface {
            override fun onSaveClick() {
                val saveFileName: String = fetalHeartSaveDialog.date
                setFhrFileName(saveFileName)
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancelClick() {}
        })
        fetalHeartSaveDialog.show()
        // The default name is set after show().
        fetalHeartSaveDialog.date = Tools.dataString
    }

    private fun sureToStop(type: Int) {

        // exitState is set before stopping so that recordThreadStop, run from the finish callback,
        // sees the chosen action.
        exitState = type

        // 遥控
        if (isRemote()) {
            isRecording = false
        }

        if (exitState >= EXIT_STATE_SAVE_UPLOAD) {
            stopRecorder()
        } else if (exitState <= EXIT_STATE_DELETE) {
            stopRecorder()
            deleteRecorderFile()
        }
        // An idle exit state (0) neither stops nor deletes. Only fhrNullDataTime is reset.
        fhrNullDataTime = 0
    }

    /**
     * 停止录音
     */
    fun stopRecorder() {
        // Stops the driver and timer, then clears the counters but not the session marks
        // (clearData(false)). The realtime report is stopped as well.
        mADFetalHeart?.stopRecording()
        mp3RecordTimeCreater?.cancelTimer()

        isRecord = false
        clearData(false)
        wakeUpList?.clear()

        realtimeMonitoring = false
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0
    }

    private fun deleteRecorderFile() {
        // Removes the finished recording if there is one, then empties the chart and counters.
        if (TextUtils.isEmpty(mFinishFilePath)) {
            return
        }
        val file = File(mFinishFilePath)
        if (file.exists()) {
            file.delete()
        }
        clearScreen()
    }

    private fun clearScreen() {
        // Rebuilds an empty chart and resets the timer and counters while keeping the mark lists.
        initChat()
        clearData(false)
    }

    /**
     * @param fileName 自定义文件名
     */
    protected fun setFhrFileName(fileName: String?) {
        mFhrFileName = fileName
    }

    /**
     * The last entry of fetalList is the previous recorded movement that a manual tap is
     * compared with.
     */
    private fun fetalMoveAnther() {
        // The first tap is always accepted. Later taps are compared with the last mark in
        // fetalList through isLargerFifteenSecond and the current timer text. A rejected tap shows
        // a toast and changes nothing.
        if (fetalTatalNumber == 0) {
            fetalList!!.add(FetalRecord(getTestTimeString()))

            fetalMoveList.add(FetalRecord(getTestTimeString()))
            fetalMoveOnce = getTestTimeString()
        } else {
            val entity = fetalList!![fetalList!!.size - 1]
            if (!entity.isLargerFifteenSecond(getTestTimeString())) {
                ToastUtils.show("十五秒记录一次胎动")
                return
            } else {
                fetalList!!.add(FetalRecord(getTestTimeString()))

                fetalMoveList.add(FetalRecord(getTestTimeString()))
                fetalMoveOnce = getTestTimeString()
            }
        }
        // The count follows the list, the chart gets every mark again, and a 300D device is sent
        // the new total with Movemen.
        fetalTatalNumber = fetalList!!.size
        val recordsArrayList = java.util.ArrayList<FetalRecords>()
        for (record in fetalList!!) {
            recordsArrayList.add(record)
        }
        chartView!!.notify(recordsArrayList)
        if (is300DDevice()) {
            mADFetalHeart!!.Movemen(fetalTatalNumber)
        }
        setFetalMoveUi()
    }

    // 开始测试时间
    private fun initTestTime() {
        // Shows today's date and a zero timer until recording starts.
        binding.tvDate.setText(Tools.dataString__)
        binding.tvTime.setText("00:00")
    }

    // 出现设备加载弹窗
    private fun setDialogShow(connectedServer: String?) {
        // One-button notice. Both callbacks only close it.
        val fetalHeartbindDialog = FetalHeartBindDialog(
            "", connectedServer,
            resources.getString(R.string.got_it), ""
        )
        fetalHeartbindDialog.setFetalHeartBinds(
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {}

                override fun onCancel() {}
            }
        )
        fetalHeartbindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    //===============================点击事件======================================
    internal fun backActivity() {
        // Releases the driver connection and discovery before finishing. Any exception is
        // swallowed so the screen still tries to close.
        try {
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mBluetoothAdapter?.cancelDiscovery()
            finish()
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        // The connect callback is cleared first so no device event reaches a dying activity. A
        // running session is stopped, otherwise only the realtime report is ended. The driver's
        // other callbacks are cleared before stopWork.
        try {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mADFetalHeart?.setConnectCallback(null)

            // 遥控
            isRecording = false
            if (isRecord || isStart()) {
                stopRecorder()
            } else {
                // 是否开启了纯实时
                realtimeMonitoring = false
                firstRealTime = true
                mViewModel.stopReport()
            }
            mp3RecordTimeCreater?.cancelTimer()

            fetalList?.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            fetalMoveList.clear()

            mADFetalHeart?.setReConnectCallback(null)
            mADFetalHeart?.setFinishCallback(null)
            mADFetalHeart?.stopWork()
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sureToClearUi() {
        // Stops, marks the exit as delete, removes the file and returns to the start state with
        // the intro panel visible.
        stopRecorder()
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }

    /**
     * 清除数据和UI
     */
    fun clearUi() {
        // Does what sureToClearUi does but stops the driver directly and leaves the timer running.
        mADFetalHeart?.stopRecording()
        isRecord = false
        clearData(false)
        wakeUpList?.clear()
        realtimeMonitoring = false
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0

        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }

    //返回按钮
    private fun onBack() {
        // During a recording, back goes to the stop prompts. Otherwise it releases the device and
        // finishes.
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    override fun onBackPressed() {
        // Same rule as onBack for the system back action.
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    fun setStatus() {
        // At 60 or more chart points (about 30 s at 120 points per minute), the evaluation dialog
        // leads to the save. Shorter sessions get a dialog whose first button keeps recording and
        // whose second stops with a save. saveRecorderFile then keeps that short session local.
        if (recordingMode == 2) {
            if ((chartView!!.fhrData?.size ?: 0) >= 60) {
                addCommonDialog()
            } else {
                var continueMonitor = getString(R.string.continue_monitor)
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "低于30s的胎心数据保存在手机本地“", continueMonitor, "保存")
                fetalHeartBindDialog.setFetalHeartBinds(
                        object : FetalHeartBindDialog.FetalHeartBind {
                            override fun onSubmit() {
                            }

                            override fun onCancel() {
                                sureToStop(EXIT_STATE_SAVE_UPLOAD)
                            }
                        })
                val supportFragmentManager = supportFragmentManager
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        } else {
            if ((chartView!!.fhrData?.size ?: 0) >= 60) {
                addCommonDialog()
            } else {
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "低于30s的胎心数据保存在手机本地", "继续录制", "保存")
                fetalHeartBindDialog.setFetalHeartBinds(
                        object : FetalHeartBindDialog.FetalHeartBind {
                            override fun onSubmit() {
                            }

                            override fun onCancel() {
                                sureToStop(EXIT_STATE_SAVE_UPLOAD)
                            }
                        })
                val supportFragmentManager = supportFragmentManager
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        }
    }

    fun setLocalDates(monitorDatas: MonitorData) {
        // Updates an existing stored row in place. Its own beginTime is kept, and the other fields
        // and data copies are refreshed as in setLocalDate.
        if (mp3RecordTimeCreater!!.timeString != "00:00") complete_time = mp3RecordTimeCreater!!.timeString

        endTime = System.currentTimeMillis()
        monitorDatas.endTime = endTime.toString()
        monitorDatas.createTime = com.daltalix.common.utils.Tools.getTimeByYearMontherMins(endTime)
        monitorDatas.completeTime = complete_time
        monitorDatas.businessId = 1
        monitorDatas.collectionType = 2
        monitorDatas.equipmentMac = mBtDevice?.address ?: ""
        monitorDatas.equipmentName = equipmentName
        monitorDatas.serialNumber = mBtDevice?.name ?: ""
        monitorDatas.type = equipmentType.toString()
        monitorDatas.userId = AccountHelper.userId
        monitorDatas.version = versionTime.toString()
        monitorDatas.audioName = ""
        monitorDatas.isLocal = 1
        monitorDatas.localFile = file?.absolutePath
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1
        monitorDatas.status = recordingMode
        monitorDatas.orderId = orderId
        monitorDatas.billType = orderType ?: 0
        monitorDatas.descriptionField =
            remarksString

        monitorDatas.hospitalName = AccountHelper.pregnancyInfo?.hospitalName ?: ""
        val monitorDatas1 = MonitorDataRecord()
        // Null chart lists are saved as empty lists.
        monitorDatas1.heartRateFirst = CopyOnWriteArrayList(chartView!!.fhrData ?: emptyList())
        monitorDatas1.uterus= CopyOnWriteArrayList(chartView!!.tocoData ?: emptyList())
        monitorDatas1.fetalMove= fetalList.toMutableList()
        monitorDatas1.fetalMoveAuto= autoFetalList.toMutableList()
        monitorDatas1.uterusReset= wakeUpList.toMutableList()
        monitorDatas1.fetalArousal= contractionsReturnedZero.toMutableList()

        val monitorDatas2 = MonitorDatas()
        monitorDatas2.data = monitorDatas1

        monitorDatas.monitorData = monitorDatas2

    }

    //设置WebView
    fun setDialog(id: String?) {
        // Prepares the top sheet and its WebView for an article. JavaScript is on, file access and
        // password saving are off, and images are resized once a page finishes loading.
        behavior = TopSheetBehavior.from(binding.fetalDialog.llDialog)
        behavior?.topSheetCallback = SetDialogCallback()
        binding.fetalDialog.nestedScrollview.settings.setDisplayZoomControls(false)
        binding.fetalDialog.nestedScrollview.settings.setJavaScriptEnabled(true)
        //设置是否支持密码保存
        binding.fetalDialog.nestedScrollview.settings.setSavePassword(false)
        //设置是否允许访问文件
        binding.fetalDialog.nestedScrollview.settings.setAllowFileAccess(false)
        //页面加载完成后调整图片宽度
        binding.fetalDialog.nestedScrollview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                imgReset()
            }
        })


        // The article id is appended to the path from Constant.getFullPath.
        val path = Constant.getFullPath("#/infoDetails?id=") + id
        Logger.e("setDialog", "setDialog: $path")
        binding.fetalDialog.nestedScrollview.loadUrl(path)

    }

    //本地配置一下判断是否是SHA20设备体,调整宫缩归零按钮
    fun isShowToco() {
        // The toco-reset button is shown for every device except names containing "SHA20".
        binding.ivTocoToZero.visibility = View.VISIBLE
        val name = mBtDevice?.name
        if (name != null) {
            if (name.contains("SHA20")) binding.ivTocoToZero.visibility = View.GONE
        }
    }

    //本地配置一下判断是否是SHA20设备体
    fun isSHA20Devices(): Boolean {
        // Names containing "SHA20" count as SHA20 devices. These skip the low-battery check and
        // plot no contraction line.
        val name = mBtDevice?.name
        return name != null && name.contains("SHA20")
    }

    private fun imgReset() {
        // Runs a script in the page that limits every image to the view width and keeps its
        // proportions.
        binding.fetalDialog.nestedScrollview.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }" + "})()")
    }

    open fun showNotification() {
        // On Android 8 and later, a low-importance channel is created before posting. The
        // notification reuses NOTIFY_ID and reopens this activity through request code 1001.
        val satHeartId = "jumper_heart_id"
        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val pendingIntent = PendingIntent.getActivity(this@EarlyHeartMonitorActivity, 1001,
                Intent(this@EarlyHeartMonitorActivity, EarlyHeartMonitorActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        notification = NotificationCompat.Builder(this@EarlyHeartMonitorActivity, satHeartId).setContentTitle("天使医生")
                .setContentText("您正在进行胎心监测，请打开并停留在胎心监测中页面").setSmallIcon(R.mipmap.icon_new_icons).setContentIntent(pendingIntent).setAutoCancel(true).build()
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val satHeartName: CharSequence = "胎心监护"
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(satHeartId, satHeartName, importance)
            manager!!.createNotificationChannel(mChannel)
        }
        manager!!.notify(NOTIFY_ID, notification)
    }

    override fun onStop() {
        // Leaving the screen during a recording posts a reminder notification.
        super.onStop()
        if (isStart()) {
            showNotification()
        }
    }

    /**
     * 胎心评估提交dialog
     */
    fun addCommonDialog() {
        // Shows the evaluation dialog with the config fetched in initData. Its save keeps the
        // chosen config and note; a null note becomes "", and the note is later written as
        // descriptionField. It then stops with EXIT_STATE_SAVE_UPLOAD.
        val fetalEvaluationDialog = FetalEvaluationDialog()
        fetalEvaluationDialog.setData(mkServiceConfigVOIntent)
        fetalEvaluationDialog.SaveAppraise(object : FetalEvaluationDialog.SaveAppraise {
            override fun SaveAppraise(mkServiceConfigVO: MkServiceConfigVO?, de: String?) {
                this@EarlyHeartMonitorActivity.mkServiceConfigVO = mkServiceConfigVO
                remarksString = (if (de == null) "" else de).toString()
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }
        })
        val supportFragmentManager = supportFragmentManager
        fetalEvaluationDialog.show(supportFragmentManager, "fetalEvaluationDialog")
    }
}
