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

open class FhrMonitorActivity :BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>(ActivityFhrMonitorBinding::inflate){

    companion object{
        /**
         * JvmStatic lets Java callers use FhrMonitorActivity.start directly. With a null context
         * nothing is started.
         */
        @JvmStatic
        fun start(context: Context?, fhrMonitorOrderInfo: FhrMonitorOrderInfo) {
            // The order info goes in as an extra under the key "fhrMonitorOrderInfo", so the
            // reading side must use the same key.
            val intent = Intent(context,FhrMonitorActivity::class.java)
                .putExtra("fhrMonitorOrderInfo", fhrMonitorOrderInfo)
            context?.startActivity(intent)
        }
    }
    private var file: File? = null

    private var chartView: FHRAndTocoScrollLineView? = null
    private var commonAdapter: CommonAdapter<*>? = null
    private var fetalTatalNumber: Int = 0
    private var mRealTimePostIndex: Int = 0
    private var AutoFetal: Int = 0
    private var isAutomatic: Int = 0
    private var Normal: Int = 0

    private var testState: Int = 1

    private var alarmCount: Int = 0
    private var retest: Boolean = false
    private var timerCount: Int = 0

    private var monitorDataDao: MonitorDataDao? = null
    private var db: AppDatabase? = null
    private var mkServiceConfigVO: MkServiceConfigVO? = null
    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null
    private var  mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var isRecord: Boolean = false
    private var isRecording: Boolean = false
    private var mFhrFileName: String? = null
    private var mFinishFilePath: String? = null
    private var showFindHeartDialog=false
    private var isAbnormalExit:Boolean = false


    private var realtimeSwitch: Boolean = false
    private var lastData: Int = 0
    lateinit var monitorData: MonitorData
    lateinit var monitorDatas: MonitorData
    lateinit var upLoadMonitorData: MonitorData



    internal var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null


    private var discomfortFlag: Int? = null
    private var fetalPosition: Int? = null
    private var lastMovement: Int? = null
    private var nowMovement: Int? = null


    private var versionTime: Long = 0
    private var equipmentType: Int = 0

    /**
     * This is null on hardware without Bluetooth, so every use has to handle null.
     */
    private val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var mADFetalHeart: ADFetalHeart? = null
    /**
     * Holds 20 zero bytes until a caller replaces it through setData300d.
     */
    private var data300d: ByteArray = ByteArray(20)
    private var oldMac: String? = null

    /**
     * Starts empty, so readers must handle a list with no values before any data arrives.
     */
    private var effectiveDataList: List<Int> = mutableListOf()  //有效的胎心数据List
    private var exitState: Int = 0////没有点退出，退出按钮

    private var beginTime: Long = 0
    private var endTime: Long = 0
    private var complete_time : String = "00:00" //一共监护了多长时间
    private var endOfMonitoring: Long = 0   //监护结束的时间
    private var mBtDevice: BluetoothDevice? = null


    private var mFhrData: FHRInfo? = null
    private var isConnect: Boolean=false

    private var fetalList: ArrayList<FetalRecord> = ArrayList()
    private val autoFetalList: ArrayList<FetalRecord> = ArrayList()
    private var fhrModel: Int = 1//监护模式 1普通  2实时
    private var isfhrAutomatic: Int = 1//自动胎动
    private var startTime: Long = 0
    private val wakeUpList: MutableList<FetalRecord> = mutableListOf() // 醒转List
    private val FetalheartList: ArrayList<Int> = ArrayList() // 胎心率List

    private val contractionsReturnedZero: ArrayList<FetalRecord> = ArrayList()//上传胎心率为零的点
    /**
     * Exit states: 1 means saved and uploaded, -1 means deleted, -2 means deleted and finished,
     * and 0 means idle.
     */
    private val EXIT_STATE_SAVE_UPLOAD = 1//保存后直接上传了1

    private val EXIT_STATE_DELETE = -1// 删除后退出   -1

    private val EXIT_STATE_DELETE_AND_FINISH = -2

    private var EXIT_STATE_IDEL = 0

     private val RealTimeRemote = 2//实时

     private val NormalRemote = 1//普通固定为1


    private var isFirstSave = true //默认是第一次进入
    /**
     * This starts as NormalRemote (1); RealTimeRemote (2) marks a real-time session.
     */
    private var recordingMode = NormalRemote //是否是实时监护回放，默认为普通状态
    private var testCount: Int = 0 //  是否是再次测试
    private var fhrNullDataTime: Int = 0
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

        private var isBind = false

        private var isInReConnect = false//重连的蓝牙
        private var outtime: Int = 0
        private var tocoouttime: Int = 0

    private var autoConnection: Boolean = false

    private var firstRealTime  = true

    private var index = -1

    private var list: List<BluetoothDevice> = ArrayList()

    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    private var fhrDeviceBindFragment: FhrDeviceBindFragment? = null
    private var isUpload = true

    private var devices: List<String> = ArrayList()
    private var bluetoothName: String? = null

