/*
 * Runs a blood-oxygen home screen. It loads the latest reading and advice through the view model,
 * takes manual entries, and keeps a device header in step with Bluetooth, binding and connection
 * state. Readings from the manual dialog or from BleDataProcessing both go through
 * saveOrUpdateMonitorData to the view model, and closeLiveData then reloads the home data and
 * opens the result screen. Device state lives in the flags isBluetooth, isBind, connected and
 * isGpsOpen, which checkBluetooth, the equipment-list observer and the scan callback set;
 * unBluetooth, unBinding, connection and binding redraw the header for each state. A scan starts
 * only from checkBluetooth when a bound device is known, and onDestroy stops it, removes the
 * connect listener and drops any live connection.
 */
package com.daltalix.fhrinstruments.homehealth.bloodoxygen

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.common.R
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.setCommonRes
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.WebCommonActivity
import com.daltalix.devicelib.SelectDeviceActivity
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.fhrinstruments.databinding.ActivityBloodoxygenManagementBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.homehealth.BleDeviceTypeConstans
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.BleViewModel
import com.brirolor.blelib.BleDeviceConfig
import com.brirolor.blelib.BleManager
import com.brirolor.blelib.bean.BloodOxygenBean
import com.brirolor.blelib.bean.BloodPressureBean
import com.brirolor.blelib.bean.HeartRateBean
import com.brirolor.blelib.bean.SleepCwmBean
import com.brirolor.blelib.bledata.BleDataProcessing
import com.brirolor.blelib.bluetooth.BleBluetooth
import com.brirolor.blelib.listener.ConnectStateListener
import com.brirolor.blelib.listener.OnDataChangeListener
import java.util.Calendar

