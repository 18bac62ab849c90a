/*
 * Runs one Bluetooth fetal heart monitoring session on a single screen. It finds and connects a
 * monitor through ADFetalHeart, draws heart-rate and contraction samples on a scrolling chart
 * while recording, and stores the session as MonitorData rows in a local database before the view
 * model uploads it. Control starts in initData, which wires the device callbacks and a per-tick
 * timer callback. Each tick reads the latest FHRInfo, moves the clock, counts empty readings,
 * refreshes text and chart, and, in real-time mode, batches samples for incremental reports.
 * Devices are found either through discovery broadcasts handled in receiverUpdate or through a BLE
 * scan inside the bind dialog. Stopping runs through endMonitor, the evaluation dialog and
 * sureToStop, whose exitState is read once the recorder reports its finished file; shared flags
 * such as isRecord, isConnect and isInReConnect gate most of these paths.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.SPUtils
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fetalheart.ConnectCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.MonitoringInterruptionDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.TimeUtils
import com.daltalix.fhrinstruments.fhr.device.FhrDeviceBindFragment
import com.daltalix.fhrinstruments.fhr.device.JumperBlueScanUtils
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.help.Mp3RecordTimeCreater
import com.zhy.adapter.recyclerview.CommonAdapter
import java.io.File
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fetalheart.InterruptReConnectCallback
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment
import com.daltalix.account.AccountHelper
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import java.util.concurrent.CopyOnWriteArrayList
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.utils.DialogUtils
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.ClickPointConstant
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.JumperClickPoint
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog
import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalNotCancalDismissDialog
import org.json.JSONObject
import android.widget.Toast
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.bean.LabelInfo
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.common.bean.ScoreInfo
import com.daltalix.common.bean.ScoreLabels
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import android.app.Notification
import android.app.PendingIntent
import com.daltalix.fhrinstruments.fetalheart.service.MyReceiver
import com.daltalix.fhrinstruments.fetalheart.utils.FileTools
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartSaveDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.clj.fastble.data.BleDevice
import android.os.Looper
import com.clj.fastble.callback.BleScanCallback
import com.daltalix.fhrinstruments.fhr.monitor.twins.FhrTwinsActivity

/**
 * The activity is its own click listener, and it also passes itself as clickListener to the
 * device-selection and interruption dialogs. onClick therefore also receives ids from those
 * dialogs' layouts, such as blue_cancel and i_see.
 */
open class FhrMonitorActivity :BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>(ActivityFhrMonitorBinding::inflate), View.OnClickListener {

    companion object{
        @JvmStatic
        fun start(context: Context?, fhrMonitorOrderInfo: FhrMonitorOrderInfo) {
            val intent = Intent(context,FhrMonitorActivity::class.java)
                .putExtra("fhrMonitorOrderInfo", fhrMonitorOrderInfo)
            context?.startActivity(intent)
        }
    
    }
    /**
     * The .wav path chosen in onStartClick. saveOrUpdateData and setLocalDate store it as
     * localFile, and setLocalDates falls back to the device's wavFilePath when its path is empty.
     */
    private var file: File? = null

    private lateinit var chartView: FHRAndTocoScrollLineView //FHR及宫缩实时滚动图

    private var commonAdapter: CommonAdapter<*>? = null
    /**
     * Manual fetal movement count shown on screen. Type-0x03 device reports raise it in Data300D,
     * fetalMoveAnther sets it to fetalList.size after each accepted tap, and clearData(true)
     * resets it to zero.
     */
    private var fetalTatalNumber: Int = 0
    private var mRealTimePostIndex: Int = 0
    /**
     * Last automatic movement total read from the device. refreshText compares it with
     * getafmTotal() to detect a new movement, and monitorClick and clearData(true) set it back to
     * zero before a session.
     */
    private var AutoFetal: Int = 0
    /**
     * 1 when isAutomaticDevice recognised the connected device's name, else 0. It chooses the
     * movement label, shows the automatic movement panel, decides whether refreshText tracks
     * automatic totals, and is stored as isAutoMove in every record.
     */
    private var isAutomatic: Int = 0
    /**
     * Returned by getState when testState is neither 1 nor 2. This class never assigns it, so it
     * stays 0.
     */
    private var Normal: Int = 0

    /**
     * The values 1 and 2 back the isNormalRemote and isRemote properties. A value of 2 also makes
     * sureToStop clear isRecording and makes viewCanClickDisplay call isLongerThanMinute on the
     * chart.
     */
    private var testState: Int = 1

    private var alarmCount: Int = 0
    private var retest: Boolean = false
    /**
     * Incremented on each timer tick while the device records outside a reconnect. showData wraps
     * it back to zero when it reaches 6.
     */
    private var timerCount: Int = 0

    /**
     * Set by initDatabase. Every write goes through insertAllSync or updateAllMonitorData, and the
     * session's row is found again with getByUserId(startTime.toString()), so startTime acts as
     * the row's lookup key.
     */
    var monitorDataDao: MonitorDataDao? = null
    private var db: AppDatabase? = null
    private var mkServiceConfigVO: MkServiceConfigVO? = null
    /**
     * Config fetched by code in initData and delivered through getServiceConfigByCodeLiveData. It
     * is handed to the evaluation dialog and supplies the type and serviceId of the appraisal
     * record. mkServiceConfigVO above holds the dimension scores the user picked in that dialog.
     */
    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    private var  mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    /**
     * True from onStartClick until stopRecorder or clearUi. Combined with the device's own
     * recording flag it defines isStart. On its own it gates movement and wake-up recording, the
     * empty-reading counters and the periodic saves in showData.
     */
    private var isRecord: Boolean = false
    private var isRecording: Boolean = false
    private var mFhrFileName: String? = null
    /**
     * Path passed to the recorder's finish callback. deleteRecorderFile resets the screen only
     * when this is non-empty, so a reset waits until the recorder has actually finished.
     */
    private var mFinishFilePath: String? = null
    /**
     * Makes the timer callback open the find-heart dialog only once after ten empty ticks. Nothing
     * in this class sets it back to false, so later runs of empty readings skip that dialog.
     */
    private var showFindHeartDialog=false
    /**
     * Set when the user chooses to upload after a Bluetooth drop. fhrDataSuccess then skips saving
     * the appraisal, since no evaluation dialog was filled in.
     */
    private var isAbnormalExit:Boolean = false

    /**
     * Value delivered by realTimeLiveData. When true, the timer callback buffers one sample per
     * tick and sends an incremental report every sixth tick.
     */
    private var realtimeSwitch: Boolean = false
    /**
     * Last positive heart rate. showData redraws it for a single zero reading, so one dropped
     * sample does not show as a gap.
     */
    private var lastData: Int = 0
    /**
     * Rebuilt as a new object by each saveOrUpdateData call. fhrDataSuccess copies the
     * server-assigned id into it and reads its localFile.
     */
    lateinit var monitorData: MonitorData
    /**
     * Built by setLocalDate and inserted by insertAllSync. It is lateinit, so reading it before
     * setLocalDate has assigned it throws UninitializedPropertyAccessException; setLocalDate must
     * therefore run before each insertAllSync(monitorDatas).
     */
    lateinit var monitorDatas: MonitorData
    lateinit var upLoadMonitorData: MonitorData

    /**
     * Order read from the intent by builderData. Every use goes through ?., so a missing extra
     * leaves order-dependent fields null instead of failing.
     */
    internal var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null

    /**
     * Filled from the evaluation dialog's save callback in addCommonDialog and copied into each
     * saved record, together with the three fields below.
     */
    private var discomfortFlag: Int? = null
    private var fetalPosition: Int? = null
    private var lastMovement: Int? = null
    private var nowMovement: Int? = null

    /**
     * Set to the start time in onStartClick and stored as the record's version string.
     */
    private var versionTime: Long = 0
    /**
     * Stored as the record's type string. This class never assigns it, so it stays 0.
     */
    private var equipmentType: Int = 0

    /**
     * Declared non-null, so constructing the activity requires getDefaultAdapter() to return an
     * adapter.
     */
    private val mBluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * Shared device object from ADFetalHeart.getInstance. backActivity clears its callbacks and
     * sets this field to null, so every later use goes through ?.
     */
    var mADFetalHeart: ADFetalHeart? = null
    /**
     * Replaced by the first setDevice300d callback registered in initData. The 20-byte size covers
     * indexes up to 18, which Data300Ds reads from each frame.
     */
    private var data300d: ByteArray = ByteArray(20)
    var oldMac: String? = null

    /**
     * Snapshot of the chart's heart-rate series, refilled on every tick with a positive reading.
     * setLocalDates stores it as heartRateFirst, so updates keep the series as of the last valid
     * reading.
     */
    private var effectiveDataList: MutableList<Int> = mutableListOf() //有效数据集合

    /**
     * Chosen by sureToStop and read by recordThreadStop when the recorder's finish callback
     * arrives. 1 saves and uploads, -1 resets the screen, -2 closes the activity, and 0 does
     * nothing.
     */
    private var exitState: Int = 0////没有点退出，退出按钮

    /**
     * Start time sent with incremental real-time reports. It is fixed on the first report and
     * reused until stopRecorder or onDestroy sets firstRealTime back to true.
     */
    private var beginTime: Long = 0
    private var endTime: Long = 0
    /**
     * Last timer text other than 00:00, so resetting the clock does not erase the recorded
     * duration that is saved as completeTime.
     */
    private var complete_time : String = "00:00" //一共监护了多长时间
    /**
     * Time of the last tick with a positive heart rate. It becomes endTime of saved rows and the
     * end of the span checked by getIsLongThanTemMinute10, so trailing empty readings do not
     * lengthen a session.
     */
    private var endOfMonitoring: Long = 0   //监护结束的时间
    var mBtDevice: BluetoothDevice? = null
    /**
     * Latest FHRInfo read on each timer tick. refreshText, showDataAndDrawLine and addRealTimeData
     * all read this shared value.
     */
    private var mFhrData: FHRInfo? = null
    private var isConnect: Boolean=false

    /**
     * Whole-session manual and automatic movement records, saved in every record. fetalMoveList
     * and fetalMoveAutoList hold only the movements since the last incremental report.
     */
    private var fetalList: ArrayList<FetalRecord> = ArrayList()
    private val autoFetalList: ArrayList<FetalRecord> = ArrayList()
    /**
     * Overwritten by type-0x02 device reports. On 300D devices, the value 1 shows the wake-up and
     * contraction-reset buttons in refreshText and enables the contraction timeout check in
     * showData.
     */
    private var fhrModel: Int = 1//监护模式 1普通  2实时
    private var isfhrAutomatic: Int = 1//自动胎动
    private var startTime: Long = 0
    /**
     * Times of wake-up events from type-0x04 device reports while recording, saved as uterusReset.
     */
    private val wakeUpList: MutableList<FetalRecord> = mutableListOf() // 醒转List
    /**
     * Every heart reading while recording. Nothing here clears it, so once it holds 120 entries,
     * each further reading triggers a local save in showData.
     */
    private val FetalheartList: ArrayList<Int> = ArrayList() // 胎心率List

    /**
     * Times the contraction reset button was pressed, saved as fetalArousal.
     */
    private val contractionsReturnedZero: ArrayList<FetalRecord> = ArrayList()//上传胎心率为零的点
    /**
     * sureToStop compares these by sign: any state of 1 or more stops recording, any state of -1
     * or less stops and may reset the screen, and 0 only sets the state.
     */
    private val EXIT_STATE_SAVE_UPLOAD = 1//保存后直接上传了1

    private val EXIT_STATE_DELETE = -1// 删除后退出   -1

    private val EXIT_STATE_DELETE_AND_FINISH = -2

    private var EXIT_STATE_IDEL = 0

     /**
      * recordingMode starts at NormalRemote (1). It becomes 2 for order types 1 and 7 or when the
      * user asks for interpretation, and it is saved as each row's status.
      */
     private val RealTimeRemote = 2//实时

     private val NormalRemote = 1//普通固定为1

    /**
     * True until the first row of a session is inserted. After that, saves look the row up by
     * startTime and update it; onStartClick sets it true again.
     */
    private var isFirstSave = true //默认是第一次进入
    private var recordingMode = NormalRemote //是否是实时监护回放，默认为普通状态
    /**
     * Consecutive zero heart readings counted in showData. Zero means the last reading was
     * positive.
     */
    private var testCount: Int = 0 //  是否是再次测试
    /**
     * Consecutive ticks without a positive heart reading while recording. At 10 the find-heart
     * dialog opens, at 30 the interruption dialog opens and the count restarts, and the i_see
     * button also resets it.
     */
    private var fhrNullDataTime: Int = 0
    /**
     * Ticks since the last incremental report. It wraps at 6 in the timer callback.
     */
    private var callbackNum = 0

    //胎动
    private val fetalMoveList = ArrayList<FetalRecord>()
    private val fetalMoveAutoList = ArrayList<FetalRecord>()
    private val uterusList = ArrayList<Int>()//宫缩
    private val heartRateList = ArrayList<Int>()//胎心率

    private var equipmentMac = ""
    private var equipmentName = ""
    private var deviceId = ""
    private var equipmentModel = ""

        private var remarksString = ""