    private var internalDialog : MonitoringInterruptionDialog? = null
    private var isSoundOn = true

    private var isFindDevice: Boolean = false//是否是找设备的蓝牙

    private var scanFinished: Boolean = false//是否搜索完成


    /**
     * Built on first use, so the scan helper is only created when a scan is actually needed.
     */
    private val mBleHelp: BluetoothNewScanHelper by lazy { BluetoothNewScanHelper( this) }


    private var mConnectCallback = object : ConnectCallback {


        override fun onConnectSuccess(deviceddddssss: BluetoothDevice) {

            try {
                // Without Bluetooth permission the whole success handling is skipped, and connect
                // state, loading indicator and header stay as they were.
                if (checkBluetoothPermission()) {
                    // For experience orders the device picker dialog is closed once a connection
                    // succeeds.
                    if (isExperienceOrder()){
                        bluetoothDeviceDialog?.dismiss()
                    }

                    setConnect(true)
                    // The remembered address comes from mBtDevice, not from the device passed to
                    // this callback, so mBtDevice must already point at the connecting device.
                    oldMac = mBtDevice?.address
                    // The saved sound preference is sent to each new connection, so a toggle made
                    // before connecting still applies.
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
                    // With no device or no device name, neither the upgrade check nor startWork()
                    // runs, so the header says connected but no data flows.
                    if (mBtDevice != null && mBtDevice?.name != null) {
                        // These device models get a firmware upgrade check at most once a day
                        if (!showFindHeartDialog() && ((mBtDevice?.name ?: "").startsWith("JPD-300B") || (mBtDevice?.name ?: "").contains(
                                "300F"
                            ) || (mBtDevice?.name ?: "").contains(
                                "FM"
                            )) && SPUtils.get("UpdataNow")?.equals(TimeUtils.getNowTime_new()) != true
                        ) {

                            // This path runs the upgrade check instead of prepare() and
                            // startWork(), so monitoring is not started from here when the check
                            // applies.
                            lineUpgrade(
                                mADFetalHeart?.fhrInfo?.devicePower,
                                getDeviceId_2(),
                                getEquipmentModel(),
                                getEquipmentName(),
                                (mADFetalHeart?.fhrInfo?.hardVersionCode() ?: 0).toString()
                            )

                        } else {
                            // prepare() is called before startWork() on the same instance; without
                            // a prior upgrade check this is where data collection begins.
                            mADFetalHeart?.prepare()
                            mADFetalHeart?.startWork()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onConnectFail(b: Boolean) {
           try {
               // Connect state and the loading indicator are reset before branching, so both paths
               // leave them consistent.
               setConnect(false)
               hideLoading()

               // Once monitoring has started, a failed connection only restores clickable views,
               // hides the reconnect hint and progress bar, and returns. The dialog below is
               // reached only when monitoring has not started, after the UI has been cleared.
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
                       setFetalHeartBinds(ReconnectFetalHeartBind(this@FhrMonitorActivity))
                   }
               } else {
                   FetalHeartBindDialog(
                       "连接失败",
                       getString(R.string.remote_ble_device_tips),
                       "取消", ""
                   ).apply {
                       setFetalHeartBinds(CancelFetalHeartBind(this@FhrMonitorActivity))
                   }
               }
               // The fixed tag lets the fragment manager find this dialog again.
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
     * Created on first access rather than with the activity.
     */
    private val fhrHolder by lazy {
        FhrHolder()
    }

    /**
     * These accessors let code outside this class read and replace private state, including the
     * live ADFetalHeart instance and the raw data buffer.
     */
    fun getEffectiveDataList():List<Int>{
        return effectiveDataList
    }

    fun setEffectiveDataList(effectiveDataList: List<Int>){
        this.effectiveDataList = effectiveDataList
    }

    fun getMBluetoothAdapter(): BluetoothAdapter? {
        return mBluetoothAdapter
    }

    fun getOldMac():String?{
        return oldMac
    }

    fun setOldMac(oldMac: String?){
        this.oldMac = oldMac
    }

    fun getData300d(): ByteArray {
        return data300d
    }

    fun setData300d(data300d: ByteArray){
        this.data300d = data300d
    }

    fun getMADFetalHeart(): ADFetalHeart? {
        return mADFetalHeart 
    }

    fun setMADFetalHeart(mADFetalHeart: ADFetalHeart?){
        this.mADFetalHeart = mADFetalHeart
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

    /**
     * These accessors are protected, so only this class and its subclasses can change test state,
     * the post index and the alarm count.
     */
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
     * The handler is created while the activity is constructed, so its messages run on that
     * thread's looper. Message 1 stops the scan and message 0 handles a device selection; other
     * values are ignored.
     */
    private val handler: Handler  = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    JumperBlueScanUtils.stopScan()
                }
                0->{
                    handleDeviceSelectMessage()
                }
            }
        }
    }

    private var secondClick: Long = 0
}