class BloodoxygenHomeActivity :
    BaseNewVMPregnancyActivity<ActivityBloodoxygenManagementBinding, BleViewModel>(
        ActivityBloodoxygenManagementBinding::inflate
    ) {

    override fun viewModelClass(): Class<BleViewModel> {
        return BleViewModel::class.java
    }

    override fun ActivityBloodoxygenManagementBinding.initViewVB() {
        setTopTitle("血氧管理")
        // The header button has three outcomes. With the Bluetooth flag off it re-runs the
        // permission and adapter check; otherwise a bound user goes to the device list and an
        // unbound user goes to device selection, both filtered by the blood-oxygen device type.
        llDeviceHeader.bangding.setOnClickListener {
            if (!isBluetooth) {
                checkBluetooth()
            } else {
                if (isBind) {
                    MyDeviceActivity.start(this@BloodoxygenHomeActivity, DevicesTypes.BLOODOXYGEN.deviceType)
                } else {
                    SelectDeviceActivity.start(this@BloodoxygenHomeActivity, DevicesTypes.BLOODOXYGEN.deviceType)
                }
            }

        }
        btManual.setOnClickListener {
            // The current time is cut to the whole minute, the same way the BLE path builds its
            // timestamp, so both sources save minute-aligned times.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            manuallyDialog.lastTime = calendar.time
            // The dialog starts at the last recorded oxygen value; when home data gave null it
            // falls back to 98, which is also the field's initial value.
            manuallyDialog.defaultValue = lastOxygenValue?.toFloat() ?: 98f
            manuallyDialog.show(supportFragmentManager, "SelectBOValueDialog")
        }
        btHistory.setOnClickListener {
            val url = Constant.H5Path.getFullPathParams("/#/oxygenBloodRecord?clientFlag=1")
            WebCommonActivity.start(this@BloodoxygenHomeActivity, url)
        }

        tvMore.setOnClickListener {
            // Opens the result screen for the latest monitorId with type 5, the same type used
            // after a save; the home-data observer hides this button while monitorId is blank.
            LRouter.build("/monitor/MonitorResultActivity").withString("monitorId", monitorId)
                .withInt("type", 5).withBoolean("showHospitalIntegrationInfo", false)
                .navigation(this@BloodoxygenHomeActivity)
        }
        // These are empty-state texts shown until home data arrives; the home-data observer
        // replaces the title and description when the server sends a description.
        title.text = "血氧建议"
        llDeviceHeader.view.visibility = View.GONE
        title.text = "还没有您的血氧记录"
        description.text = "通过智能设备或手动输入您的血氧数据，看看健康顾问怎么说"
        tvMore.visibility = View.GONE
        // The listener is registered on the BleManager singleton, and onDestroy removes the same
        // instance, so connectListner must stay one object for the activity's life.
        BleManager.getInstance().addConnectStateListener(connectListner)
        // Replaces the data listener on the BleDataProcessing singleton; of the four callbacks,
        // only the blood-oxygen one acts.
        BleDataProcessing.getInstance().setOnDataChangeListener(object : OnDataChangeListener {
            override fun onBPChange(bloodPressureBean: BloodPressureBean?) {
            }

            override fun onHRChange(heartRateBean: HeartRateBean?) {
            }

            override fun onBOChange(bloodOxygenBean: BloodOxygenBean?) {
                if (bloodOxygenBean != null) {
                    // Only the newest sample of the batch is used; earlier samples in the same
                    // callback are not saved.
                    val data = bloodOxygenBean.boDataList.last()
                    if (data != null) {
                        // timeSeconds is split only for the log line, e.g. 45296 s gives 12:34:56.
                        val hour = (data.timeSeconds / 3600).toInt()
                        val minute = ((data.timeSeconds % 3600) / 60).toInt()
                        val second = ( data.timeSeconds % 60).toInt()
                        LogCommon.d(">>>手表血氧","$hour:$minute:$second bo: ${data.bloodOxygen}")
                        // The saved time is the phone's current minute, not the device's
                        // timeSeconds.
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        // Device readings pass collectionType 5, while manual entries pass 1, so
                        // saved records keep the two sources apart.
                        saveOrUpdateMonitorData(
                            data.bloodOxygen.toDouble(),
                            calendar.timeInMillis,
                            5
                        )
                    }
                }
            }

            override fun sleepCwmDataResult(sleepCwmBean: SleepCwmBean?) {
            }
        })
    }

    override fun ActivityBloodoxygenManagementBinding.initDataVB() {
        // Starts three loads: the order list, which can trigger the emergency-contact prompt, the
        // home summary and the bound devices; each result comes back through an observer in
        // observe().
        mViewModel.getAppOrderList()
        getHomeData()
        getDeviceList()
    }

    fun getDeviceList() {
        // Asks for bound equipment of the blood-oxygen type; the answer arrives in
        // equipmentListLiveData.
        mViewModel.getEquipmentUserByParam(1, 100, false, DevicesTypes.BLOODOXYGEN.deviceType)
    }

    fun refreshAPi() {
        getDeviceList()
        getHomeData()
    }

    fun getHomeData() {
        val sugarHomePageData = SugarHomePageData()
        // businessId 17 is the same value that saveOrUpdateMonitorData writes, so the summary and
        // the saved records share one business id.
        sugarHomePageData.businessId = 17
        mViewModel.getPressureHomePageData(sugarHomePageData)
    }

    /**
     * Built lazily on the first manual tap. Its callback moves the gauge at once, before the save
     * round trip, then saves with collectionType 1.
     */
    val manuallyDialog by lazy {
        SelectBOValueDialog { boValue, time ->
            binding.boDirectionView.setSugerValue(boValue.toInt())
            saveOrUpdateMonitorData(boValue.toDouble(), time, 1)
        }
    }
    var addEmergencyContactDialog: AddEmergencyContactDialog? = null

    /**
     * Builds a single-point record: begin and end time are the same instant as a string, the inner
     * Data holds the same time as a long, and version is the current clock in milliseconds.
     */
    fun saveOrUpdateMonitorData(value: Double, time: Long, collectionType: Int) {
        val data = MonitorData().apply {
            beginTime = time.toString()
            endTime = time.toString()
            businessId = 17
            this.collectionType = collectionType
            description = ""
            version = System.currentTimeMillis().toString()
            monitorData = Monitor()
            monitorData?.data = Data().apply {
                recordTime = time
                oxygen = value
            }
        }
        mViewModel.saveOrUpdateMonitorData(data)
    }

    override fun observe() {
        super.observe()
        // Hooks the shared refresh events. Bind changes reload devices, and the GPS event reloads
        // them only while not connected and with both Bluetooth and GPS on. A home-data event
        // reloads the summary, and a saved contact dismisses the open prompt.
        BleDeviceTypeConstans.ObserveRefresh(
            this,
            bindCalback = {
                getDeviceList()
            },
            gpsCalback = {
                if (!connected && isBluetooth && isGpsOpen) {
                    getDeviceList()
                }
            }, homeDataCalback = {
                getHomeData()
            }, saveEmergencyContact = {
                addEmergencyContactDialog?.dismiss()
            })

        // Any "refresh_monitor" event reloads the home data, whatever Boolean it carries.
        LiveEventBus.get("refresh_monitor", Boolean::class.java).observe(this) {
            getHomeData()
        }

        // After a successful save it shows a toast, reloads the summary and opens the result
        // screen for the saved record's monitorId.
        mViewModel.closeLiveData.observe(this) {
            toast("保存成功")
            getHomeData()
            MonitorResultActivity.start(this, "", "", 5, it?.monitorData?.monitorId, false)
        }
        // isBind is reset, then the list is walked for a blood-oxygen entry. The first match sets
        // isBind, draws the searching header and runs checkBluetooth, which scans because isBind
        // is now true; entries before the match call unBinding, and an empty or null list calls it
        // once.
        mViewModel.equipmentListLiveData.observe(this) {
            // Kept because the scan callback matches scanned MAC addresses against this list.
            equipmentList = it
            isBind = false
            if (!it?.list.isNullOrEmpty()) {
                for (equipmentInfo in (it?.list ?: mutableListOf())) {
                    if (equipmentInfo.type == DevicesTypes.BLOODOXYGEN.deviceType) {
                        isBind = true
                        connection()
                        checkBluetooth()
                        break
                    }
                    unBinding()
                }
            } else {
                unBinding()
            }
        }
        mViewModel.getAppOrderListLiveData.observe(this) {
            // The prompt is offered only when the order list is non-empty and the window's decor
            // view is visible.
            if (!it?.list.isNullOrEmpty() && window.decorView.visibility == View.VISIBLE) {
                setEmergencyContact()
            }
        }
        mViewModel.getPressureHomePageDataData.observe(this) {
            binding.apply {
                // These two values are kept for tvMore's visibility and navigation and for the
                // manual dialog's default.
                monitorId = it?.monitorId
                lastOxygenValue = it?.oxygen
                tvMore.setGone(monitorId.isNullOrBlank())
                if (!TextUtils.isEmpty(it?.color)) {
                    it?.color?.let {
                        // The server colour string, for example "#FF0000", tints both the gauge
                        // and the result text.
                        val parseColor = Color.parseColor(it)
                        binding.boDirectionView.setColors(parseColor)
                        binding.monitorResults.setTextColor(parseColor)
                    }

                }
                if (!TextUtils.isEmpty(it?.description)) {
                    binding.title.text = "血氧建议"
                    binding.description.text = it?.description
                    binding.recommendations.visibility = View.VISIBLE
                } else {
                    binding.recommendations.visibility = View.GONE
                }
                val monitorResults = it?.monitorResults ?: ""
                binding.monitorResults.text = monitorResults
                // With no reading the gauge is set to 0.
                binding.boDirectionView.setSugerValue(it?.oxygen ?: 0)
                if (it?.recordTime != null) {
                    // recordTime arrives as a string; a non-numeric value becomes 0 before
                    // formatting.
                    binding.tvTime.text = Tools.getTimeByMillionMD(it.recordTime?.toLongOrNull() ?: 0)
                } else {
                    binding.tvTime.text = ""
                }
            }
        }
    }

    /**设备是否已连接*/

    var connected = false

    /**默认GPS是开启的*/
    var isGpsOpen = true

    /**是否绑定*/
    var isBind = false

    /**蓝牙是否开启*/
    var isBluetooth = false

    /**已绑定的设备列表*/
    var equipmentList: EquipmentList? = null

    /**选择连接的设备*/
    var mDevice: BluetoothDevice? = null
    /**
     * The bound equipment matched by the scan; binding() prefers its name in the header.
     */
    var mConnectBindDevice: UserEquipment? = null
    var monitorId: String? = ""
    var lastOxygenValue: Int? = 98


    /**
     * Held in a val so the same instance is added in initViewVB and removed in onDestroy.
     */
    val connectListner = object : ConnectStateListener {
        override fun onStartConnect() {
            toast("开始连接")
        }

        override fun onConnectSuccess() {
            toast("连接成功")
            binding()
            // After connecting it warns when the device's capabilities are unknown or getHrFun is
            // neither 2 nor 4; the header still shows the connected state.
            if (BleDeviceConfig.deviceFun == null || (BleDeviceConfig.deviceFun.getHrFun() != 2 && BleDeviceConfig.deviceFun.getHrFun() != 4)) {
                Toast.makeText(
                    this@BloodoxygenHomeActivity,
                    "设备不支持血氧功能",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onConnectFail() {
            toast("连接失败")
        }

        override fun onDisConnected() {
            toast("连接断开")
        }
    }

    /**
     *蓝牙配置
     */
    val mBleHelp by lazy {
        // Created lazily with this activity; it handles permissions, adapter checks and scanning.
        BluetoothNewScanHelper(this)
    }


    /**配置蓝牙扫描工具*/
    var mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Results that arrive after the activity is destroyed are ignored.
            if (isDestroyed) {
                return
            }
            val device = result?.device
            LogCommon.d(
                ">>>>",
                "-----扫描已绑定的: ${device?.name}"
            )
            device?.let {
                // The scanned address is matched against the bound list by MAC; devices that don't
                // match are skipped and the scan goes on.
                equipmentList?.list?.find { it.mac == device.address }?.let { userEquipment ->
                    stopScan()
                    mConnectBindDevice = userEquipment
                    binding.llDeviceHeader.imgPic.visibility = View.VISIBLE
                    binding.llDeviceHeader.imgPic.setCommonRes(userEquipment.imgUrl)
                    isBind = true
                    connection()
                    LogCommon.d(
                        ">>>>",
                        "-----扫描到已绑定 连接的: ${device.name}"
                    )
                    mDevice = device
                    userEquipment.bluetoothName?.let {
                        // Only bound names containing "BPW" are connected through BleManager;
                        // other matches update the header but get no connect call here. Any
                        // existing connection is dropped first so BleManager holds one device.
                        if (it.contains("BPW")) {
                            val remoteDevice =
                                BleBluetooth.getInstance().central.getPeripheral(device.address)
                            if (BleManager.getInstance().isConnect) {
                                BleManager.getInstance().disconnectDevice()
                            }
                            BleManager.getInstance().connect(remoteDevice)
                        }
                    }
                }
            }

        }

        // A failed scan is treated as unbound: isBind is cleared and unBinding redraws the header.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            isBind = false
            unBinding()
        }
    }

    fun startScan() {
        // Stops any running scan on the same callback before starting a new one.
        stopScan()
        mBleHelp.startScanDefault("", mScanCallback) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun stopScan() {
        // Stopping goes through the helper's onDestory with this callback.
        mBleHelp.onDestory(mScanCallback)
    }

    fun checkBluetooth() {
        LogCommon.d(
            ">>>>>>",
            "定位改变  checkBluetooth"
        )
        // The helper reports one of three results. ALLOW sets both flags and scans when a device
        // is bound, or shows the unbound header otherwise.
        mBleHelp.blePermisionAllowIsOpen {
            when (it) {
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    isGpsOpen = true
                    isBluetooth = true
                    if (isBind) {
                        startScan()
                    } else {
                        unBinding()
                    }
                }

                BluetoothNewScanHelper.AllowType.BLUEUNOPEN -> {
                    unBluetooth()
                }

                // With GPS off, only isGpsOpen is cleared and the header is left as it is; the GPS
                // refresh event reloads devices once GPS is back on.
                BluetoothNewScanHelper.AllowType.BLUEGPSUNOPEN -> {
                    isGpsOpen = false
                    LogCommon.d(
                        ">>>>>>",
                        "定位改变  isGpsOpen:BLUEGPSUNOPEN"
                    )
                }
            }
        }
    }

    fun unBluetooth() {
        // Clearing the flag means the next header tap runs checkBluetooth again.
        isBluetooth = false
        binding.llDeviceHeader.apply {
            deviceName.visibility = View.GONE
            deviceHelp.visibility = View.GONE
            imgPic.visibility = View.GONE
            deviceNow.text =
                "请开启手机蓝牙连接XXX"
            deviceBind.text =
                "去开启"
            deviceNow.setTextColor(getColorExt(R.color.color_82725A))
            pbBle.visibility = View.GONE
        }
    }

    /**
     * 未绑定时设备
     */
    fun unBinding() {
        // All three header methods fall back to unBluetooth when the adapter is off, so the
        // unbound, searching and connected states are drawn only while Bluetooth is on.
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        // The adapter is on here, so the flag is set even if checkBluetooth has not run.
        isBluetooth = true
        binding.llDeviceHeader.apply {
            deviceName.visibility = View.GONE
            deviceHelp.visibility = View.GONE
            imgPic.visibility = View.GONE
            deviceBind.setText(R.string.debinding)
            deviceNow.text = "您还没有绑定设备，绑定设备帮您精准测量"
            deviceNow.setTextColor(getColorExt(R.color.color_82725A))
            pbBle.visibility = View.GONE
            imgBack.setBackgroundResource(R.mipmap.unbinding_back)
        }

    }

    /**设备开始连接中*/
    fun connection() {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        // The state is "searching": not connected and the progress bar visible; binding() later
        // flips connected.
        connected = false
        binding.llDeviceHeader.deviceBind.setText(R.string.manager)
        binding.llDeviceHeader.deviceName.apply {
            setTextColor(getColorExt(R.color.textback))
            visibility = View.VISIBLE
        }
        binding.llDeviceHeader.apply {
            deviceHelp.visibility = View.VISIBLE
            imgPic.visibility = View.GONE
            deviceNow.setTextColor(getColorExt(R.color.textback))
            deviceHelp.text =
                "寻找设备中，设备需开机"
            deviceHelp.setTextColor(getColorExt(R.color.text_content))
        }
        binding.llDeviceHeader.deviceNow.text = ""
        binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
        binding.llDeviceHeader.imgBack.setBackgroundResource(R.mipmap.back_s)
    }

    /**
     * 设备绑定状态
     */
    fun binding() {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        // connected is true from here; the GPS refresh event skips reloading the device list while
        // it holds.
        connected = true
        // In Kotlin `+` binds tighter than `?:`, so the bound name wins outright; otherwise it is
        // the scanned name plus the address, e.g. "Oxi- AA:BB:CC:DD:EE:FF".
        binding.llDeviceHeader.deviceName.text =
            mConnectBindDevice?.name ?: (mDevice?.name ?: "") + "- " + mDevice?.address
        binding.llDeviceHeader.deviceName.setTextColor(resources.getColor(R.color.textback))
        binding.llDeviceHeader.deviceName.visibility = View.VISIBLE
        binding.llDeviceHeader.deviceHelp.visibility = View.VISIBLE
        binding.llDeviceHeader.imgPic.visibility = View.VISIBLE
        binding.llDeviceHeader.deviceBind.text = "管理"
        binding.llDeviceHeader.deviceNow.text =
            "已连接"
        binding.llDeviceHeader.deviceNow.setTextColor(resources.getColor(R.color.textback))
        binding.llDeviceHeader.deviceHelp.text = "，请按照说明书测量"
        binding.llDeviceHeader.deviceHelp.setTextColor(resources.getColor(R.color.text_content))

        binding.llDeviceHeader.pbBle.visibility = View.GONE
    }

    fun setEmergencyContact() {
        // The prompt needs pregnancy info to exist with any of the contact name, mobile or
        // relation empty, and AddEmergencyContactDialog.needShowGuide must agree.
        AccountHelper.pregnancyInfo?.let {
            if (it.emergencyContact.isNullOrEmpty()
                || it.contactMobile.isNullOrEmpty()
                || it.realRelation.isNullOrEmpty()
            ) {
                if (AddEmergencyContactDialog.needShowGuide()) {
                    // Kept in a field so the saveEmergencyContact event can dismiss it after the
                    // contact is saved.
                    addEmergencyContactDialog = AddEmergencyContactDialog().apply {
                        setOnEmergencyContactDialogs(object :
                            AddEmergencyContactDialog.OnEmergencyContactDialog {
                            override fun fillEmergencyContact() {
                                EmergencyContactActivity.start(
                                    this@BloodoxygenHomeActivity,
                                    it,
                                    0,
                                    0
                                )
                            }

                            override fun cannel() {
                            }
                        })
                    }
                    addEmergencyContactDialog?.show(
                        supportFragmentManager,
                        "dddEmergencyContactDialog"
                    )
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The scan is stopped and the listener removed before a live connection is dropped, so no
        // callback reaches the destroyed screen.
        stopScan()
        BleManager.getInstance().removeConnectStateListener(connectListner)
        if (BleManager.getInstance().isConnect) {
            BleManager.getInstance().disconnectDevice()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper sees every result first; any of the three BLE request codes then re-runs
        // checkBluetooth to refresh the flags and the header.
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
}
