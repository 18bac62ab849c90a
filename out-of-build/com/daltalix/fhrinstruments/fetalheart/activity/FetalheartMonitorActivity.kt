/*
 * Runs one Bluetooth fetal heart monitoring session on screen. It walks through permissions,
 * Bluetooth and GPS checks, then finds the monitor either by scanning for compatible names or by
 * the bound device's name, and connects it through the shared ADFetalHeart instance. Each sample
 * placed in mFhrData is turned by refreshText and showData into displayed values, chart points,
 * alarm and contraction counters and fetal-movement lists. While recording, every 120th sample
 * writes a snapshot to the local MonitorData table. When the finish callback fires,
 * recordThreadStop acts on the exitState chosen by sureToStop, saving the audio and either
 * uploading the record or storing it locally before leaving.
 */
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
import android.graphics.Color
import android.text.TextUtils
import android.view.WindowManager
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fetalheart.ConnectCallback
import com.daltalix.fetalheart.Device300d
import com.daltalix.fetalheart.FinishCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment
import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.common.upload.MonitorDataRecord
import com.daltalix.common.upload.MonitorDatas
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.fhrinstruments.fetalheart.utils.Tools
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.utils.ToastUtil
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.ClickPointConstant
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.JumperClickPoint
import com.daltalix.fhrinstruments.fetalheart.bean.NewFetalHeartHome
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import org.json.JSONObject
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalheartEditBindDialog
import android.content.IntentFilter
import android.os.BatteryManager
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import android.app.PendingIntent
import android.os.Environment
import com.daltalix.fhrinstruments.fetalheart.service.MyReceiver
import com.daltalix.fhrinstruments.fetalheart.utils.FileTools
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartSaveDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import android.app.NotificationChannel
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.NotificationCompat
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalEvaluationDialog
import com.orhanobut.logger.Logger

@Deprecated("旧版")
open class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>(ActivityFetalheartMonitorBinding::inflate), View.OnClickListener {

     /**
      * Assigned by showNotification; it posts the notification under NOTIFY_ID, so a second post
      * replaces the first instead of adding another.
      */
     var manager: NotificationManager? = null
    private val NOTIFY_ID = 100
    private var notification: Notification? = null
    /*
  *录音时间
  */
    internal var timerCount = 0

    /**
     * Shared instance taken from ADFetalHeart.getInstance in initData, which sets its mode,
     * callbacks and startWork; onDestroy detaches those callbacks and calls stopWork.
     */
    var mADFetalHeart: ADFetalHeart? = null
    /**
     * Adapter used for classic discovery in the experience/old-order path, for reRescan, and for
     * cancelDiscovery in backActivity.
     */
    val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * Device picked in the selection dialog or matched by name during discovery. Its name decides
     * is300DDevice, isSHA20Devices and isAutomaticDevice, and its address and name are copied into
     * every saved record and log.
     */
    var mBtDevice: BluetoothDevice? = null

    /**
     * 300d发送的数据 byte数组
     */
    var data300d = ByteArray(20)

    /**
     * Name chosen in the save dialog through setFhrFileName; getFhrFileName falls back to
     * Tools.getDataString() while it is null or empty.
     */
    private var mFhrFileName: String? = null  //文件名称
    /**
     * Path of the finished audio file delivered by the FinishCallback; saveRecorderFile renames it
     * and deleteRecorderFile removes it.
     */
    private var mFinishFilePath: String? = null//文件存放路径
    var monitorDataDao: MonitorDataDao? = null

    
    /**
     * lateinit and first assigned by initChat inside initData, so any sample or save path that
     * runs before initData would throw UninitializedPropertyAccessException.
     */
    lateinit var chartView: FHRAndTocoScrollLineView

    /**
     * Start time sent with incremental reports; it is refreshed only while firstRealTime is true.
     */
    var beginTime: Long = 0
    /**
     * Session start stamped by onStartClick. Its string form becomes beginTime of each local
     * record and is the key passed to getByUserId to find that record again, so it must not change
     * during a session or later snapshots will no longer find the first row.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var endOfMonitoring: Long = 0
    /**
     * Set true in the bound-device path when a scanned name matches bluetoothName; it is reset
     * when discovery starts, and if still false when discovery finishes the rescan dialog is
     * shown.
     */
    private var isFindDevice = false//是否找到蓝牙设备
    /**
     * While true, the discovery broadcasts in receiverUpdate are ignored, so a connected session
     * is not disturbed by new scan results.
     */
    var isConnect = false//是否连接设备
    var status: Int = 1
    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    var mkServiceConfigVO: MkServiceConfigVO? = null

    var equipmentType = 0  //设备型号 1为AD 2为阿貌
    /**
     * 1 for the plain start button, 2 for the tvStarts button or when the order type is 1. Mode 2
     * changes the over-40-minute dialog wording and, through setMonitorStatus, the status saved in
     * the record.
     */
    var recordingMode = 1
    var orderId: String? = null
    /**
     * builderData reads this with getIntExtra default 0, so a missing extra becomes 0 rather than
     * null; setMonitorStatus can later replace it with a value restored from MMKV.
     */
    var orderType: Int? = null
    
    /**
     * Set from command 2 of a 300D frame; value 1 shows the toco-reset and wake buttons and turns
     * on the contraction-timeout prompts in showData.
     */
    private var fhrModel = 1

    
    /**
     * Keeps the last non-"00:00" timer text, so a timer cleared after stopping does not blank the
     * duration written into later saves.
     */
    private var complete_time: String = "00:00"// 转化后的时间

    /**
     * Manual fetal movements as timer-text timestamps, filled by the movement button or by the
     * device's manual total; cleared only when a new session starts or the activity is destroyed.
     */
    private var fetalList = ArrayList<FetalRecord>()
    /**
     * Automatic movements driven by the device total in refreshText; emptied whenever that total
     * returns to 0.
     */
    private val autoFetalList = ArrayList<FetalRecord>()
    /**
     * Wake-up presses recorded by wakeUp; saved records store this list as uterusReset.
     */
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()
    /**
     * Toco-reset presses recorded from the ivTocoToZero button; saved records store this list as
     * fetalArousal.
     */
    private val contractionsReturnedZero = ArrayList<FetalRecord>()
    /**
     * Mirrors fetalList for incremental reporting; clearRealTimeData empties it after each report
     * cycle without touching fetalList.
     */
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
     * Growing sample history: the last slot is written and copyOf(size + 1) appends a fresh 0, so
     * after the first sample 140 the array is [140, 0].
     */
    private var fhr = IntArray(1)
    private var Toco = IntArray(1)
    /**
     * Out-of-range bounds for the heart-rate alarm in refreshText: values above 160 or below 90
     * count toward warning_Time.
     */
    private val upper_Limit = 160
    private val lower_Limit = 90
    private val warning_Time = 12
    /**
     * Toco level above which a sample counts toward contraction duration in refreshText.
     */
    private val base_value = 45
    /**
     * Last non-zero heart rate, shown again when a single zero sample arrives and used by
     * getNodata to pick the placeholder.
     */
    private var lastData = 0
    /**
     * Consecutive zero heart-rate samples; the first zero still shows lastData, from the second on
     * the placeholder is shown and 0 is plotted.
     */
    private var testCount = 0
    private var toco_count = 0
    /**
     * Contraction bookkeeping in refreshText: duration and period grow by 0.5 per sample, and
     * toco_period_temp keeps the previous period when a new contraction starts.
     */
    private var toco_duration = 0.0
    private var toco_period = 0.0
    private var toco_period_temp = 0.0
    /**
     * Accumulated out-of-range heart-rate time; reset by any in-range sample or when an alarm
     * fires.
     */
    private var fh_duration = 0.0
    private var tocoouttime = 0

    

    var secondClick: Long = 0//第二次点击的时间
    /**
     * Created by setDialog; the imgDownUp button expands it.
     */
    private var behavior: TopSheetBehavior<View>? = null
    protected var mRealTimePostIndex = 0

    /**
     * Last automatic movement total reported by the device; refreshText acts only when the
     * reported total differs from it.
     */
    var AutoFetal = 0
    /**
     * State id 0 for a local test in getState; RealTimeRemote is 2 and NormalRemote is 1, matching
     * the testState checks.
     */
    var Normal = 0
        private set
    var alarm = 0

    /**
     * Exit states read by sureToStop and recordThreadStop: values of 1 or more stop and save,
     * values of -1 or less stop and delete the audio, and 0 does nothing in recordThreadStop.
     */
    var EXIT_STATE_IDEL = 0// 初始化
    val EXIT_STATE_SAVE_UPLOAD = 1// 自动保存
    val EXIT_STATE_DELETE = -1// 删除
    val EXIT_STATE_DELETE_AND_FINISH = -2// 删除并结束
    private var exitState = EXIT_STATE_IDEL
    /**
     * Latest sample from the device; refreshText, showDataAndDrawLine and setMonitorLog read it,
     * and refreshText dereferences it with !!, so it must be set before that call.
     */
    var mFhrData: FHRInfo? = null
    var isBind = false//是否绑定
    protected var alarmCount = 0

    /**
     * Set when the user chooses to upload after a long Bluetooth disconnect in
     * showMinitorDeviceOut.
     */
    var isAbnormalExit: Boolean = false

    /**
     * 生命体征
     */
    val RealTimeRemote = 2

    /**
     * 普通远程
     */
    val NormalRemote = 1
    private var retest = false

    
    /**
     * Audio file after saveRecorderFile's rename; its absolute path is written as localFile in
     * both uploaded and local records.
     */
    var file: File? = null
    /**
     * The first local snapshot of the activity is inserted; later ones look the row up by
     * startTime and update it.
     */
    var isFristSave = true

    lateinit var monitorData: MonitorData
    /**
     * Built fresh by setLocalDate and inserted right after it, so insertAll must only follow a
     * setLocalDate call.
     */
    lateinit var monitorDatas: MonitorData
    lateinit var upLoadMonitorData: MonitorData
    
