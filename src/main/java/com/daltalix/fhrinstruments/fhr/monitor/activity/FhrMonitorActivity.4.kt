package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.Tools
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.help.Mp3RecordTimeCreater
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding,FetalHeartViewModel>() {
    private var bluetoothName: String? = null

    var mBtDevice: BluetoothDevice? = null
    private var versionTime: Long = 0
    private var retest: Boolean = false
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var isBind = false
    private val mBluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null
    private var endOfMonitoring: Long = 0
    private var startTime: Long = 0
    private var equipmentType = 0
    var isAutomatic = 0
    private var file: File? = null
    private var mFhrFileName: String? = null
    private var monitorDataDao: MonitorDataDao? = null
    private var fetalList: ArrayList<FetalRecord> = ArrayList()
    private val autoFetalList: ArrayList<FetalRecord> = ArrayList()
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()
    private val contractionsReturnedZero: ArrayList<FetalRecord> = ArrayList()

    fun checkBluetooth() {
        // Only ALLOW starts a scan; any other result leaves things as they are.
        mBleHelp.blePermisionAllowIsOpen { type ->
            when(type){
                BleHelpIsOpenType.ALLOW->{
                    startScanDevice()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Results from the GPS, Bluetooth-enable and permission requests all re-run checkBluetooth, so
     * scanning resumes once everything is allowed.
     */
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
        // For an experience order, discovery starts without matching against an order device. It
        // is not restarted if already running.
        if (isExperienceOrder()) {
            if (checkBluetoothPermission()){
                showLoading("蓝牙搜索中...", false)
                if (!mBluetoothAdapter.isDiscovering) {
                    mBluetoothAdapter.startDiscovery()
                }
            }
        } else {
            val fhrOrderDeviceId = fhrMonitorOrderInfo?.equipmentId
            // The bind dialog opens when the order's equipmentId is null, empty or not equal to
            // orderDeviceId. Otherwise that id becomes bluetoothName.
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

    private fun startBlueDevice() {
        isBind = true
        // isBind is set even when permission is missing or discovery is running. The header and
        // discovery change only when both checks pass.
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

    private fun showSelectBluetoothDeviceDialog(bindOnly: Boolean = false) {
        bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
        bluetoothDeviceDialog?.setIndex(index)
        bluetoothDeviceDialog?.setList(list)
        bluetoothDeviceDialog?.setItemClickListener(object :BluetoothItemClickListener{
            override fun itemClick(device: BluetoothDevice?) {
                // A null device does nothing. In bindOnly mode the device is bound, not connected.
                if (isLknDeviceJumpNewPage(device)) return
                if (device != null) {
                    //绑定蓝牙设备
                    if (!bindOnly) {
                        // The device is stored and isAutomatic evaluated before the views are set
                        // and connect() is called. A value of 0 labels the count "胎动数"; any other
                        // value labels it "手动胎动".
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
        })
        bluetoothDeviceDialog?.setClickListener(this)
        bluetoothDeviceDialog?.show(supportFragmentManager, "bluetoothDeviceDialog")
    }

    private fun viewCanClickDisplay() {
        if (isRemote) {
            chartView.isLongerThanMinute(1)
        }
    }

    private fun recordThreadStop() {
        // Idle and any unknown value do nothing. The two UI branches hop to the main thread, while
        // DELETE_AND_FINISH calls backActivity() on the calling thread.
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
        // mp3RecordTimeCreater starts as null and must be assigned before this runs, or the !!
        // throws.
        mp3RecordTimeCreater!!.initTimer()

    }

    /**
     * 初始化图表显示
     */
    private fun initChat() {
        // chartView is lateinit and is assigned here. saveOrUpdateData reads it, so this must run
        // first, or an UninitializedPropertyAccessException is thrown.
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
            // Null or empty falls back to Tools.getDataString(). The fallback is not stored, so
            // each read calls it again.
            if (TextUtils.isEmpty(mFhrFileName)) {
                return Tools.getDataString()
            }
            return mFhrFileName
        }

    /**
     * Serialises saves on this activity, so the isFirstSave insert and the flag reset can't
     * interleave with a second save.
     */
    @Synchronized
    private fun saveRecorderFile(fhrFileName: String) {
        showLoading("加载中")
        setLocalDate()
        // The first save inserts monitorDatas. Later saves reload rows keyed by startTime as text,
        // the same value written to beginTime. If the dao or its result is null, the update is
        // skipped, but the log and saveOrUpdateData still run.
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

    private var index = 0
    private var list: List<BluetoothDevice>? = null
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    fun getIsXibei(): Boolean = fhrMonitorOrderInfo?.isXibeiHospitalId ?: false

    private fun saveOrUpdateData() {
        // Each save builds a new MonitorData. The numeric codes such as businessId 1,
        // collectionType 2 and monitorType 1 are fixed here, and local and upload always start at
        // 0.
        monitorData = MonitorData()
        monitorData.xibei = if (getIsXibei()) 1 else 0
        monitorData.beginTime = (startTime).toString()
        monitorData.endTime = (endOfMonitoring).toString()
        monitorData.businessId = 1
        monitorData.collectionType = 2
        // MAC and serial are empty strings when no device has been picked.
        monitorData.equipmentMac = mBtDevice?.address ?: ""
        monitorData.equipmentName = equipmentName
        monitorData.serialNumber = mBtDevice?.name ?: ""
        monitorData.type = equipmentType.toString()
        monitorData.userId = AccountHelper.userId
        monitorData.version = (versionTime).toString()
        monitorData.audioName = ""
        monitorData.monitorType = 1
        setMonitorStatus(monitorData)
        monitorData.local = 0
        monitorData.orderId = fhrMonitorOrderInfo?.orderId
        monitorData.localFile = file?.absolutePath
        monitorData.upload = 0
        monitorData.descriptionField = remarksString
        monitorData.fetalPosition = fetalPosition
        val record = MonitorDataRecord()
        // Chart data is copied into new lists, with null becoming empty. The fetal lists are
        // snapshotted with toMutableList, so later edits to the fields don't reach this record.
        record.heartRateFirst = CopyOnWriteArrayList(chartView.getFhrData() ?: emptyList())
        record.uterus = CopyOnWriteArrayList(chartView.getTocoData() ?: emptyList())
        record.fetalMove = fetalList.toMutableList()
        record.fetalMoveAuto = autoFetalList.toMutableList()
        record.uterusReset = wakeUpList.toMutableList()
        record.fetalArousal = contractionsReturnedZero.toMutableList()
        record.autoMove = isAutomatic
        record.nowMovement = nowMovement
        record.lastMovement = lastMovement
        record.discomfortFlag = discomfortFlag
        val datas = MonitorDatas()
        datas.data = record
        monitorData.monitorData = datas
        // billType falls back to 0 when there is no order.
        monitorData.billType = fhrMonitorOrderInfo?.orderType ?: 0
        mViewModel.saveOrUpdateMonitorData(monitorData)
        setMonitorLog()


    }

    private lateinit var chartView: FHRAndTocoScrollLineView
    private var isFirstSave = false
    private var equipmentName:String?=null
    private var remarksString:String?=null
    private var fetalPosition :Int?=null
    private var lastMovement :Int?=null
    private var nowMovement :Int?=null
    /**
     * Unlike the other movement fields, discomfortFlag defaults to 0, not null.
     */
    private var discomfortFlag:Int?=0

    private var exitState = 0

    /**
     * EXIT_STATE_IDEL is 0, so SAVE_UPLOAD is 1, DELETE is 2 and DELETE_AND_FINISH is 3. These are
     * fixed when the object is built, and exitState starts at 0, which is idle.
     */
    private var EXIT_STATE_IDEL = 0
    private val EXIT_STATE_SAVE_UPLOAD = EXIT_STATE_IDEL + 1
    private val EXIT_STATE_DELETE = EXIT_STATE_SAVE_UPLOAD + 1
    private val EXIT_STATE_DELETE_AND_FINISH = EXIT_STATE_DELETE + 1


}