        /**
         * Set when a bound device is being searched for or shown. It lets the header's bind button
         * open MyDeviceActivity.
         */
        private var isBind = false

        /**
         * True between the device's reconnect-start and reconnect-success callbacks. While true
         * the clock does not advance, the readout is not refreshed and the find-heart dialog is
         * suppressed.
         */
        private var isInReConnect = false//重连的蓝牙
        /**
         * Consecutive zero heart and contraction readings for 300D devices while recording.
         * showData shows a dialog when one of them reaches exactly 30.
         */
        private var outtime: Int = 0
        private var tocoouttime: Int = 0

    /**
     * Set when the one-second check after a BLE scan start finds no candidates. Matching devices
     * that arrive later are then bound as soon as they appear.
     */
    private var autoConnection: Boolean = false

    private var firstRealTime  = true

    private var index = -1

    //扫描到的设备列表
    var list: MutableList<BluetoothDevice> = mutableListOf()
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    private var fhrDeviceBindFragment: FhrDeviceBindFragment? = null
    /**
     * Set false when the user leaves after a Bluetooth drop without uploading.
     */
    private var isUpload = true

    /**
     * 可连接蓝牙设备名称列表
     */
    private var devices: List<String>? = null

    /**
     * Name that the discovery receiver connects to. It comes from the order's equipmentId, or from
     * the name returned by a successful bind.
     */
    private var bluetoothName: String? = null

    /**
     * Kept so showMonitoringInterruptionDialog can tell whether one is already on screen.
     */
    private var internalDialog : MonitoringInterruptionDialog? = null
    private var isSoundOn = true

    /**
     * Set when discovery found and connected the target device, so the finished-discovery
     * broadcast does not offer a rescan.
     */
    private var isFindDevice: Boolean = false//是否是找设备的蓝牙

    /**
     * Guards the timeout and not-found dialogs so that the 15-second handler timeout and
     * onScanFinished do not both show one. It is set at the end of onScanFinished.
     */
    private var scanFinished: Boolean = false//是否搜索完成

    private val mBleHelp: BluetoothNewScanHelper by lazy { BluetoothNewScanHelper( this) }

