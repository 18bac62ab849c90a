/*
 * Runs one fetal heart monitoring session with a Bluetooth device. It finds and connects the
 * device through the ADFetalHeart instance, records to a file, plots heart rate on the scroll
 * chart, and marks fetal movements and wake-ups. A timer callback set in initData reads the latest
 * FHRInfo on each tick and passes it to refreshText and showData. Those update the text, the
 * chart, and the alarm and contraction counters, and write a local database row every 120 recorded
 * samples. Stopping runs sureToStop, stopRecorder, the library's finish callback, recordThreadStop
 * and then saveRecorderFile; short sessions are kept locally, while longer ones are uploaded and
 * then passed to the view model. exitState must be set before recording stops, and initData must
 * run before anything reads chartView, the database or mADFetalHeart.
 */
package com.daltalix.fhrinstruments.premature.monitor

import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.chart.premature.PrematureFHRAndTocoScrollLineView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.AppDatabase
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.TopSheetBehavior
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.fhrinstruments.fhr.monitor.activity.isLargerFifteenSecond
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fetalheart.ConnectCallback
import com.daltalix.fetalheart.InterruptReConnectCallback
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.ClickPointConstant
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.JumperClickPoint
import com.daltalix.fhrinstruments.databinding.ActivityPrematureMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.common.widget.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartSaveDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalheartEditBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.MonitoringInterruptionDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog
import com.daltalix.fhrinstruments.fetalheart.service.MyReceiver
import com.daltalix.fhrinstruments.fetalheart.utils.FileTools
import com.daltalix.fhrinstruments.fetalheart.utils.MonitorDataManager
import com.daltalix.fhrinstruments.fetalheart.utils.Tools
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.premature.detail.PrematureDetailActivity
import com.daltalix.fhrinstruments.premature.monitor.fragment.FindHeartFragment
import com.daltalix.fhrinstruments.premature.monitor.viewmodel.PrematureMonitorViewModel
import com.daltalix.help.Mp3RecordTimeCreater
import com.zhy.adapter.recyclerview.CommonAdapter

import java.io.File
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

class PrematureMonitorActivity : BaseVMActivity<ActivityPrematureMonitorBinding, PrematureMonitorViewModel>(ActivityPrematureMonitorBinding::inflate), View.OnClickListener {


    /**
     * Platform Bluetooth adapter. startDiscovery and reRescan use it to start discovery, and
     * backActivity and goMonitorDetailActivity use it to cancel discovery.
     */
    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    fun getMBluetoothAdapter(): BluetoothAdapter? {
        return mBluetoothAdapter
    }

    var oldMac: String? = null


    /**
     * Twenty-byte buffer for device packets. It is replaced whenever the library delivers a packet
     * through the first setDevice300d callback. Data300Ds reads offsets up to 18, which fits this
     * size.
     */
    private var data300d = ByteArray(20)

    fun getData300d(): ByteArray {
        return data300d
    }

    fun setData300d(data300d: ByteArray) {
        this.data300d = data300d
    }

    /**
     * Instance taken from ADFetalHeart.getInstance in initData. Many methods dereference it with
     * !!, so they depend on initData having run first.
     */
    var mADFetalHeart: ADFetalHeart? = null

    /**
     * True from onStartClick until stopRecorder or clearUi. It controls the null-data counting in
     * the timer, the movement and wake-up lists, the sample lists, and the periodic local saves.
     */
    private var isRecord = false
    fun isRecord(): Boolean {
        return isRecord!!
    }

    fun setRecord(record: Boolean) {
        isRecord = record
    }

    /**
     * Last automatic fetal movement total read from FHRInfo.getafmTotal. refreshText compares each
     * new total against it, so a change of any size adds only one record.
     */
    private var autoFetal = 0
    fun getAutoFetal(): Int {
        return autoFetal
    }

    fun setAutoFetal(autoFetal: Int) {
        this.autoFetal = autoFetal
    }

    /**
     * Starts at 0. The automatic-movement branch in refreshText runs only when this equals 1.
     */
    var isAutomatic = 0

    protected var fetalMoveOnceAuto = ""
    /**
     * Session type read by isNormalRemote (value 1) and isRemote (value 2). It starts at 1, so
     * getState returns normalRemote unless another value is assigned.
     */
    protected var testState = 1

    /**
     * Set to 1 by refreshText when the heart rate stays outside 90 to 160 for long enough. Nothing
     * here sets it back to 0.
     */
    private var alarm = 0
    fun getAlarm(): Int {
        return alarm
    }

    fun setAlarm(alarm: Int) {
        this.alarm = alarm
    }

    protected var fetalMoveOnce = ""
    /**
     * Set when recording starts and used as the session's beginTime. startTime.toString() is also
     * the argument to every getByUserId lookup of the earlier local row, so it must not change
     * during a session.
     */
    private var startTime = 0L