    private val FetalheartList = ArrayList<Int>()//胎心数组值
    private val TocoList = ArrayList<Int>()//宫缩数组值
    /**
     * Toco values gathered by addRealTimeData for the next incremental report, kept the same
     * length as heartRateList.
     */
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
    var index = -1
    /**
     * Devices found in the experience/old-order scan, one per address, shown in the selection
     * dialog.
     */
    private var list: MutableList<BluetoothDevice> = mutableListOf()
    var fhrNullDataTime = 0
    var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    /*判断是否破卷*/
    var isRecord = false

    /**
     * Cleared when the user exits after a disconnect; saveRecorderFile then skips the upload
     * branch and stores the record locally.
     */
    private  var isUpload = true

    /**
     * lateinit and set only by compatibleBluetoothListLiveData; checkDevice reads it, which throws
     * if discovery results arrive before the list has loaded.
     */
    private lateinit var devices: List<String>
    /**
     * While true, the public showFindHeartDialog(Boolean) returns without showing anything.
     */
    var isInReConnect: Boolean = false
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

    var callbackNum = 0

    /**
     * onActivityResult repeats the GPS check or the Bluetooth chain for these codes whatever the
     * result code, so the prompt comes back if the user left the setting off.
     */
    private val REQUEST_CODE_OPEN_GPS = 1
    private val REQUEST_CODE_OPEN_BLE = 3

    /**
     * 监护仪中断弹窗
     */
    var internalDialog: MonitoringInterruptionDialog? = null
    

    // 无设备ID且有订单ID时为true
    var IS_EXPERIENCE_OR_OLD_ORDER: Boolean = false
    var showFindHeartDialog: Boolean = false