    private var mConnectCallback = object : ConnectCallback {


        // Marks the session connected and fills the device header. The first-run find-heart check
        // runs first and records itself. Devices named JPD-300B, or containing 300F or FM, get a
        // firmware lookup through lineUpgrade when that dialog was not shown and the UpdataNow
        // preference does not equal TimeUtils.getNowTime_new(); in that case the device is not
        // started here. Every other case prepares and starts the device.
        override fun onConnectSuccess(deviceddddssss: BluetoothDevice) {

            try {
                // Without scan permission on Android 12 and later nothing here runs, so isConnect
                // stays false.
                if (checkBluetoothPermission()) {
                    if (isExperienceOrder()){
                        bluetoothDeviceDialog?.dismiss()
                    }

                    isConnect = true
                    oldMac = mBtDevice?.address
                    mADFetalHeart?.setSoundOn(isSoundOn)
                    toast("连接成功")
                    hideLoading()
                    //在蓝牙状态栏显示
                    binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
                    binding.llDeviceHeader.deviceName.text = mBtDevice?.name
                    binding.llDeviceHeader.deviceNow.text = "已连接"
                    binding.llDeviceHeader. deviceBind.text = ""
                    binding.llDeviceHeader.imgBack.visibility = View.GONE
                    binding.llDeviceHeader.deviceHelp.text = "，请按照说明书测量"
                    binding.llDeviceHeader.pbBle.visibility = View.GONE
                    if (mBtDevice != null && mBtDevice?.name != null) {
                        // These device models get a firmware upgrade check at most once a day
                        if (!showFindHeartDialog() && ((mBtDevice?.name ?: "").startsWith("JPD-300B") || (mBtDevice?.name ?: "").contains(
                                "300F"
                            ) || (mBtDevice?.name ?: "").contains(
                                "FM"
                            )) && SPUtils.get("UpdataNow")?.equals(TimeUtils.getNowTime_new()) != true
                        ) {

                            lineUpgrade(
                                mADFetalHeart?.fhrInfo?.devicePower,
                                deviceId,
                                equipmentModel,
                                equipmentName,
                                (mADFetalHeart?.fhrInfo?.hardVersionCode() ?: 0).toString()
                            )

                        } else {
                            mADFetalHeart?.prepare()
                            mADFetalHeart?.startWork()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // If monitoring is running, the failure is treated as a drop: reconnect hints are hidden,
        // the disconnection dialog offers upload or exit, and the method returns. Otherwise
        // clearUi stops and resets everything first, so isStart() is false when the failure dialog
        // is built below.
        override fun onConnectFail(b: Boolean) {
           try {
               isConnect = false
               hideLoading()

               if (isStart()) {
                   viewCanClickDisplay()
                   binding.tvReconnectText.visibility = View.GONE
                   binding.pbTip.visibility = View.GONE
                   getWebPhoneTip()
                   return
               } else {
                   clearUi()
               }

               val dialog = if (isStart()) {
                   FetalHeartBindDialog(
                       "连接失败",
                       getString(R.string.remote_ble_device_tips),
                       "重新连接", "取消"
                   ).apply {
                       fetalHeartBinds = ReconnectFetalHeartBind(this@FhrMonitorActivity)
                   }
               } else {
                   FetalHeartBindDialog(
                       "连接失败",
                       getString(R.string.remote_ble_device_tips),
                       "取消", ""
                   ).apply {
                       fetalHeartBinds = CancelFetalHeartBind(this@FhrMonitorActivity)
                   }
               }
               dialog.show(
                   supportFragmentManager,
                   "fetalHeartBindDialog"
               )
           } catch (e: Exception) {
               e.printStackTrace()
           }
        }


    }

    /**
     * Supplies the minimum duration used by getIsLongThanTemMinute10, the evaluation dialog used
     * by addCommonDialog, and the name list used by isLknDeviceJumpNewPage.
     */
    private val fhrHolder by lazy {
        FhrHolder()
    }

    /**
     * These accessors let code outside this class read and replace private state, including the
     * raw data buffer.
     */
    fun getEffectiveDataList():List<Int>{
        return effectiveDataList
    }

    fun setEffectiveDataList(effectiveDataList: MutableList<Int>){
        this.effectiveDataList = effectiveDataList
    }

    fun getMBluetoothAdapter(): BluetoothAdapter? {
        return mBluetoothAdapter
    }

    fun getData300d(): ByteArray {
        return data300d
    }

    fun setData300d(data300d: ByteArray){
        this.data300d = data300d
    }

    fun isRecord():Boolean{
        return isRecord
    }

    fun setRecord(isRecord: Boolean){
        this.isRecord = isRecord
    }

    fun getAutoFetal():Int{
        return AutoFetal

    }

    fun setAutoFetal(autoFetal: Int){
        this.AutoFetal = autoFetal
    }

    fun isAutomatic():Int{
        return isAutomatic
    }

    fun setAutomatic(isAutomatic: Int){
        this.isAutomatic = isAutomatic
    }

    protected fun getTestState(): Int{
        return testState
    }

    protected fun setTestState(testState: Int){
        this.testState = testState
    }

    fun getStartTime(): Long{
        return startTime
    }

    fun setStartTime(startTime: Long){
        this.startTime = startTime
    }

    fun getEndTime(): Long{
        return endTime

    }

    fun setEndTime(endTime: Long){

        this.endTime = endTime
    }

    fun getVersionTime():Long{
        return versionTime

    }

    fun setVersionTime(versionTime: Long){

        this.versionTime = versionTime
    }

    fun getEndOfMonitoring():Long{
        return endOfMonitoring
    }

    fun setEndOfMonitoring(endOfMonitoring: Long){
        this.endOfMonitoring = endOfMonitoring
    }

    fun getEXIT_STATE_SAVE_UPLOAD():Int{
        return EXIT_STATE_SAVE_UPLOAD
    }

    fun getEXIT_STATE_DELETE():Int{
        return EXIT_STATE_DELETE

    }
    fun getEXIT_STATE_DELETE_AND_FINISH():Int{
        return EXIT_STATE_DELETE_AND_FINISH
    }
    fun getEXIT_STATE_IDEL():Int{
        return EXIT_STATE_IDEL
    }

    protected fun getMRealTimePostIndex():Int{
        return mRealTimePostIndex
    }

    protected fun setMRealTimePostIndex(mRealTimePostIndex:Int){
        this.mRealTimePostIndex = mRealTimePostIndex

    }

    protected fun getAlarmCount():Int{
        return alarmCount
    }
    protected fun setAlarmCount(alarmCount:Int){
        this.alarmCount = alarmCount
    }

    fun isRecording(): Boolean{
        return isRecording
    }

    fun setRecording(isRecording: Boolean){
        this.isRecording = isRecording

    }

    /**
     * What 0 is posted one second after a BLE scan starts without an order device and decides how
     * to bind from the devices found so far. What 1 is posted 15 seconds after every scan start
     * and shows the timeout dialog unless the scan already finished. onDestroy removes both.
     */
    @SuppressLint("HandlerLeak")
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                handleDeviceSelectMessage()
            } else if (msg.what == 1 && !scanFinished) {
                //超时
                fhrDeviceBindFragment?.dismiss()
                showBlueSearchTimeoutDialog()
            }
            super.handleMessage(msg)
        }
    }

    private var secondClick: Long = 0

        private set
    override fun viewModelClass(): Class<FetalHeartViewModel> = FetalHeartViewModel::class.java

  /**
   * Order matters here. builderData must run before anything reads the order, initDatabase before
   * any save, and initChat assigns the lateinit chartView that device and timer callbacks draw on.
   * The device is set to mode 2, given its callbacks and reset; then the receiver and timer are
   * set up, the device is prepared and started, and listeners are attached.
   */
  override fun initData() {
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
        // Shows the reconnecting header. When the chart holds more than 8 heart points, it calls
        // fix on the last 8; for example, with 20 points it calls fix(12, 20).
        override fun onRetryConnecting() {
          isInReConnect = true
          newDuringReconnect()
          if (chartView.getFhrData() != null) {
            val fhrSize = chartView.getFhrData()?.size
            fhrSize?.let {
              if (fhrSize > 8) {
                chartView.fix(fhrSize - 8, fhrSize)
              }
            }
          }
        }

        // Clears isInReConnect so the timer and readout resume, hides the header, and clears the
        // reconnect hint on the UI thread.
        override fun onRetryConnectedSuccess() {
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

        // The recorder reports its finished file here after stopRecording. recordThreadStop then
        // applies the exitState chosen earlier, which is why sureToStop sets exitState before
        // stopping.
        mADFetalHeart?.setFinishCallback {
            mFinishFilePath = it
            LogCommon.d("switching2NextTask", "录制结束 mFinishFilePath: $it")
            recordThreadStop()
        }

    // The receiver below feeds receiverUpdate with the connection-log action and the discovery and
    // adapter broadcasts.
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
    // Runs once per timer tick. It reads the current FHRInfo, advances the clock, tracks empty
    // readings, refreshes the readout and feeds real-time batches; UI changes are posted with
    // runOnUiThread.
    mp3RecordTimeCreater!!.setTimeScheduleCallBack {
      if (mADFetalHeart != null) {
        mFhrData = mADFetalHeart!!.getFHRInfo()
        // The clock advances only while the device records and no reconnect is in progress, so
        // time spent reconnecting is not counted in the displayed duration.
        if (mADFetalHeart!!.isRecording && !isInReConnect) {
          mp3RecordTimeCreater?.upDataTimeWithFlag()
          timerCount++
        }

          // 结束监护弹窗
          if (isRecord) {
              // A positive reading copies the whole chart series into effectiveDataList, moves
              // endOfMonitoring to now and restarts the empty count. A zero, negative or missing
              // reading only raises the count.
              if (mFhrData?.fhr != null && mFhrData!!.fhr!! > 0) {
                  // chartView的mFhrData循环叠加
                  effectiveDataList.clear()
                  if (chartView.getFhrData() != null) {
                      effectiveDataList.addAll(chartView.getFhrData())                                          }
                  endOfMonitoring = System.currentTimeMillis()
                  fhrNullDataTime = 0
              } else{
                  // At 10 empty ticks the find-heart dialog opens once. At 30 the interruption
                  // dialog opens and the count restarts, so with no signal the interruption dialog
                  // returns every 30 ticks.
                  fhrNullDataTime++
                  if(fhrNullDataTime>=10) {
                      runOnUiThread {
                          if (!showFindHeartDialog) {
                              showFindHeartDialog(false)
                          }
                          showFindHeartDialog = true
                      }
                  }
                  if(fhrNullDataTime>= 30){
                      runOnUiThread { showMonitoringInterruptionDialog() }
                      fhrNullDataTime = 0
                  }
              }
          }

        if (mFhrData != null && !isInReConnect) {
          runOnUiThread { this@FhrMonitorActivity.refreshText() }
        }

        // Each tick appends one sample. On the sixth tick the six samples and the movements since
        // the last report are sent, and all four batch lists are cleared. The clearing also
        // happens when incrementalReporting returns early because monitoring has not started, so
        // samples from before the start are dropped.
        if (realtimeSwitch) {
          callbackNum += 1
          addRealTimeData()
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
    if (mp3RecordTimeCreater != null) {
      mp3RecordTimeCreater!!.initTimer()
    }
    initTestTime()
    if (mADFetalHeart != null) {
      mADFetalHeart!!.prepare()
    }
    if (mADFetalHeart != null) {
      mADFetalHeart!!.startWork()
    }
    // stopReport runs at entry so that no incremental reporting is active before a new start.
    mViewModel.getRealTimeSwitch()
    mViewModel.stopReport()
    setupListeners()
    secondClick = System.currentTimeMillis()
    // Hospital orders flagged by isXibeiHospitalId fetch a different evaluation config code.
    if (getIsXibei()) {
      mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE_XIBEI")
    } else {
      mViewModel.getServiceConfigByCode("APPRAISE_MONITOR_CODE")
    }
    // On the first visit the guide is shown instead. loadData then runs from the guide's last
    // button.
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

    /**
     * Experience orders and orders without a device first fetch the compatible device list; its
     * observer then starts the permission and scan path. Orders that have a device show the header
     * and go straight to the permission check.
     */
    private fun loadData() {
        if (isExperienceOrder() || isNoOrderDeviceBind()) {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
            loadCompatibleBluetoothListData()
        } else {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
            permissionDialog()
        }
    }

    private fun isNoOrderDeviceBind() = fhrMonitorOrderInfo?.orderDeviceId.isNullOrEmpty()

    /**
     * The guide flag is written as soon as the guide is shown, so the guide appears once per
     * install even if it is not finished.
     */
    private fun checkGuide() : Boolean {
        if(!MMKVTools.decode("key_agree_fhr_monitor_guide", false)) {
            showGuideView()
            return false
        }
        return true
    }

    /**
     * Each page places its tip layout relative to the highlighted view's on-screen y. For example,
     * a button at y=900 with a dp2px(60) of 180 gives a top margin of 720. The pages cannot be
     * dismissed by tapping elsewhere, and only the last page's button calls loadData.
     */
    private fun showGuideView() {
        MMKVTools.encode("key_agree_fhr_monitor_guide", true)
        NewbieGuide.with(this)
            .setLabel("page")
            .setOnGuideChangedListener(object : OnGuideChangedListener {

                override fun onRemoved(controller: Controller?) {

                }

                override fun onShowed(controller: Controller?) {

                }
            })
            .alwaysShow(true) // 总是显示
            .addGuidePage(GuidePage.newInstance()
                .addHighLight(
                    binding.findHeart,
                    HighLight.Shape.ROUND_RECTANGLE,
                    20,
                    0,
                    null
                )
                .setLayoutRes(R.layout.activity_fhr_find_heart_guide, R.id.submitTv)
                .setBackgroundColor(getColorExt(com.daltalix.common.R.color.color_66000000))
                .setOnLayoutInflatedListener { view, controller ->
                    val location = IntArray(2)
                    binding.findHeart.getLocationOnScreen(location)
                    val x = location[0]
                    val y = location[1]
                    val layput = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                    val layoutParams = layput?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(
                        Tools.dp2px(this, 12f),
                        y - Tools.dp2px(this, 60f),
                        0,
                        0
                    )
                    layput.layoutParams = layoutParams
                }

            ).addGuidePage(GuidePage.newInstance()
            .addHighLight(
                binding.autoFetalMovement,
                HighLight.Shape.ROUND_RECTANGLE,
                20,
                0,
                null
            )
            .setLayoutRes(R.layout.activity_fhr_fetal_movement_guide, R.id.submitTv)
            .setEverywhereCancelable(false)
            .setBackgroundColor(getColorExt(com.daltalix.common.R.color.color_66000000))
            .setOnLayoutInflatedListener { view, controller ->
                val location = IntArray(2)
                binding.autoFetalMovement.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val layput = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                val layoutParams = layput?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    0,
                    y - Tools.dp2px(this, 90f),
                    Tools.dp2px(this, 12f),
                    0
                )
                layput.layoutParams = layoutParams
            }
            ).addGuidePage(GuidePage.newInstance()
            .addHighLight(
                binding.monitorBtnRelative,
                HighLight.Shape.ROUND_RECTANGLE,
                20,
                0,
                null
            )
            .setLayoutRes(R.layout.activity_fhr_start_monitor_guide, R.id.submitTv)
            .setEverywhereCancelable(false)
            .setOnLayoutInflatedListener { view, controller ->
                val location = IntArray(2)
                binding.monitorBtnRelative.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val layput = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                val layoutParams = layput?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    0,
                    y - Tools.dp2px(this, 60f),
                    0,
                    0
                )
                layput.layoutParams = layoutParams
                view?.findViewById<TextView>(R.id.submitTv)?.setOnClickListener {
                    controller.remove()
                    // 加载数据
                    loadData()
                }
            }
            .setBackgroundColor(getColorExt(com.daltalix.common.R.color.color_66000000))
            ).show()
    }

    /**
     * Only logs a re-entry. The new intent's order is not read, so the running session keeps its
     * original order.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        saveComeFetalHeart(1)
    }

    /**
     * 初始化头部View
     */
    private fun setTopBar() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(
            window,
            isStatusText = true,
            isTransparent = false,
            isLayout = true
        )
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        binding.topConlayout.topConlayouts.setBackgroundColor(
            getColorExt(
                com.daltalix.common.R.color.color_F1F3F5
            )
        )
        binding.topConlayout.topTitles.text =
            getString(R.string.fetal_heart_rate_monitoring)
        binding.topConlayout.llLeftImgs.setOnClickListener { onBack() }
    }

    /**
     * 是否是体验官订单
     */
    fun isExperienceOrder(): Boolean {
        return fhrMonitorOrderInfo?.run {
            packageType == 4
        } ?: false
    }

    /**
     * 是否需要展示找胎心的动画（判断是否在本地一次都没展示过，如果有展示过则不展示，没有则展示）
     */
    private fun showFindHeartDialog(): Boolean {
        val isFindHeart = MMKVTools.decode("FIND_HEART", 0)
        if (isFindHeart == 0) {
            // 展示胎心动画，不可取消
            MMKVTools.encode("FIND_HEART", 1)
            showFindHeartDialog(true, false)
            return true
        }
        return false
    }

    /**
     * 展示找胎心的动画过程
     * @param showMedialPlayer 是否展示动画，以及播放动画
     */
    private fun showFindHeartDialog(showMedialPlayer: Boolean) {

        if (isInReConnect)  return

        showFindHeartDialog(showMedialPlayer, true)
    }

    /**
     * 展示找胎心的动画过程
     * @param showMedialPlayer 是否展示动画，以及播放动画
     * @param isCancel 是否能取消
     */
    private fun showFindHeartDialog(showMedialPlayer: Boolean, isCancel: Boolean) {
        val dialog = FindHeartFragment(showMedialPlayer, isCancel)
        dialog.setFindHeartBinds(object : FindHeartFragment.FindHeartBind {
            override fun onSubmit() {
            }
        })
        if (!supportFragmentManager.isDestroyed) {
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        }
    }

    /**
     * 从 Intent 读取监护订单信息
     */
    private fun builderData() {
        fhrMonitorOrderInfo = intent.getParcelableExtra("fhrMonitorOrderInfo")
        if (TextUtils.isEmpty(fhrMonitorOrderInfo?.orderId)) {
            saveComeFetalHeart(6)
        }
        LogCommon.d("status",
            "初始化orderid:${fhrMonitorOrderInfo?.orderId} 调用栈：${Log.getStackTraceString(Throwable())}"
        )
    }

    /**
     * 初始化数据库
     */
    private fun initDatabase() {
        monitorData = MonitorData()
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
    }

    /**
     * 显示连接中断dialog
     */
    private fun showMonitoringInterruptionDialog() {
        try {
            if (internalDialog == null || internalDialog?.dialog == null
                || (internalDialog?.dialog?.isShowing?.not() == true
                        || (internalDialog?.isRemoving == true))
            ) {
                if (!supportFragmentManager.isDestroyed) {
                    internalDialog =
                        MonitoringInterruptionDialog().apply {
                            clickListener = this@FhrMonitorActivity
                        }
                    internalDialog?.show(
                        supportFragmentManager,
                        "showMonitoringInterruptionDialog"
                    )
                }
            }

        } catch (e: Exception) {
            if (!supportFragmentManager.isDestroyed) {
                internalDialog =
                    MonitoringInterruptionDialog().apply {
                        clickListener = this@FhrMonitorActivity
                    }
                internalDialog?.show(supportFragmentManager, "showMonitoringInterruptionDialog")
            }
        }
    }

    /**
     * 添加侦听器
     */
    private fun setupListeners() {
        binding.ivTocoToZero.setOnClickListener(this)
        binding.ivFetalWeek.setOnClickListener(this)
        binding.llDeviceHeader.bangding.setOnClickListener(this)
        binding.fhrVolume.setOnClickListener(this)
        binding.findHeart.setOnClickListener(this)
        binding.autoFetalMovement.setOnClickListener(this)
        binding.monitorBtn.setOnClickListener(this)
    }

    /**
     * Sends the current batch with the session's fixed beginTime. The orderId falls back to the
     * heart_order_id MMKV value only when the order's id is an empty string; a null id makes
     * orderId?.length null, not 0, so null is sent.
     */
    private fun incrementalReporting() {
        if (!isStart()) return
        val report = FetalHeartReport()
        // The first report of a session takes the current time as its start; later reports send
        // that same beginTime.
        if (firstRealTime) { // 第一次上报时以当前时间作为开始时间
            beginTime = System.currentTimeMillis()
            firstRealTime = false
        }
        report.beginTime = beginTime
        report.heartRateList = heartRateList.toIntArray()
        report.uterusList = uterusList.toIntArray()
        val fetalMoveList = arrayListOf<String>()
        if (this.fetalMoveList.isNotEmpty()) {
            for (item in this.fetalMoveList) {
                item.time?.let {
                    fetalMoveList.add(it)
                }
            }
        }
        val fetalMoveAutoList = arrayListOf<String>()
        if (this.fetalMoveAutoList.isNotEmpty()) {
            for (item in this.fetalMoveAutoList) {
                item.time?.let {
                    fetalMoveAutoList.add(it)
                }
            }
        }
        report.fetalMoveList = fetalMoveList.toTypedArray()
        report.fetalMoveAutoList = fetalMoveAutoList.toTypedArray()
        val orderId = fhrMonitorOrderInfo?.orderId
        report.orderId = if (orderId?.length == 0) {
            MMKVTools.decode("heart_order_id", "")
        } else {
            orderId
        }
        mViewModel.incrementalReporting(report)
    }

    /**
     * 添加RealTime相关集合
     */
    private fun addRealTimeData() {
        mFhrData?.let {
            uterusList.add(it.toco)
            heartRateList.add(it.fhr)
        } ?: kotlin.run {
            uterusList.add(0)
            heartRateList.add(0)
        }
    }

    private fun clearRealTimeData() {
        fetalMoveList.clear()
        fetalMoveAutoList.clear()
        uterusList.clear()
        heartRateList.clear()
    }

    /**
     * 修改view的状态
     */
    fun changeViewState(started: Boolean) {
        getState()
        if (started) {
            isShowToco()

            // 显示胎周
            binding.ivFetalWeek.visibility = View.VISIBLE
            // 设置胎动相关界面
            setFetalMoveUi()
        } else {
            binding.ivTocoToZero.visibility = View.GONE
            binding.ivFetalWeek.visibility = View.GONE
        }
    }

    /**
     * 判断收缩复位是否显示
     */
    fun isShowToco() {
        binding.ivTocoToZero.visibility = View.VISIBLE
        if (checkBluetoothPermission()) {
            mBtDevice?.let {
                val deviceName = it.name
                if (deviceName != null && deviceName.contains("SHA20")) {
                    binding.ivTocoToZero.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 获取监护状态
     */
    private fun getState(): Int {
        return if (isRemote) {
            RealTimeRemote
        } else {
            if (isNormalRemote) {
                NormalRemote
            } else Normal
        }
    }

    /**
     * Shows the order's device id with a spinner while the device library retries the connection.
     */
    private fun newDuringReconnect() {
        binding.llDeviceHeader.deviceBind.text = ""
        binding.llDeviceHeader.deviceName.text = fhrMonitorOrderInfo?.orderDeviceId ?: ""
        binding.llDeviceHeader.imgBack.visibility = View.GONE
        binding.llDeviceHeader.deviceHelp.text = "蓝牙断开，正在尝试重连"
        binding.llDeviceHeader.deviceNow.text = ""
        binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
        binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
    }

    private fun duringReconnect() {
        binding.tvReconnectText.visibility = View.VISIBLE
        binding.tvReconnectText.text = "手机蓝牙不稳定，正在重连中..."
        binding.pbTip.visibility = View.VISIBLE
    }

    fun reConnectSuccessDelay() {
        binding.tvReconnectText.text = ""
        binding.tvReconnectText.visibility = View.GONE
        binding.pbTip.visibility = View.GONE
    }

    /**
     * Only an ALLOW result starts scanning; every other result does nothing here. onActivityResult
     * runs this check again when the GPS, Bluetooth or permission request codes return.
     */
    fun checkBluetooth() {
        mBleHelp.blePermisionAllowIsOpen { type ->
            when(type){
                BluetoothNewScanHelper.AllowType.ALLOW->{
                    startScanDevice()
                }
                else -> {

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mBleHelp.BlePermissionResult(requestCode, resultCode)
        if (requestCode == BLE_REQUEST_CODE_OPEN_GPS) {
            checkBluetooth()
        }
        if (requestCode == BLE_REQUEST_CODE_OPEN_BLE) {
            checkBluetooth()
        }
        if (requestCode == BLE_REQUEST_CODE_PERMISSION) {
            checkBluetooth()
        }
    }

    private fun permissionDialog() {
        checkBluetooth()
    }

    /**
     * 开始蓝牙搜索
     */
    private fun startScanDevice() {
        if (isExperienceOrder()) {
            if (checkBluetoothPermission()){
                showLoading("蓝牙搜索中...", false)
                if (!mBluetoothAdapter.isDiscovering) {
                    mBluetoothAdapter.startDiscovery()
                }
            }
        } else {
            val fhrOrderDeviceId = fhrMonitorOrderInfo?.equipmentId
            if (fhrOrderDeviceId.isNullOrEmpty() || fhrOrderDeviceId != fhrMonitorOrderInfo?.orderDeviceId) {// 选择的设备和订单设备不一致
                showBindFhrDeviceDialog()
            } else {
                bluetoothName = fhrMonitorOrderInfo?.equipmentId
                LogCommon.d(">>>>","绑定设备名:$bluetoothName")
                showLoading("蓝牙搜索中...", false)
                startBlueDevice()
            }

        }
    }

    private fun builderUnBindView() {
        isBind = false
        binding.llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.debinding)
        binding.llDeviceHeader.deviceName.setText(com.daltalix.common.R.string.not_bound_device)
        binding.llDeviceHeader.deviceHelp.setText("立即绑定，帮助您精准测量")
        binding.llDeviceHeader.imgBack.visibility = View.VISIBLE
        binding.llDeviceHeader.deviceNow.setText("")
        binding.llDeviceHeader.pbBle.visibility = View.GONE
    }

    @Deprecated("废弃")
    private fun showUnBindDialog() {
        builderUnBindView()
        showCommonDialog(
            "提示",
            getString(R.string.never_ble_device),
            "去绑定",
            "",
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    showBindFhrDeviceDialog()
                }

                override fun onCancel() {
                    backActivity()
                }

            }
        )

    }

    /**
     * Discovery is started only when it is not already running. Otherwise only isBind changes, and
     * results of the running discovery still reach receiverUpdate.
     */
    private fun startBlueDevice() {
        isBind = true
        if (checkBluetoothPermission() && !mBluetoothAdapter.isDiscovering) {
            binding.llDeviceHeader.deviceBind.setText("")
            binding.llDeviceHeader.deviceName.setText(fhrMonitorOrderInfo?.orderDeviceId ?: "")
            binding.llDeviceHeader.imgBack.visibility = View.GONE
            binding.llDeviceHeader.deviceHelp.setText("连接中,请保持设备开机并靠近手机")
            binding.llDeviceHeader.deviceNow.setText("")
            binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
            mBluetoothAdapter.startDiscovery()
        }

    }

    /**
     * With bindOnly, used when a BLE scan found several devices, the tapped device is bound on the
     * server. Without it, a connecting spinner is shown and the device is connected directly.
     * Devices on FhrHolder.lknDeviceNamelist leave for the twins screen before either happens.
     */
    private fun showSelectBluetoothDeviceDialog(bindOnly: Boolean = false) {
        bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
        bluetoothDeviceDialog?.index = index
        bluetoothDeviceDialog?.list = list
        bluetoothDeviceDialog?.itemClickListener = object :BluetoothItemClickListener{
            override fun itemClick(device: BluetoothDevice) {
                if (isLknDeviceJumpNewPage(device)) return
                if (device != null) {
                    //绑定蓝牙设备
                    if (!bindOnly) {
                        loadConnectionBluetoothDevice()
                        mBtDevice = device
                        isAutomaticDevice()
                        //是否开启自动胎动
                        if (isAutomatic == 1) binding.llAutomaticFetal.visibility =
                            View.VISIBLE
                        if (isAutomatic == 0) binding.tvFetalWeek.text =
                            "胎动数" else binding.tvFetalWeek.text =
                            "手动胎动"
                        mADFetalHeart?.connect(device)
                    } else bindFetalEquipment(device)
                }
            }
        }
        bluetoothDeviceDialog?.clickListener = this
        bluetoothDeviceDialog?.show(supportFragmentManager, "bluetoothDeviceDialog")
    }

    private fun viewCanClickDisplay() {
        if (isRemote) {
            chartView.isLongerThanMinute(1)
        }
    }

    /**
     * Runs from the recorder's finish callback. Saving and resetting are posted to the UI thread,
     * while closing calls backActivity on the callback's thread. The idle state does nothing.
     */
    private fun recordThreadStop() {
        when (exitState) {

            EXIT_STATE_SAVE_UPLOAD -> {
                LogCommon.d(">>>>>>", "停止录制 是否保存 : EXIT_STATE_SAVE_UPLOAD")
                runOnUiThread { saveRecorderFile(fhrFileName.toString()) }
            }
            EXIT_STATE_DELETE -> {
                LogCommon.d(">>>>>>", "停止录制 是否保存 : EXIT_STATE_DELETE")
                runOnUiThread { afterThreadDone() }
            }
            EXIT_STATE_DELETE_AND_FINISH -> {
                LogCommon.d(">>>>>>", "停止录制 是否保存 : EXIT_STATE_DELETE_AND_FINISH")
                backActivity()
            }
            else -> {
            }
        }
    }

    /**
     * 重置监测状态
     */
    private fun prepareRecoder() {
        setExitState(EXIT_STATE_IDEL)
    }

    /**
     * 设置退出状态
     *
     * @param exitState
     */
    private fun setExitState(exitState: Int) {
        this.exitState = exitState
    }

    /**
     * 停止录制后的操作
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

    /**
     * 重置计时器
     */
    private fun startRecorder() {
        mp3RecordTimeCreater!!.initTimer()

    }

    /**
     * 初始化图表显示
     */
    private fun initChat() {
        chartView = binding.aDFetalHeartChart.getLineView()
        binding.aDFetalHeartChart.getmFHRFhrAndTocoChartView().setIsNeedGuildLine(true)
        chartView.clean()
        chartView.requestLayout()
        chartView.setWakeUpBitmap(R.mipmap.weak)
    }

    /**
     * @return the fhrFileName
     */
    protected val fhrFileName: String?
        get() {
            if (TextUtils.isEmpty(mFhrFileName)) {
                return com.daltalix.fhrinstruments.fetalheart.utils.Tools.getDataString()
            }
            return mFhrFileName
        }

    /**
     * setLocalDate runs first because insertAllSync reads the monitorDatas it builds. The first
     * save inserts; later saves update the row found by startTime. Then a fresh upload record is
     * sent, and setMonitorLog is reached twice, once directly and once inside saveOrUpdateData.
     */
    @Synchronized
    private fun saveRecorderFile(fhrFileName: String) {
        showLoading("加载中")
        setLocalDate()
        if (isFirstSave) {
            insertAllSync(monitorDatas)
            isFirstSave = false
        } else {
            val monitors = monitorDataDao?.getByUserId(startTime.toString())
            if (monitors != null) {
                setLocalDates(monitors)
                updateAllMonitorData(monitors)
            }
        }
        setMonitorLog()
        saveOrUpdateData()
    }

    fun getIsXibei(): Boolean = fhrMonitorOrderInfo?.isXibeiHospitalId ?: false

    /**
     * Builds a new upload record with isLocal 0 from the chart's full series and the evaluation
     * answers, then sends it with saveOrUpdateMonitorData. The reply arrives through
     * monitorLiveData or saveFaileC0353LiveData, both handled by fhrDataSuccess, or through
     * monitorFailLiveData.
     */
    internal fun saveOrUpdateData() {
        monitorData = MonitorData()
        monitorData.isXibei = if (getIsXibei()) 1 else 0
        monitorData.beginTime = (startTime).toString()
        monitorData.endTime = (endOfMonitoring).toString()
        monitorData.businessId = 1
        monitorData.collectionType = 2
        monitorData.equipmentMac = mBtDevice?.address ?: ""
        monitorData.equipmentName = equipmentName
        monitorData.serialNumber = mBtDevice?.name ?: ""
        monitorData.type = equipmentType.toString()
        monitorData.userId = AccountHelper.userId
        monitorData.version = (versionTime).toString()
        monitorData.audioName = ""
        monitorData.monitorType = 1
        setMonitorStatus(monitorData)
        monitorData.isLocal = 0
        monitorData.orderId = fhrMonitorOrderInfo?.orderId
        monitorData.localFile = file?.absolutePath
        monitorData.isUpload = 0
        monitorData.descriptionField = remarksString
        monitorData.fetalPosition = fetalPosition
        val record = MonitorDataRecord()
        // Copying into new CopyOnWriteArrayList instances means later chart updates do not change
        // the record being sent.
        record.heartRateFirst = CopyOnWriteArrayList(chartView.getFhrData() ?: emptyList())
        record.uterus = CopyOnWriteArrayList(chartView.getTocoData() ?: emptyList())
        record.fetalMove = fetalList.toMutableList()
        record.fetalMoveAuto = autoFetalList.toMutableList()
        record.uterusReset = wakeUpList.toMutableList()
        record.fetalArousal = contractionsReturnedZero.toMutableList()
        record.isAutoMove = isAutomatic
        record.nowMovement = nowMovement
        record.lastMovement = lastMovement
        record.discomfortFlag = discomfortFlag
        val datas = MonitorDatas()
        datas.data = record
        monitorData.monitorData = datas
        monitorData.billType = fhrMonitorOrderInfo?.orderType ?: 0
        mViewModel.saveOrUpdateMonitorData(monitorData)
        setMonitorLog()


    }

    /**
     * 监护数据日志
     */
    @SuppressLint("MissingPermission")
    private fun setMonitorLog() {
        try {
            val liveDatas = hashMapOf<String, Double>()
            val hashMap: HashMap<String, String> = HashMap()
            val mobile = MMKVTools.decodeParcelable(
                "key_user_info",
                UserInfo::class.java
            )
            hashMap["mobile"] = mobile?.mobile.toString()
            val mContext = BaseApplication.instance
            val json = JSONObject()
            json.put("name", "heart_bluetooth_monitor")
            json.put("fhrData", chartView.fhrData)
            json.put("tocoData", chartView.tocoData)
            json.put("fetalMove", fetalList.toMutableList())
            json.put("fetalMoveAuto", autoFetalList.toMutableList())
            json.put("uterusReset", wakeUpList.toMutableList())
            json.put("fetalArousal", contractionsReturnedZero.toMutableList())
            json.put("mobile", mobile?.mobile)
            json.put("beginTime", dateFormat(startTime))
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            json.put("serialNumber", mBtDevice?.name ?: "")
            json.put("orderId", fhrMonitorOrderInfo?.orderId)
            json.put("billType", fhrMonitorOrderInfo?.orderId ?: 0)
            if (null != mFhrData) {
                json.put("devicePower", mFhrData!!.devicePower)
            }
            json.put("percentBattery", getSystemBattery(this))
            json.put("sysName", "Android")
            val packageManager: PackageManager = mContext.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            json.put("versionName", versionName)
            json.put("deviceName", android.os.Build.MODEL)
            setOrderTypeLog(json)
            val jsonStr = json.toString()
            StatisticsDatabaseManager.insertStatisticsModel(jsonStr)
            JumperClickPoint.monitorEvent(
                ClickPointConstant.HEART_BLUETOOTH_MONITOR,
                liveDatas,
                hashMap,
                json
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存监测数据到本地
     */
    private fun saveFhrToLocal(isUpload: Boolean) {
        setLocalDate()
        if (isFirstSave) {
            insertAllSync(monitorDatas)
            isFirstSave = false
        } else {
            val allById = monitorDataDao?.getByUserId(startTime.toString())
            allById?.let { monitorData ->
                setLocalDates(monitorData)
                if (!isUpload) {
                    monitorData.isUpload = -1
                }
                updateAllMonitorData(monitorData)
            }
        }
    }

    /**
     * Upload failures are split by code: C0352 saves the session locally marked not to upload and
     * closes; C0354 saves it and shows a non-cancelable expiry dialog; any other code saves it and
     * offers a retry. Each failure is logged first.
     */
    override fun observe() {
        super.observe()
        with(mViewModel) {
            monitorFailLiveData.observe(this@FhrMonitorActivity) {
                saveMonitorFailLog() //监护失败日志
                if ("C0352" == it) {
                    toast("监测时间过短")
                    saveFhrToLocal(false)
                    backActivity()
                } else if ("C0354" == it) {
                    saveFhrToLocal(true)
                    val homeFetalNotCancalDismissDialog= HomeFetalNotCancalDismissDialog("温馨提示", "您的服务已过期，如需继续使用请重新续租", "取消", "去续租"){
                        backActivity()
                    }
                    homeFetalNotCancalDismissDialog.setOnHomeFetalDialogs(HomeFetalDialogListener(this@FhrMonitorActivity))
                    homeFetalNotCancalDismissDialog.show(supportFragmentManager, "fhrmonitorc0354Dialog")
                } else {
                    saveFhrToLocal(true)
                    DialogUtils.showNormalDialog(
                        this@FhrMonitorActivity,
                        "胎心数据上传失败",
                        "上传失败，请检查网络后，点击上传重试！",
                        "重新上传",
                        "取消",
                        false,
                        RetryUploadClickListener(this@FhrMonitorActivity)
                    )
                }
                hideLoading()
            }
            // Handled like a success: the returned record goes through fhrDataSuccess.
            saveFaileC0353LiveData.observe(this@FhrMonitorActivity) {
                fhrDataSuccess(it!!)
            }
            monitorLiveData.observe(this@FhrMonitorActivity) {
                it ?: return@observe
                fhrDataSuccess(it)
            }
            // On a successful bind, the returned name becomes both bluetoothName and the order's
            // orderDeviceId, and other screens are told through refresh_fhr_bind. An ownership
            // check then decides whether discovery starts.
            bindFetalEquipmentLiveData.observe(this@FhrMonitorActivity) {
                fhrDeviceBindFragment?.dismiss()
                bluetoothName = it?.bluetoothName
                it?.imgUrl?.let { imgUrl -> loadDeviceImgUrl(imgUrl) }
                LiveEventBus.get<Boolean>("refresh_fhr_bind").post(true)
                fhrMonitorOrderInfo?.orderDeviceId = bluetoothName
                mViewModel.getEquipmentOwnership(bluetoothName ?: "")
            }
            equipmentOwnershipData.observe(this@FhrMonitorActivity) {
                if (it) {
                    //可以连接蓝牙
                    startBlueDevice()
                } else {
                    fhrDeviceBindFragment?.dismiss()
                    showBlueSearchErrorDialog("设备不属于该医院，请更换设备后连接")
                }

            }
            bindFetalEquipmentFailLiveData.observe(this@FhrMonitorActivity) {
                fhrDeviceBindFragment?.dismiss()
                showBlueSearchErrorDialog("$it")
            }
            // Shows the firmware upgrade prompt for the URL returned after lineUpgrade.
            anyLiveData.observe(this@FhrMonitorActivity) { bean ->
                val url: String? = bean?.firmwareUrl
                val dialog = UpdataTipsDiolog(this@FhrMonitorActivity, com.daltalix.common.R.style.loadingDialogStyle)
                dialog.setOnClik(UpdataTipsClickListener(dialog, this@FhrMonitorActivity, url))
                dialog.show()
                dialog.settvtip("升级提醒")
                dialog.setMsg(url)
                dialog.NegativeButtonVIN(View.VISIBLE)
                dialog.PositiveButtonText("升级")
            }
            // Entries are checked in order. A type-1 entry shows the searching header and ends the
            // observer with return@observe; any other type shows the unbound header and the loop
            // goes on. So a type-1 entry anywhere in the list wins.
            equipmentListLiveData.observe(this@FhrMonitorActivity) {
                if (null != it?.list) {
                    val list = it.list
                    list?.forEach {
                        if (it?.type == 1) {
                            isBind = true
                            with(binding.llDeviceHeader) {
                                deviceBind.setText(com.daltalix.common.R.string.manager)
                                deviceName.setText("设备未连接，正在尝试连接设备...")
                                deviceHelp.setText("寻找设备中，设备需开机")
                                deviceNow.setText("")
                                pbBle.visibility = View.VISIBLE
                            }
                            return@observe
                        } else {
                            with(binding.llDeviceHeader) {
                                deviceBind.setText(com.daltalix.common.R.string.debinding)
                                deviceName.setText(com.daltalix.common.R.string.not_bound_device)
                                deviceHelp.setText("立即绑定，帮助您精准测量")
                                imgBack.visibility = View.VISIBLE
                                deviceNow.setText("")
                                pbBle.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            realTimeLiveData.observe(this@FhrMonitorActivity) {
                realtimeSwitch = it!!
            }
            getServiceConfigByCodeLiveData.observe(this@FhrMonitorActivity) {
                mkServiceConfigVOIntent = it
            }
            // An empty or missing list shows the device error dialog, whose refresh button fetches
            // the list again.
            compatibleBluetoothListLiveData.observe(this@FhrMonitorActivity) {
                if (null != it && it.isNotEmpty()) {
                    devices = it
                    permissionDialog()
                } else {
                    val string = getString(com.daltalix.common.R.string.fetal_heart_device_error)
                    showDeviceErrorDialog(string)
                }
            }

            compatibleBluetoothListFailLiveData.observe(this@FhrMonitorActivity) {
                val string = getString(R.string.network_error)
                showDeviceErrorDialog(string)
            }

        }

        // A true event from other screens restarts the permission and scan path.
        LiveEventBus.get<Boolean>("action.fetal.heart.refrensh").observe(this){
            if(it is Boolean&&it){
                permissionDialog()
            }
        }



    }

    /**
     * Copies the server's id into monitorData and onto the local row found by startTime, marks
     * that row isLocal 0 and updates it; if no row exists, monitorDatas is inserted. It then
     * builds an appraisal from the chosen dimension scores, keeping only checked labels, saves it
     * unless the exit followed a Bluetooth drop, and queues the audio upload.
     */
    private fun fhrDataSuccess(it: MonitorData) {
        upLoadMonitorData = it
        monitorData?.id = upLoadMonitorData.id
        LogCommon.d(">>>>>", "monitorLiveData.observe thread——name: " + Thread.currentThread().name)
        val mds = monitorDataDao?.getByUserId(startTime.toString())
        if (mds != null) {
            mds.id = monitorData!!.id
            setLocalDates(mds)
            mds.isLocal = 0
            mds.localFile = monitorData!!.localFile
            updateAllMonitorData(mds)
        } else {
            insertAllSync(monitorDatas)
        }

        val bo = MkServiceRecordDetailBO()  //保存一条新纪录，该纪录代表监护人当次报告，并且进行评分
        bo.businessId = monitorData!!.id     //监测记录id
        bo.type = mkServiceConfigVOIntent?.type
        val mkServiceDataDimensionVoList: MutableList<ScoreInfo> =
            java.util.ArrayList<ScoreInfo>()  //维度集合，数据类型为ServiceDataDimensionVOList
        if (mkServiceConfigVO != null) {
            mkServiceConfigVO!!.dimensionVOList?.forEach {
                val scoreInfo = ScoreInfo() //维度评分对象
                scoreInfo.serviceDimensionId = it?.id  //维度id
                scoreInfo.value = it?.score //维度分数
                val labelList: MutableList<LabelInfo> =
                    java.util.ArrayList<LabelInfo>() //维度评分标签集合，数据类型为LabelList

                it?.scoreLabels?.forEach { scoreBean: ScoreLabels ->
                    if (scoreBean.isCheck) {
                        val labelInfo = LabelInfo()       //维度评分标签对象
                        labelInfo.id = scoreBean.id  //标签id
                        labelInfo.name = scoreBean.label  //标签名称
                        labelList.add(labelInfo)
                    }
                }
                scoreInfo.labelList = labelList
                mkServiceDataDimensionVoList.add(scoreInfo)
            }
        }
        bo.scoreList = mkServiceDataDimensionVoList
        bo.serviceId = mkServiceConfigVOIntent?.serviceId
        bo.description = remarksString

        if (!isAbnormalExit) {
            mViewModel.saveAppraise(bo) //保存评分数据
        }


        uploaderMp3File(monitorData)
    }

    /**
     * Code 0 updates the database row from a main-scope coroutine, code 1 is ignored, and any
     * other code shows msg as a toast. A null argument throws at the !! before anything is queued.
     */
    fun uploaderMp3File(monitorData: MonitorData?) {
        val activity = this
        UploadFileKotlinManager.addHealthFileProblemTask(monitorData!!) { code, msg, successFileUrl ->
            UploadFileKotlinManager.printlnUploadLog("$msg  $successFileUrl")
            when (code) {
                0 -> MainScope().launch {
                    monitorData?.let { activity.updateAllMonitorData(it) }
                }
                1 -> {
                }
                else -> MainScope().launch {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 设备错误提示框
     *
     * @param message
     */
    private fun showDeviceErrorDialog(message: String) {
        val dialog = MessageDialog()
        dialog.setTitle("温馨提示")
        dialog.setMessage(message)
        val activity = this
        dialog.setLeftBtn("退出", true) {
            dialog.dismiss()
            activity.finish()
        }
        dialog.setRightBtn("刷新", true) {
            dialog.dismiss()
            activity.loadCompatibleBluetoothListData()
        }
        dialog.show(supportFragmentManager, "MessageDialog")
    }

    /**
     * 拉取兼容蓝牙设备列表
     */
    private fun loadCompatibleBluetoothListData() {
        mViewModel.getCompatibleBluetoothList("1", true)
    }

    /**
     * Runs on the UI thread for each tick that has data, and does nothing more unless recording. A
     * change in the device's automatic total adds one record at the current timer text, even if
     * the total jumps from 3 to 5. A total of 0 clears both automatic lists.
     */
    private fun refreshText() {
        showData(mFhrData!!.fhr, mFhrData!!.toco)
        mFhrData!!.blueSignValue

        //记录自动胎动并刷新图表
        if (isRecord) {
            if (mFhrData!!.getafmTotal() != AutoFetal && isAutomatic == 1) {
                AutoFetal = mFhrData!!.getafmTotal()
                if (AutoFetal == 0) {
                    autoFetalList.clear()
                    fetalMoveAutoList.clear()
                } else {
                    autoFetalList.add(FetalRecord(getTestTimeString()))
                    fetalMoveAutoList.add(FetalRecord(getTestTimeString()))
                }
                setFetalMoveUiAuto()
                val list = arrayListOf<FetalRecords>()
                autoFetalList.forEach {
                    list.add(it)
                }
                chartView.notifyAuto(list)
            }

            //沒有宫缩档位的设备隐藏宫缩按钮的显示
            isShowToco()
            // 300D胎儿唤醒设备
            if (is300DDevice()) {
                if (fhrModel == 1) {
                    binding.ivFetalWeek.setVisibility(View.VISIBLE)
                    binding.ivTocoToZero.setVisibility(View.VISIBLE)
                } else {
                    binding.ivFetalWeek.setVisibility(View.GONE)
                    binding.ivTocoToZero.setVisibility(View.GONE)
                }
            } else {
                if (isAutomatic == 1) {
                    binding.ivFetalWeek.setVisibility(View.VISIBLE)
                } else {
                    binding.ivFetalWeek.setVisibility(View.GONE)
                }
            }

            val list = chartView.fhrData
            // Prompts whenever the series length is at least 4799 and a multiple of 600, for
            // example at 4800, 5400 and 6000 points, so the prompt repeats while monitoring
            // continues.
            if (list != null && isStart() && list.size.let { it >= 4799 && it % 600 == 0 }) {
                moreThan40MinutesDialog("监测已经达到标准时间,是否要结束本次胎心监测并上传数据")
            }
        }
    }

    /**
     * With recordingMode 2 the confirm button is labelled for interpretation; otherwise it is
     * labelled save. Confirming runs endMonitor, and cancelling continues.
     */
    private fun moreThan40MinutesDialog(msg: String) {
        //弹出是否上传数据对话框
        val messageDialog: FetalHeartBindDialog.FetalHeartBind =
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    endMonitor()
                }

                override fun onCancel() {
                    //继续监测
                }
            }

        if (recordingMode == 2) {
            showCommonDialog("提示", msg, "提交解读", "继续监测", messageDialog)
        } else {
            showCommonDialog(
                "提示",
                msg,
                getString(R.string.save),
                "继续监测",
                messageDialog
            )
        }
    }

    private val isRemote: Boolean
        get() = testState == 2
    private val isNormalRemote: Boolean
        get() = testState == 1

    /**
     * 解析300DS的数据
     *
     * @param datas
     */
    private fun Data300Ds(datas: ByteArray) {
        if (datas[0] == 0xFE.toByte() && datas[2] == 0x07.toByte()) {
            Data300D(datas[6], datas[8])
        }
        if (datas[10] == 0xFE.toByte() && datas[12] == 0x07.toByte()) {
            Data300D(datas[16], datas[18])
        }
    }

    /**
     * For type 0x03, a movement is recorded only while recording and only when the device count
     * exceeds fetalTatalNumber. Only one record is added even if the count jumps by several, and
     * the label and chart refresh in every case.
     */
    private fun Data300D(a: Byte, b: Byte) {
        when (a.toInt()) {
            0x01 -> {
                isfhrAutomatic = b.toInt() //1开  0关
            }
            0x02 -> {
                fhrModel = b.toInt() //0-胎儿记录 1-自动记录
            }
            0x03 -> runOnUiThread {
                if (isRecord) {
                    if (b.toInt() > fetalTatalNumber) {
                        fetalTatalNumber = b.toInt()
                        fetalList.add(FetalRecord(getTestTimeString()))
                        fetalMoveList.add(FetalRecord(getTestTimeString()))
                    }
                }
                setFetalMoveUi()

                val list = arrayListOf<FetalRecords>()
                fetalList.forEach {
                    list.add(it)
                }
                chartView.notify(list)
            }
            // The 0x03 and 0x04 branches are posted to the UI thread. The other branches run on
            // the calling thread.
            0x04 -> runOnUiThread { wakeUp() }
        }
    }

    /**
     * 记录唤醒数据并刷新图表
     */
    @Synchronized
    private fun wakeUp() {
        if (isRecord) {
            wakeUpList.add(FetalRecord(getTestTimeString()))
            val list = arrayListOf<FetalRecords>()
            wakeUpList.forEach {
                list.add(it)
            }
            chartView.wakeUp(list)
        }
    }

    private fun setFetalMoveUiAuto() {
        binding.automaticFetalMovement.text = autoFetalList.size.toString()
        isStart()
    }

    /**
     * 蓝牙连接状态广播
     * @param intent Intent?
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        when (intent?.action) {
            "com.daltalix.fetal.heart.monitor.action" -> {
                saveConnectionStateChangeData(intent)
            }
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                if (!isRecord && !isConnect) {
                    isFindDevice = false
                }
            }
            //通过广播接收到扫描到的设备
            BluetoothDevice.ACTION_FOUND -> {
                if (isRecord || isConnect) {
                    //正在记录或连接中，不进行连接
                    return
                }
                // Only named devices go further, and only with scan permission on Android 12 and
                // later.
                val device: BluetoothDevice? =
                    intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                if (checkBluetoothPermission() && !device?.name.isNullOrEmpty()) {
                    LogCommon.d(
                        "胎心扫描",
                        "----ACTION_FOUND()-----广播 找到设备" + device?.name
                    )

                    LogCommon.d(
                        "device blue",
                        "--------------------" + device?.name
                    )

                    // Experience orders collect each compatible device once by address into the
                    // picker. The first one opens the picker; later ones update it, and every new
                    // device hides the loading spinner.
                    if (isExperienceOrder()) {
                        if (checkDevice(device)) {
                            var isContain = false
                            list?.forEachIndexed { index, bluetoothDevice ->
                                if (device?.address != null && device?.address == bluetoothDevice.address) {
                                    isContain = true
                                }
                            }

                            if (!isContain) {
                                device?.let {
                                    LogCommon.d(
                                        "device blue",
                                        "-----------------添加列表---" + it.name
                                    )
                                    list?.add(it)
                                }


                                if (null == bluetoothDeviceDialog) {
                                    showSelectBluetoothDeviceDialog()
                                } else {
                                    bluetoothDeviceDialog?.setData(list)
                                    bluetoothDeviceDialog?.setMessageText("点击蓝牙，连接您的胎心监护仪")
                                }
                                //扫描到新设备抵消弹窗
                                hideLoading()
                            }

                        }
                        return
                    }

                    // Only the device whose name equals bluetoothName is connected. A null
                    // bluetoothName never matches, because the left side is never null. JPD300B
                    // devices whose address starts with 00 are skipped here, as they are in
                    // checkDevice.
                    if (device?.name ?: "" == bluetoothName) {
                        //扫描到对应设备抵消弹窗
                        hideLoading()
                        //特殊处理
                        if ((device?.name ?: "").startsWith("JPD300B") && (device?.address
                                ?: "").startsWith(
                                "00"
                            )
                        ) {
                            return
                        }
                        mBtDevice = device
                        isAutomaticDevice()
                        if (isAutomatic == 1) {
                            binding.llAutomaticFetal.visibility = View.VISIBLE
                        }
                        binding.tvFetalWeek.text =
                            if (isAutomatic == 0) "胎动数" else "手动胎动"
                        //扫描到设备
                        isFindDevice = true
                        mADFetalHeart?.connect(device)
                    }
                }
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {

            }
            // When discovery ends with nothing connected, experience orders update the picker's
            // message and offer a rescan if the list is empty. Other orders offer a rescan unless
            // the target was found.
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                hideLoading()
                //扫描不到设备
                if (!isRecord && !isConnect) {
                    if (isExperienceOrder()) {
                        if (list?.isEmpty() == true) {
                            bluetoothDeviceDialog?.setMessageText("扫描已完成,暂未找到胎心监护仪,请重新扫描!")
                            showRescanDialog()
                        } else {
                            bluetoothDeviceDialog?.setMessageText("扫描已完成,点击蓝牙，连接您的胎心监护仪")
                        }
                        return
                    } else {
                        if (!isFindDevice) {
                            showRescanDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查是否是需要连接的蓝牙设备
     * @param device BluetoothDevice?
     * @return Boolean
     */
    private fun checkDevice(device: BluetoothDevice?): Boolean {
        if (!checkBluetoothPermission()) {
            return false
        }
        if (device == null || TextUtils.isEmpty(device.name)) {
            return false
        }
        LogCommon.d(
            "device blue",
            "-----------------devices---" + (devices?.size.toString())
        )
        devices?.forEachIndexed { index, s ->
            //特殊处理
            if (((device.name ?: "").startsWith("JPD300B") && (device.address ?: "").startsWith(
                    "00"
                ))
            ) {
                return false
            } else {
                if ((device.name ?: "").contains(s)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 设备连接状态修改
     * @param intent Intent?
     */
    private fun saveConnectionStateChangeData(intent: Intent?) {
        try {
            //数据
            val mmkv: MMKV? = mmkv
            val data = intent?.getStringExtra("data")
            if (!TextUtils.isEmpty(data)) {
                val json = JSONObject(data!!)
                val userInfo = mmkv?.decodeParcelable(
                    "key_user_info",
                    UserInfo::class.java
                )
                json.put("mobile", userInfo?.mobile)
                json.put("beginTime", dateFormat(startTime))
                json.put("currentTime", dateFormat(System.currentTimeMillis()))
                json.put("serialNumber", mBtDevice?.name ?: "")
                json.put("orderId", fhrMonitorOrderInfo?.orderId ?: 0)
                json.put("devicePower", mFhrData?.devicePower)
                json.put("percentBattery", getSystemBattery(this))
                json.put("sysName", "Android")
                val instance = BaseApplication.getInstance()
                json.put(
                    "versionName",
                    instance.packageManager.getPackageInfo(this.packageName, 0).versionName
                )
                json.put("deviceName", Build.MODEL)
                setOrderTypeLog(json)
                val states =
                    json.toString()
                StatisticsDatabaseManager.insertStatisticsModel(states)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取手机电池电量
     * @param context Context
     */
    private fun getSystemBattery(context: Context): String {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        val batteryStatus = context.applicationContext.registerReceiver(null, ifilter)
        //电池电量，数字
        val level = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        //电池最大容量，数字
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        val percentage = level * 100 / scale;
        return percentage.toString()
    }

    /**
     * 格式化时间（年月日时分秒格式）
     *
     * @return
     */
    private fun dateFormat(time: Long): String {
        try {
            return SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 弹出重新扫描弹窗
     */
    private fun showRescanDialog() {
        var fetalHeartBindDialog =
            FetalHeartBindDialog("提示", "蓝牙搜索超时，请稍后重试", "重试", "取消")
        fetalHeartBindDialog.fetalHeartBinds = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                //重试
                reRescan()
            }

            override fun onCancel() {
                //取消
                backActivity()
            }
        }
        fetalHeartBindDialog.show(supportFragmentManager, "rescanDialog")
    }

    /**
     * 重新扫描蓝牙
     */
    private fun reRescan() {
        showLoading("蓝牙扫描中")
        binding.findHeart.postDelayed({
            if (checkBluetoothPermission()) {
                mBluetoothAdapter.startDiscovery()
            }
        }, 1000)
    }

    /**
     * 显示连接中的加载提示
     */
    private fun loadConnectionBluetoothDevice() {
        showLoading("连接中...")
    }

    /**
     * 保存已连接设备到服务器
     */
    fun saveOrUpdateEquipmentUser() {
        if (checkBluetoothPermission()) {
            val body = DeviceInfoBody()
            body.mac = mBtDevice?.address
            body.bluetoothName = mBtDevice?.name
            body.orderId = fhrMonitorOrderInfo?.orderId
            body.businessId = 1
            body.userId = AccountHelper.userId
            mViewModel.saveOrUpdateEquipmentUser(body)
        }
    }

    /**
     * 提示蓝牙断开
     */
    private fun getWebPhoneTip() {
        showMonitorDeviceOut()
    }

    /**
     * Bluetooth disconnection
     */
    private fun showMonitorDeviceOut() {
        mp3RecordTimeCreater?.cancelTimer()
        val string1 = getString(R.string.remote_ble_device_out_longer_10minute)
        val fetalHeartBindDialog =
            FetalHeartBindDialog(
                "蓝牙断开",
                string1, "上传胎心", "退出"
            )
        fetalHeartBindDialog.fetalHeartBinds = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                isAbnormalExit = true
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancel() {
                isUpload = false
                setLocalDate()
                stopRecorder()
                sureToStop(EXIT_STATE_DELETE_AND_FINISH)
            }
        }
        fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * 测试时长是否达到设定时长
     * @return Boolean
     */
    private fun getIsLongThanTemMinute10(): Boolean {
        return (endOfMonitoring - startTime) >= fhrHolder.isLongThanTime
    }

    /**
     * Event records store the timer text shown on screen, so their times are session offsets such
     * as 05:32 rather than epoch times.
     */
    private fun getTestTimeString(): String {
        //记录时长
        return binding.tvTime.text.toString()
    }

    /**
     * 云端升级
     */
    fun lineUpgrade(
        battery: Int?,
        devModelSn: String,
        model: String,
        name: String,
        versionCode: String
    ) {
        mViewModel.getFirmwareUrlByParam(
            battery,
            devModelSn,
            model,
            name,
            versionCode
        )
    }

    /**
     * 清空相关值
     */
    private fun clearData(isClearAll: Boolean) {
        testCount = 0
        if (isClearAll) {
            AutoFetal = 0
            fetalTatalNumber = 0
            fetalList?.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            fetalMoveList.clear()
            contractionsReturnedZero.clear()
            clearRealTimePostIndex()
        }
        //重置计时器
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
     * For 300D devices while recording, a dialog fires when heart or contraction readings have
     * been zero exactly 30 times in a row. Because the check is ==30, it fires once per run of
     * zeros. When fhrModel is not 1, only the heart count is checked.
     */
    private fun showData(heart: Int, toco: Int) {
        if (isRecord && is300DDevice()) {
            outtime = if (heart == 0) outtime + 1 else 0
            tocoouttime = if (toco == 0) tocoouttime + 1 else 0
            if (fhrModel == 1) {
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
        // One zero repeats lastData; from the second consecutive zero, 0 is drawn. For example,
        // readings 140, 0, 0 draw 140, 140, 0.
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
        // From the 120th recorded reading on, every reading saves locally. It inserts the first
        // time and then updates the row found by startTime, passing true so a missing order is not
        // logged each time.
        if (isRecord) {
            FetalheartList.add(heart)
            if (FetalheartList.size != 0) {
                if (FetalheartList.size >= 120) {
                    try {
                        if (isFirstSave) {
                                setLocalDate()
                                insertAllSync(monitorDatas)
                                isFirstSave = false
                        } else {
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
     * Posts the insert to the UI thread and sets isXibei on the row just before it is written.
     */
    fun insertAllSync(mMonitorData: MonitorData?) {
        runOnUiThread {
            mMonitorData?.isXibei = if (getIsXibei()) 1 else 0
            mMonitorData?.let { monitorDataDao?.insertAll(it) }
        }
    }

    /**
     * The lock covers only posting the runnable. The update itself runs later on the UI thread.
     */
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
     * type selects the label written to the statistics log. 0 is first entry; 1 is re-entry with a
     * full stack; 2, 5 and 6 keep only app-package frames; 7 adds msg as the upload error; 8 uses
     * msg as the label. Any other type logs without a type field.
     */
    fun saveComeFetalHeart(type:Int,msg:String = ""){
        try {
            var mUser = MMKVTools.decodeParcelable<UserInfo>("key_user_info", UserInfo::class.java)
            val json = JSONObject()
            json.put("name", "saveComeFetalHeart")
            json.put("mobile", mUser?.mobile)
            json.put("username", mUser?.nickname)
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
        if (fhrMonitorOrderInfo?.orderType ==null){
            json.put( "order_type","orderType为空")
        }else{
            json.put( "order_type",fhrMonitorOrderInfo?.orderType.toString())
        }
    }

    /**
     * Readings below 30 or above 240 show as dashes. For example, 25 and 250 both show ---, and
     * 140 shows 140.
     */
    private fun getHeartText(chartData: Int): String {
        return if (chartData > 240)  "---" else {
            return if (chartData < 30)  "---" else {
                chartData.toString() + ""
            }
        }
    }

    /**
     * Points are plotted only while monitoring. Values below 30 are plotted as 0, values above 240
     * are plotted unchanged, and without FHRInfo the contraction value is -1.
     */
    private fun showDataAndDrawLine(chartData: Int) {
        runOnUiThread {
            setHateRateUi(getHeartText(chartData))
        }
        if (isStart()) {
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
        if (checkBluetoothPermission()) {
            val name = mBtDevice?.name ?: ""
            return name.startsWith("JPD300D")
        } else {
            return false
        }
    }

    /**
     * Only ever sets 1, so a device that does not match keeps the previous value.
     */
    fun isAutomaticDevice() {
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

    /**
     * Keeps complete_time at the last non-zero clock text before showing the clock.
     */
    private fun setTestTimeUi() {
        runOnUiThread {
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

    /**
     * Starts a session. Times and isFirstSave are reset so the first save inserts a new row keyed
     * by this startTime, and counts and lists are cleared. The device records to FileTools' base
     * path, whose .wav form is kept in file. sendNotification()!! throws if MyReceiver returns
     * null.
     */
    fun onStartClick() {
        startTime = System.currentTimeMillis()
        versionTime = System.currentTimeMillis()
        isFirstSave = true
        val file = FileTools.getfile(this)
        isRecord = true
        prepareRecoder()
        clearData(true)
        changeViewState(true)
        LogCommon.d(">>>>>胎心路径","FhrMonitorActivity path:${file.absolutePath}")
        this.file = File("${file.absolutePath}.wav")
        mADFetalHeart?.setFile(file.absolutePath)
        mADFetalHeart?.startRecording(sendNotification()!!)
    }

    /**
     * A device power of 30 or less asks the user first: continue starts the session and cancel
     * leaves the screen. Without FHRInfo the session starts directly.
     */
    private fun onFetalClick() {
        binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
        val mFhrData = this.mFhrData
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

    /**
     * FLAG_IMMUTABLE is required for PendingIntent on Android 12 and later. FLAG_CANCEL_CURRENT
     * replaces any earlier intent under request code 1.
     */
    private fun sendNotification():Notification?{
        val intent = Intent(this, FhrMonitorActivity::class.java)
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

    /**
     * Also handles clicks from dialogs that were given this activity as their listener. The
     * contraction reset records the current timer text in addition to sending the reset.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.monitor_btn -> {//开始监测
                monitorClick()
            }
            R.id.fhr_volume -> {//声音控制
                isSoundOn = !isSoundOn
                mADFetalHeart?.setSoundOn(isSoundOn)
                if (isSoundOn) {
                    binding.fhrVolumeImg.setImageResource(R.mipmap.turn_on_sound)
                } else {
                    binding.fhrVolumeImg.setImageResource(R.mipmap.turn_sound_off)
                }
            }
            R.id.find_heart -> {//寻找胎心
                if (isStart()) {
                    showFindHeartDialog(false)
                } else {
                    showFindHeartDialog(true)
                }
            }
            R.id.auto_fetal_movement -> {//胎动
                if (isStart()) {
                    fetalMoveAnther()
                } else {
                    toast("暂未开始监测")
                }
            }
            R.id.TvFetalMove -> {//胎动
                if (isStart()) {
                    fetalMoveAnther()
                } else {
                    toast("暂未开始监测")
                }
            }
            R.id.tvStop -> { //停止
                chartView.apply { endMonitor() }
            }
            R.id.ivTocoToZero -> {//宫缩回零，直接重新校准
                mADFetalHeart?.tocoReset()
                contractionsReturnedZero.add(FetalRecord(getTestTimeString()))
            }
            R.id.ivFetalWeek -> {//唤醒胎儿
                mADFetalHeart?.babyWakeUp()
            }
            R.id.bangding -> {//绑定
                if (isBind) {
                    MyDeviceActivity.start(this, 1)
                }
            }
            R.id.blue_cancel -> {
                backActivity()
            }
            R.id.i_see -> {//我知道了
                fhrNullDataTime = 0
            }
        }
    }

    /**
     * Toggles between starting and stopping. Before a start, the device's data and automatic
     * counts are cleared. Experience orders record in mode 1; order types 1 and 7 set mode 2; type
     * 3 keeps the current mode; any other order type does not call onFetalClick.
     */
    private fun monitorClick() {
        if (!isConnect) {
            toast("请先连接胎心监护仪")
            return
        }
        if (isStart()) {//停止
            chartView.apply { endMonitor() }
            return
        }
        mADFetalHeart?.fhrInfo?.clear()
        mADFetalHeart?.Reset()
        AutoFetal = 0//主动记录为0,
        autoFetalList.clear()
        if (isExperienceOrder()) {
            recordingMode = 1
            onFetalClick()
        } else {
            when (fhrMonitorOrderInfo?.orderType) {
                1 -> {
                    recordingMode = 2
                    onFetalClick()
                }
                3 -> {

                    onFetalClick()
                }
                7 -> {
                    recordingMode = 2
                    onFetalClick()
                }
            }
        }

        binding.monitorImg.setImageResource(R.mipmap.fhr_monitor_stop)
        binding.monitorText.text="结束监测"
        binding.monitorStatus.text = getString(R.string.measuring)
    }

    /**
     * Below the minimum duration, the user can keep monitoring or end, which discards the
     * recording and disconnects. Above it, order type 3 first asks whether to spend an
     * interpretation, and then the evaluation dialog leads to the save.
     */
    private fun endMonitor() {
        val orderType = getRecordingModeFromOrder()
        if (getIsLongThanTemMinute10()) {
            if (orderType == 3) {//按时长解读
                showOrderByTimeDialog()
            } else {
                addCommonDialog()
            }
        } else {
            showCommonDialog("温馨提示", "监测10分钟以上,可上传报告;建议您监测40分钟更好的反应胎儿情况!", "继续监护","结束监护", getDefaultFetalHeartBind(),)
        }
    }

    /**
     * Falls back to the heart_order_type MMKV value when the order has no id, or its type is null
     * or 0.
     */
    private fun getRecordingModeFromOrder(): Int? {
        var orderType = fhrMonitorOrderInfo?.orderType
        if (fhrMonitorOrderInfo?.orderId.isNullOrEmpty() || fhrMonitorOrderInfo?.orderType == null || fhrMonitorOrderInfo?.orderType == 0) {
            orderType = MMKVTools.decode("heart_order_type", 0)
        }
        return orderType
    }

    /**
     * Falls back to heart_order_surplus when the order has no surplus or its type is 0.
     */
    private fun getSurplusNum(): Int? {
        var surplus = fhrMonitorOrderInfo?.surplus
        if (fhrMonitorOrderInfo?.surplus == null || fhrMonitorOrderInfo?.orderType == 0) {
            surplus = MMKVTools.decode("heart_order_surplus", 0)
        }
        return surplus
    }

    private fun showOrderByTimeDialog() {
        val fetalHeartBind = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onCancel() {
                recordingMode = 1//不解读
                addCommonDialog()
            }

            override fun onSubmit() {
                recordingMode = 2//解读
                addCommonDialog()
            }
        }
        showCommonDialog("提示", "您还剩余${getSurplusNum()}次解读，本次胎心监测是否需要解读？如需解读则会扣取套餐解读次数", "需要解读", "不需要解读", fetalHeartBind,)
    }

    @Deprecated("废弃")
    private fun showDialog(){
        val fetalHeartSaveDialog=FetalHeartSaveDialog(this)

        fetalHeartSaveDialog.setFetalHeartSaveInterface(object :FetalHeartSaveDialog.FetalHeartSaveInterface{
            override fun onSaveClick() {
                val fileName=fetalHeartSaveDialog.getDate()
                setFhrFileName(fileName)
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancelClick() {

            }

        })
        fetalHeartSaveDialog.show()
        fetalHeartSaveDialog.setDate(com.daltalix.fhrinstruments.fetalheart.utils.Tools.getDataString())
    }

    private fun setFhrFileName(fhrFileName: String?) {
        mFhrFileName = fhrFileName
    }

    /**
     * Cancel is the end button of the short-session prompt. It discards the recording,
     * disconnects, and resets the view state in a main-scope coroutine.
     */
    private fun getDefaultFetalHeartBind(): FetalHeartBindDialog.FetalHeartBind {
        return object : FetalHeartBindDialog.FetalHeartBind {
            override fun onCancel() {
                sureToStop(EXIT_STATE_DELETE)
                mADFetalHeart?.CloseConnected()
                MainScope().launch {
                    changeViewState(false)
                }
            }

            override fun onSubmit() {

            }
        }
    }

    /**
     * Exceptions while showing the dialog are swallowed, so a failed show leaves no dialog and no
     * callback.
     */
    private fun showCommonDialog(
        title: String,
        content: String,
        submit: String,
        cancel: String,
        bind: FetalHeartBindDialog.FetalHeartBind,
        isMixedDischarge: Boolean = false
    ) {
        try {
            val dialog = FetalHeartBindDialog(title, content, submit, cancel, isMixedDischarge)
            dialog.setFetalHeartBinds(bind)
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        } catch (e: Exception) {
        }
    }

    /**
     * exitState is set first because the finish callback that follows stopRecording reads it in
     * recordThreadStop. A negative state also resets the screen when a finished file path is
     * already known.
     */
    private fun sureToStop(exitStates: Int) {
        exitState = exitStates
        if (isRemote) {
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

    /**
     * Stops the device recording and the clock, clears isRecord, and re-arms real-time reporting
     * so the next session takes a new beginTime.
     */
    fun stopRecorder() {
        mADFetalHeart?.stopRecording()
        mp3RecordTimeCreater?.cancelTimer()
        isRecord = false
        clearData(false)
        wakeUpList?.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0
    }

    /**
     * Only resets the chart and labels, and only after the recorder has reported a finished path.
     */
    private fun deleteRecorderFile() {
        if (TextUtils.isEmpty(mFinishFilePath)) {
            return
        }
        clearScreen()
    }

    private fun clearScreen() {
        initChat()
        clearData(false)
    }

    private fun fetalMoveAnther() {
        // fetalTatalNumber is set to fetalList.size after each accepted tap, or to the device's
        // total, so zero means no movement has been recorded yet in this session.
        if (fetalTatalNumber == 0) {
            fetalList.add(FetalRecord(getTestTimeString()))
            fetalMoveList.add(FetalRecord(getTestTimeString()))
        } else {
            // The last recorded movement is the list's last entry. A tap within 15 seconds of it
            // is rejected with a toast, and nothing is added or sent.
            val mFetalRecord = fetalList[fetalList.size - 1]
            if (mFetalRecord.isLargerFifteenSecond(getTestTimeString())) {//距离上一次小于15s就不弹了
                fetalList.add(FetalRecord(getTestTimeString()))
                fetalMoveList.add(FetalRecord(getTestTimeString()))
            } else {
                toast("十五秒记录一次胎动")
                return

            }
        }

        // After an accepted tap, the count follows fetalList, and 300D devices are sent the new
        // total.
        fetalTatalNumber = fetalList.size
        chartView.notify(fetalList.mapTo(ArrayList<FetalRecords>()) { it })
        if (is300DDevice()) {
            mADFetalHeart?.Movemen(fetalTatalNumber)
        }
        setFetalMoveUi()
    }

    private fun initTestTime() {

        binding.tvTime.text="00:00"

    }

    /**
     * 知晓弹框
     */
    private fun setDialogShow(name: String) {
        val fetalHeartBind = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onCancel() {
            }

            override fun onSubmit() {
            }
        }
        val gotIt = getString(R.string.got_it)
        showCommonDialog("", name, gotIt, "", fetalHeartBind)
    }

    /**
     * Releases the device fully before finish: reset, disconnect, callback removal, onDestroy and
     * nulling the field. The shared device object then cannot call back into a closed screen.
     * Errors are printed, and finish still runs.
     */
    fun backActivity() {
        try {
            mp3RecordTimeCreater?.cancelTimer()
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mADFetalHeart?.setConnectCallback(null)
            mADFetalHeart?.onDestroy()
            mADFetalHeart = null
            if (checkBluetoothPermission()) {
                mBluetoothAdapter?.cancelDiscovery()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    /**
     * Stops real-time reporting only when no recording is in progress. It always clears the
     * movement lists and pending handler messages.
     */
    override fun onDestroy() {
        try {
            mADFetalHeart?.CloseConnected()
            mp3RecordTimeCreater?.cancelTimer()
            mADFetalHeart?.setConnectCallback(null)
            handler.removeCallbacksAndMessages(null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            isRecording = false
            if (!isRecord && !isStart()) {
                firstRealTime = true
                mViewModel.stopReport()
            }
            fetalList?.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            fetalMoveList.clear()
            super.onDestroy()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used when a connection fails outside monitoring. It does what stopRecorder does except
     * cancel the timer, then marks exitState as delete and resets the screen.
     */
    fun clearUi() {
        mADFetalHeart?.stopRecording()
        isRecord = false
        clearData(false)
        wakeUpList?.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)

    }

    /**
     * While monitoring, back goes through endMonitor so the session can be saved or discarded
     * instead of being dropped.
     */
    private fun onBack() {
        if (isStart()) {//停止
            endMonitor()
            return
        }
        backActivity()
    }

    override fun onBackPressed() {
        onBack()
    }

    /**
     * 生成本地监测数据
     */
    private fun setLocalDate(isTimedRefresh: Boolean = false) {

        if (!checkBluetoothPermission()) {
            return
        }

        if (mp3RecordTimeCreater?.timeString != "00:00") {
            complete_time = mp3RecordTimeCreater?.timeString.toString()
        }


        endTime = endOfMonitoring
        monitorDatas = MonitorData()
        monitorData.isXibei = if (getIsXibei()) 1 else 0

        monitorDatas.beginTime = startTime.toString()//开始时间
        monitorDatas.endTime = endTime.toString()//结束时间
        monitorDatas.createTime = Tools.getYearMonthHourMinSecByTime(endTime)//创建时间
        monitorDatas.completeTime = complete_time//完成时间
        monitorDatas.businessId = 1
        monitorDatas.collectionType = 2//获取方式

        monitorDatas.equipmentMac = mBtDevice?.address ?: ""//蓝牙mac地址
        monitorDatas.equipmentName = equipmentName  //设备类型名
        monitorDatas.serialNumber = mBtDevice?.name ?: ""//设备蓝牙名称   设备序列号
        monitorDatas.type = equipmentType.toString()//设备类型
        monitorDatas.userId = AccountHelper.userId//用户id
        monitorDatas.version = versionTime.toString()//版本时间
        monitorDatas.audioName = ""//音频文件名称
        monitorDatas.isLocal = 1
        monitorDatas.isTips = 0
        monitorDatas.localFile = file?.absolutePath//本地记录文件的绝对路径
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1

        setMonitorStatus(monitorDatas, isTimedRefresh)

        monitorDatas.orderId = fhrMonitorOrderInfo?.orderId
        monitorDatas.billType = fhrMonitorOrderInfo?.orderType ?: 0
        monitorDatas.descriptionField = remarksString//备注信息
        monitorDatas.fetalPosition = fetalPosition//胎位信息
        monitorDatas.hospitalName = AccountHelper.pregnancyInfo?.hospitalName ?: ""//医院名称

        val monitorDataRecord = MonitorDataRecord()
        monitorDataRecord.heartRateFirst =
            CopyOnWriteArrayList(chartView.getFhrData() ?: emptyList())
        monitorDataRecord.uterus = CopyOnWriteArrayList(chartView.getTocoData() ?: emptyList())
        monitorDataRecord.fetalMove = fetalList.toMutableList()
        monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()
        monitorDataRecord.uterusReset = wakeUpList.toMutableList()
        monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()
        monitorDataRecord.isAutoMove = isAutomatic
        monitorDataRecord.nowMovement = nowMovement
        monitorDataRecord.lastMovement = lastMovement
        monitorDataRecord.discomfortFlag = discomfortFlag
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

        monitorData.isXibei = if (getIsXibei()) 1 else 0

        endTime = endOfMonitoring

        data.endTime = endTime.toString()//结束时间
        data.createTime = Tools.getYearMonthHourMinSecByTime(endTime)//创建时间
        data.completeTime = complete_time//完成时间
        data.businessId = 1
        data.collectionType = 2//获取方式

        data.equipmentMac = mBtDevice?.address ?: ""//蓝牙mac地址
        data.equipmentName = equipmentName  //设备类型名
        data.serialNumber = mBtDevice?.name ?: ""//设备蓝牙名称   设备序列号
        data.type = equipmentType.toString()//设备类型
        data.userId = AccountHelper.userId//用户id
        data.version = versionTime.toString()//版本时间
        data.audioName = ""//音频文件名称
        data.isLocal = 1
        if (TextUtils.isEmpty(file?.absolutePath)) {
            data.localFile = mADFetalHeart?.wavFilePath
        } else {
            data.localFile = file?.absolutePath//本地记录文件的绝对路径
        }
        data.isUpload = 0
        data.monitorType = 1

        setMonitorStatus(data, isTimedRefresh)

        data.orderId = fhrMonitorOrderInfo?.orderId

        data.descriptionField = remarksString//备注信息
        data.fetalPosition = fetalPosition//胎位信息
        data.hospitalName = AccountHelper.pregnancyInfo?.hospitalName ?: ""//医院名称


        val monitorDataRecord = MonitorDataRecord()
        monitorDataRecord.heartRateFirst = CopyOnWriteArrayList(effectiveDataList)
        monitorDataRecord.uterus = CopyOnWriteArrayList(chartView.getTocoData())
        monitorDataRecord.fetalMove = fetalList.toMutableList()
        monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()
        monitorDataRecord.uterusReset = wakeUpList.toMutableList()
        monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()
        monitorDataRecord.isAutoMove = isAutomatic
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel("jumper_heart_id", "胎心监护", NotificationManager.IMPORTANCE_LOW)
            )
        }
        manager.notify(100, notification)
    }

    /**
     * Leaving the screen during monitoring posts a notification that reopens this activity.
     */
    override fun onStop() {
        super.onStop()
        if (isStart()) {
            showNotification()
        }
    }

    /**
     * 显示弹框
     */
    fun addCommonDialog() {
        fhrHolder.showEvaluationDialog(this,
            supportFragmentManager,
            getIsXibei(),
            mkServiceConfigVOIntent,
            false,
            cancleCallback = {
                sureToStop(EXIT_STATE_DELETE_AND_FINISH)
            }, saveCallBack = { fetalPosition, mkServiceConfigVO, remark ->
                this.mkServiceConfigVO = mkServiceConfigVO
                this.remarksString = remark ?: ""
                this.fetalPosition = fetalPosition
                this.nowMovement = mkServiceConfigVO?.nowMovement
                this.lastMovement = mkServiceConfigVO?.lastMovement
                this.discomfortFlag = mkServiceConfigVO?.discomfortFlag
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            })
    }

    /**
     * Below Android 12 there is no runtime scan permission, so the result is true. From Android 12
     * on, only BLUETOOTH_SCAN is checked.
     */
    private fun checkBluetoothPermission(): Boolean {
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

        return fhrMonitorOrderInfo?.orderDeviceId.isNullOrEmpty()
    }

    /**
     * A null devices list, a null device or an unnamed device never matches. Otherwise the result
     * is true when the name contains any fragment.
     */
    private fun checkBlueName(device: BleDevice?): Boolean {

        if (devices == null || device == null) return false

        if (device.name.isNullOrEmpty()) return false

        devices?.forEachIndexed { _, s ->
            if (device.name?.contains(s) == true) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces any open bind dialog with a new one that runs a BLE scan. Matching devices are
     * bound on the server, and bindFetalEquipmentLiveData then starts discovery to connect them.
     */
    private fun showBindFhrDeviceDialog() {
        builderUnBindView()
        fhrDeviceBindFragment?.dismiss()
        fhrDeviceBindFragment = null
        fhrDeviceBindFragment = FhrDeviceBindFragment(
            object : BleScanCallback() {
                // With an order device, only a device named exactly orderDeviceId is added and
                // bound, and only once per name. Without one, devices matching devices are
                // collected, and once autoConnection is set they are bound as they arrive, unless
                // they belong on the twins screen.
                override fun onLeScan(bleDevice: BleDevice) {
                    LogCommon.d("胎心扫描", "----onLeScan()---- " + "找到设备" + bleDevice.name)
                    if (checkBluetoothPermission()) {
                        if (!isEmptyOrderDevice()) {
                            //绑定订单设备编号一样的设备,只绑定一个设备
                            var isAdd = false
                            for (devices in list) {
                                if (bleDevice.device?.name == devices.name) {
                                    isAdd = true
                                }
                            }
                            if (isAdd) {
                                return
                            }
                            //如果名字和订单编号一致
                            if (fhrMonitorOrderInfo?.orderDeviceId == bleDevice.name) {
                                //添加设备列表,判断
                                bleDevice.device?.let {
                                    list.add(it)
                                    bindFetalEquipment(it)
                                }
                            }
                        } else {
                            //不绑定指定设备,遍历绑定
                            var isAdd = false
                            for (devices in list) {
                                if (bleDevice.device?.name == devices.name) {
                                    isAdd = true
                                }
                            }
                            if (checkBlueName(bleDevice)) {
                                if (isAdd) {
                                    return
                                }
                                //添加设备列表,判断
                                bleDevice.device?.let {
                                    list.add(it)
                                    //名单内的设备跳转新页面,其余的直接绑定
                                    if (autoConnection) {
                                        if (!isLknDeviceJumpNewPage(it)) {
                                            bindFetalEquipment(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Resets state, then schedules the one-second device decision (only without an
                // order device) and the 15-second timeout. The list is cleared after scheduling.
                override fun onScanStarted(success: Boolean) {
                    autoConnection = false
                    scanFinished = false
                    if (isEmptyOrderDevice()) {
                        //未指定
                        handler.sendEmptyMessageDelayed(0, 1000)
                    }
                    handler.sendEmptyMessageDelayed(1, 15000)
                    list.clear()
                }

                override fun onScanning(bleDevice: BleDevice) {
                }

                // An empty result list shows the timeout dialog. Results with nothing matching
                // close the bind dialog, then show the timeout or not-found dialog. scanFinished
                // is set last, so those dialogs still pass their own scanFinished checks.
                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    JumperBlueScanUtils.stopScan()
                    //判断列表是否为空
                    if (scanResultList.isEmpty()) {
                        //搜索超时
                        showBlueSearchTimeoutDialog()
                    } else {
                        //判断搜索到的设备是否为绑定的设备,如果不是,则弹框提示
                        if (list.isEmpty()) {
                            //没有找到需绑定的设备
                            if (!scanFinished) {
                                fhrDeviceBindFragment?.dismiss()
                            }
                            if (isEmptyOrderDevice()) {
                                //不指定设备
                                showBlueSearchTimeoutDialog()
                            } else {
                                showBlueNotFoundDialog()
                            }
                        }
                    }
                    scanFinished = true
                }
            },
            fhrMonitorOrderInfo?.orderDeviceImage ?: ""
        )
        fhrDeviceBindFragment?.show(
            supportFragmentManager, "fhrDeviceBindFragment"
        )
    }

    private fun showBlueSearchErrorDialog(msg: String) {
        showCommonDialog(
            "温馨提示", msg,
            "重试", "取消",
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    showBindFhrDeviceDialog()
                }

                override fun onCancel() {
                    backActivity()
                }

            })
    }

    /**
     * 检测设备名是否包含名单中的某一项,是则跳转新页面
     */
    fun isLknDeviceJumpNewPage(bleDevice: BluetoothDevice?): Boolean {
        FhrHolder.lknDeviceNamelist.forEach {
            if (bleDevice?.name?.contains(it) == true) {
                //蓝牙设备名字包含其中一项,直接跳转到这个页面
                fhrMonitorOrderInfo?.apply {
                    deviceNameLkn = bleDevice?.name ?: ""
                    FhrTwinsActivity.start(this@FhrMonitorActivity, this)
                    finish()
                }
                return true
            }
        }
        return false
    }

    /**
     * 蓝牙搜索超时
     */
    fun showBlueSearchTimeoutDialog() {
        if (!scanFinished) {
            val msg = getString(R.string.blue_search_timeout)
            showBlueSearchErrorDialog(msg)
        }
    }

    /**
     * 没有找到相关胎心设备
     */
    fun showBlueNotFoundDialog() {
        if (scanFinished) return
        showCommonDialog(
            "温馨提示",
            "设备和订单设备（编号${fhrMonitorOrderInfo?.orderDeviceId}）不一致,无法绑定",
            "重试",
            "取消",
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    showBindFhrDeviceDialog()
                }

                override fun onCancel() {
                    backActivity()
                }
            }, true
        )
    }

    /**
     * 绑定胎心设备
     */
    fun bindFetalEquipment(bleDevice: BluetoothDevice) {
        if (!checkBluetoothPermission()) {
            return
        }
        val params = DeviceInfoBody().apply {
            bluetoothName = bleDevice.name
            orderId = fhrMonitorOrderInfo?.orderId
            packageType = fhrMonitorOrderInfo?.packageType
            businessId = 1
            userId = AccountHelper.userId
        }
        mViewModel.bindFetalEquipment(params)
    }

    /**
     * Zero devices sets autoConnection, so the next match binds immediately. One device is bound.
     * More than one closes the bind dialog and lets the user pick, in bindOnly mode.
     */
    fun handleDeviceSelectMessage() {
        try {
            list.forEach {
                it?.name
            }
            if (list.size == 0) {
                autoConnection = true
            } else if (list.size == 1) {
                list[0]?.let {
                    bindFetalEquipment(it)
                }
            } else {
                //大于1的时候,弹窗选择设备
                fhrDeviceBindFragment?.dismiss()
                showSelectBluetoothDeviceDialog(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 数据解析错误
     */
    @Deprecated("废弃")
    private fun showDataErrorDialog() {
        val msg = getString(R.string.fetal_heart_data_error)
        val btnText = getString(R.string.got_it)
        FetalHeartBindDialog(
            "提示",
            "$msg", btnText, ""
        ).apply {
            fetalHeartBinds = object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    backActivity()
                }

                override fun onCancel() {}
            }
            show(supportFragmentManager, "fetalHeartBindDialog")
        }
    }

    @Deprecated("废弃")
    private fun checkFhrData(): Boolean {
        chartView.fhrData?.forEach { it ->
            if (it > 0) {
                return true
            }
        }
        return false
    }
}