    /**
     * 数据开始时间
     */
    fun getStartTime(): Long {
        return startTime
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    private var endTime = 0L

    /**
     * 数据结束时间
     */
    fun getEndTime(): Long {
        return endTime
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    private var versionTime = 0L

    /**
     * 数据版本
     */
    fun getVersionTime(): Long {
        return versionTime
    }

    fun setVersionTime(versionTime: Long) {
        this.versionTime = versionTime
    }

    /**
     * Set only on the upload path of saveRecorderFile and written as monitorData.endTime.
     */
    private var endOfMonitoring = 0L

    /**
     * 监护结束时间
     */
    fun getEndOfMonitoring(): Long {
        return endOfMonitoring
    }

    fun setEndOfMonitoring(endOfMonitoring: Long) {
        this.endOfMonitoring = endOfMonitoring
    }

    /**
     * sureToStop tests these by sign: 1 or more only stops recording, and -1 or less also deletes
     * the file. recordThreadStop then chooses the follow-up step by exact value. exitStateIdel (0)
     * matches neither test.
     */
    private val exitStateSaveUpload = 1    //保存并上传
    private val exitStateDelete = -1        //全部丢弃
    private val exitStateDeleteAndFinish = -2 //全部丢弃并退出
    private var exitState = 0
    private var exitStateIdel = 0
    fun getEXIT_STATE_SAVE_UPLOAD(): Int {
        return exitStateSaveUpload
    }

    fun getEXIT_STATE_DELETE(): Int {
        return exitStateDelete
    }

    fun getEXIT_STATE_DELETE_AND_FINISH(): Int {
        return exitStateDeleteAndFinish
    }

    fun getEXIT_STATE_IDEL(): Int {
        return exitStateIdel
    }

    protected fun getMRealTimePostIndex(): Int {
        return mRealTimePostIndex
    }

    protected fun setMRealTimePostIndex(mRealTimePostIndex: Int) {
        this.mRealTimePostIndex = mRealTimePostIndex
    }

    /**
     * Reset to 0 together with alarmCount by clearRealTimePostIndex whenever clearData(true) runs.
     */
    private var mRealTimePostIndex = 0

    protected fun getAlarmCount(): Int {
        return alarmCount
    }

    protected fun setAlarmCount(alarmCount: Int) {
        this.alarmCount = alarmCount
    }

    private var alarmCount = 0
    private var isRecording = false
    fun isRecording(): Boolean {
        return isRecording
    }

    fun setRecording(recording: Boolean) {
        isRecording = recording
    }

    /**
     * Record sent to the server. initDatabase creates an empty one and saveRecorderFile rebuilds
     * it on the upload path. monitorLiveData later copies the server id into it.
     */
    lateinit var monitorData: MonitorData

    /**
     * Local snapshot that setLocalDate rebuilds before each first insert. Later writes load the
     * stored row instead and refresh it with setLocalDates.
     */
    lateinit var monitorDatas: MonitorData

    /**
     * Server result received from monitorLiveData. Only its id is copied back into monitorData.
     */
    lateinit var upLoadMonitorData: MonitorData

    @JvmField
    var orderId: String? = null

    /**
     * DAO taken from the database that initDatabase opens. Every local insert, update and lookup
     * goes through it, and each call is null-safe, so a missing DAO skips the write without an
     * error.
     */
    private var monitorDataDao: MonitorDataDao? = null

    fun getMonitorDataDao(): MonitorDataDao? {
        return monitorDataDao
    }

    fun setMonitorDataDao(monitorDataDao: MonitorDataDao?) {
        this.monitorDataDao = monitorDataDao
    }

    private var db: AppDatabase? = null

    fun getDb(): AppDatabase? {
        return db
    }

    fun setDb(db: AppDatabase?) {
        this.db = db
    }

    private var bluetoothName: String? = null // 配对名称

    fun getBluetoothName(): String? {
        return bluetoothName
    }

    fun setBluetoothName(bluetoothName: String?) {
        this.bluetoothName = bluetoothName
    }

    private var deviceName: String? = null //设备名称
    fun getDeviceName(): String? {
        return deviceName
    }

    fun setDeviceName(deviceName: String?) {
        this.deviceName = deviceName
    }


    private var isBind = false
    fun isBind(): Boolean {
        return isBind!!
    }

    fun setBind(bind: Boolean) {
        isBind = bind
    }


    private val realTimeRemote = 2
    fun getRealTimeRemote(): Int {
        return realTimeRemote
    }

    private val normalRemote = 1
    fun getNormalRemote(): Int {
        return normalRemote
    }

    private val normal = 0
    fun getNormal(): Int {
        return normal
    }

    /**
     * Final audio file. saveRecorderFile renames the library's output to this file, and its
     * absolute path becomes localFile in both the local and the uploaded record.
     */
    private var file: File? = null
    fun getFile(): File? {
        return file
    }

    fun setFile(file: File?) {
        this.file = file
    }


    var mBtDevice: BluetoothDevice? = null

    /**
     * Decides between insert and update. The first local write inserts monitorDatas and clears
     * this flag. Later writes look up the row by startTime and update it, so one session produces
     * one row.
     */
    private var isFristSave = true

    fun isFristSave(): Boolean {
        return isFristSave!!
    }

    fun setFristSave(fristSave: Boolean) {
        isFristSave = fristSave
    }

    /**
     * Not read in the code shown. Session timing uses startTime and endTime.
     */
    private var beginTime: Long = 0 //胎监开始时间

    fun getBeginTime(): Long {
        return beginTime
    }

    fun setBeginTime(beginTime: Long) {
        this.beginTime = beginTime
    }

    fun getStatus(): Int {
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * The start button sets this to 2 before recording. setStatus picks its dialog text by this
     * value, and it is stored as status in both records.
     */
    private var recordingMode = 1//record 1 普通录制  2 实时录制

    fun getRecordingMode(): Int {
        return recordingMode
    }

    fun setRecordingMode(recordingMode: Int) {
        this.recordingMode = recordingMode
    }

    private var equipmentMac = ""

    fun getEquipmentMac(): String {
        return equipmentMac
    }

    fun setEquipmentMac(equipmentMac: String) {
        this.equipmentMac = equipmentMac
    }

    private var equipmentName = ""
    fun getEquipmentName(): String {
        return equipmentName
    }

    fun setEquipmentName(equipmentName: String) {
        this.equipmentName = equipmentName
    }

    private var equipmentType = 0
    fun getEquipmentType(): Int {
        return equipmentType
    }

    fun setEquipmentType(equipmentType: Int) {
        this.equipmentType = equipmentType
    }

    private var deviceId = ""

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    private var equipmentModel = ""
    fun getEquipmentModel(): String {
        return equipmentModel
    }

    fun setEquipmentModel(equipmentModel: String) {
        this.equipmentModel = equipmentModel
    }

    private var orderType: Int? = null
    fun getOrderType(): Int? {
        return orderType
    }

    fun setOrderType(orderType: Int?) {
        this.orderType = orderType
    }


    private var packageType: Int? = null
    fun getPackageType(): Int? {
        return packageType
    }

    fun setPackageType(packageType: Int?) {
        this.packageType = packageType
    }

    private var equipmentId: String? = null
    fun getEquipmentId(): String? {
        return equipmentId
    }

    fun setEquipmentId(equipmentId: String?) {
        this.equipmentId = equipmentId
    }

    private var commodityId: String? = ""
    fun getCommodityId(): String? {
        return commodityId
    }

    fun setCommodityId(commodityId: String?) {
        this.commodityId = commodityId
    }

    private var commonAdapter: CommonAdapter<*>? = null

    fun getCommonAdapter(): CommonAdapter<*>? {
        return commonAdapter
    }

    fun setCommonAdapter(commonAdapter: CommonAdapter<*>?) {
        this.commonAdapter = commonAdapter
    }

    private var remarksString = ""
    fun getRemarksString(): String {
        return remarksString
    }

    fun setRemarksString(remarksString: String) {
        this.remarksString = remarksString
    }

    /**
     * Passed to SelectBluetoothDeviceDialog as its index when the dialog is built. It starts at
     * -1.
     */
    private var index = -1

    fun getIndex(): Int {
        return index
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Devices found during discovery. ACTION_FOUND adds only devices whose name contains "SHA20",
     * and skips any address already in the list. The same list object is handed to the selection
     * dialog.
     */
    private var list: MutableList<BluetoothDevice> = mutableListOf<BluetoothDevice>()
    fun getList(): MutableList<BluetoothDevice> {
        return list
    }

    fun setList(list: MutableList<BluetoothDevice>) {
        this.list = list
    }

    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    /**
     * Set by the connect callbacks and the reconnect callback. While it is true, discovery
     * broadcasts are ignored so the app does not connect to a second device.
     */
    private var isConnect = false // 是否连接上设备

    fun isConnect(): Boolean {
        return isConnect
    }

    fun setConnect(connect: Boolean) {

        isConnect = connect
    }

    /**
     * Counts timer ticks during recording with no usable heart rate. Ten ticks show the find-heart
     * guide and thirty show the interruption dialog. It returns to 0 on a good reading, on stop,
     * or from the i_see click.
     */
    private var fhrNullDataTime = 0

    fun getFhrNullDataTime(): Int {
        return fhrNullDataTime
    }

    fun setFhrNullDataTime(fhrNullDataTime: Int) {
        this.fhrNullDataTime = fhrNullDataTime
    }

    /**
     * Set to true the first time the timer shows the find-heart guide. It is never set back, so
     * that guide appears at most once per screen instance.
     */
    private var showFindHeartDialog = false

    private var secondClick: Long = 0

    fun getSecondClick(): Long {
        return secondClick
    }

    fun setSecondClick(secondClick: Long) {
        this.secondClick = secondClick
    }

    private var mkServiceConfigVO: MkServiceConfigVO? = null

    fun getMkServiceConfigVO(): MkServiceConfigVO? {
        return mkServiceConfigVO
    }

    fun setMkServiceConfigVO(mkServiceConfigVO: MkServiceConfigVO?) {
        this.mkServiceConfigVO = mkServiceConfigVO
    }

    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null

    fun getMkServiceConfigVOIntent(): MkServiceConfigVO? {
        return mkServiceConfigVOIntent
    }

    fun setMkServiceConfigVOIntent(mkServiceConfigVOIntent: MkServiceConfigVO?) {
        this.mkServiceConfigVOIntent = mkServiceConfigVOIntent
    }


    /**
     * Set to true when the user confirms saving after a Bluetooth drop on a session longer than 30
     * s.
     */
    private var isAbnormalExit = false
    fun isAbnormalExit(): Boolean {
        return isAbnormalExit!!
    }

    fun setAbnormalExit(abnormalExit: Boolean) {
        isAbnormalExit = abnormalExit
    }

    private var internalDialog: MonitoringInterruptionDialog? = null
    fun getInternalDialog(): MonitoringInterruptionDialog? {
        return internalDialog
    }

    fun setInternalDialog(internalDialog: MonitoringInterruptionDialog?) {
        this.internalDialog = internalDialog
    }

    private lateinit var chartView: PrematureFHRAndTocoScrollLineView
    /**
     * Path that the library reports in its finish callback. saveRecorderFile renames this file,
     * and deleteRecorderFile removes it.
     */
    private var mFinishFilePath: String? = null //最终文件保存路径
    private var mFhrFileName: String? = null
    private val requestCodeOpenGps = 1
    private val monitorRequestEnableBt = 2
    /**
     * Reset to false in afterThreadDone.
     */
    private var retest = false
    override fun viewModelClass(): Class<PrematureMonitorViewModel> {
        return PrematureMonitorViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, deviceName: String) {
            context?.startActivity(
                Intent(context, PrematureMonitorActivity::class.java)
                    .apply {
                        putExtra("deviceName", deviceName)
                    })
        }
    }

    override fun initData() {
        // Keeps the screen on for the whole session. onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setTopBar()
        // Must run before the first save, because the timer and save paths use monitorData and
        // monitorDataDao.
        initDatabase()
        deviceName = intent.getStringExtra("deviceName")
        mADFetalHeart = ADFetalHeart.getInstance(applicationContext)
        mADFetalHeart?.setMode(2)
        mADFetalHeart?.setConnectCallback(mConnectCallback)
        mADFetalHeart?.setDevice300d { data300d -> this.data300d = data300d!! }
        mADFetalHeart?.setReConnectCallback(object : InterruptReConnectCallback {
            // Called by the library while it retries a dropped link. isInReConnect stops the timer
            // from counting time and from raising the null-data dialogs. The chart is fixed to its
            // last eight points; for example, with 100 points the call is fix(92, 100).
            override fun onRetryConnecting() {
                //正在重连
                binding.constraintLayoutTitle.visibility = View.VISIBLE
                isInReConnect = true
                duringReconnect()
                //重连过程中刷新一下图表的曲线位置
                if (chartView.fhrData != null) {
                    val size = chartView.fhrData?.size ?: 0
                    if (size > 8) {
                        chartView.fix(size - 8, size)
                    }
                }
            }

            // Clears the reconnect flag, restores the stop button through viewCanClickDisplay, and
            // hides the banner on the UI thread.
            override fun onRetryConnectedSuccess() {
                //成功状态
                binding.constraintLayoutTitle.visibility = View.GONE
                isConnect = true
                isInReConnect = false
                binding.tvReconnectText.text = "重连成功"
                viewCanClickDisplay()
                runOnUiThread {
                    reConnectSuccessDelay()
                }
            }

        })
        // Sends each packet to Data300Ds, which parses the movement, wake-up and mode keys from
        // it.
        mADFetalHeart?.setDevice300d { data300d -> Data300Ds(data300d!!) }
        // Saving waits for this callback. stopRecording ends the recording, the library reports
        // the final file path here, and only then does recordThreadStop act on exitState.
        mADFetalHeart?.setFinishCallback { filePath ->
            mFinishFilePath = filePath
            recordThreadStop()
        }
        mADFetalHeart?.Reset()
        // Listens for the custom connection-log action and the Bluetooth discovery actions. All of
        // them arrive in receiverUpdate.
        registerReceiver(
            "com.daltalix.fetal.heart.monitor.action",
            BluetoothDevice.ACTION_FOUND,
            BluetoothAdapter.ACTION_DISCOVERY_STARTED,
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED, //查找设备完成
            BluetoothAdapter.ACTION_STATE_CHANGED
        )
        mp3RecordTimeCreater =
            Mp3RecordTimeCreater()
        // Runs on every timer tick. It reads the latest FHRInfo, advances the recording clock only
        // while the library records and no reconnect is in progress, counts ticks without a heart
        // rate, and refreshes the text when data exists.
        mp3RecordTimeCreater!!.setTimeScheduleCallBack {
            mFhrData = mADFetalHeart?.getFHRInfo()
            if (mADFetalHeart!!.isRecording && !isInReConnect) {
                mp3RecordTimeCreater!!.upDataTimeWithFlag()
                timerCount++
            }
            if (isRecord) {
                if (mFhrData != null && mFhrData?.fhr != null) {
                    // Only readings of 0 or below count as missing. For example, after ten such
                    // ticks the guide opens once. At thirty the interruption dialog opens and the
                    // counter drops to 0, so the dialog can return every thirty ticks.
                    if (mFhrData?.fhr!! <= 0) {
                        fhrNullDataTime++
                        if (fhrNullDataTime >= 10) {
                            runOnUiThread {
                                if (showFindHeartDialog==false){
                                    showFindHeartDialog(false)
                                }
                                showFindHeartDialog = true
                            }
                        }
                        if (fhrNullDataTime >= 30) {
                            runOnUiThread(Runnable {
                                showMonitoringInterruptionDialog()
                            })
                            fhrNullDataTime = 0
                        }
                    } else {
                        fhrNullDataTime = 0
                    }
                } else {
                    // A null FHRInfo or a null fhr counts as missing too. Here the thirty-tick
                    // dialog is also skipped during reconnects.
                    fhrNullDataTime++
                    if (fhrNullDataTime >= 10) {
                        runOnUiThread {
                            if (showFindHeartDialog==false){
                                showFindHeartDialog(false)
                            }
                            showFindHeartDialog = true
                        }
                    }
                    if (fhrNullDataTime >= 30 && !isInReConnect) {
                        runOnUiThread(Runnable {
                            showMonitoringInterruptionDialog()
                        })
                        fhrNullDataTime = 0
                    }
                }
            }
            if (mFhrData != null && !isInReConnect) {
                runOnUiThread { refreshText() }
            }
        }
        // Clears the chart, hides the stop and movement buttons, starts the timer, and starts the
        // library's work before the Bluetooth permission check leads to discovery.
        initChat()
        changeViewState(false)
        mp3RecordTimeCreater!!.initTimer()
        mADFetalHeart?.prepare()
        mADFetalHeart?.startWork()
        setupListeners()
        permissionDialog()
        secondClick = System.currentTimeMillis()
        binding.aDFetalHeartChart.setHaveToco(false)
        // The same line view is assigned again after setHaveToco(false), with a seven-minute
        // screen width.
        chartView = binding.aDFetalHeartChart.lineView
        chartView.setOneScreenMinute(7)
        initHeaderView()

    }

    /**
     * Only when a device name came with the intent: shows it in the header as connecting and hides
     * the scan banner.
     */
    private fun initHeaderView() {
        if (!TextUtils.isEmpty(deviceName)) {
            binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
            binding.llDeviceHeader.deviceName.text = deviceName
            binding.llDeviceHeader.deviceNow.text = "连接中"
            binding.llDeviceHeader.deviceBind.text = "管理"
            binding.llDeviceHeader.deviceHelp.text = "，请按照说明书测量"
            binding.llDeviceHeader.bangding.visibility = View.GONE
            binding.constraintLayout.visibility = View.GONE
            binding.llDeviceHeader.pbBle.visibility = View.GONE
        }
    }

    /**
     * Shows the interruption dialog only when no earlier one is on screen. A new dialog is built
     * if the old one is null, has no dialog, is hidden or is being removed. If the check itself
     * throws, the catch block shows a new dialog anyway.
     */
    private fun showMonitoringInterruptionDialog() {

        try {
            if (!isInReConnect) {
                if (internalDialog == null || internalDialog?.dialog == null || (internalDialog?.dialog!!.isShowing==false) || (internalDialog !=null && internalDialog?.isRemoving==true)){
                    internalDialog =
                        MonitoringInterruptionDialog()
                    internalDialog?.clickListener = this
                    internalDialog?.show(
                        supportFragmentManager,
                        "showMonitoringInterruptionDialog"
                    )
                }
            }
        } catch (e: Exception) {
            internalDialog =
                MonitoringInterruptionDialog()
            internalDialog?.clickListener = this
            internalDialog?.show(
                supportFragmentManager,
                "showMonitoringInterruptionDialog"
            )
        }

    }

    /**
     * The timer's entry point. It does nothing during a reconnect, and otherwise opens a
     * cancellable guide.
     */
    private fun showFindHeartDialog(startAuto: Boolean) {
        if (isInReConnect) {
            return
        }
        showFindHeartDialog(startAuto, true)
    }

    /**
     * Opens the find-heart guide. Its submit button restarts discovery after one second through
     * reRescan.
     */
    private fun showFindHeartDialog(startAuto: Boolean, isCancel: Boolean) {
        val fetalHeartBindDialog = FindHeartFragment(startAuto, isCancel)
        fetalHeartBindDialog.setFindHeartBinds(object : FindHeartFragment.FindHeartBind {
            override fun onSubmit() {
                reRescan()
            }
        })
        fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    private fun setTopBar() {
        setTopLine(View.VISIBLE)
        setTopTitle(R.string.early_heart_monitoring)
        setToptitleBack(getColorExt(R.color.white))
        setLeftImg {
            onBack()
        }
        // The top-bar find-heart action opens the guide with startAuto false while recording and
        // true otherwise.
        setRightText(
            R.string.find_heart,
            getColorExt(com.daltalix.common.R.color.toptitle)
        ) {
            if (isStart()) {
                showFindHeartDialog(false)
            } else {
                showFindHeartDialog(true)
            }
        }
        setRightTextGone(true)
    }

    /**
     * Only the else branch exists, so the start button is shown and enabled for every orderType,
     * including null.
     */
    private fun builderRecordViewByOrderType() {
        when (orderType) {

            else -> {
                binding.tvStarts.visibility = View.VISIBLE
                binding.tvStarts.isEnabled = true
            }
        }
    }

    /**
     * Opens the local database through MonitorDataManager and keeps its DAO. It also gives
     * monitorData an empty starting value so the lateinit field can be read.
     */
    private fun initDatabase() {
        monitorData = MonitorData()
        db = MonitorDataManager.initDatabase(applicationContext)
        monitorDataDao = db?.monitorDataDao()
    }

    private fun setupListeners() {
        binding.tvStarts.setOnClickListener(this)
        binding.TvFetalMove.setOnClickListener(this)
        binding.tvStop.setOnClickListener(this)
        binding.llDeviceHeader.bangding.setOnClickListener(this)

    }

    /**
     * With false, it hides the stop and movement buttons. With true, it refreshes the movement
     * count and shows stop for the normal and real-time types but hides it for normalRemote.
     * Because testState starts at 1, the default case is normalRemote.
     */
    private fun changeViewState(isTestStart: Boolean) {

        val state: Int = getState()
        if (isTestStart) {
            setFetalMoveUi()
            if (state == normal) {
                binding.tvStop.visibility = View.VISIBLE
            } else if (state == normalRemote) {

                binding.tvStop.visibility = View.GONE
            } else if (state == realTimeRemote) {
                binding.tvStop.visibility = View.VISIBLE
            }
        } else {
            binding.tvStop.visibility = View.GONE
            binding.TvFetalMove.visibility = View.GONE
        }
    }

    /**
     * isRemote is checked first, so value 2 maps to realTimeRemote, value 1 to normalRemote, and
     * any other value to normal.
     */
    private fun getState(): Int {
        var state = normal
        if (isRemote()) {
            state = realTimeRemote
        } else if (isNormalRemote()) {
            state = normalRemote
        }
        return state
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
     * A new dialog is built each call. Picking a device shows the connecting banner, remembers the
     * device and asks the library to connect. Cancel clicks go to this activity's onClick.
     */
    private fun showSelectBluetoothDeviceDialog() {

        bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
        bluetoothDeviceDialog?.index = index
        bluetoothDeviceDialog?.list = list
        bluetoothDeviceDialog?.itemClickListener = object : BluetoothItemClickListener {
            override fun itemClick(device: BluetoothDevice) {
                if (device != null) {
                    loadConnectionBluetoothDevice()
                    mBtDevice = device
                    mADFetalHeart?.connect(device)
                }
            }
        }

        bluetoothDeviceDialog?.message = "胎心仪扫描中，请稍后"
        bluetoothDeviceDialog?.setMessageText("胎心仪扫描中，请稍后")
        //取消弹框的回调
        bluetoothDeviceDialog?.clickListener = this
        bluetoothDeviceDialog?.show(
            supportFragmentManager, "bluetoothDeviceDialog"
        )

    }

    /**
     * Outside the real-time type, the stop button always reappears. In the real-time type it
     * reappears only after the chart covers more than one minute.
     */
    private fun viewCanClickDisplay() {
        if (!isRemote()) {
            binding.tvStop.visibility = View.VISIBLE
        } else if (chartView.isLongerThanMinute(1)) {
            binding.tvStop.visibility = View.VISIBLE
        }
    }


    /**
     * Called from the library's finish callback. The save state writes the file and data, the
     * delete state resets the screen on the UI thread, and delete-and-finish closes the screen.
     * The idle state does nothing.
     */
    private fun recordThreadStop() {
        if (exitState == exitStateSaveUpload) {
            saveRecorderFile(getFhrFileName().toString())
        } else if (exitState == exitStateDelete) {
            runOnUiThread { afterThreadDone() }
        } else if (exitState == exitStateDeleteAndFinish) {
            backActivity()
        }
    }

    fun initializationView(view: Int) {
        binding.linear.visibility = view
    }

    private fun prepareRecoder() {
        setExitState(exitStateIdel)
    }

    private fun setExitState(exitState: Int) {
        this.exitState = exitState
    }

    /**
     * Prepares the screen for a new session. It empties the chart, clears all movement data,
     * restarts the timer, hides the session buttons and sets exitState back to idle.
     */
    private fun afterThreadDone() {
        prepareRecoder()
        initChat()
        clearData(true)
        startRecorder()
        changeViewState(false)
        setExitState(exitStateIdel)
        retest = false
    }

    private fun startRecorder() {
        mp3RecordTimeCreater!!.initTimer()
    }

    /**
     * One slot per recorded sample: refreshText writes the latest value into the last slot, then
     * grows the array by one. Sizes therefore run one past the sample count.
     */
    private var fhr = intArrayOf(0)
    /**
     * Heart rates above this or below lowerLimit add 0.5 to fhDuration on each sample.
     */
    private val upperLimit = 160 //正常值最大值
    private val lowerLimit = 90
    /**
     * The alarm fires once fhDuration exceeds this value. At 0.5 per sample, that is the 25th
     * consecutive out-of-range sample (12.5 > 12).
     */
    private val warningTime = 12
    private var toco = intArrayOf(0)
    private var tocoouttime = 0
    private var outtime = 0
    private var fhDuration = 0.0
    /**
     * Contraction readings above this value count toward tocoDuration.
     */
    private val baseValue: Int = 45 //宫缩基线
    private var tocoDuration = 0.0
    private var tocoPeriod = 0.0
    private var tocoPeriodTemp = 0.0
    private var tocoCount = 0
    private var lastData = 0
    /**
     * Counts timer ticks while the clock runs; showData resets it to 0 when it reaches 6.
     */
    private var timerCount = 0
    private fun initChat() {
        chartView = binding.aDFetalHeartChart.lineView
        chartView.clean()
        chartView.requestLayout()
        chartView.setWakeUpBitmap(R.mipmap.weak)
    }

    /**
     * Uses the name picked in the save dialog, or the library's current date string when no name
     * was set.
     */
    protected fun getFhrFileName(): String? {
        return if (TextUtils.isEmpty(mFhrFileName)) {
            Tools.getDataString()
        } else {
            mFhrFileName
        }
    }


    /**
     * Runs once recording has finished. It moves the library's file into the "voice" folder as
     * <name>.wav, creating the folder first if needed. If the rename fails, it retries with every
     * colon turned into a dash, so "a:b" becomes "a-b.wav". If both renames fail, file keeps the
     * original path.
     */
    private fun saveRecorderFile(recordFile: String) {
        //保存最终保存文件
        file = File(mFinishFilePath)
        val fileName: String =
            getExternalFilesDir("voice")?.absolutePath + File.separator + recordFile + ".wav"
        val oldFile = File(fileName)
        if (oldFile.parentFile?.exists() == false) oldFile.parentFile?.mkdirs()
        if (file?.renameTo(oldFile) == true) {
            file = oldFile
        } else {
            val newName = fileName.replace(":".toRegex(), "-")
            val end = File(newName)
            if (file?.renameTo(end) == true) {
                file = end
            }
        }
        showLoading()
        val fhrList = chartView.fhrData
        // Sessions with fewer than 60 chart points, or those marked not to upload after a short
        // disconnect, are only written locally before the screen closes.
        if ((fhrList?.size ?: 0) < 60 || !isUpload) {
            setLocalDate()
            // Inserts on the first write; otherwise it refreshes the row saved earlier for this
            // startTime and skips the write if none is found.
            if (isFristSave) {
                monitorDataDao?.insertAll(monitorDatas)
                isFristSave = false
            } else {
                val monitorDatas: MonitorData? = monitorDataDao?.getByUserId(startTime.toString())
                if (monitorDatas != null) {
                    setLocalDates(monitorDatas)
                    monitorDataDao?.updateAll(monitorDatas)
                }
            }
            setMonitorLog()
            backActivity()
        } else {
            // Upload path: builds a new server record with the end time taken now, isLocal set to
            // 0, the file path, and the order type defaulting to 0 when it is null.
            endOfMonitoring = System.currentTimeMillis()
            monitorData = MonitorData()
            monitorData.beginTime = startTime.toString()
            monitorData.endTime = endOfMonitoring.toString()
            monitorData.businessId = 13
            monitorData.collectionType = 2
            monitorData.equipmentName = mBtDevice?.name
            monitorData.type = equipmentType.toString()
            monitorData.userId = AccountHelper.userId
            monitorData.version = versionTime.toString()
            monitorData.audioName = ""
            monitorData.monitorType = 1
            monitorData.status = recordingMode
            monitorData.isLocal = 0
            monitorData.billType = orderType ?: 0
            monitorData.localFile = file?.absolutePath
            monitorData.isUpload = 0
            monitorData.descriptionField = remarksString

            //图表数据
            val record = MonitorDataRecord()
            // Copies the chart series into new lists, or empty lists when the chart has none, so
            // later chart changes do not alter the record being uploaded.
            val value = chartView.fhrData ?: emptyList()
            val fhrData: CopyOnWriteArrayList<Int> = CopyOnWriteArrayList<Int>(value)
            record.heartRateFirst = fhrData
            val value1 = chartView.tocoData ?: emptyList()
            val tocoData: CopyOnWriteArrayList<Int> = CopyOnWriteArrayList<Int>(value1)
            record.uterus = tocoData
            record.fetalMove = fetalList.toMutableList()
            record.fetalMoveAuto = autoFetalList.toMutableList()
            record.uterusReset = wakeUpList.toMutableList()
            record.fetalArousal = contractionsReturnedZero.toMutableList()


            // This local value shadows the monitorDatas field and only wraps the chart record
            // inside monitorData.
            val monitorDatas = MonitorDatas()
            monitorDatas.data = record
            monitorData.monitorData = monitorDatas
            uploadEarlyFetalFile()
            setMonitorLog()
        }
    }

    /**
     * Without a local file, the record is saved straight away with no audio link. Otherwise the
     * upload is queued off the main thread.
     */
    private fun uploadEarlyFetalFile() {

        showLoading()
        if (monitorData.localFile == null) {
            saveOrUpdateEarlyFetalData()
            return
        }
        lifecycleScope.launch(Dispatchers.Default) {
            UploadFileKotlinManager.addUploadFileTask(
                QiniuSenseEnum.EARLY_FETAL_HEART_AUDIO,
                monitorData.localFile ?: ""
            ) { code, message, url ->
                // 0: 上传成功，1: 上传中，其余为失败
                when (code) {
                    // On success the returned URL becomes musicUrl before saving. Code 1 is
                    // ignored. Any other code shows the message and still saves the record, just
                    // without the URL.
                    0 -> {
                        try {
                            monitorData.monitorData?.data?.musicUrl = url
                            saveOrUpdateEarlyFetalData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    1 -> {
                    }
                    else -> {
                        hideLoading()
                        toast(message)
                        try {
                            saveOrUpdateEarlyFetalData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    /**
     * Hands the record to the view model. The result arrives through monitorLiveData, and a
     * failure arrives as false on monitorFailLiveData.
     */
    fun saveOrUpdateEarlyFetalData(){

        if (monitorData == null){
            toast("本地胎监记录不存在，请重新监测")
            return
        }
        mViewModel.saveOrUpdateEarlyFetalData(monitorData!!)
    }


    /**
     * Builds one JSON summary of the session, with the chart series, the movement lists, times,
     * the device, the order, the phone battery and the app version. It stores the summary in the
     * statistics database and also sends it as an event. Any exception is printed and ignored.
     */
    private fun setMonitorLog() {
        try {
            val param: HashMap<String, Double> = HashMap()
            val  page: HashMap<String, String> = HashMap()
            val info: UserInfo? = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
            page["mobile"] =  info?.mobile.toString()
            val jsonObject = JSONObject()
            jsonObject.put("name", "heart_bluetooth_monitor")
            jsonObject.put("fhrData", chartView.fhrData)
            jsonObject.put("tocoData", chartView.tocoData)
            jsonObject.put("fetalMove", fetalList.toMutableList())
            jsonObject.put("fetalMoveAuto", autoFetalList.toMutableList())
            jsonObject.put("uterusReset", wakeUpList.toMutableList())
            jsonObject.put("fetalArousal", contractionsReturnedZero.toMutableList())
            jsonObject.put("mobile", info?.mobile)
            jsonObject.put("beginTime", dateFormat(startTime))
            jsonObject.put("currentTime", dateFormat(System.currentTimeMillis()))
            jsonObject.put("serialNumber", mBtDevice?.name ?: "")
            jsonObject.put("orderId", orderId)
            jsonObject.put("billType", orderType ?: 0)
            if (mFhrData != null) {
                jsonObject.put("devicePower", mFhrData?.devicePower)
            }
            jsonObject.put("percentBattery", getSystemBattery(this))
            jsonObject.put("sysName", "Android")
            val info1 =
                BaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
            jsonObject.put("versionName", info1.versionName)
            jsonObject.put("deviceName", Build.MODEL)
            StatisticsDatabaseManager.insertStatisticsModel(jsonObject.toString())
            JumperClickPoint.monitorEvent(
                ClickPointConstant.HEART_BLUETOOTH_MONITOR,
                param,
                page,
                jsonObject
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun observe() {
        super.observe()

        mViewModel.apply {

            monitorFailLiveData.observe(
                this@PrematureMonitorActivity
            ) {

                // A failed server save falls back to the same local insert or update as a short
                // session, then closes the screen.
                if (!it) {
                    saveMonitorFailLog()
                    setLocalDate()
                    if (isFristSave) {
                        monitorDataDao?.insertAll(monitorDatas)
                        isFristSave = false
                    } else {
                        val monitorDatas: MonitorData? = monitorDataDao?.getByUserId(startTime.toString())
                        if (monitorDatas != null) {
                            setLocalDates(monitorDatas)
                            monitorDataDao?.updateAll(monitorDatas)
                        }
                    }
                    backActivity()
                }
            }
            // On a server result, the returned id is copied into monitorData and into the stored
            // row found by startTime. That row is then marked as not local. If no row exists,
            // monitorData is inserted instead, and the detail screen opens with that id.
            monitorLiveData.observe(this@PrematureMonitorActivity) {
                if (it == null) return@observe
                hideLoading()
                upLoadMonitorData = it
                monitorData.id = upLoadMonitorData.id
                val monitorDatas: MonitorData? = monitorDataDao?.getByUserId(startTime.toString())
                if (monitorDatas != null) {
                    monitorDatas.id = monitorData.id
                    monitorDatas.localFile = monitorData.localFile
                    setLocalDates(monitorDatas)
                    monitorDatas.isLocal = 0
                    monitorDataDao?.updateAll(monitorDatas)
                } else {
                    monitorDataDao?.insertAll(monitorData)
                }
                goMonitorDetailActivity(monitorData.id)
            }
            // Stops at the first entry of type 1 and shows the bound header. Entries before it
            // each set the unbound texts, which that break then overwrites. A list without type 1
            // ends with the unbound header.
            equipmentListLiveData.observe(this@PrematureMonitorActivity) {
                if (it.list != null) {
                    for (equipment in it.list!!) {
                        if (equipment.type == 1) {
                            isBind = true
                            binding.llDeviceHeader.deviceBind.setText(
                                com.daltalix.common.R.string.manager
                            )
                            binding.llDeviceHeader.deviceName.text = "设备未连接，正在尝试连接设备..."
                            binding.llDeviceHeader.deviceHelp.text = "寻找设备中，设备需开机"
                            binding.llDeviceHeader.deviceNow.text = ""
                            binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
                            break
                        } else {
                            binding.llDeviceHeader.deviceBind.setText(
                                com.daltalix.common.R.string.debinding
                            )
                            binding.llDeviceHeader.deviceName.setText(
                                com.daltalix.common.R.string.not_bound_device
                            )
                            binding.llDeviceHeader.deviceHelp.text =
                                "立即绑定，帮助您精准测量"
                            binding.llDeviceHeader.deviceNow.text = ""
                            binding.llDeviceHeader.pbBle.visibility = View.GONE
                        }
                    }
                }

            }
            // The emitted value is cast to String and shown as an upgrade prompt. Its click
            // listener receives the dialog, this activity and the message.
            anyLiveData.observe(this@PrematureMonitorActivity) {
                val msg = it as String
                val updataTipsDiolog = UpdataTipsDiolog(
                    this@PrematureMonitorActivity,
                    com.daltalix.common.R.style.loadingDialogStyle
                )
                updataTipsDiolog.setOnClik(UpdataTipsClickListener(Ref.ObjectRef<UpdataTipsDiolog>().apply { element = updataTipsDiolog }, this@PrematureMonitorActivity, msg))
                updataTipsDiolog.show()
                updataTipsDiolog.settvtip("升级提醒")
                updataTipsDiolog.setMsg(msg)
                updataTipsDiolog.NegativeButtonVIN(View.VISIBLE)
                updataTipsDiolog.PositiveButtonText("升级")
            }

            getServiceConfigByCodeLiveData.observe(this@PrematureMonitorActivity) {
                mkServiceConfigVOIntent = it
            }
        }
    }

    /**
     * Latest FHRInfo read by the timer. refreshText and showDataAndDrawLine dereference it with
     * !!, and are called only after a non-null check in the timer.
     */
    private var mFhrData: FHRInfo? = null

    /**
     * The heart rate and contraction values are displayed on every tick. Everything after the
     * isRecord check runs only during recording.
     */
    private fun refreshText() {
        val fhr = mFhrData!!.fhr
        showData(fhr, mFhrData!!.toco)
        val blueSignValue = mFhrData!!.blueSignValue
        if (!isRecord) return
        // A change in the device's automatic total adds one timestamped record to each automatic
        // list, and a total of 0 clears both lists. The chart then receives the full list.
        if (mFhrData!!.getafmTotal() != autoFetal && isAutomatic == 1) {
            autoFetal = mFhrData!!.getafmTotal()
            if (autoFetal == 0) {
                autoFetalList.clear()
                fetalMoveAutoList.clear()
            } else {
                autoFetalList.add(
                    FetalRecord(getTestTimeString())
                )
                fetalMoveAutoList.add(
                    FetalRecord(getTestTimeString())
                )
            }
            fetalMoveOnceAuto = getTestTimeString().toString()
            val autoFetalRecords =
                java.util.ArrayList<FetalRecords?>()
            for (record in autoFetalList) {
                autoFetalRecords.add(record)
            }
            chartView.notifyAuto(autoFetalRecords)
        }
        if (chartView.fhrData != null) {
            val index = chartView.fhrData?.size
            // The first reminder comes at 1200 chart points ("20 minutes" in the message's
            // 120-points-per-minute units) and repeats every 120 points after that. For example,
            // 1320 points gives 1320 / 120 = 11.
            if (index != null && isStart() && index >= 20 * 60 - 1 && index % 120 == 0) {
                moreThan10MinutesDialog("  您已测量" + index / 120 + " 分钟了，已超出必要的测量时间。")
            }
        }
        this.fhr[this.fhr.size - 1] = mFhrData!!.fhr
        this.fhr = Arrays.copyOf(this.fhr, this.fhr.size + 1)
        toco[toco.size - 1] = mFhrData!!.toco
        toco = Arrays.copyOf(toco, toco.size + 1)
        if (mFhrData!!.fhr > upperLimit || mFhrData!!.fhr < lowerLimit) {
            fhDuration += 0.5
            if (fhDuration > warningTime) {
                alarm = 1
                fhDuration = 0.0
            }
        } else fhDuration = 0.0
        // Counts how long contraction values stay above 45 in 0.5 steps. When they drop, a run
        // lasting 40 to 90 counts as a contraction. On the second one, if the gap saved before it
        // lies between 120 and 360, the count and the saved gap reset. tocoPeriod then grows by
        // 0.5 on each sample below the baseline.
        if (mFhrData!!.toco > baseValue) {
            tocoDuration += 0.5
            if (tocoPeriod > 0) tocoPeriodTemp = tocoPeriod
            tocoPeriod = 0.0
        } else {
            if (tocoDuration >= 40 && tocoDuration <= 90) {
                tocoCount++
                if (tocoCount == 2) {
                    if (tocoPeriodTemp in 120.0..360.0) {
                        tocoCount = 0
                        tocoPeriodTemp = 0.0
                    }
                }
                tocoPeriod = 0.0
            }
            tocoDuration = 0.0
            tocoPeriod += 0.5
        }
    }

    /**
     * The save button stops recording and saves. Continue only closes the dialog.
     */
    fun moreThan10MinutesDialog(msg: String) {
        val dialog = FetalheartEditBindDialog(
            "提示",
            msg, "保存", "继续录制"
        )
        dialog.setFetalheartBinds(object :
            FetalheartEditBindDialog.FetalheartBind {
            override fun onSubmit(content: String) {
                sureToStop(getEXIT_STATE_SAVE_UPLOAD())
            }

            override fun onCannel() {

            }
        })
        dialog.show(supportFragmentManager, "fetalheartBindDialog")
    }

    private fun isRemote(): Boolean {
        return testState == 2
    }

    private fun isNormalRemote(): Boolean {
        return testState == 1
    }

    /**
     * Each packet may hold two 10-byte frames. A frame counts when its first byte is 0xfe and its
     * third byte is 0x07; its seventh and ninth bytes then go to Data300D as key and value.
     * Packets must be at least 19 bytes long.
     */
    private fun Data300Ds(datas: ByteArray) {
        if (datas[0] == 0xfe.toByte() && datas[2].toInt() == 0x07) {
            Data300D(datas[6], datas[8])
        }
        if (datas[10] == 0xfe.toByte() && datas[12].toInt() == 0x07) {
            Data300D(datas[16], datas[18])
        }
    }

    private var status = 1

    private fun Data300D(a: Byte, b: Byte) {
        // Keys 1 and 2 only store the value. Key 3 carries a total that is compared with
        // fetalTatalNumber. Keys 3 and 4 are handled on the UI thread.
        when (a.toInt()) {
            1 -> isfhrAutomatic = b.toInt()
            2 -> fhrModel = b.toInt()
            3 -> runOnUiThread {
                // Only one record is added per packet, however far the device total jumps, while
                // the displayed count takes the device total. For example, going from 3 to 5 adds
                // one record and shows 5. The chart is refreshed even when no record was added.
                if (isRecord && b > fetalTatalNumber) {
                    fetalTatalNumber = b.toInt()
                    fetalList.add(FetalRecord(getTestTimeString()))
                    fetalMoveList.add(
                        FetalRecord(getTestTimeString())
                    )
                    fetalMoveOnce = getTestTimeString()!!
                }
                setFetalMoveUi()
                val fetalRecords =
                    java.util.ArrayList<FetalRecords?>()
                for (record in fetalList) {
                    fetalRecords.add(record)
                }
                chartView.notify(fetalRecords)
            }
            4 -> runOnUiThread { wakeUp() }
            else -> {
            }
        }
    }

    private var isfhrAutomatic = 1
    private var fhrModel = 1

    /**
     * Wake-up marks for this session. stopRecorder and clearUi empty it, and every save copies it
     * as uterusReset.
     */
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()

    /**
     * Synchronized on the activity. While recording, it adds a mark stamped with the on-screen
     * time and sends the whole list to the chart.
     */
    private fun wakeUp() {
        synchronized(this) {
            if (isRecord) {
                wakeUpList.add(FetalRecord(getTestTimeString()))
                val wakeUpResults =
                    java.util.ArrayList<FetalRecords?>()
                for (record in wakeUpList) {
                    wakeUpResults.add(record)
                }
                chartView.wakeUp(wakeUpResults)
            }
        }
    }

    /**
     * The custom action only logs the connection data. The three discovery actions do nothing
     * while recording or connected, except that discovery-finished always hides the scan banner.
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        when (intent?.action) {
            "com.daltalix.fetal.heart.monitor.action" -> saveConnectionStateChangeData(intent)
            "android.bluetooth.device.action.FOUND" -> {
                if (isRecord){
                    return
                }
                if (isConnect){
                    return
                }
                val device =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                device?.name?.let { Log.e("receiverUpdate", it) }
                // Nameless devices are skipped. A new device whose name matches the intent's
                // deviceName is connected to at once, without the selection dialog.
                if (device?.name == null || device?.name!!.isEmpty()) {
                    return
                }
                var result = false
                if (device.name.contains("SHA20")) {
                    for (deviceTemp in list) {
                        if (device.address == deviceTemp.address) {
                            result = true
                        }
                    }
                    if (!result) {
                        list.add(device)
                        if (deviceName==device.name){
                            //绑定过的话直接连接设备
                            connectDevice(device)
                        }
                    }

                }
            }
            "android.bluetooth.adapter.action.DISCOVERY_STARTED" -> {
                if (isRecord){
                    return
                }
                if (isConnect){
                    return
                }
                isFindDevice = false
                loadSearchBluetoothDevice()

            }
            "android.bluetooth.adapter.action.DISCOVERY_FINISHED" -> {
                loadScanFinishBluetoothDevice()
                if (isRecord || isConnect){
                    return
                }
                // When the expected device has already appeared, nothing is shown because
                // connecting has started. An empty list offers a rescan, and otherwise the list is
                // shown in a new dialog or loaded into the open one. The last message call
                // overrides the one set just before it.
                var found = false
                for (value in list) {
                    if ((deviceName != null) && (deviceName == value.name)){
                        found = true
                    }
                }
                if (found){
                    return
                }

                if (list.isEmpty()) {

                    showRescanDialog()

                } else {
                    if (null == bluetoothDeviceDialog) {
                        showSelectBluetoothDeviceDialog()
                    } else {
                        //设置蓝牙的列表
                        bluetoothDeviceDialog?.setData(list)
                        bluetoothDeviceDialog?.setMessageText("点击蓝牙，连接您的胎心仪")
                    }

                    bluetoothDeviceDialog?.setMessageText("扫描已完成,点击蓝牙，连接您的胎心仪")
                }
            }

            else -> {
            }
        }
    }

    private fun connectDevice(device: BluetoothDevice) {
        loadConnectionBluetoothDevice()
        mBtDevice = device
        mADFetalHeart?.connect(device)
    }

    /**
     * The broadcast's "data" extra must be a JSON object string. It gets user, time, device,
     * battery and app fields added, then is stored in the statistics database. An empty extra is
     * skipped, and invalid JSON is caught and printed.
     */
    private fun saveConnectionStateChangeData(intent: Intent?) {
        if (intent !=null){
            try {
                val obj = intent.getStringExtra("data")
                if (!TextUtils.isEmpty(obj)) {
                    val jsonObject: JSONObject = JSONObject(obj)
                    val info: UserInfo? = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
                    jsonObject.put("mobile", info?.mobile)
                    jsonObject.put("beginTime", dateFormat(startTime))
                    jsonObject.put("currentTime", dateFormat(System.currentTimeMillis()))
                    jsonObject.put("serialNumber", mBtDevice?.name ?: "")
                    jsonObject.put("orderId", orderId)
                    jsonObject.put("billType", orderType ?: 0)
                    if (mFhrData != null) {
                        jsonObject.put("devicePower", mFhrData!!.devicePower)
                    }
                    jsonObject.put("percentBattery", getSystemBattery(this))
                    jsonObject.put("sysName", "Android")
                    val info1 =
                        BaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
                    jsonObject.put("versionName", info1.versionName)
                    jsonObject.put("deviceName", Build.MODEL)
                    StatisticsDatabaseManager.insertStatisticsModel(jsonObject.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver, then scales the level to
     * a percentage. For example, level 3 with scale 5 gives "60". A missing scale defaults to 100.
     */
    private fun getSystemBattery(context: Context): String {
        val intent = context.applicationContext.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        val level = intent!!.getIntExtra("level", 0)
        val scale = intent.getIntExtra("scale", 100)
        return (level * 100 / scale).toString()
    }

    /**
     * Formats a timestamp with a pattern that has unit characters after each field. A new
     * formatter is built per call in the default locale, and any failure returns an empty string.
     */
    private fun dateFormat(time: Long): String {
        return try {
            val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒")
            val date = Date(time)
            dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Continue restarts discovery after one second. Exit closes the screen and releases the
     * connection.
     */
    private fun showRescanDialog() {
        val fetalHeartBindDialog = FetalHeartBindDialog(
            "提示",
            "蓝牙搜索超时，请保证设备开机,并靠近手机", "继续搜索", "退出"
        )
        fetalHeartBindDialog.setFetalHeartBinds(object :
            FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                reRescan()
            }

            override fun onCancel() {
                backActivity()
            }
        })
        fetalHeartBindDialog.show(supportFragmentManager, "rescanDialog")
    }

    /**
     * The one-second delay is posted on the root view, so it only runs while that view is
     * attached.
     */
    private fun reRescan() {
        binding.root.postDelayed({ mBluetoothAdapter.startDiscovery() }, 1000)
    }

    private fun loadSearchBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "蓝牙搜索中...请让手机靠近设备"
    }

    private fun loadConnectionBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "连接中..."
    }

    private fun loadScanFinishBluetoothDevice() {
        binding.constraintLayout.visibility = View.GONE
    }

    private val mConnectCallback: ConnectCallback =
        object : ConnectCallback {
            // On connect, the device is registered for the user, the picker is closed, the address
            // is kept in oldMac, sound is turned on, and the connected header and start controls
            // appear. The library is prepared and started again only when the device reports a
            // name.
            override fun onConnectSuccess(device: BluetoothDevice) {
                try {
                    Log.e("onConnectSuccess", "onConnectSuccess")
                    saveOrUpdateEquipmentUser()
                    bluetoothDeviceDialog?.dismiss()
                    isConnect = true
                    oldMac = mBtDevice?.address
                    mADFetalHeart?.setSoundOn(true)
                    toast("连接成功")
                    initializationView(View.VISIBLE)
                    builderRecordViewByOrderType()
                    binding.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
                    binding.llDeviceHeader.deviceName.text = mBtDevice?.name
                    binding.llDeviceHeader.deviceNow.text = "已连接"
                    binding.llDeviceHeader.deviceBind.text = "管理"
                    binding.llDeviceHeader.deviceHelp.text = "，请按照说明书测量"
                    binding.llDeviceHeader.bangding.visibility = View.GONE
                    binding.constraintLayout.visibility = View.GONE
                    binding.llDeviceHeader.pbBle.visibility = View.GONE

                        if (mBtDevice != null && mBtDevice!!.name != null)
                        {
                            mADFetalHeart?.prepare()
                            mADFetalHeart?.startWork()
                        }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // If the link fails during recording, the stop button returns and the disconnect flow
            // in getWebPhoneTip runs. Otherwise the session is cleared and a dialog offers
            // rescanning or leaving.
            override fun onConnectFail(principal: Boolean) {
                isConnect = false
                if (isStart()) {
                    viewCanClickDisplay()
                    binding.tvReconnectText.visibility = View.GONE
                    binding.pbTip.visibility = View.GONE
                    getWebPhoneTip()
                } else {
                    clearUi()
                    if (isStart()) {
                        FetalHeartBindDialog(
                            "连接失败",
                            getString(R.string.early_remote_ble_device_tips), "重新连接", "取消"
                        ).also {
                            it.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                                override fun onSubmit() {
                                    reRescan()
                                }

                                override fun onCancel() {
                                    backActivity()
                                }
                            })
                            it.show(supportFragmentManager, "fetalHeartBindDialog")
                        }
                    } else {
                        FetalHeartBindDialog(
                            "连接失败",
                            getString(R.string.early_remote_ble_device_tips), "重新连接", "取消"
                        ).also {
                            it.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                                override fun onSubmit() {
                                    reRescan()
                                }

                                override fun onCancel() {
                                    backActivity()
                                }
                            })
                            it.show(supportFragmentManager, "fetalHeartBindDialog")
                        }
                    }
                }
            }
        }

    /**
     * Sends the connected device's address and name, the order, the commodity, the user and the
     * package type to the view model.
     */
    fun saveOrUpdateEquipmentUser() {
        val deviceInfoBody = DeviceInfoBody()
        deviceInfoBody.mac = mBtDevice?.address
        deviceInfoBody.bluetoothName = mBtDevice?.name
        deviceInfoBody.orderId = orderId
        deviceInfoBody.businessId = 13
        deviceInfoBody.commodityId = commodityId
        deviceInfoBody.userId = AccountHelper.userId
        deviceInfoBody.packageType = packageType
        mViewModel.saveOrUpdateEquipmentUser(deviceInfoBody)
    }

    private var isFindDevice = false
    private fun getWebPhoneTip() {
        showMinitorDeviceOut()
    }

    /**
     * Stops the clock first. Past 59 chart points, the user is told the data will be saved, and
     * confirming marks an abnormal exit before stopping. Shorter sessions turn off upload, so
     * either button saves only locally.
     */
    private fun showMinitorDeviceOut() {
        mp3RecordTimeCreater!!.cancelTimer()
        if (getIsLongThan30second()) {
            FetalHeartBindDialog(
                "蓝牙断开",
                "系统将为您自动保存胎心数据", getString(R.string.got_it), ""
            ).also {
                it.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onSubmit() {
                        setAbnormalExit(true)
                        sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                    }

                    override fun onCancel() {

                    }
                })
                it.show(supportFragmentManager, "fetalHeartBindDialog")
            }
        } else {
            FetalHeartBindDialog(
                "蓝牙断开",
                "测量时间少于30s，已为您将胎心数据保存在手机本地", getString(R.string.got_it), ""
            ).also {
                it.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onSubmit() {
                        isUpload = false
                        sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                    }

                    override fun onCancel() {
                        isUpload = false
                        sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                    }
                })
                it.show(supportFragmentManager, "fetalHeartBindDialog")
            }
        }

    }

    private fun getIsLongThan30second(): Boolean {
        val fhrData = chartView.fhrData
        return fhrData != null && fhrData.size > 59
    }

    /**
     * Movement and wake-up marks are stamped with the elapsed-time text shown on screen, not with
     * the clock.
     */
    private fun getTestTimeString(): String? {
        return binding.tvTime.text.toString()
    }

    private var testCount = 0

    /**
     * Always resets the zero-run count, the timer and the time and movement text. With true, it
     * also drops all movement records, the device total and the alarm counters. stopRecorder
     * passes false so the saves that follow still have the lists.
     */
    private fun clearData(clearAutoMove: Boolean) {
        testCount = 0
        if (clearAutoMove) {
            autoFetal = 0
            fetalTatalNumber = 0
            fetalList.clear()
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
     * Counts zero runs during recording. One zero repeats the last value; a second consecutive
     * zero shows the no-data text and plots 0. For example, readings 140, 0, 0 plot 140, 140, 0
     * and show "140", "140", "---".
     */
    private fun showData(heart: Int, toco: Int) {
        if (isRecord) {
            if (heart == 0) {
                outtime++
            } else {
                outtime = 0
            }
            if (toco == 0) {
                tocoouttime++
            } else {
                tocoouttime = 0
            }
        }
        val chartData = if (heart > 0) {
            heart
        } else {
            0
        }
        if (heart == 0) {
            if (++testCount > 1) {
                showDataAndDrawLine(0, noData)
            } else {
                showDataAndDrawLine(lastData, "" + lastData)
            }
        } else {
            testCount = 0
            lastData = chartData
            showDataAndDrawLine(chartData, "" + chartData)
        }
        setTestTimeUi()
        if (timerCount == 6) {
            timerCount = 0
        }

        // Every 120 recorded samples the session is written locally. For example, samples 120 and
        // 240 trigger an insert and then an update. When no stored row is found, the method
        // returns early after the display has already been updated.
        if(isRecord){
            fetalHeartList.add(heart)
            tocoList.add(toco)
            if (fetalHeartList.size != 0 && fetalHeartList.size % 120 == 0) {
                try {
                    setLocalDate()
                    if (isFristSave) {
                        monitorDataDao?.insertAll(monitorDatas)
                        isFristSave = false
                    } else {
                        val monitorDatas: MonitorData = monitorDataDao?.getByUserId(startTime.toString()) ?: return
                        setLocalDates(monitorDatas)
                        monitorDataDao?.updateAll(monitorDatas)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds a fresh local record marked isLocal 1. completeTime keeps the last elapsed time other
     * than "00:00", so a cleared timer does not overwrite it.
     */
    private fun setLocalDate() {
        if (mp3RecordTimeCreater?.getTimeString() !="00:00"){
            completeTime = mp3RecordTimeCreater?.getTimeString().toString()
        }
        endTime = System.currentTimeMillis()

        this.monitorDatas = MonitorData()
        monitorDatas.beginTime = startTime.toString()
        monitorDatas.endTime = endTime.toString()
        monitorDatas.createTime = com.daltalix.common.utils.Tools.getYearMonthHourMinSecByTime(endTime)
        monitorDatas.completeTime = completeTime
        monitorDatas.businessId = 13
        monitorDatas.collectionType = 2
        monitorDatas.equipmentMac = mBtDevice?.address ?: ""
        monitorDatas.equipmentName = equipmentName
        monitorDatas.serialNumber =  mBtDevice?.name ?: ""
        monitorDatas.type = equipmentType.toString()
        monitorDatas.userId = AccountHelper.userId
        monitorDatas.version = versionTime.toString()
        monitorDatas.audioName=""
        monitorDatas.isLocal = 1
        monitorDatas.localFile = file?.absolutePath
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1
        monitorDatas.status = recordingMode
        monitorDatas.orderId=orderId
        monitorDatas.billType = orderType ?: 0
        monitorDatas.descriptionField = remarksString
        monitorDatas.hospitalName = AccountHelper.pregnancyInfo?.hospitalName ?: ""

        //图表数据
        val record = MonitorDataRecord()
        // Copies the chart series so the stored record does not change as the chart grows.
        val fhrData = CopyOnWriteArrayList(chartView.fhrData)
        record.heartRateFirst = fhrData
        val tocoData = CopyOnWriteArrayList(chartView.tocoData)
        record.uterus = tocoData
        record.fetalMove = fetalList.toMutableList()
        record.fetalMoveAuto = autoFetalList.toMutableList()
        record.uterusReset = wakeUpList.toMutableList()
        record.fetalArousal = contractionsReturnedZero.toMutableList()


        val monitorDatas = MonitorDatas()
        monitorDatas.data = record
        this.monitorDatas.monitorData = monitorDatas
    }

    /**
     * Stores a JSON entry with the user and session times in the statistics database when the
     * server save fails. Errors are printed and ignored.
     */
    private fun saveMonitorFailLog() {
        try {
            val info: UserInfo? = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
            val jsonObject = JSONObject()
            jsonObject.put("name", "用户胎监数据上传失败日志")
            jsonObject.put("mobile", info?.mobile)
            jsonObject.put("username", info?.nickname)
            jsonObject.put("beginTime", dateFormat(startTime))
            jsonObject.put("currentTime", dateFormat(System.currentTimeMillis()))
            StatisticsDatabaseManager.insertStatisticsModel(jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same entry shape as the failure log. The success flag only chooses the name field.
     */
    fun uploaderFetalHeartSoundFailLog(success: Boolean) {
        try {
            val info: UserInfo? = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
            val jsonObject = JSONObject()
            if (success) {
                jsonObject.put("name", "用户胎心音数据上传失败成功")
            } else {
                jsonObject.put("name", "用户胎心音数据上传失败日志")
            }
            jsonObject.put("mobile", info?.mobile)
            jsonObject.put("username", info?.nickname)
            jsonObject.put("beginTime", dateFormat(startTime))
            jsonObject.put("currentTime", dateFormat(System.currentTimeMillis()))
            StatisticsDatabaseManager.insertStatisticsModel(jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Three dashes when the last valid reading had three digits, otherwise two.
     */
    private val noData: String
        get() = if (lastData >= 100) {
            "---"
        } else {
            "--"
        }

    /**
     * The text updates on every call, but the chart gains a point only while recording. Device
     * names containing "SHA20" plot -1 for contractions; other devices plot the current
     * contraction value.
     */
    private fun showDataAndDrawLine(chartData: Int, showIngText: String) {
        runOnUiThread { setHaterateUi("" + showIngText) }
        if (isStart()) {
            if (mBtDevice != null && mBtDevice!!.name != null && mBtDevice!!.name.contains("SHA20")) {
                chartView.addData(chartData, -1)
            } else {
                chartView.addData(chartData, mFhrData!!.toco)
            }
        }
    }

    private fun setHaterateUi(text: String?) {
        binding.fetalHeartRate.text = text
        if (isStart()) {
            binding.fetalHeartRate.setTextColor(getColorExt(com.daltalix.common.R.color.color_333333))
            binding.tvFetalHeartMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_333333))
        } else {
            binding.fetalHeartRate.setTextColor(getColorExt(com.daltalix.common.R.color.color_cccccc))
            binding.tvFetalHeartMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_cccccc))
        }
    }

    /**
     * Runs on the UI thread because the timer calls it. It keeps completeTime at the last non-zero
     * time and colors the clock by whether recording is active.
     */
    private fun setTestTimeUi() {
        runOnUiThread {
            if (mp3RecordTimeCreater!!.getTimeString() != "00:00"){
                completeTime = mp3RecordTimeCreater!!.getTimeString()
            }

            val tvTime: TextView = binding.tvTime
            tvTime.text = mp3RecordTimeCreater!!.getTimeString()
            if (isStart()) {
                binding.tvTime.setTextColor(
                    getColorExt(com.daltalix.common.R.color.text_FD77AA)
                )
            } else {
                binding.tvTime.setTextColor(
                    getColorExt(R.color.text_color_black_666666)
                )
            }
        }
    }

    private fun setFetalMoveUi() {
        binding.fetalMovements.text = fetalTatalNumber.toString()
        if (isStart()) {
            binding.fetalMovements.setTextColor(
                getColorExt(com.daltalix.common.R.color.color_333333)
            )
            binding.tvMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_333333))
        } else {
            binding.fetalMovements.setTextColor(
                getColorExt(com.daltalix.common.R.color.color_cccccc)
            )
            binding.tvMark.setTextColor(getColorExt(com.daltalix.common.R.color.color_cccccc))
        }
    }

    /**
     * Needs both the activity flag and the library's own recording state. The !! means it must not
     * run before initData.
     */
    fun isStart(): Boolean {
        return isRecord && mADFetalHeart!!.isRecording
    }

    private var isInReConnect = false
    /**
     * startTime and versionTime are taken before the storage check. If external storage is not
     * mounted, the method returns with them set but without recording.
     */
    private fun onStartClick() {

        startTime = System.currentTimeMillis()
        versionTime = System.currentTimeMillis()
        binding.linearDate.visibility = View.VISIBLE
        initTestTime()
        val mFile =
            FileTools.getfile(this)
        LogCommon.d(">>>>>胎心路径","PrematureMonitorActivity path:${mFile.absolutePath}")


        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            toast("你的内存卡当前不可用，请确认可用后再尝试")
            return
        }
        // Recording state is set and the lists are cleared before the library starts, so the first
        // timer tick already counts.
        isRecord = true
        prepareRecoder()
        clearData(true)
        changeViewState(true)
        mADFetalHeart!!.setFile(mFile.absolutePath)
        mADFetalHeart!!.startRecording(sendNotification()!!)
        binding.tvStop.visibility = View.VISIBLE
        binding.TvFetalMove.visibility = View.VISIBLE
    }

    /**
     * Builds the ongoing notification that the library needs to record. Tapping it reopens this
     * screen, and FLAG_IMMUTABLE is required for pending intents on current Android versions.
     */
    private fun sendNotification(): Notification? {
        return MyReceiver.getNotification(
            this,
            PendingIntent.getActivity(this, 1,  Intent(this, PrematureMonitorActivity::class.java)
                ,PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE  ),
            "正在进行胎心监护", 111, false, false
        )
    }

    private fun onFetalClick() {

        binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
        onStartClick()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Before starting, clears the library's FHR info, resets the library and drops any
            // earlier automatic movement data, so totals start from zero.
            R.id.tvStarts -> {
                binding.constraint.visibility = View.GONE
                recordingMode = 2
                mADFetalHeart?.getFHRInfo()?.clear()
                mADFetalHeart?.Reset()
                autoFetal = 0
                autoFetalList.clear()
                onFetalClick()
            }
            R.id.TvFetalMove -> fetalMoveAnther()

            // Outside the two remote types, a naming save dialog is shown. In them, setStatus asks
            // for confirmation based on length.
            R.id.tvStop -> {
                if (!isNormalRemote() && !isRemote()) {
                    showDialog()
                } else {
                    setStatus()
                }
            }
            R.id.ivFetalWeek -> if (mADFetalHeart != null) {
                mADFetalHeart!!.babyWakeUp()
            }

            R.id.bangding -> {}

            // Only acts when behavior has been set; the code shown never assigns it.
            R.id.imgDownUp -> if (behavior != null) {
                behavior!!.setState(3)
            }

            R.id.blue_cancel -> backActivity()

            R.id.i_see -> fhrNullDataTime = 0
        }
    }

    private var behavior: TopSheetBehavior<View>? = null
    /**
     * Saving takes the name entered in the dialog as the file name, then stops with the save
     * state.
     */
    private fun showDialog() {
        val fetalHeartSaveDialog =
            FetalHeartSaveDialog(this)
        fetalHeartSaveDialog.setFetalHeartSaveInterface(object :
            FetalHeartSaveDialog.FetalHeartSaveInterface {
            override fun onCancelClick() {}
            override fun onSaveClick() {
                setFhrFileName(fetalHeartSaveDialog.date)
                sureToStop(getEXIT_STATE_SAVE_UPLOAD())
            }
        })
        fetalHeartSaveDialog.show()
        fetalHeartSaveDialog.setDate(Tools.getDataString())
    }

    /**
     * exitState is stored before stopping, because the finish callback reads it in
     * recordThreadStop. Save states only stop recording, delete states also remove the file, and
     * idle does neither.
     */
    private fun sureToStop(exitState: Int) {
        setExitState(exitState)
        if (isRemote()) {
            isRecording = false
        }
        if (this.exitState >= exitStateSaveUpload) {
            stopRecorder()
        } else if (this.exitState <= exitStateDelete) {
            stopRecorder()
            deleteRecorderFile()
        }
        fhrNullDataTime = 0
    }

    /**
     * Stopping the library's recording leads to the finish callback. Movement lists are kept
     * through clearData(false), but wake-up marks are cleared here.
     */
    private fun stopRecorder() {
        mADFetalHeart?.stopRecording()
        mp3RecordTimeCreater?.cancelTimer()
        isRecord = false
        clearData(false)
        wakeUpList.clear()
        fhrNullDataTime = 0
    }

    /**
     * Does nothing until the finish callback has supplied a path. After deleting, it empties the
     * chart and display.
     */
    private fun deleteRecorderFile() {
        if (TextUtils.isEmpty(mFinishFilePath)) return
        val file =
            File(mFinishFilePath)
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
     * Count shown on screen and sent to the device. Manual marks set it to fetalList.size, and
     * device totals in Data300D can raise it.
     */
    private var fetalTatalNumber = 0

    private val fetalList: ArrayList<FetalRecord> = ArrayList()

    private val autoFetalList: ArrayList<FetalRecord> = ArrayList()

    /**
     * Manual marks must be at least 15 s apart, checked against the last entry of fetalList (the
     * device's total can raise fetalTatalNumber past the list's size). The new total is then sent
     * to the device.
     */
    private fun fetalMoveAnther() {
        // The first mark is not checked for spacing.
        if (fetalTatalNumber == 0) {
            fetalList.add(FetalRecord(getTestTimeString()))
            fetalMoveList.add(FetalRecord(getTestTimeString()))
            fetalMoveOnce = getTestTimeString().toString()
        } else {
            if (!(fetalList[fetalList.size - 1] as FetalRecord).isLargerFifteenSecond(
                    getTestTimeString()
                )
            ) {
                toast("15秒记录一次胎动")
                return
            }
            fetalList.add(FetalRecord(getTestTimeString()))
            fetalMoveList.add(FetalRecord(getTestTimeString()))
            fetalMoveOnce = getTestTimeString().toString()
        }
        // Resets the count to the list size, which replaces any larger total set by the device.
        fetalTatalNumber = fetalList.size
        val fetalRecords =
            ArrayList<FetalRecords?>()
        for (record in fetalList) {
            fetalRecords.add(record)
        }
        chartView.notify(fetalRecords)
        // Sends the new total to the device.
        mADFetalHeart!!.Movemen(fetalTatalNumber)
        setFetalMoveUi()
    }

    private var timeString: String? = null
    /**
     * Shows the current date and resets the clock text to "00:00" at the start of a session.
     */
    private fun initTestTime() {
        binding.tvDate.text = Tools.getDataString_()
        timeString = "00:00"
        binding.tvTime.text = timeString
    }

    /**
     * Resets the library, closes the connection and stops discovery before finishing. Any
     * exception is swallowed, which also skips finish.
     */
    internal fun backActivity() {
        try {
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mBluetoothAdapter?.cancelDiscovery()
            finish()
        } catch (e: Exception) {
        }
    }
    /**
     * Same release steps as backActivity, but opens the detail screen for the saved record before
     * finishing.
     */
    private fun goMonitorDetailActivity(monitorId: String?) {
        try {
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mBluetoothAdapter?.cancelDiscovery()
            PrematureDetailActivity.start(this,null,monitorId)
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Raw samples recorded during the session. Their size sets the 120-sample rhythm of local
     * saves in showData.
     */
    private val fetalHeartList: ArrayList<Int> = ArrayList<Int>()
    private val tocoList: ArrayList<Int> = ArrayList<Int>()
    private val contractionsReturnedZero: ArrayList<FetalRecord> = ArrayList<FetalRecord>()
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null

    /**
     * Set to false by the short-session disconnect dialog, which makes saveRecorderFile keep the
     * data local even past 60 points.
     */
    private var isUpload = true
    private var completeTime = "00:00"
    /**
     * Removes the library callbacks so none reach this finished screen, stops any active
     * recording, empties the movement lists and stops the library. Errors are printed and skip
     * super.onDestroy.
     */
    override fun onDestroy() {
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mADFetalHeart?.setConnectCallback(null)
            isRecording = false
            if (isRecord || isStart()) {
                stopRecorder()
            }
            mp3RecordTimeCreater?.cancelTimer()
            fetalList.clear()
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

    /**
     * Connection-failure reset. It stops recording, marks the session for deletion, removes the
     * file and shows the start area again.
     */
    fun clearUi() {
        mADFetalHeart?.stopRecording()
        isRecord = false
        clearData(false)
        wakeUpList.clear()
        fhrNullDataTime = 0
        setExitState(exitStateDelete)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }

    /**
     * While recording, leaving asks for confirmation through setStatus. Otherwise it releases the
     * device and closes the screen.
     */
    private fun onBack() {
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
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
     * 60 chart points is the cut-off in both modes. Longer sessions get a plain confirm. Shorter
     * ones warn that data stays local, and there the second button, "save", is reported as
     * onCancel.
     */
    fun setStatus() {
        val recordingMode = recordingMode
        val list = chartView.fhrData
        if (recordingMode == 2) {
            if ((list?.size ?: 0) >= 60) {
                addCommonDialog()
            } else {
                FetalHeartBindDialog("提示", "测量时间少于30s，结束录制后胎心数据将保存在手机本地", "继续录制", "保存").apply {
                    setFetalHeartBinds(object :
                        FetalHeartBindDialog.FetalHeartBind {
                        override fun onCancel() {
                            sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                        }

                        override fun onSubmit() {}
                    })
                    show(supportFragmentManager, "fetalheartBindDialog")
                }
            }
        } else {

            if ((list?.size ?: 0) >= 60) {
                addCommonDialog()
            } else {
                FetalHeartBindDialog("提示", "低于30s的胎心数据保存在手机本地", "继续录制", "保存").apply {
                    setFetalHeartBinds(object :
                        FetalHeartBindDialog.FetalHeartBind {
                        override fun onCancel() {
                            sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                        }

                        override fun onSubmit() {}
                    })
                    show(supportFragmentManager, "fetalheartBindDialog")
                }
            }
        }
    }

    /**
     * Refreshes an existing row in place: times, device, user, order and chart copies. Its id and
     * beginTime are left untouched.
     */
    fun setLocalDates(monitorDatas: MonitorData) {
        if (mp3RecordTimeCreater!!.getTimeString() !="00:00"){
            completeTime = mp3RecordTimeCreater!!.getTimeString()
        }
        endTime = System.currentTimeMillis()

        monitorDatas.endTime = endTime.toString()
        monitorDatas.createTime = com.daltalix.common.utils.Tools.getYearMonthHourMinSecByTime(endTime)
        monitorDatas.completeTime = completeTime
        monitorDatas.businessId = 13
        monitorDatas.collectionType = 2
        monitorDatas.equipmentMac = mBtDevice?.address ?: ""
        monitorDatas.equipmentName = equipmentName
        monitorDatas.serialNumber =  mBtDevice?.name ?: ""
        monitorDatas.type = equipmentType.toString()
        monitorDatas.userId = AccountHelper.userId
        monitorDatas.version = versionTime.toString()
        monitorDatas.audioName=""
        monitorDatas.isLocal = 1
        monitorDatas.localFile = file?.absolutePath
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1

        monitorDatas.status = recordingMode
        monitorDatas.orderId=orderId
        monitorDatas.billType = orderType ?: 0
        monitorDatas.descriptionField = remarksString
        monitorDatas.hospitalName = AccountHelper.pregnancyInfo?.hospitalName ?: ""

        //图表数据
        val record = MonitorDataRecord()
        val value = ArrayList(chartView.fhrData ?: emptyList())
        val fhrData = CopyOnWriteArrayList(value)
        record.heartRateFirst = fhrData
        val value1 = ArrayList(chartView.tocoData ?: emptyList())
        val tocoData = CopyOnWriteArrayList(value1)
        record.uterus = tocoData
        record.fetalMove = ArrayList(fetalList)
        record.fetalMoveAuto = ArrayList(autoFetalList)
        record.uterusReset = ArrayList(wakeUpList)
        record.fetalArousal = ArrayList(contractionsReturnedZero)


        val monitorData1 = MonitorDatas()
        monitorData1.data = record
        monitorDatas.monitorData = monitorData1
    }

    private val fetalMoveList: ArrayList<FetalRecord?> = ArrayList()
    private val fetalMoveAutoList: ArrayList<FetalRecord?> = ArrayList()

    /**
     * Confirm dialog for sessions of 60 points or more. The second button saves, and the first
     * closes the dialog without stopping.
     */
    private fun addCommonDialog() {
        FetalHeartBindDialog("提示", "确定要结束录制吗？", "继续录制", "保存").apply {
            setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onCancel() {
                    sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                }

                override fun onSubmit() {}
            })
            show(supportFragmentManager, "fetalheartBindDialog")
        }
    }

    /**
     * Created on first use, which is the first bindServerCheck from initData.
     */
    val bleHelp: BluetoothNewScanHelper by lazy {
        BluetoothNewScanHelper(this@PrematureMonitorActivity)
    }



    /**
     * The helper receives every result first. The GPS, Bluetooth-enable and permission requests
     * then each run the permission and discovery check again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bleHelp.BlePermissionResult(requestCode, resultCode)
        if (requestCode == BLE_REQUEST_CODE_OPEN_GPS) {
            bindServerCheck()
        }
        if (requestCode == BLE_REQUEST_CODE_OPEN_BLE) {
            bindServerCheck()
        }
        if (requestCode == BLE_REQUEST_CODE_PERMISSION) {
            bindServerCheck()
        }

    }

    private fun permissionDialog() {
        bindServerCheck()
    }

    fun bindServerCheck() {
        // Only AllowType.ALLOW goes on to discovery. Each of the three request codes handled in
        // onActivityResult runs this check again.
        bleHelp.blePermisionAllowIsOpen() {
            when (it) {
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    // On the very first visit, the guide is shown instead of starting discovery;
                    // its submit button starts the scan later through reRescan.
                    if (!showFindPrematureHeartDialog()) {
                        startDiscovery()
                    }
                    return@blePermisionAllowIsOpen
                }
                else -> {}
            }
        }
    }

    private fun showFindPrematureHeartDialog():Boolean{
       // A stored flag of 0 means the guide has never been shown. It is set to 1 before the
       // non-cancellable guide opens, so the guide appears only once per install.
       val value = MMKVTools.decode<Int>("FIND_PREMATURE_HEART", 0)
        if (value == 0){
            MMKVTools.encode("FIND_PREMATURE_HEART",1)
            showFindHeartDialog(true,false)
            return true
        }
        return  false
    }

    fun setDialog(s:String?){

    }

    /**
     * The isDiscovering check keeps a repeated check from restarting a scan that is already
     * running.
     */
    fun startDiscovery(){
        if (!mBluetoothAdapter.isDiscovering) {
            mBluetoothAdapter.startDiscovery()
        }
    }

}