    companion object {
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
            // Every argument goes in as an extra that builderData reads back; a null context
            // starts nothing because of the safe call below.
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

    override fun viewModelClass(): Class<FetalHeartViewModel> {
        return FetalHeartViewModel::class.java
    }

    /**
     * Order matters here: builderData sets IS_EXPERIENCE_OR_OLD_ORDER before the branch at the
     * end, the callbacks are attached before prepare and startWork, and initChat assigns chartView
     * before any sample can be drawn.
     */
    override fun initData() {
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        builderData()
        setTopBar()
        initDatabase()

        mADFetalHeart = ADFetalHeart.getInstance(applicationContext)
        mADFetalHeart?.setMode(2)
        mADFetalHeart?.setConnectCallback(mConnectCallback)
        mADFetalHeart?.setDevice300d(object : Device300d {
            override fun get300Ddata(bs: ByteArray) {
                data300d = bs
            }

        })
        mADFetalHeart?.setReConnectCallback(InterruptReConnectListener(this))
        // Frames from a 300D-type device go to Data300Ds, which turns them into mode changes,
        // movement totals and wake-up events.
        mADFetalHeart?.setDevice300d(object : Device300d {
            override fun get300Ddata(datas: ByteArray) {
                Data300Ds(datas)
            }
        })
        // recordThreadStop relies on exitState having been set by sureToStop before recording
        // stopped; with EXIT_STATE_IDEL it does nothing.
        mADFetalHeart?.setFinishCallback(object : FinishCallback {
            override fun onFinish(s: String?) {
                mFinishFilePath = s
                recordThreadStop()
            }
        })
        mADFetalHeart?.Reset()
        // receiverUpdate handles each of these actions, including the custom action that carries
        // connection-change log data.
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
        // initTimer is needed before recording because onStartClick only clears the timer and
        // stopRecorder cancels it.
        mp3RecordTimeCreater!!.initTimer()
        initTestTime()
        initializationView(View.GONE)
        mADFetalHeart?.prepare()
        mADFetalHeart?.startWork()

        mViewModel.getRealTimeSwitch()
        // Stops any incremental reporting left over, so reporting only begins with a new session.
        mViewModel.stopReport()
        setupListeners()
        secondClick = System.currentTimeMillis()

        // 请求服务配置
        mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")

        // Without a bound device, the compatible name list is loaded first and the permission
        // chain starts from its observer; otherwise the device header is shown and the chain
        // starts at once.
        if (IS_EXPERIENCE_OR_OLD_ORDER) {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
            loadCompatibleBluetoothListData()
        } else {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
            permissionDialog()
        }
        saveComeFetalHeart(0)
    }

    /**
     * Re-reads the extras and logs a restart entry, but it does not repeat the permission or scan
     * chain run by initData.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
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
        // While recording the guide opens without its player (false), otherwise with it.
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
     * One-time guide: when the MMKV FIND_HEART flag is 0 it is set to 1, the non-cancelable guide
     * is shown, and true is returned; every later call returns false.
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
        if (isInReConnect) return
        showFindHeartDialog(showMedialPlayer, true)
    }

    /**
     * Only the cancelable guide stores the chosen track in TRACK_PLAY_URL; cancelling always
     * stores an empty value.
     */
    private fun showFindHeartDialog(showCaan: Boolean, isCancel: Boolean) {
        val dialog = FindHeartFragment(showCaan, isCancel)
        dialog.setFindHeartBinds(object : FindHeartFragment.FindHeartBind {
            override fun onBinds(fileName: String) {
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

    /**
     * Example: no equipmentId extra with orderId "A1" sets IS_EXPERIENCE_OR_OLD_ORDER true;
     * nothing here sets it back to false, so a later onNewIntent with an equipmentId keeps it
     * true.
     */
    private fun builderData() {
        orderId = intent.getStringExtra("orderId")
        orderType = intent.getIntExtra("orderType", 0)
        status = intent.getIntExtra("status", 1)
        commodityId = intent.getStringExtra("commodityId")
        packageType = intent.getIntExtra("packageType", 0)
        if (TextUtils.isEmpty(intent.getStringExtra("equipmentId")) && !TextUtils.isEmpty(orderId)) {
            IS_EXPERIENCE_OR_OLD_ORDER = true
        }
    }

    /**
     * Type 1 shows only tvStarts, type 3 shows both buttons and restyles tvStart, and null, 0, 4
     * or any other type shows only tvStart.
     */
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

    /**
     * Returns while a previous dialog is still showing and not being removed; otherwise, and also
     * when the check throws, a new dialog is created and shown.
     */
    internal fun showMonitoringInterruptionDialog() {
        // 创建并显示自定义对话框
        try {
            if ((internalDialog != null) && internalDialog?.dialog != null
                && internalDialog?.dialog!!.isShowing && internalDialog != null
                && !internalDialog!!.isRemoving()
            ) {
                return
            } else {
                internalDialog = MonitoringInterruptionDialog()
                internalDialog!!.clickListener = this@FetalheartMonitorActivity
                if (internalDialog != null) {
                    internalDialog!!.show(
                        supportFragmentManager,
                        "showMonitoringInterruptionDialog"
                    )
                }
            }
        } catch (e: Exception) {
            internalDialog = MonitoringInterruptionDialog()
            internalDialog!!.clickListener = this@FetalheartMonitorActivity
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
     * Sends only while isStart() is true; the lists hold what addRealTimeData and the movement
     * paths have gathered since the last clearRealTimeData, and movements are sent as their
     * timer-text timestamps.
     */
    internal fun incrementalReporting() {
        if (isStart()) {
            val report = FetalHeartReport()
            if (firstRealTime) {
                beginTime = System.currentTimeMillis()
            }
            report.beginTime = beginTime
            // 转换胎心、宫缩
            val heartArray = IntArray(heartRateList.size)
            for (i in heartRateList.indices) {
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
     * Adds a 0,0 pair when no sample exists yet, so both report lists stay the same length.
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

    internal fun clearRealTimeData() {
        fetalMoveList.clear()
        fetalMoveAutoList.clear()
        uterusList.clear()
        heartRateList.clear()
    }

    /**
     * Order types outside 0, 1 and 3 change neither the buttons nor the hint text.
     */
    private fun setStartVisible(vis: Int) {
        when (orderType) {
            1 -> {
                binding.tvStarts.visibility = vis
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"

            }
            3 -> {
                binding.tvStarts.visibility = vis
                binding.tvStart.visibility = vis
                binding.tvTitle.text = "提示: 医院仅解读胎心监护数据,胎心录制数据不予解读"

            }
            0 -> {
                binding.tvStart.visibility = vis
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With start true the stop button follows getState: testState 1 gives NormalRemote and hides
     * it, which onStartClick undoes by showing tvStop after this call.
     */
    fun changeViewState(start: Boolean) {
        val state = getState()
        if (start) {
            setStartVisible(View.GONE)
            isShowToco()
            binding.ivFetalWeek.visibility = View.VISIBLE
            setFetalMoveUi()
            when (state) {
                Normal -> {
                    binding.tvStop.visibility = View.VISIBLE
                }

                NormalRemote -> {
                    binding.tvStop.visibility = View.GONE
                }

                RealTimeRemote -> {
                    binding.tvStop.visibility = View.VISIBLE
                }
            }
        } else {
            binding.tvStop.visibility = View.GONE
            setStartVisible(View.VISIBLE)
            binding.ivTocoToZero.visibility = View.GONE
            binding.ivFetalWeek.visibility = View.GONE
            binding.TvFetalMove.visibility = View.GONE
        }
    }

    /**
     * Checked in order: testState 2 gives RealTimeRemote (2), 1 gives NormalRemote (1), and any
     * other value gives Normal (0).
     */
    private fun getState(): Int {
        return if (isRemote()) RealTimeRemote else if (isNormalRemote()) NormalRemote else Normal
    }

    // 重连中
    internal fun duringReconnect() {
        binding.tvReconnectText.visibility = View.VISIBLE
        binding.tvReconnectText.text = "手机蓝牙不稳定，正在重连中..."
        binding.pbTip.visibility = View.VISIBLE
    }

    // 重连成功后消除提示
    fun reConnectSuccessDelay() {
        binding.tvReconnectText.text = ""
        binding.tvReconnectText.visibility = View.GONE
        binding.pbTip.visibility = View.GONE
    }

    private fun setEmergencyContact() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        // 紧急联系人信息不全时弹框
        if (pregnancyInfo?.emergencyContact.isNullOrEmpty() || pregnancyInfo?.contactMobile.isNullOrEmpty()
            || pregnancyInfo?.realRelation.isNullOrEmpty()
        ) {
            addEmergencyContactDialog = AddEmergencyContactDialog()
            addEmergencyContactDialog?.setOnEmergencyContactDialogs(object :
                AddEmergencyContactDialog.OnEmergencyContactDialog {
                override fun cannel() {
                    backActivity()
                }

                override fun fillEmergencyContact() {
                    EmergencyContactActivity.start(this@FetalheartMonitorActivity, pregnancyInfo, 0)
                }

            })
            addEmergencyContactDialog?.show(supportFragmentManager, "dddEmergencyContactDialog")
        } else {
            onFetalClick()
        }
    }

    /**
     * From Android 12 (API 31) the Bluetooth scan and connect permissions are added.
     * PermissionsUtils calls onFinish when access is already there, onSubmit to request it through
     * permission(), and onCancel to leave.
     */
    private fun permissionDialog() {
        var ll = arrayOf(
            Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
            Permission.ACCESS_FINE_LOCATION,//定位权限
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_MEDIA_LOCATION,
        )
        if (isAndroid12()) {
            ll = listOf(
                Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
                Permission.ACCESS_FINE_LOCATION,//定位权限
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
            ).toTypedArray()
        }
        PermissionsUtils.checkPermissionsOpen(this, ll,
            "允许天使医生访问定位和存储权限",
            "为了让您实现连接设备功能，天使医生需获取您的定位和存储权限",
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

    private fun isAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun permission() {
        var ll = listOf(
            Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
            Permission.ACCESS_FINE_LOCATION,//定位权限
            Permission.ACCESS_COARSE_LOCATION,//定位权限
            Permission.ACCESS_MEDIA_LOCATION
        ).toTypedArray()

        if (isAndroid12()) {
            ll = listOf(
                Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
                Permission.ACCESS_FINE_LOCATION,//定位权限
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
            ).toTypedArray()
        }

        // permissionOnGranted runs only when every requested permission is granted; a partial
        // grant or a denial leaves the screen waiting, because no denial callback is set.
        XXPermissions.with(this)
            .permission(ll)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        permissionOnGranted()
                    }
                }
            })

    }

    /**
     * Fixed chain: BLE support, then Bluetooth on, then needOpenGPS, which leads to
     * startScanDevice; a failing step stops the chain with a toast or a dialog.
     */
    fun permissionOnGranted() {
        if (!BlueUnit.isHaveBleFeature(this)) {
            ToastUtils.show("设备不支持蓝牙4.0")
            return
        }

        if (!BlueUnit.isEnabled(this)) {
            // 蓝牙未开启
            val dialog = FetalHeartBindDialog(
                title = "提示",
                content = "请开启手机蓝牙后再开始胎心监护",
                cancel = ""
            )
            dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    openBluetooth()
                }

                // Cancelling leaves the screen without scanning; the user has to re-enter or
                // trigger the chain again.
                override fun onCancel() {

                }
            })
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
            return
        }


        needOpenGPS()

    }

    /**
     * On API 31 and above the enable request is sent only if BLUETOOTH_SCAN is granted; the result
     * returns through onActivityResult, which re-runs permissionOnGranted.
     */
    private fun openBluetooth() {
        if (checkBluetoothPermission()) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, REQUEST_CODE_OPEN_BLE)
        }
    }

    private fun checkBluetoothPermission(): Boolean {
        if (Build.VERSION.SDK_INT < 31) return true
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The experience/old-order path uses classic discovery, whose broadcasts drive receiverUpdate;
     * the normal path asks the server for the bound equipment, and its observer then loads the
     * equipment list.
     */
    fun startScanDevice() {
        if (IS_EXPERIENCE_OR_OLD_ORDER) {
            if (!mBluetoothAdapter.isDiscovering) {
                mBluetoothAdapter.startDiscovery()
            }

        } else {
            //正常流程 关注订单绑定的设备
            mViewModel.getEquipmentByOne(1)
        }
    }

    /**
     * Only the GPS provider is checked, so location from the network provider alone still returns
     * false.
     */
    open fun checkGPSIsOpen(): Boolean {
        val locationManager: LocationManager? =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (locationManager == null) {
            return false
        }

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Below API 23 GPS is not required; going to settings comes back through onActivityResult,
     * which calls this method again.
     */
    private fun needOpenGPS() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkGPSIsOpen()) {
                val dialog = FetalHeartBindDialog(
                    title = "提示",
                    content = "扫描胎心设备需要您开启手机GPS定位功能。", submit = "去开启",
                    cancel = "取消"
                )
                dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onSubmit() {
                        val intent: Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, REQUEST_CODE_OPEN_GPS)
                    }

                    override fun onCancel() {
                        backActivity()
                    }

                })
                dialog.show(supportFragmentManager, "fetalHeartBindDialog")
                return
            }
        }

        startScanDevice()

    }

    /**
     * 显示选择蓝牙设备dialog
     */
    private fun showSelectBluetoothDeviceDialog() {
        bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
        bluetoothDeviceDialog?.index = index
        bluetoothDeviceDialog?.list = list
        // A click shows the connecting state, records the device, updates isAutomatic and the
        // movement label, then connects; a null device is ignored.
        bluetoothDeviceDialog?.setItemClickListener(object : BluetoothItemClickListener {
            override fun itemClick(device: BluetoothDevice?) {
                if (device != null) {
                    loadConnectionBluetoothDevice()
                    mBtDevice = device
                    isAutomaticDevice()
                    if (isAutomatic == 1) {
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    }
                    if(isAutomatic == 0) {
                        binding.tvFetalWeek.text = "胎动数"
                    }else{
                        binding.tvFetalWeek.text = "手动胎动"
                    }
                    mADFetalHeart?.connect(device)
                }
            }
        })
        bluetoothDeviceDialog?.clickListener = this@FetalheartMonitorActivity
        bluetoothDeviceDialog?.show(
            supportFragmentManager,
            "bluetoothDeviceDialog"
        )
    }

    /**
     * In a real-time remote test the stop button appears only after the chart reports more than
     * one minute of data.
     */
    fun viewCanClickDisplay() {
        if (!isRemote()) {
            binding.tvStop.visibility = View.VISIBLE
        } else {
            if (chartView != null && chartView!!.isLongerThanMinute(1)) {
                binding.tvStop.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Save/upload goes through saveRecorderFile on the calling thread, delete-only resets the
     * screen on the UI thread, and delete-and-finish leaves the activity.
     */
    private fun recordThreadStop() {
        when (exitState) {
            EXIT_STATE_SAVE_UPLOAD -> {
                saveRecorderFile(getFhrFileName().toString())
            }
            EXIT_STATE_DELETE ->
                runOnUiThread(object : Runnable {
                    override fun run() {
                        afterThreadDone()
                    }
                })
            EXIT_STATE_DELETE_AND_FINISH -> {
                backActivity()
            }
        }
    }

    fun initializationView(view: Int) {
        binding.linearDate.visibility = view
        binding.linear.visibility = view
        setStartVisible(view)
    }

    private fun prepareRecoder() {
        setExitState(EXIT_STATE_IDEL)
    }

    private fun setExitState(exitStates: Int) {
        exitState = exitStates
    }

    /**
     * Resets the screen for a new session after a delete: empty chart, cleared counters, a fresh
     * timer, start buttons shown and the retest flag cleared.
     */
    private fun afterThreadDone() {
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

    /**
     * Called again for every reset, so the chart is cleaned and re-laid out while the same view
     * object is kept.
     */
    private fun initChat() {
        chartView = binding.aDFetalHeartChart.lineView
        chartView.clean()
        chartView.requestLayout()
        chartView.setWakeUpBitmap(R.mipmap.weak)
    }

    protected fun getFhrFileName(): String? {
        return if (TextUtils.isEmpty(mFhrFileName)) Tools.getDataString() else mFhrFileName
    }

    /**
     * Moves the finished audio to the app's external "voice" folder as <name>.wav and retries with
     * ':' replaced by '-' if the first rename fails; if both fail, file keeps the original path.
     * Upload needs at least 1200 chart points, a positive sample and isUpload; anything shorter,
     * or an exit without upload, is stored locally and the activity closes.
     */
    private fun saveRecorderFile(dataString: String?) {
        file = File(mFinishFilePath)
        val fileName = "${getExternalFilesDir("voice")?.absolutePath + File.separator}$dataString.wav"
        val filess = File(fileName)
        val parentFolder: File? = filess.parentFile
        if (parentFolder?.exists() != true) {
            parentFolder?.mkdirs()
        }
        if (file != null && file!!.renameTo(filess)) {
            file = filess
        } else {
            val fileName = fileName.replace(":".toRegex(), "-")
            val newFile = File(fileName)
            if (file != null && file!!.renameTo(newFile)) {
                file = newFile
            }
        }


        showLoading()

        val dataList: List<Int>? = chartView.getFhrData()
        val listSize = dataList?.size ?: 0

        if (listSize >= 1200 && isUpload) {
            if (checkFhrData()) {
                // Without an order, or with order type 0, the home page data is fetched first so
                // that newFetalHeartHomeList can pick up an order before saveOrUpdateData runs.
                if (orderId.isNullOrEmpty() || (orderType != null && orderType == 0)) {
                    val sugarHomePageData = SugarHomePageData()
                    sugarHomePageData.businessId = 1
                    saveComeFetalHeart(2)
                    mViewModel.getFetalHeartHomePageData(sugarHomePageData)
                } else {
                    saveOrUpdateData()
                }
            } else {
                showDataErrorDialog()
            }
        }else{
            setLocalDate()
            if (isFristSave){
                monitorDataDao?.insertAll(monitorDatas)
                isFristSave = false
            } else {
                val monitorDatas = monitorDataDao?.getByUserId(startTime.toString())
                if (monitorDatas != null) {
                    setLocalDates(monitorDatas)
                    monitorDataDao?.updateAll(monitorDatas)
                }
            }
            setMonitorLog()
            backActivity()
        }
    }

    /**
     * setMonitorStatus runs before orderId and billType are copied, so any order it restores from
     * MMKV is the one sent. The chart data is copied into new lists, and a failed upload comes
     * back through monitorFailLiveData.
     */
    private fun saveOrUpdateData() {
        endOfMonitoring = System.currentTimeMillis()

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

        setMonitorStatus(monitorData)
        monitorData.isLocal = 0
        monitorData.orderId = orderId
        monitorData.billType = orderType ?: 0
        monitorData.localFile = file?.absolutePath
        monitorData.isUpload = 0
        monitorData.descriptionField = remarksString

        val data = MonitorDataRecord()
        data.heartRateFirst = CopyOnWriteArrayList(chartView.getFhrData())
        data.uterus = CopyOnWriteArrayList(chartView.getTocoData())
        data.fetalMove = fetalList.toMutableList()
        data.fetalMoveAuto = autoFetalList.toMutableList()
        data.uterusReset = wakeUpList.toMutableList()
        data.fetalArousal = contractionsReturnedZero.toMutableList()

        val monitorDatas = MonitorDatas()
        monitorDatas.data = data
        monitorData.monitorData = monitorDatas

        mViewModel.saveOrUpdateMonitorData(monitorData)
        setMonitorLog()
    }

    private fun showDataErrorDialog() {
        val tips = getString(R.string.fetal_heart_data_error)
        val know = getString(R.string.got_it)

        val bindDialog = FetalHeartBindDialog("提示", tips, know, "")
        bindDialog.setFetalHeartBinds(object :
            FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                backActivity()
            }

            override fun onCancel() {

            }
        })

        bindDialog.show(supportFragmentManager, "fetalHeartBindDialog")

    }

    /**
     * 验证上传数据是否有效
     *
     * 坏数据：监测指标 心率全部为0
     */
    private fun checkFhrData(): Boolean {
        val fhrData = chartView.getFhrData()
        fhrData?.forEachIndexed { index, i ->
            run {
                if (i > 0) return true
            }
        }
        return false
    }

    /**
     * 测试状态数据
     */
    private fun setMonitorLog(){
        // Any failure, including a package lookup error, is caught and printed, so logging never
        // stops the save-and-exit flow that called it.
        try {
            val map = HashMap<String, String>()
            val map2 = HashMap<String, Double>()
            val userInfo = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
            map["mobile"] = userInfo?.mobile.toString()
            val params = JSONObject()
            params.put("name", "heart_bluetooth_monitor")
            params.put("fhrData",chartView.fhrData)
            params.put("tocoData",chartView.tocoData)
            params.put("fetalMove",fetalList.toMutableList())
            params.put("fetalMoveAuto",autoFetalList.toMutableList())
            params.put("uterusReset",wakeUpList.toMutableList())
            params.put("fetalArousal",contractionsReturnedZero.toMutableList())
            params.put("mobile", userInfo?.mobile)
            params.put("beginTime", dateFormat(startTime))
            params.put("currentTime", dateFormat(System.currentTimeMillis()))
            params.put("serialNumber", mBtDevice?.name?:"")
            params.put("orderId",orderId)
            params.put("billType",orderType?:0)
            mFhrData?.let {
                params.put("devicePower", it.devicePower)
            }
            params.put("percentBattery", getSystemBattery(this))
            params.put("sysName", "Android")
            val pack = BaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
            params.put("versionName", pack.versionName)
            params.put("deviceName",Build.MODEL)
            setOrderTypeLog(params)
            val dataStr = params.toString()
            StatisticsDatabaseManager.insertStatisticsModel(dataStr)
            JumperClickPoint.monitorEvent(ClickPointConstant.HEART_BLUETOOTH_MONITOR,map2,map,params)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun loadCompatibleBluetoothListData(){
        mViewModel.getCompatibleBluetoothList("1",true)
    }

    override fun observe() {
        super.observe()

        // A failed upload falls back to the same local insert-or-update as the periodic snapshot,
        // then leaves the activity.
        mViewModel.monitorFailLiveData.observe(this, object : Observer<String> {
            override fun onChanged(it: String) {
                saveMonitorFailLog()
                setLocalDate()
                if(isFristSave){
                    monitorDataDao?.insertAll(monitorDatas)
                    isFristSave = false
                }else{
                    val monitorData = monitorDataDao?.getByUserId(startTime.toString())
                    if (monitorData != null) {
                        setLocalDates(monitorData)
                        monitorDataDao?.updateAll(monitorData)
                    }
                }
                backActivity()
            }
        })
        // A non-empty result closes the contact dialog if it is attached and restarts the
        // permission chain, which leads back to scanning.
        mViewModel.monitorLiveData.observe(this, Observer {
            if(!TextUtils.isEmpty(it)){

                // 如果不为空的情况下
                if(addEmergencyContactDialog != null && addEmergencyContactDialog?.isAdded!!)
                    addEmergencyContactDialog?.dismiss()
                // 开始监护
                permissionDialog()
            }
        })

        mViewModel.equipmentByOneLiveData.observe(this, Observer {
            ToastUtil.show(R.string.equipment_bindzz)
            mViewModel.getEquipmentList()
        })

        mViewModel.equipmentByOneFaileLiveData.observe(this, Observer {
            ToastUtil.show(it)
        })

        mViewModel.anyLiveData.observe(this){
            ToastUtil.show(R.string.unbind_success)
            isBind = false
            binding.llDeviceHeader.deviceBind.setText(R.string.unbind)
            binding.llDeviceHeader.deviceNow.text = ""
            binding.llDeviceHeader.deviceName.setText(R.string.not_bound_device)
            binding.llDeviceHeader.deviceHelp.setText(R.string.bind_nowo)
            binding.llDeviceHeader.pbBle.visibility = View.GONE
        }

        // Items are checked in order: the first one of type 1 marks the device as bound and stops
        // the loop, while earlier items only write the unbound texts that this overwrites; a null
        // or empty list changes nothing.
        mViewModel.equipmentListLiveData.observe(this, object : Observer<EquipmentList> {
            override fun onChanged(it: EquipmentList) {
                if ((it.list !=null)){
                    it.list?.let {
                        for (item in it){
                            if (item.type == 1 ){
                                isBind = true
                                binding.llDeviceHeader.deviceBind.setText(R.string.manager)
                                binding.llDeviceHeader.deviceName.setText("设备未连接，正在尝试连接设备...")
                                binding.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
                                binding.llDeviceHeader.deviceNow.text = ""
                                binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
                                break
                            }else{
                                binding.llDeviceHeader.deviceBind.setText(R.string.debinding)
                                binding.llDeviceHeader.deviceName.setText(R.string.not_bound_device)
                                binding.llDeviceHeader.deviceHelp.setText("立即绑定，帮助您精准测量")
                                binding.llDeviceHeader.deviceNow.text = ""
                                binding.llDeviceHeader.pbBle.visibility = View.GONE
                                //   用户之前就都是未绑定
                            }
                        }
                    }
                }

            }
        })

        mViewModel.realTimeLiveData.observe(this,{
            realtimeSwitch = it
        })

        mViewModel.getServiceConfigByCodeLiveData.observe(this, Observer<MkServiceConfigVO>{

            mkServiceConfigVOIntent = it

        })

        // Any order of type 1 switches to mode 2 and takes its id, the last one found winning; the
        // record is saved whether or not one was found.
        mViewModel.newFetalHeartHomeList.observe(this, Observer<NewFetalHeartHome>{
            it?.ordersList?.forEachIndexed { _, it ->
                if (it?.orderType == 1) {
                    recordingMode = 2
                    orderId = it?.orderId
                }
            }
            saveOrUpdateData()
            saveComeFetalHeart(3)

        })

        // 获取订单列表请求失败
        mViewModel.fetalHeartHomeListFail.observe(this, Observer<Boolean>{
            saveOrUpdateData()
            saveComeFetalHeart(4)
        })

        // An empty compatible list blocks scanning with the exit/refresh dialog; a non-empty one
        // is stored for checkDevice before the permission chain starts.
        mViewModel.compatibleBluetoothListLiveData.observe(this){
            if (it.isNullOrEmpty()){
                showDeviceErrorDialog(getString(R.string.fetal_heart_device_error))
            }else{
                this.devices = it
                permissionDialog()
            }
        }

        mViewModel.compatibleBluetoothListFailLiveData.observe(this){
            showDeviceErrorDialog(getString(R.string.network_error))
        }

        // Only a Boolean true restarts the chain; any other payload is ignored.
        LiveEventBus.get<Any>("action.fetal.heart.refrensh").observe(this, Observer<Any> {
            if(it is Boolean && it) {
                permissionDialog()
            }
        })

        LiveEventBus.get<Any>("sync_emergency_status").observe(this, Observer<Any> {
            if (it is Boolean && it) {
                addEmergencyContactDialog?.dismiss()
                permissionDialog()
            }
        })
    }

    private fun showDeviceErrorDialog(msg:String){
        val dialog = MessageDialog()
        dialog.setTitle("温馨提示")
        dialog.setMessage(msg)
        // Exit calls finish directly, without the device reset done by backActivity.
        dialog.setLeftBtn("退出",true){
            dialog.dismiss()
            finish()
        }
        dialog.setRightBtn("刷新",true){
            dialog.dismiss()
            loadCompatibleBluetoothListData()
        }
        dialog.show(supportFragmentManager,"MessageDialog")
    }

    /**
     * Processes the latest mFhrData. The values are always displayed, but movement, button,
     * history, alarm and contraction work happens only while isRecord is true, because of the
     * early return below.
     */
    fun refreshText() {
        showData(mFhrData!!.fhr,mFhrData!!.toco)
        val blueSignValue = mFhrData!!.blueSignValue//蓝牙信号强度

        if (!isRecord) {
            return
        }
        // A change in the automatic total adds one entry whatever the jump, so going from 3 to 5
        // adds a single record; a total of 0 clears both automatic lists.
        if (mFhrData!!.getafmTotal() != AutoFetal&&isAutomatic==1) {
            AutoFetal = mFhrData!!.getafmTotal()
            if (AutoFetal==0){
                autoFetalList.clear()
                fetalMoveAutoList.clear()
            }else{
                autoFetalList.add(FetalRecord(getTestTimeString())) //时间"测试时长"
                fetalMoveAutoList.add(FetalRecord(getTestTimeString()))
            }
            setFetalMoveUiAuto()
            fetalMoveOnceAuto = getTestTimeString()

            // The chart gets a copy of the list, so later changes to autoFetalList are not seen by
            // it until the next notify.
            val temp: MutableList<FetalRecords> = mutableListOf()
            for (record in autoFetalList) {
                temp.add(record)
            }
            chartView.notifyAuto(temp)
        }


        //判断胎动的自动和手动状况
        isShowToco()
        //判断是不是300d设备的状况
        if (is300DDevice()) {
            if (isfhrAutomatic == 1) {
                //是自动测试
                //隐藏手动胎动按钮
                binding.TvFetalMove.visibility=View.GONE
            } else {
                //显示手动胎动按钮
                binding.TvFetalMove.visibility=View.VISIBLE
            }
            if (fhrModel == 1) {
                binding.ivFetalWeek.visibility=View.VISIBLE
                binding.ivTocoToZero.visibility=View.VISIBLE
            } else {
                binding.ivFetalWeek.visibility=View.GONE
                binding.ivTocoToZero.visibility=View.GONE
                binding.TvFetalMove.visibility=View.VISIBLE
            }
        } else {
            //不是300D
            if (isAutomatic == 1) {
                binding.ivFetalWeek.visibility=View.VISIBLE
            } else {
                binding.ivFetalWeek.visibility=View.GONE
            }
        }
        if (chartView.fhrData != null) {
            val allSize = chartView?.fhrData?.size
            // Fires at exactly 4800 points and every 600 after that while recording: 4800 / 120
            // gives 40 in the message and 5400 gives 45; counts between multiples of 600 show
            // nothing.
            if (allSize != null && isStart() && allSize >= 4799 && allSize%600==0) {
                //负责判断超过40分钟，给出提示保存或继续监测
                val minuteNum = allSize/120
                if (recordingMode == 2) {
                    moreThan40MinutesDialog("胎心数据录制已超过${minuteNum} 分钟，已超出必须的时长，请提交胎心监护数据用于报告解读。")
                } else {
                    moreThan40MinutesDialog("胎心数据录制已超过${minuteNum} 分钟，已超出必须的时长，您可以保存胎心数据。")
                }
            }
        }
        //胎心宫缩压记录更新
        fhr[fhr.size-1] = mFhrData!!.fhr
        fhr = fhr.copyOf(fhr.size+1)
        Toco[Toco.size-1] = mFhrData!!.toco
        Toco = Toco.copyOf(Toco.size+1)

        //胎心超出上下限时累计时长，超过报警时间后报警并重新计时
        if (mFhrData!!.fhr > upper_Limit || mFhrData!!.fhr < lower_Limit)
        {
            fh_duration += 0.5
            if (fh_duration > warning_Time) {
                alarm = 1
                fh_duration = 0.0
            }
        } else {
            fh_duration = 0.0
        }
        //宫缩模块基线计算
        if (mFhrData!!.toco > base_value) {
            toco_duration += 0.5
            if (toco_period > 0) {
                toco_period_temp = toco_period //存储上一个宫缩间期
            }
            toco_period = 0.0
        } else {
            if (toco_duration in 40.0..90.0) {
                toco_count++
                if (toco_count == 2 && toco_period_temp in 120.0..360.0) {
                    toco_count = 0
                    toco_period_temp = 0.0
                }
                toco_period = 0.0
            }
            toco_duration = 0.0
            toco_period += 0.5
        }
    }

    /***
     * 当超过40分钟提示保存数据
     */
    fun moreThan40MinutesDialog(msg:String){
        // Both variants send the confirm button to the evaluation dialog, which saves and uploads;
        // the other button only closes the dialog so monitoring continues.
        if (recordingMode==2) {
            val dialog = FetalheartEditBindDialog("提示",msg, "提交解读" ,"继续监测")
            dialog.setFetalheartBinds(object :FetalheartEditBindDialog.FetalheartBind{
                override fun onSubmit(content: String) {
                    addCommonDialog()
                }

                override fun onCannel() {
                }
            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")

        } else {
            val dialog = FetalHeartBindDialog("提示", msg, getString(com.daltalix.fhrinstruments.R.string.save), "继续监测",false)
            dialog.setFetalHeartBinds(object :FetalHeartBindDialog.FetalHeartBind{
                override fun onSubmit() {
                    addCommonDialog()
                }

                override fun onCancel() {
                }
            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")
        }

    }

    /**
     * 是不是远程测试
     */
    private fun isRemote(): Boolean {
        return testState == 2
    }

    /**
     * 是不是普通测试状态
     */
    private fun isNormalRemote(): Boolean {
        return testState == 1
    }

    /**
     * 当数据是300d 设备的时候，对应做解析
     */
    private fun Data300Ds(datas: ByteArray) {
        if (datas[0].toInt() == -2 && datas[2].toInt() == 7
        ) {
            Data300D(datas[6], datas[8])
        }
        if (datas[10].toInt() == -2 && datas[12].toInt() == 7
        ) {
            Data300D(datas[16], datas[18])
        }
    }

    /**
     * Command 3 carries the device's manual movement total: when recording and the total rises,
     * one record is added and the counter takes the new total, so going from 2 to 4 adds one entry
     * and shows 4. Command 4 runs wakeUp on the UI thread.
     */
    private fun Data300D(a: Byte, b: Byte) {
        when (a.toInt()) {
            1 -> {
                isfhrAutomatic = b.toInt()
            }
            2 -> {
                fhrModel = b.toInt()
            }
            3 -> run {
                if (isRecord) {
                    if (b>fetalTatalNumber){
                        fetalTatalNumber = b.toInt()
                        //手动胎动个数
                        fetalList.add(FetalRecord(getTestTimeString())) //时间"测试时长"
                        fetalMoveList.add(FetalRecord(getTestTimeString()))
                        fetalMoveOnce  = getTestTimeString()
                    }
                }
                setFetalMoveUi()
                //往曲线图中更新手动胎动数据
                if (chartView != null) {
                    val fetal: MutableList<FetalRecords> = mutableListOf()
                    for (record in fetalList) {
                        fetal.add(record)
                    }
                    chartView.notify(fetal)
                }
            }
            4 -> runOnUiThread {
                wakeUp()
            }
        }
    }

    /**
     * 唤醒监测
     */
    private fun wakeUp() {
        // Synchronized on the activity so that wake-up records from device frames and chart
        // updates do not interleave.
        synchronized(this) {
            if (isRecord) {
                wakeUpList.add( FetalRecord(getTestTimeString()))

                if (chartView != null) {
                    val wakeUps: MutableList<FetalRecords> = mutableListOf()
                    for (record in wakeUpList) {
                        wakeUps.add(record)
                    }
                    chartView.wakeUp(wakeUps)
                }
            }
        }
    }

    /**
     * 配置自动Ui
     */
    private fun setFetalMoveUiAuto(){
        // Shows the count of automatic entries, not the device total, so it matches what the chart
        // marks.
        binding.automaticFetalMovement.setText(autoFetalList.size.toString())
        if (isStart()){
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.top_bg1))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.top_bg1))
        }else{
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    fun getList(): MutableList<BluetoothDevice> = list
    fun getIsConnect(): Boolean = this.isConnect
    fun getIsFind(): Boolean = this.isFindDevice
    fun getIsRecord(): Boolean = this.isRecord
    /**
     * Discovery events are ignored once recording or connected. In the experience/old-order path
     * found devices fill the selection dialog; in the bound path the first device whose name
     * equals bluetoothName is connected at once.
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        when (intent?.action) {
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                if (!isRecord && !isConnect) {
                    isFindDevice = false
                    if (IS_EXPERIENCE_OR_OLD_ORDER)
                        loadSearchBluetoothDevice()
                }
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {

                // 蓝牙状态修改的广播
            }
            BluetoothDevice.ACTION_FOUND -> {
                if (isRecord || isConnect) return
                val btDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (btDevice?.name.isNullOrEmpty()) return
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    //符合设备且不在列表里就添加进待连接列表
                    if (checkDevice(btDevice)) {
                        // Duplicates are found by address; the dialog is created on the first new
                        // device and only refreshed for later ones.
                        var disSame = false
                        for (bluetoothDevice in list) {
                            if (btDevice?.address == bluetoothDevice.address) disSame = true
                        }
                        if (!disSame) {
                            btDevice?.let { list.add(it) }
                            if (bluetoothDeviceDialog == null)
                                showSelectBluetoothDeviceDialog()
                            else {
                                bluetoothDeviceDialog?.setData(list)
                                bluetoothDeviceDialog?.setMessageText("点击蓝牙，连接您的胎心监护仪")
                            }
                        }
                    }
                } else if (btDevice != null && btDevice.name == bluetoothName) {
                    // The bound path skips the same name/address case that checkDevice rejects.
                    if (btDevice.name.startsWith("JPD300B") && btDevice.address.startsWith("00")) return
                    mBtDevice = btDevice
                    isAutomaticDevice()
                    if (isAutomatic == 1)
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    if (isAutomatic == 0)
                        binding.tvFetalWeek.text = "胎动数"
                    else
                        binding.tvFetalWeek.text = "手动胎动"
                    isFindDevice = true
                    //找到了就连接
                    mADFetalHeart?.connect(btDevice)
                }
            }
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                if (isRecord || isConnect) return
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    // An empty result list leads to the rescan dialog; a non-empty one only
                    // updates the dialog text so the user can pick a device.
                    if (list.isNullOrEmpty()) {
                        bluetoothDeviceDialog?.setMessageText("扫描已完成,暂未找到胎心监护仪,请重新扫描!")
                        showRescanDialog()
                        return
                    }
                    bluetoothDeviceDialog?.setMessageText("扫描已完成,点击蓝牙，连接您的胎心监护仪")
                } else if (!isFindDevice)
                    showRescanDialog()
            }
            "com.daltalix.fetal.heart.monitor.action" -> saveConnectionStateChangeData(intent)
        }
    }

    /**
     * Accepts a named device whose name contains any entry of devices, except the excluded
     * name/address case. Example: with entries ["ABC"], a device named "ABC-12" is accepted and
     * one named "XYZ" is not.
     */
    private fun checkDevice(device: BluetoothDevice?): Boolean {
        if (device?.name.isNullOrEmpty()) return false
        devices?.forEach {
            if (device?.name?.contains(it) == true) {
                if (device.name.startsWith("JPD300B") && device.address.startsWith("00")) return false
                return true
            }
        }
        return false
    }
    /**
     * Adds session, user and phone fields to the JSON sent in the broadcast's "data" extra; an
     * empty string ends the method without logging, because the return inside the inline let
     * leaves the whole method.
     */
    private fun saveConnectionStateChangeData(intent: Intent?) {
        try {
            intent?.getStringExtra("data")?.let {
                if (it.isEmpty()) return
                val json = JSONObject(it)
                json.put("mobile", mmkv?.decodeParcelable("key_user_info", UserInfo::class.java)?.mobile)
                json.put("beginTime", dateFormat(startTime))
                json.put("currentTime", dateFormat(System.currentTimeMillis()))
                json.put("serialNumber", mBtDevice?.name ?: "")
                json.put("orderId", orderId)
                json.put("billType", orderType ?: 0)
                mFhrData?.let { data -> json.put("devicePower", data.devicePower) }
                json.put("percentBattery", getSystemBattery(this))
                json.put("sysName", "Android")
                json.put("versionName", BaseApplication.getInstance().getPackageManager().getPackageInfo(this.packageName, 0).versionName)
                json.put("deviceName", Build.MODEL)
                setOrderTypeLog(json)
                StatisticsDatabaseManager.insertStatisticsModel(json.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver and returns level * 100 /
     * scale; for example level 45 with scale 50 gives "90".
     */
    private fun getSystemBattery(context: Context): String {
        val intent =
            context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
        return (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(
            BatteryManager.EXTRA_SCALE,
            100
        )).toString()
    }

    private fun dateFormat(time: Long): String {
        return try {
            SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun showRescanDialog() {
        val rescanDialog = FetalHeartBindDialog("提示", "蓝牙搜索超时，请稍后重试", "重试", "取消")
        rescanDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                reRescan()

            }

            override fun onCancel() {
                backActivity()
            }
        })
        rescanDialog.show(this.supportFragmentManager, "rescanDialog")

    }

    /**
     * Waits one second on the view's message queue before discovery restarts.
     */
    private fun reRescan() {
        binding.tvConnection.postDelayed({
            mBluetoothAdapter.startDiscovery()
        }, 1000)
    }

    private fun loadSearchBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "蓝牙搜索中..."
    }

    private fun loadConnectionBluetoothDevice(){
        showLoading("连接中...")
        binding.constraintLayout.visibility = View.GONE
    }

    /**
     * Public entry for the disconnect prompt; it stops the timer and then decides between upload
     * and exit.
     */
    fun getWebPhoneTip() {
        showMinitorDeviceOut()
    }
    /**
     * Every branch ends in sureToStop(EXIT_STATE_SAVE_UPLOAD), so the audio is always kept. Only
     * sessions the chart counts as longer than ten minutes offer an upload; the others clear
     * isUpload and are stored locally.
     */
    private fun showMinitorDeviceOut() {
        mp3RecordTimeCreater!!.cancelTimer()
        if (getIsLongThanTemMinute()) {
            val upLoadHeartDialog = FetalHeartBindDialog(
                "蓝牙断开",
                getString(R.string.remote_ble_device_out_longer_10minute),
                "上传胎心", "退出"
            )
            upLoadHeartDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    isAbnormalExit = true
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)
                }

                override fun onCancel() {
                    isUpload = false
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)
                }
            })
            upLoadHeartDialog.show(this.supportFragmentManager, "fetalHeartBindDialog")
        } else {
            val gainDialog = FetalHeartBindDialog(
                "蓝牙断开",
                getString(R.string.ble_device_out),
                getString(R.string.got_it), ""
            )
            gainDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                   isUpload = false
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)
                }

                override fun onCancel() {
                   isUpload = false
                    sureToStop(EXIT_STATE_SAVE_UPLOAD)
                }
            })
            gainDialog.show(this.supportFragmentManager, "fetalHeartBindDialog")
        }

    }
    private fun getIsLongThanTemMinute():Boolean = if (chartView == null)
        false
    else
        chartView.isLongerThanMinute(10)
    /**
     * Event timestamps are the timer text currently on screen, so each record's time matches what
     * the user saw when it was made.
     */
    private fun getTestTimeString():String = binding.tvTime.text.toString()
    fun LineUpgrade(battery: Int?, devmodelSn:String, model:String, name:String,  versionCode:String) {
        mViewModel.getFirmwareUrlByParam(battery,devmodelSn, model, name,  versionCode)

    }
    fun saveOrUpdateEquipmentUser() {
        val body = DeviceInfoBody().apply {
            mac = mBtDevice?.address
            bluetoothName = mBtDevice?.name
            orderId = this@FetalheartMonitorActivity.orderId
            businessId = 1
            this.commodityId = this@FetalheartMonitorActivity.commodityId
            this.userId = AccountHelper.userId
            this.packageType = this@FetalheartMonitorActivity.packageType
        }
        mViewModel.saveOrUpdateEquipmentUser(body)
    }

    /**
     * 心跳的数据缓存
     */
    private val fetalheartList = arrayListOf<Int>()

    /**
     * 宫缩的数据缓存
     */
    private val tocoList = arrayListOf<Int>()

    /**
     * A stop (start false) keeps the movement lists so that the save that follows still has them;
     * only a new session (true) clears them, along with the totals and report index. The timer and
     * its display are reset in both cases.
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
    fun clearRealTimePostIndex() {
        mRealTimePostIndex = 0
        clearAlarmCount()
    }

    private fun clearAlarmCount() {
        alarmCount = 0
    }
    /**
     * On a 300D-type device while recording, prompts appear when zero readings reach exactly 30 in
     * a row: heart rate alone, toco alone (only in fhrModel 1), or one combined prompt when both
     * reach 30 on the same sample. Since the check is == 30, the 31st zero does not prompt again.
     */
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

            if(fhrModel == 1){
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
        // Example: lastData 140 then two zeros; the first zero still shows and plots 140, the
        // second shows the placeholder and plots 0.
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

        // Every 120th recorded sample triggers a local snapshot: the first time the row is
        // inserted, after that the row found by startTime is updated, and a failure is only
        // printed so monitoring goes on.
        if(isRecord){
            fetalheartList.add(fetalData)
            tocoList.add(fetalData)
           if(fetalheartList.size != 0 && fetalheartList.size%(60*2) ==0){
                try {
                    setLocalDate()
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

    /**
     * Builds a new local record (isLocal 1) from the current session, with copies of the chart
     * data and movement lists taken at the time of the call.
     */
    private fun setLocalDate() {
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
        monitorDatas.billType = orderType ?: 0
        monitorDatas.descriptionField = remarksString
    monitorDatas.hospitalName = AccountHelper.pregnancyInfo?.hospitalName ?: ""
        val monitorDataRecord = MonitorDataRecord()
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

    /**
     * Writes an upload-failure event into the local statistics store; exceptions are printed and
     * ignored.
     */
    fun saveMonitorFailLog() {
        try {
            val userInfo = MMKVTools.decodeParcelable("key_user_info",
                UserInfo::class.java)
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
            // A missing order id is logged as a placeholder text rather than left out.
            json.put("orderId", orderId ?: "订单为空")
            json.put("orderType", orderType ?: 0)
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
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
        // Adds an order_type field to the JSON, with a fixed text when orderType is null.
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
        // Example: lastData 80 gives "--" and lastData 120 gives "---".
        return if (lastData < 100 && lastData >= 30) {
            "--"
        } else {
            "---"
        }
    }

    private fun getHeartText(fhr: Int): String {
        // Only 30 to 240 inclusive is shown as a number; anything else shows "---".
        return if (fhr in 30..240) {
            "$fhr"
        } else {
            "---"
        }
    }

    /**
     * 显示数据和绘线
     */
    private fun showDataAndDrawLine(chartData: Int, str: String) {
        runOnUiThread {
            val heartText = getHeartText(chartData)
            setHaterateUi(heartText)
        }


        // Points are plotted only while isStart() is true; values below 30 are plotted as 0, and
        // devices matched by the SHA20 name check get toco -1 instead of the current toco.
        if (isStart()) {
            if(mBtDevice?.name?.contains("SHA20") == true) {
                if (chartData < 30) {
                    chartView.addData(0, -1)
                } else {
                    chartView.addData(chartData, -1)
                }
            }else{
                if (chartData < 30) {
                    chartView.addData(0, mFhrData!!.toco)
                } else {
                    chartView.addData(chartData, mFhrData!!.toco)
                }
            }
        }
    }

    private fun setHaterateUi(heartText: String) {
        binding.fetalHeartRate.text = heartText
        if (isStart()) {
            binding.fetalHeartRate
                .setTextColor(resources.getColor(R.color.color_333333))
            binding.tvFetalHeartMark
                .setTextColor(resources.getColor(R.color.color_333333))
        } else {
            binding.fetalHeartRate.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvFetalHeartMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    /**
     * 判断是否是JPD300D设备
     */
    fun is300DDevice(): Boolean {
        val name = mBtDevice?.name ?: ""
        // An unnamed or missing device counts as not 300D.
        return name.startsWith("JPD300D")
    }

    fun isAutomaticDevice() {
        val name = mBtDevice?.name ?: ""
        // Only ever sets isAutomatic to 1 and never back to 0, so after an automatic device has
        // been chosen the flag stays set for later devices.
        if (name.startsWith("JPD-300B") || (mBtDevice?.name ?: "").startsWith("JPD-300F") || (mBtDevice?.name ?: "").contains("300F")) {
            isAutomatic = 1
        }
    }

    /**
     * 显示测试时间
     */
    private fun setTestTimeUi() {
        runOnUiThread {
            // The "00:00" guard keeps a cleared timer from overwriting the duration that was
            // captured.
            if (mp3RecordTimeCreater!!.timeString != "00:00") {
                complete_time = mp3RecordTimeCreater!!.timeString
            }
            binding.tvTime.text = mp3RecordTimeCreater!!.timeString

            // 测试时间颜色改变
            if (isStart()) {
                binding.tvTime.setTextColor(resources.getColor(R.color.text_FD77AA))
            } else {
                binding.tvTime.setTextColor(resources.getColor(R.color.text_color_black_666666))
            }
        }
    }

    fun setFetalMoveUi() {
        binding.fetalMovements.text = fetalTatalNumber.toString()

        if (isStart()) {
            binding.fetalMovements.setTextColor(resources.getColor(R.color.color_333333))
            binding.tvMark.setTextColor(resources.getColor(R.color.color_333333))
        } else {
            binding.fetalMovements.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    private fun setTocoUi(str: String) {
        binding.systolicPressure.text = str

        if (isStart()) {
            binding.systolicPressure.setTextColor(resources.getColor(R.color.color_333333))
            binding.systolicTvMark.setTextColor(resources.getColor(R.color.color_333333))
        } else {
            binding.systolicPressure.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.systolicTvMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    fun isStart(): Boolean {
        // Both flags are needed, so right after stopRecorder clears isRecord the screen counts as
        // stopped even if the device still reports recording.
        return isRecord && mADFetalHeart!!.isRecording
    }

    /**
     * 开始检测
     */
    fun onStartClick() {
        // startTime and versionTime are stamped before the storage check, so a failed check still
        // changes them; isRecord is set before the UI updates because their colors depend on
        // isStart().
        startTime = System.currentTimeMillis()
        versionTime = System.currentTimeMillis()

        val file = File(FileTools.voicePath, "" + System.currentTimeMillis())
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            ToastUtils.show("你的内存卡当前不可用，请确认可用后再尝试")
            return
        }

        isRecord = true
        prepareRecoder()
        clearData(true)
        changeViewState(true)
        mADFetalHeart!!.setFile(file.absolutePath)
        mADFetalHeart!!.startRecording(sendNotification()!!)
        setStartVisible(View.GONE)
        binding.tvStop.visibility = View.VISIBLE
        binding.TvFetalMove.visibility = View.VISIBLE
    }

    /**
     * 创建监护通知
     */
    private fun sendNotification(): Notification? {
        // Tapping the notification opens this activity again through a PendingIntent that replaces
        // any earlier one with request code 1.
        return MyReceiver.getNotification(
            this,
            PendingIntent.getActivity(this, 1, Intent(this, FetalheartMonitorActivity::class.java), PendingIntent.FLAG_CANCEL_CURRENT),
            "正在进行胎心监护",
            111,
            false,
            false
        )
    }

    /**
     * 开始检测，设备电量低时提醒
     */
    fun onFetalClick() {
        binding.tvTitle.visibility  = View.GONE
        binding.llDeviceHeader.llDeviceHeader.visibility  = View.GONE

        // The low-battery dialog appears only when a sample exists, the device is not SHA20-named
        // and its power is 30 or less; for example power 25 asks for confirmation while 31 starts
        // at once.
        if (isSHA20Devices() || mFhrData == null || mFhrData!!.devicePower > 30) {
            onStartClick()
            return
        }

        val fetalHeartBindDialog = FetalHeartBindDialog(
            "电量低",
            getString(R.string.device_batter_low_30),
            getString(R.string.continue_monitor),
            getString(R.string.cannel_monitor)
        )

        fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                onStartClick()
            }

            override fun onCancel() {
                backActivity()
            }
        })

        fetalHeartBindDialog.show(
            supportFragmentManager,
            "fetalHeartBindDialog"
        )
    }

    /**
     * Stops recording and the timer, keeps the movement lists for saving, clears wake-ups and ends
     * incremental reporting; the save itself follows from the finish callback.
     */
    fun stopRecorder() {
        mADFetalHeart?.stopRecording()
        mp3RecordTimeCreater?.cancelTimer()
        isRecord = false
        clearData(false)
        wakeUpList.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0

    }

    /**
     * Without a finished file path, neither the file nor the screen is cleared.
     */
    private fun deleteRecorderFile() {
        if (TextUtils.isEmpty(mFinishFilePath)) {
            return
        }
        val file = File(mFinishFilePath!!)
        if (file.exists()) {
            file.delete()
        }
        clearScreen()
    }

    private fun clearScreen() {
        initChat()
        clearData(false)
    }

    protected fun setFhrFileName(fileName: String?) {
        mFhrFileName = fileName
    }

    /**
     * 胎动
     */
    private fun fetalMoveAnther() {
        var fetal: FetalRecord
        // The first tap is always recorded; later taps are compared with the last entry and
        // rejected with a toast if less than fifteen seconds apart.
        if (fetalTatalNumber == 0) {
            fetalList.add(FetalRecord(getTestTimeString()))
            fetalMoveList.add(FetalRecord(getTestTimeString()))
            fetalMoveOnce = getTestTimeString().toString()
        } else {
            fetal = fetalList[fetalList.size - 1]
            if (fetal.isLargerFifteenSecond(getTestTimeString())) {
                fetalList.add(FetalRecord(getTestTimeString()))
                fetalMoveList.add(FetalRecord(getTestTimeString()))
                fetalMoveOnce = getTestTimeString().toString()
            } else {
                ToastUtils.show("十五秒记录一次胎动")
                return
            }
        }
        // fetalTatalNumber takes fetalList.size after a tap, but a device total can raise it past
        // that size, so the previous movement is read as the list's last entry.
        fetalTatalNumber = fetalList.size
        if (chartView != null) {
            val list: MutableList<FetalRecords> = ArrayList()

            for (item in fetalList) {
                list.add(item)
            }
            chartView.notify(list)
        }
        // A 300D-type device is sent the new total so that its own count stays in step with the
        // app.
        if (is300DDevice()) {
            mADFetalHeart!!.Movemen(fetalTatalNumber)
        }
        setFetalMoveUi()
    }

    private fun initTestTime() {
        binding.tvDate.text = Tools.getDataString__()
        binding.tvTime.text = "00:00"
    }

    private fun setDialogShow(name: String?) {
        val description = getString(R.string.got_it)
        val dialog = FetalHeartBindDialog("", name, description, "")
        // 监听绑定
        dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onBindClick() {}
            override fun onCancelClick() {}
        })
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * 弹框保存
     */
    private fun showDialog() {
        // The dialog's chosen name becomes the audio file name before the save path starts;
        // cancelling keeps recording.
        val fetalHeartSaveDialog = FetalHeartSaveDialog(this)
        fetalHeartSaveDialog.setFetalHeartSaveInterface(object : FetalHeartSaveDialog.FetalHeartSaveInterface {
            override fun onSaveClick() {
                setFhrFileName(fetalHeartSaveDialog.getDate())
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancelClick() {}
        })
        fetalHeartSaveDialog.show()
        fetalHeartSaveDialog.setDate(Tools.getDataString())
    }

    /**
     * 停止接收数据
     */
    private fun sureToStop(exitStates: Int) {
        // Example: EXIT_STATE_SAVE_UPLOAD (1) stops and keeps the file for saving,
        // EXIT_STATE_DELETE (-1) and EXIT_STATE_DELETE_AND_FINISH (-2) stop and delete it, and
        // EXIT_STATE_IDEL (0) only resets fhrNullDataTime.
        exitState = exitStates
        if (isRemote()) {
            isRecording = false
        }
        if (exitState >= EXIT_STATE_SAVE_UPLOAD) {
            stopRecorder()
        } else if (exitState <= EXIT_STATE_DELETE) {
            stopRecorder()
            deleteRecorderFile()
        }
        fhrNullDataTime = 0
    }

    fun backActivity() {
        // Errors while releasing the device are swallowed so the activity still tries to finish.
        try {
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mBluetoothAdapter?.cancelDiscovery()
            finish()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // The connect callback is cleared before recording is stopped, and the reconnect and
            // finish callbacks afterwards, before stopWork.
            mADFetalHeart?.setConnectCallback(null as ConnectCallback?)
            isRecording = false
            if (isRecord || isStart()) {
                stopRecorder()
            } else {
                firstRealTime = true
                mViewModel.stopReport()
            }
            mp3RecordTimeCreater?.cancelTimer()
            fetalList.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            fetalMoveList.clear()
            mADFetalHeart?.setReConnectCallback(null)
            mADFetalHeart?.setFinishCallback(null);
            mADFetalHeart?.stopWork();
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            // tvStart and tvStarts run the same contact check and reset and differ only in setting
            // recordingMode to 1 or 2.
            R.id.tvStart -> {
                /** 直接开始录制时添加紧急联系人 */
                val pregnancyInfo = AccountHelper.pregnancyInfo
                var emergencyContact = pregnancyInfo?.emergencyContact
                var contactMobile = pregnancyInfo?.contactMobile
                var realRelation = pregnancyInfo?.realRelation
                if (emergencyContact.isNullOrEmpty() || contactMobile.isNullOrEmpty() || realRelation.isNullOrEmpty()
                ) {
                    addEmergencyContactDialog = AddEmergencyContactDialog()
                    addEmergencyContactDialog?.setOnEmergencyContactDialogs(object :
                        AddEmergencyContactDialog.OnEmergencyContactDialog {
                        override fun cannel() {
                            backActivity()
                        }

                        override fun fillEmergencyContact() {
                            EmergencyContactActivity.start(
                                this@FetalheartMonitorActivity,
                                pregnancyInfo,
                                0
                            )
                        }
                    })
                    addEmergencyContactDialog?.show(supportFragmentManager, "dddEmergencyContactDialog")
                    return
                }
                recordingMode = 1
                binding.constraint.visibility = View.GONE
                // Buffered samples and the device state are cleared and the automatic total is
                // reset before the new session starts.
                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()
                onFetalClick()
            }
            R.id.tvStarts -> {
                /** 直接开始录制时添加紧急联系人 */
                val pregnancyInfo = AccountHelper.pregnancyInfo
                var emergencyContact = pregnancyInfo?.emergencyContact
                var contactMobile = pregnancyInfo?.contactMobile
                var realRelation = pregnancyInfo?.realRelation
                if (emergencyContact.isNullOrEmpty() || contactMobile.isNullOrEmpty() || realRelation.isNullOrEmpty()
                ) {
                    addEmergencyContactDialog = AddEmergencyContactDialog()
                    addEmergencyContactDialog?.setOnEmergencyContactDialogs(object :
                        AddEmergencyContactDialog.OnEmergencyContactDialog {
                        override fun cannel() {
                            backActivity()
                        }

                        override fun fillEmergencyContact() {
                            EmergencyContactActivity.start(
                                this@FetalheartMonitorActivity,
                                pregnancyInfo,
                                0
                            )
                        }
                    })
                    addEmergencyContactDialog?.show(supportFragmentManager, "dddEmergencyContactDialog")
                    return
                }
                recordingMode = 2
                binding.constraint.visibility = View.GONE
                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()
                onFetalClick()
            }
            //胎动
            R.id.TvFetalMove -> fetalMoveAnther()
            //绑定设备
            R.id.bangding -> {
                if (isBind) {
                    MyDeviceActivity.start(this, 1)
                } else {
                    SelectDeviceActivity.start(this, 1, 0, orderId, equipmentId, commodityId, packageType)
                }
            }
            //结束记录
            R.id.tvStop -> {
                // Remote test states go through setStatus; only a Normal state uses the save
                // dialog with its name field.
                if (isNormalRemote() || isRemote()) {//远程
                    chartView.let { setStatus() }

                } else {//连接
                    showDialog()
                }
            }
            //退出
            R.id.blue_cancel -> backActivity()
            R.id.imgDownUp -> behavior?.state = TopSheetBehavior.STATE_EXPANDED
            R.id.i_see -> fhrNullDataTime = 0
            //宫缩归零
            R.id.ivTocoToZero -> {
                // Each toco reset is also recorded with the current timer text.
                mADFetalHeart?.tocoReset()
                contractionsReturnedZero.add(FetalRecord(getTestTimeString()))
            }
            R.id.ivFetalWeek -> mADFetalHeart?.babyWakeUp()
        }
    }

    /**
     * Stops and deletes the current recording and shows the start area again; clearUi does the
     * same with the stop steps written out in place.
     */
    fun sureToClearUi() {
        stopRecorder()
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }

    fun clearUi() {
        mADFetalHeart?.stopRecording()
        isRecord = false
        clearData(false)
        wakeUpList.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }

    /**
     * While recording, leaving first goes through setStatus, so the session can be saved or
     * continued.
     */
    private fun onBack() {
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    fun setStatus() {
        // At 1200 or more chart points the evaluation dialog leads to save and upload; below that,
        // "save" stops and saves and the other button continues. The two branches differ only in
        // that button's label.
        if (recordingMode == 2) {
            if ((chartView.fhrData?.size ?: 0) >= 1200) {
                addCommonDialog()
            } else {
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "监测20分钟以上,可上传报告; 建议您监测40分钟更好的反应胎儿情况！", this.getString(R.string.continue_monitor), "保存")
                fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onCancel() {
                        sureToStop(EXIT_STATE_SAVE_UPLOAD)
                    }
                    override fun onSubmit() {
                    }
                })
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        } else {
            if ((chartView.fhrData?.size ?: 0) >= 1200) {
                addCommonDialog()
            } else {
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "监测20分钟以上,可上传报告; 建议您监测40分钟更好的反应胎儿情况！", "继续录制", "保存")
                fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onCancel() {
                        sureToStop(EXIT_STATE_SAVE_UPLOAD)
                    }
                    override fun onSubmit() {
                    }
                })
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        }
    }

    override fun onBackPressed() {
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    /**
     * Updates a row already fetched by startTime, so its beginTime stays as stored while the end
     * time, duration and data are refreshed.
     */
    fun setLocalDates(monitorDatas: MonitorData) {
        if (mp3RecordTimeCreater!!.timeString != "00:00") {
            complete_time = mp3RecordTimeCreater!!.timeString
        }
        endTime = System.currentTimeMillis()
        monitorDatas.endTime = endTime.toString()
        monitorDatas.createTime = com.daltalix.common.utils.Tools.getTimeByYearMontherMins(endTime)
        monitorDatas.completeTime = complete_time
        monitorDatas.businessId = 1
        monitorDatas.collectionType = 2
        monitorDatas.equipmentMac = mBtDevice?.getAddress() ?: ""
        monitorDatas.equipmentName = equipmentName
        monitorDatas.serialNumber = mBtDevice?.name ?: ""
        monitorDatas.type = equipmentType.toString()
        monitorDatas.userId = AccountHelper.userId
        monitorDatas.version = versionTime.toString()
        monitorDatas.audioName = ""
        monitorDatas.isLocal = 1;
        monitorDatas.localFile = file?.absolutePath
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1
        setMonitorStatus(monitorDatas)
        monitorDatas.orderId = orderId
        monitorDatas.billType = orderType ?:0
        monitorDatas.descriptionField =remarksString
        monitorDatas.hospitalName =AccountHelper.pregnancyInfo?.hospitalName ?:""
        val monitorDataRecord = MonitorDataRecord()
        monitorDataRecord.heartRateFirst = CopyOnWriteArrayList(chartView.fhrData ?: listOf())
        monitorDataRecord.uterus= CopyOnWriteArrayList( chartView.tocoData?: listOf())
        monitorDataRecord.fetalMove= fetalList.toMutableList()
        monitorDataRecord.fetalMoveAuto= autoFetalList.toMutableList()
        monitorDataRecord.uterusReset= wakeUpList.toMutableList()
        monitorDataRecord.fetalArousal= contractionsReturnedZero.toMutableList()
        val monitorDatas1 = MonitorDatas();
        monitorDatas1.data = monitorDataRecord
        monitorDatas.monitorData = monitorDatas1
    }

    /**
     * 设置记录数据中的监护状态
     */
    private fun setMonitorStatus(monitorDatas : MonitorData) {
        // With no order or type 0, the id and type are restored from MMKV and a log entry is
        // written on every call, so each periodic snapshot adds one; a restored type 1 forces mode
        // 2 and status 2, other restored types leave status as it was.
        if (orderId.isNullOrEmpty() || (orderType == null || orderType == 0)) {
             val savedOrderId = MMKVTools.decode("heart_order_id", "")
             val savedOrderType = MMKVTools.decode("heart_order_type", 0)
            orderId = savedOrderId
            if (savedOrderType == 1) {
                recordingMode = 2
                monitorDatas.status = 2
            }
            orderType = savedOrderType

            saveComeFetalHeart(2);
        } else {
            // With a known order, type 1 forces status 2, and any other type saves the current
            // recordingMode.
            when (orderType) {
                1 -> {
                    recordingMode = 2
                    monitorDatas.status = 2
                }
                else -> {
                    monitorDatas.status = recordingMode
                }
            }
        }
    }

    fun setDialog(id: String) {
        behavior = TopSheetBehavior.from<View>(binding.fetalDialog.llDialog)
        behavior?.setTopSheetCallback(object : TopSheetBehavior.TopSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float, isOpening: Boolean?) {
            }
        })
        // The detail page loaded below gets JavaScript, with saved passwords and file access
        // turned off; every finished page load runs imgReset.
        binding.fetalDialog.nestedScrollview.settings.setDisplayZoomControls(false)
        binding.fetalDialog.nestedScrollview.settings.javaScriptEnabled = true
        binding.fetalDialog.nestedScrollview.settings.savePassword = false
        binding.fetalDialog.nestedScrollview.settings.allowFileAccess = false
        binding.fetalDialog.nestedScrollview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                imgReset()
            }
        }
        val url = Constant.getFullPath("#/infoDetails?id=") + id;
        Logger.e("setDialog","setDialog: "+url)
        binding.fetalDialog.nestedScrollview.loadUrl(url);
    }

    fun isShowToco() {
        binding.ivTocoToZero.visibility = View.VISIBLE
        if (mBtDevice?.name?.contains("SHA20") == true) {
            binding.ivTocoToZero.visibility = View.GONE
        }
    }

    fun isSHA20Devices(): Boolean {
        return  mBtDevice?.name?.contains("SHA20") == true;
    }

    private fun imgReset() {
        // Injects a script that limits every image to the page width and keeps its aspect ratio.
        binding.fetalDialog.nestedScrollview.loadUrl(
            "javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()"
        )
    }

    /**
     * The channel is created on Android 8.0 and above before posting, because a notification built
     * for a channel that does not exist is not shown there.
     */
    open fun showNotification() {
        manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val pending =
            PendingIntent.getActivity(
                this, 1001,
                Intent(
                    this,
                    FetalheartMonitorActivity::class.java
                ), PendingIntent.FLAG_UPDATE_CURRENT
            )
        notification = NotificationCompat.Builder(this, "jumper_heart_id")
            .setContentTitle("天使医生")
            .setContentText("您正在进行胎心监测，请打开并停留在胎心监测中页面")
            .setSmallIcon(R.mipmap.icon_new_icons)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()

        // 设备 android 8.0 以上必须包含 channelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("jumper_heart_id", "胎心监护", NotificationManager.IMPORTANCE_LOW)
            manager!!.createNotificationChannel(channel)
        }
        manager!!.notify(NOTIFY_ID, notification)
    }

    /**
     * The reminder notification is posted only when the screen stops while a session is recording.
     */
    override fun onStop() {
        super.onStop()
        if (isStart()) {
            showNotification()
        }
    }

    /**
     * Saving the evaluation stores the chosen config and remarks, then stops with save-and-upload.
     */
    fun addCommonDialog() {
        var fetalEvaluationDialog= FetalEvaluationDialog()
        fetalEvaluationDialog.setData(mkServiceConfigVOIntent);
        fetalEvaluationDialog.SaveAppraise(object : FetalEvaluationDialog.SaveAppraise {
            override fun SaveAppraise(mkServiceConfigVO: MkServiceConfigVO?, remarksString :String?) {
                this@FetalheartMonitorActivity.mkServiceConfigVO = mkServiceConfigVO
                this@FetalheartMonitorActivity.remarksString = remarksString ?: ""
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }
        });
        fetalEvaluationDialog.show(supportFragmentManager, "fetalEvaluationDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks run again whatever the user chose, so the flow continues as soon as GPS or
        // Bluetooth is on.
        if (requestCode == REQUEST_CODE_OPEN_GPS) {
            needOpenGPS()
        } else if (requestCode == REQUEST_CODE_OPEN_BLE) {
            permissionOnGranted()
        }
    }
}
