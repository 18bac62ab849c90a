/*
 * Drives a blood pressure home screen: it loads the latest reading summary and the user's bound
 * devices from BleViewModel, checks Bluetooth and location access, scans for a bound monitor whose
 * MAC matches, and connects to it by one of two paths. One path goes through BleManager, whose
 * connect state listener and BleDataProcessing data listener deliver readings. The other creates a
 * BlueUnit service whose broadcasts broadCastReceiver parses as byte frames. Both paths put
 * systolic, diastolic and heart rate into shared fields and submit them through
 * saveOrUpdateMonitorData. The device header moves among four states (Bluetooth off, unbound,
 * searching, connected), and these also set the isBluetooth, connected and isBind flags that
 * onResume and the bind button read.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.StaticLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.toast
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.http.GattHelper
import com.daltalix.common.service.BluetoothLeService
import com.daltalix.common.utils.ByteUnit
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.setCommonRes
import com.daltalix.common.utils.ble.BleBroadcastEventBean
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodpressureManagementBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.homehealth.bean.BloodpressureInfo
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.BleViewModel
import com.brirolor.blelib.BleDeviceConfig
import com.brirolor.blelib.BleManager
import com.brirolor.blelib.bean.BloodOxygenBean
import com.brirolor.blelib.bean.BloodPressureBean
import com.brirolor.blelib.bean.BloodPressureData
import com.brirolor.blelib.bean.HeartRateBean
import com.brirolor.blelib.bean.HeartRateData
import com.brirolor.blelib.bean.SleepCwmBean
import com.brirolor.blelib.bledata.BleDataProcessing
import com.brirolor.blelib.bluetooth.BleBluetooth
import com.brirolor.blelib.listener.ConnectStateListener
import com.brirolor.blelib.listener.OnDataChangeListener
import com.welie.blessed.BluetoothPeripheral
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

@Deprecated("", ReplaceWith("BloodPressureContainerActivity"))
class BloodPressureHomeActivity : BaseNewVMPregnancyActivity<ActivityBloodpressureManagementBinding, BleViewModel>(ActivityBloodpressureManagementBinding::inflate)  {
    /**
     * Read by getUUID and by the services-discovered branch of broadCastReceiver when they choose
     * which UUID set to use.
     */
    protected var isFindBoroacastDevice: Boolean = false
    /**
     * Maps status codes 1, 2 and 3 to the normal, high and low colours. It is filled in initViewVB
     * and stays null until then.
     */
    var map: HashMap<Int, Int>? = null
    var addEmergencyContactDialog: AddEmergencyContactDialog? = null

    override fun viewModelClass(): Class<BleViewModel> = BleViewModel::class.java

    /**
     * Latest list from equipmentListLiveData. The scan callback looks in it for a mac equal to the
     * scanned address, so scan results that arrive before the first load never match.
     */
    var equipmentList: EquipmentList? = null
    /**
     * Bound record that matched a scan; binding() shows its name ahead of the raw device name.
     */
    var mConnectBindDevice: UserEquipment? = null
    /**
     * Becomes true in binding() and false in connection(). onResume reloads equipment only while
     * it is false.
     */
    var connected: Boolean = false
    var isEditEmergency: Boolean = false
    /**
     * Starts true. checkBluetooth sets it false when location is reported off and back to true
     * once every check passes. While it is false, onResume skips the equipment reload, and a type
     * 4 Bluetooth bus event triggers a recheck.
     */
    var isGpsOpen: Boolean = true
    /**
     * Set true by the ALLOW result and by unBinding, and false by unBluetooth. While it is false,
     * the bind button runs the permission checks instead of opening a device screen.
     */
    var isBluetooth: Boolean = false
    /**
     * When true, a GATT disconnect skips closing the BlueUnit and only resets the header.
     */
    var isPause: Boolean = false
    private val BP_NAME_1: String = "Bluetooth BP"
    private val JPDBPM: String = ""
    private val BP_NAME_JP: String = ""
    /**
     * True once a bound blood pressure device is known, either from the equipment list or from a
     * scan match. It decides whether the bind button opens MyDeviceActivity or
     * SelectDeviceActivity.
     */
    var isBind: Boolean = false
    /**
     * Created on first use with this activity. It handles the permission and state checks,
     * scanning, and activity results.
     */
    val mBleHelp: BluetoothNewScanHelper by lazy { BluetoothNewScanHelper(this) }
    /**
     * Scanned device used on the BlueUnit path. getUUID, startService and the broadcast receiver
     * read its name and address, and getUUID asserts that it is non-null.
     */
    var mDevice: BluetoothDevice? = null

    /**
     * A result counts only while the activity is alive, its name passes filterNames, and its
     * address equals a mac in equipmentList. On the first match the callback stops scanning, shows
     * the bound device image, switches the header to the searching state, and then either connects
     * through BleManager or starts the BlueUnit service path.
     */
    var mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (!this@BloodPressureHomeActivity.isDestroyed()) {
                val device = result?.getDevice()
                if (this@BloodPressureHomeActivity.filterNames(device?.getName())) {
                    LogCommon.d(">>>>", "-----扫描已绑定的: " + device?.getName())
                    if (device != null) {
                        val address: String? = device.getAddress()
                        if (address != null) {
                            val equipmentList = this@BloodPressureHomeActivity.equipmentList
                            // first bound equipment whose mac matches the scanned device
                            val userEquipment = equipmentList?.list?.firstOrNull { it.mac == address }
                            if (userEquipment != null) {
                                this@BloodPressureHomeActivity.stopScan()
                                this@BloodPressureHomeActivity.mConnectBindDevice = userEquipment
                                this@BloodPressureHomeActivity.binding.llDeviceHeader.imgPic.setVisibility(View.VISIBLE)
                                val imgPic: ImageView = this@BloodPressureHomeActivity.binding.llDeviceHeader.imgPic
                                val imgUrl: String? = userEquipment.imgUrl
                                imgPic.setCommonRes(imgUrl)
                                this@BloodPressureHomeActivity.isBind = true
                                this@BloodPressureHomeActivity.connection()
                                LogCommon.d(">>>>", "-----扫描到已绑定 连接的: " + device.getName())
                                // mDevice has to be set before initBlue and startService below,
                                // because startService and getUUID read its name and address.
                                this@BloodPressureHomeActivity.mDevice = device
                                val bluetoothName: String? = userEquipment.bluetoothName
                                if (bluetoothName != null && bluetoothName.contains("")) {
                                    val peripheral: BluetoothPeripheral =
                                        BleBluetooth.getInstance().getCentral()
                                            .getPeripheral(address)
                                    // Any current BleManager connection is dropped before
                                    // connecting to the peripheral that the central returns for
                                    // this address.
                                    if (BleManager.getInstance().isConnect()) {
                                        BleManager.getInstance().disconnectDevice()
                                    }
                                    BleManager.getInstance().connect(peripheral)
                                } else {
                                    // initBlue returns early when a BlueUnit already exists, so
                                    // later matches reuse the same unit and registered receiver.
                                    this@BloodPressureHomeActivity.initBlue()
                                    this@BloodPressureHomeActivity.startService()
                                }
                            }
                        }
                    }
                }
            }
        }

        // A failed scan clears isBind and shows the unbound header. That header itself falls back
        // to the Bluetooth-off header when the adapter is off.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            this@BloodPressureHomeActivity.isBind = false
            this@BloodPressureHomeActivity.unBinding()
        }
    }

    /**
     * Reloads the home page summary on every resume. The equipment list is reloaded only when no
     * device is connected, Bluetooth has passed the checks, and location was not reported off. Its
     * observer may then start a new scan through permission().
     */
    override fun onResume() {
        super.onResume()
        val sugarHomePageData = SugarHomePageData()
        sugarHomePageData.businessId = 2
        mViewModel.getPressureHomePageData(sugarHomePageData)
        LogCommon.d(">>>>>>", "")
        if (!connected && this.isBluetooth) {
            if (this.isGpsOpen) {
                mViewModel.getEquipmentUserByParam(1, 100, false)
            }
        }
    }

    /**
     * Wires the buttons, puts the recommendations card in its empty-record state, builds the
     * colour map, and registers the BleManager connect listener and the BleDataProcessing data
     * listener. Both listeners must be in place before any BleManager connection is made from the
     * scan callback.
     */
    override fun ActivityBloodpressureManagementBinding.initViewVB() {
        setTopTitle(R.string.blood_pressure)
        btHistory.setOnClickListener {
            BloodPressureHistoryActivity.start(this@BloodPressureHomeActivity)
        }
        btManual.setOnClickListener {
            BloodPressureRecordActivity.start(this@BloodPressureHomeActivity)
        }
        // Routes by state: permission checks while Bluetooth is not confirmed, the device list
        // when a device is bound, and device selection otherwise.
        llDeviceHeader.bangding.setOnClickListener { view ->
            if (!this@BloodPressureHomeActivity.isBluetooth) {
                this@BloodPressureHomeActivity.permission()
            } else if (this@BloodPressureHomeActivity.isBind) {
                MyDeviceActivity.start(this@BloodPressureHomeActivity, 4)
            } else {
                SelectDeviceActivity.start(
                    this@BloodPressureHomeActivity,
                    4,
                    1,
                    null
                )
            }
        }
        recommendations.root.setBackgroundResource(com.daltalix.im.R.drawable.bg_white_8_round)
        recommendations.title.setText(getString(com.daltalix.common.R.string.bloodPressureAdvice))
        llDeviceHeader.view.setVisibility(View.GONE)
        // Overwrites the advice title set two lines above, so the card starts in the no-record
        // state until page data arrives.
        recommendations.title.setText("还没有您的血压记录")
        recommendations.description.setText("通过智能设备或手动输入您的血压数据，看看健康顾问怎么说")
        recommendations.tvMore.setVisibility(View.GONE)
        recommendations.tvMore.setOnClickListener { view ->
            MonitorResultActivity.start(
                this@BloodPressureHomeActivity,
                "",
                "",
                1,
                null as String?,
                true
            )
        }
        // Anonymous HashMap subclass whose init block adds the three entries at construction time.
        this@BloodPressureHomeActivity.map = object : HashMap<Int, Int>() {
            init {
                put(1, getColorExt(com.daltalix.common.R.color.nowmal))
                put(2, getColorExt(com.daltalix.common.R.color.high))
                put(3, getColorExt(com.daltalix.common.R.color.low))
            }
        }
        // Registered here and removed again in onDestroy.
        BleManager.getInstance().addConnectStateListener(this@BloodPressureHomeActivity.connectListner)
        BleDataProcessing.getInstance()
            .setOnDataChangeListener(object : OnDataChangeListener {
                // Only logs. Each entry's time in seconds is split into h:m:s; for example 3725 s
                // gives 3725/3600 = 1, (3725 % 3600)/60 = 2 and 3725 % 60 = 5, which is logged as
                // 1:2:5.
                override fun onHRChange(heartRateBean: HeartRateBean?) {
                    if (heartRateBean != null) {
                        val it: Iterator<HeartRateData> = heartRateBean.getHrDataList().iterator()
                        while (it.hasNext()) {
                            val next: HeartRateData = it.next()
                            val hour: Int = (next.getTimeSeconds() / 3600).toInt()
                            val minute: Int = ((next.getTimeSeconds() % 3600) / 60).toInt()
                            val second: Int = (next.getTimeSeconds() % 60).toInt()
                            LogCommon.d(
                                "",
                                "" + hour + ":" + minute + ":" + second + "  " + next.getHeartRate()
                            )
                        }
                    }
                }

                // Only the last entry of the list is stored and saved, with collection type 5;
                // earlier entries are skipped. getBpDataList is asserted non-null, so a null list
                // throws here.
                override fun onBPChange(bloodPressureBean: BloodPressureBean?) {
                    if (bloodPressureBean != null) {
                        LogCommon.d("", "onBPChange: " + bloodPressureBean.getDate())
                        // only the latest measurement is saved
                        val data: BloodPressureData? = bloodPressureBean.getBpDataList()!!.lastOrNull()
                        if (data != null) {
                            val hour: Int = (data.getTimeSeconds() / 3600).toInt()
                            val minute: Int = ((data.getTimeSeconds() % 3600) / 60).toInt()
                            val second: Int = (data.getTimeSeconds() % 60).toInt()
                            LogCommon.d(
                                "",
                                "" + hour + ":" + minute + ":" + second + " mode: " + data.getMode() + "" + data.getBpH() + "" + data.getBpL()
                            )
                            // bpL goes to diastolic, bpH to shrinkage (sent as highBloodPressure),
                            // and hr to heartRateNum. saveOrUpdateMonitorData reads these fields
                            // instead of taking arguments, so they must be set first.
                            this@BloodPressureHomeActivity.diastolic = data.getBpL()
                            this@BloodPressureHomeActivity.shrinkage = data.getBpH()
                            this@BloodPressureHomeActivity.heartRateNum = data.getHr()
                            this@BloodPressureHomeActivity.saveOrUpdateMonitorData(5)
                        }
                    }
                }

                override fun onBOChange(bloodOxygenBean: BloodOxygenBean?) {
                }

                override fun sleepCwmDataResult(sleepCwmBean: SleepCwmBean?) {

                }
            })
    }

    override fun observe() {
        super.observe()
        // Only a BleBroadcastEventBean of type 4 triggers checkBluetooth, and only after an
        // earlier check found location off. Other types and other payloads are ignored.
        LiveEventBus.get<Any>("blue_broadcast_event_bus_key")
            .observe(this, object : Observer<Any> {
                override fun onChanged(o: Any) {
                    val asBean = o as? BleBroadcastEventBean
                    if (asBean != null) {
                        val type: Int? = asBean.type
                        if (type != null && type.toInt() == 4) {
                            LogCommon.d(">>>>>>", "" + this@BloodPressureHomeActivity.isGpsOpen)
                            if (!this@BloodPressureHomeActivity.isGpsOpen) {
                                this@BloodPressureHomeActivity.checkBluetooth()
                            }
                        }
                    }
                }
            })
        // On each emission this refreshes the summary, notifies other screens through two bus
        // keys, and opens the result screen with the response's monitorId, which may be null.
        mViewModel.closeLiveData.observe(this, Observer { closeResponse ->
            toast("")
            val sugarHomePageData = SugarHomePageData()
            sugarHomePageData.businessId = 2
            this@BloodPressureHomeActivity.mViewModel.getPressureHomePageData(sugarHomePageData)
            LiveEventBus.get<Any>("action.save.save_monitor_success").post(true)
            LiveEventBus.get<Any>("REFRESH_WEB").post(true)
            MonitorResultActivity.start(
                this@BloodPressureHomeActivity,
                "",
                "",
                1,
                closeResponse?.monitorData?.monitorId,
                false
            )
        })
        // Prompts for an emergency contact only when the order list is non-empty and the window's
        // decor view is visible.
        mViewModel.getAppOrderListLiveData.observe(this, Observer { orderResponse ->
            if ((orderResponse?.list?.isNotEmpty()
                    ?: false) && this@BloodPressureHomeActivity.window.getDecorView() .visibility == View.VISIBLE
            ) {
                this@BloodPressureHomeActivity.setEmergencyContact()
            }
        })
        // Renders the summary card. A null summary resets it to the no-record title and hides the
        // more link.
        mViewModel.getPressureHomePageDataData.observe(this, Observer { sugarHomePage ->
            if (binding == null) return@Observer
            if (sugarHomePage == null) {
                binding.recommendations.title.setText("还没有您的血压记录")
                binding.recommendations.tvMore.setVisibility(View.GONE)
                return@Observer
            }
            binding.monitorResults.setText(sugarHomePage.monitorResults)
            val color: String? = sugarHomePage.color
            if (color != null) {
                binding.values.setTextColor(Color.parseColor(color))
            }
            // Shows high over low, for example 120/80; the heart rate value sits between two
            // string resources.
            binding.values.setText("" + sugarHomePage.highBloodPressure + "/" + sugarHomePage.lowBloodPressure)
            binding.heartRate.setText(getString(com.daltalix.common.R.string.heart_rate) + sugarHomePage.heartRate + getString(
                com.daltalix.common.R.string.seconds
            ))
            if (!TextUtils.isEmpty(sugarHomePage.description)) {
                binding.recommendations.title.setText("")
                // The measuring runs in post so the description view has its laid-out width. A
                // StaticLayout at that width counts the lines, and the more link shows only when
                // the text needs more than two lines.
                binding.recommendations.description.post(Runnable {
                    val descriptionWidth: Int =
                        binding.recommendations.description.getMeasuredWidth()
                    val description: String = sugarHomePage.description ?: ""
                    val build: StaticLayout =
                        StaticLayout.Builder.obtain(
                            description,
                            0,
                            description.length,
                            binding.recommendations.description.getPaint(),
                            descriptionWidth
                        ).build()
                    binding.recommendations.description.setText(sugarHomePage.description)
                    if (build.getLineCount() > 2) {
                        binding.recommendations.tvMore.setVisibility(View.VISIBLE)
                    } else {
                        binding.recommendations.tvMore.setVisibility(View.GONE)
                    }
                })
            } else {
                binding.recommendations.title.setText("")
                binding.recommendations.tvMore.setVisibility(View.GONE)
                binding.recommendations.description.setText("")
            }
            // The summary is cached under this key before the time check, so it is stored even
            // when recordTime is null.
            MMKVTools.encode("bloodpressure_value", sugarHomePage)
            if (sugarHomePage.recordTime == null) return@Observer

            // recordTime is parsed as a Long; a string that is not a number falls back to 0L.
            binding.tvTime.setText(Tools.getTimeByMillionMD(sugarHomePage.recordTime?.toLongOrNull() ?: 0L))

        })
        // Rebuilds isBind on each list. Items are walked in order: each item before the first
        // BLOODPRESSURE4 item calls unBinding. The first match sets isBind, shows the searching
        // header, and runs the Bluetooth check that starts scanning, and the loop stops there. For
        // example, types [other, BLOODPRESSURE4] give unBinding and then connection. A null or
        // empty list shows the unbound header.
        mViewModel.equipmentListLiveData.observe(this, Observer { equipmentList ->
            this@BloodPressureHomeActivity.equipmentList = equipmentList
            this@BloodPressureHomeActivity.isBind = false
            if (equipmentList?.list?.isEmpty() == false) {
                val list = equipmentList?.list
                if (list != null) {
                    for (equipment in list) {
                        if (equipment.type == DevicesTypes.BLOODPRESSURE4.deviceType) {
                            this@BloodPressureHomeActivity.isBind = true
                            this@BloodPressureHomeActivity.connection()
                            this@BloodPressureHomeActivity.permission()
                            break
                        } else {
                            this@BloodPressureHomeActivity.unBinding()
                        }
                    }
                }
            } else {
                this@BloodPressureHomeActivity.unBinding()
            }
        })
        // Dismisses the stored emergency contact dialog and clears isEditEmergency.
        LiveEventBus.get<Any>("sync_emergency_status").observe(
            this,
            object : Observer<Any> {
                override fun onChanged(data: Any) {
                    this@BloodPressureHomeActivity.addEmergencyContactDialog!!.dismiss()
                    this@BloodPressureHomeActivity.isEditEmergency = false
                }
            })
        LiveEventBus.get<Any>("is_search_device").observe(
            this,
            object : Observer<Any> {
                override fun onChanged(data: Any) {
                    this@BloodPressureHomeActivity.isEditEmergency = true
                }
            })
    }

    /**
     * Loads the order list, whose observer may ask for an emergency contact, and the equipment
     * list, whose observer may start scanning.
     */
    override fun ActivityBloodpressureManagementBinding.initDataVB() {
        mViewModel.getAppOrderList()
        mViewModel.getEquipmentUserByParam(1, 100, false)
    }

    /**
     * Does nothing without pregnancyInfo, or when the contact name, mobile and relation are all
     * non-empty. Otherwise it shows a new dialog that replaces the stored one, and cancelling that
     * dialog finishes this activity.
     */
    fun setEmergencyContact() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        if (pregnancyInfo != null) {
            if (pregnancyInfo.emergencyContact != null && pregnancyInfo.emergencyContact!!
                    .isNotEmpty() && pregnancyInfo.contactMobile != null && pregnancyInfo.contactMobile!!
                    .isNotEmpty() && pregnancyInfo.realRelation != null && pregnancyInfo.realRelation!!
                    .isNotEmpty()
            ) {
                return
            }
            addEmergencyContactDialog = AddEmergencyContactDialog()
            addEmergencyContactDialog?.setOnEmergencyContactDialogs(object : AddEmergencyContactDialog.OnEmergencyContactDialog {
                    override fun fillEmergencyContact() {
                    }

                    override fun cannel() {
                        finish()
                    }
                })
            addEmergencyContactDialog?.show(this.supportFragmentManager, "dddEmergencyContactDialog")
        }
    }

    /**
     * Alias for checkBluetooth, called by the bind button and by the equipment observer.
     */
    fun permission() {
        checkBluetooth()
    }

    /**
     * Asks mBleHelp for the combined permission, Bluetooth and location state. Only ALLOW starts a
     * scan. BLUEUNOPEN shows the Bluetooth-off header. BLUEGPSUNOPEN only records that location is
     * off, which makes onResume skip reloads and lets the type 4 bus event retry.
     */
    fun checkBluetooth() {
        LogCommon.d(">>>>>>", "定位改变  checkBluetooth")
        mBleHelp.blePermisionAllowIsOpen { type ->
            when (type) {
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    this@BloodPressureHomeActivity.isGpsOpen = true
                    this@BloodPressureHomeActivity.isBluetooth = true
                    startScan()
                }
                BluetoothNewScanHelper.AllowType.BLUEUNOPEN -> this@BloodPressureHomeActivity.unBluetooth()
                BluetoothNewScanHelper.AllowType.BLUEGPSUNOPEN -> {
                    this@BloodPressureHomeActivity.isGpsOpen = false
                    LogCommon.d(
                        ">>>>>>",
                        "定位改变  isGpsOpen:BLUEGPSUNOPEN"
                    )
                }
            }
        }
    }

    /**
     * Bluetooth-off header: hides the name, help, image and progress, and clears isBluetooth so
     * the bind button runs the permission checks again.
     */
    fun unBluetooth() {
        this.isBluetooth = false
        binding.llDeviceHeader.deviceName.setVisibility(View.GONE)
        binding.llDeviceHeader.deviceHelp.setVisibility(View.GONE)
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE)
        binding.llDeviceHeader.deviceNow.setText("请开启手机蓝牙连接XXX")
        binding.llDeviceHeader.deviceBind.setText("")
        binding.llDeviceHeader.deviceNow.setTextColor(getColorExt(com.daltalix.common.R.color.color_82725A))
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE)
    }

    /**
     * Unbound header, falling back to unBluetooth when the adapter is off. It sets isBluetooth
     * true but leaves isBind unchanged.
     */
    fun unBinding() {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        this.isBluetooth = true
        binding.llDeviceHeader.deviceName.setVisibility(View.GONE)
        binding.llDeviceHeader.deviceHelp.setVisibility(View.GONE)
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE)
        binding.llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.debinding)
        binding.llDeviceHeader.deviceNow.setText("您还没有绑定设备，绑定设备帮您精准测量")
        binding.llDeviceHeader.deviceNow.setTextColor(getColorExt(com.daltalix.common.R.color.color_82725A))
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE)
        binding.llDeviceHeader.imgBack.setBackgroundResource(com.daltalix.common.R.mipmap.unbinding_back)
    }

    /**
     * Connected header; also sets connected to true. The name comes from the matched record, then
     * from the device, then falls back to empty. When Bluetooth is off it shows unBluetooth
     * instead and leaves connected unchanged.
     */
    fun binding() {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        this.connected = true
        binding.llDeviceHeader.deviceName.setText(
            this.mConnectBindDevice?.name ?: this.mDevice?.getName() ?: ""
        )
        binding.llDeviceHeader.deviceName.setTextColor(getResources().getColor(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceName.setVisibility(View.VISIBLE)
        binding.llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE)
        binding.llDeviceHeader.imgPic.setVisibility(View.VISIBLE)
        binding.llDeviceHeader.deviceBind.setText("")
        binding.llDeviceHeader.deviceNow.setText("")
        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceHelp.setText("")
        binding.llDeviceHeader.deviceHelp.setTextColor(getResources().getColor(com.daltalix.common.R.color.text_content))
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE)
    }

    /**
     * Searching header with the progress bar shown. It sets connected false so onResume may reload
     * equipment. The scan callback, the equipment observer and the GATT-disconnected broadcast all
     * use it.
     */
    fun connection() {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        this.connected = false
        binding.llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.manager)
        binding.llDeviceHeader.deviceName.setTextColor(getColorExt(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceName.setVisibility(View.VISIBLE)
        binding.llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE)
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE)
        binding.llDeviceHeader.deviceNow.setTextColor(getColorExt(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
        binding.llDeviceHeader.deviceHelp.setTextColor(getColorExt(com.daltalix.common.R.color.text_content))
        binding.llDeviceHeader.deviceNow.setText("")
        binding.llDeviceHeader.pbBle.setVisibility(View.VISIBLE)
        binding.llDeviceHeader.imgBack.setBackgroundResource(com.daltalix.common.R.mipmap.back_s)
    }

    /**
     * Calls stopScan before starting, so a scan already running on mScanCallback is ended before a
     * new one begins.
     */
    fun startScan() {
        stopScan()
        mBleHelp.startScanDefault("", mScanCallback) { }
    }

    /**
     * Ends scanning for mScanCallback through the helper's onDestory. It runs before each scan, on
     * a scan match, and in onDestroy.
     */
    fun stopScan() {
        mBleHelp.onDestory(mScanCallback)
    }

    /**
     * Prefixes that filterNames accepts; a new array is built on each read.
     */
    val deviceNames: Array<String>
        get() = arrayOf("", "", "", "", "")


    /**
     * Connect events from BleManager. On success the header switches to connected, and then the
     * device's hr function code is checked: 2 or 4 returns quietly, while any other code, or a
     * null deviceFun, shows the not-supported toast.
     */
    val connectListner: ConnectStateListener = object : ConnectStateListener {

        override fun onStartConnect() {
            toast("")
        }

        override fun onConnectSuccess() {
            toast("")
            this@BloodPressureHomeActivity.binding()
            if (BleDeviceConfig.deviceFun != null && (BleDeviceConfig.deviceFun.getHrFun() == 2 || BleDeviceConfig.deviceFun.getHrFun() == 4)) {
                return
            } else {
                toast("设备不支持血压功能")
            }
        }

        override fun onConnectFail() {
            toast("")
        }

        override fun onDisConnected() {
            toast("")
        }

    }

    /**
     * True when the name starts with any prefix in deviceNames. Null or empty names are rejected
     * before the loop.
     */
    fun filterNames(nowDeviceName: String?): Boolean {
        if (TextUtils.isEmpty(nowDeviceName)) {
            return false
        }
        for (deviceName in this.deviceNames) {
            if (nowDeviceName?.startsWith(deviceName) == true) {
                LogCommon.e("$nowDeviceName")
                LogCommon.e("2 多名字 找到了设备")
                return true
            }
        }
        return false
    }

    /**
     * Releases both paths: the scan, the BlueUnit receiver and service (only if initBlue ran), the
     * BleManager listener, and any open BleManager connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        mBlueUnit?.unRegisterReceiver(broadCastReceiver)
        mBlueUnit?.stopService()
        BleManager.getInstance().removeConnectStateListener(this.connectListner)
        if (BleManager.getInstance().isConnect()) {
            BleManager.getInstance().disconnectDevice()
        }
    }

    /**
     * Creates the BlueUnit once; later calls return early. The unit gets the main-looper handler,
     * registers broadCastReceiver, and passes its service to the callback, which the
     * services-discovered broadcast needs. gattHelper is lazy and reads mBlueUnit on first access,
     * so initBlue must run before gattHelper is first used.
     */
    fun initBlue() {
        if (mBlueUnit != null) {
            return
        }
        mBlueUnit = BlueUnit(this, handler, false)
        mBlueUnit!!.setUuid(null)
        mBlueUnit!!.registerReceiver(broadCastReceiver)
        mBlueUnit!!.setmLeServiceCallBack { service ->
            this@BloodPressureHomeActivity.mBluetoothLeService = service
        }
    }

    /**
     * Does nothing until initBlue has run. It starts the service with the notify UUID from getUUID
     * and mDevice's address.
     */
    protected fun startService() {
        if (mBlueUnit != null) {
            LogCommon.e(">>>", "startService----" + mDevice?.getName())
            mBlueUnit!!.startService(getUUID(), mDevice?.getAddress())
        }
    }

    /**
     * Chooses the notify UUID from mDevice's name, so mDevice must be non-null. Names equal to
     * BP_NAME_1 or JPDBPM get BLOODSUPRESSURE_NOTIFYGATT_UUID. Any other name gets the TSB_631
     * UUID when isFindBoroacastDevice is set; otherwise it gets BLOODSUPRESSURE_NOTIFYGATT_UUID if
     * it equals BP_NAME_JP, and the TSB_631 UUID if not.
     */
    fun getUUID(): String {
        if (BP_NAME_1 != mDevice!!.getName() && JPDBPM != mDevice!!.getName()) {
            if (this.isFindBoroacastDevice) {
                return this.BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631
            }
            return if (BP_NAME_JP == mDevice!!.getName()) {
                this.BLOODSUPRESSURE_NOTIFYGATT_UUID
            } else {
                this.BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631
            }
        }
        return this.BLOODSUPRESSURE_NOTIFYGATT_UUID
    }

    /**
     * Frame check: more than 5 bytes, bytes 0 and 1 equal to 253 as a byte (0xFD), byte 2 equal to
     * headThree, and the frame ending in 13, 10 (CR LF). For example, FD FD FC 78 50 48 0D 0A
     * passes with headThree -4, because -4 as a byte is 0xFC.
     */
    private fun checkHead(data: ByteArray?, headThree: Byte): Boolean {

        if (data == null) {
            return false
        }
        val dataLength = data.size
        if (dataLength <= 5) {
            return false
        }
        return (data[0] == 253.toByte()) && (data[1] == 253.toByte()) && (headThree == data[2]) && (13 == data[dataLength - 2].toInt()) && (10 == data[dataLength - 1].toInt())
    }

    /**
     * Builds a BloodpressureInfo from the current fields and time, then saves through
     * saveOrUpdateMonitorData with the given collection type. The request it sends is built from
     * the shrinkage, diastolic and heartRateNum fields.
     */
    fun setSugerValue(collectionType: Int) {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val chooesDate = Date(System.currentTimeMillis())
        val bean = BloodpressureInfo()
        bean.setUserId("1")
        bean.setDiastolic(diastolic.toDouble())
        bean.setAddTime(df.format(chooesDate))
        bean.setShrinkage(shrinkage.toDouble())
        bean.setHeartRate(heartRateNum.toDouble())
        bean.setRecordType(1)
        bean.setHospitalId(1)
        saveOrUpdateMonitorData(collectionType)
    }

    /**
     * Builds one MonitorData with businessId 2 and one data point of type 1. The begin, end,
     * version and recordTime values each read the clock separately, so they can differ by a few
     * milliseconds. shrinkage becomes highBloodPressure and diastolic becomes lowBloodPressure.
     * Callers pass collection type 2 for BlueUnit frames and 5 for BleDataProcessing readings.
     */
    fun saveOrUpdateMonitorData(collectionType: Int) {
        val bean = MonitorData()
        bean.beginTime = System.currentTimeMillis().toString()
        bean.endTime = System.currentTimeMillis().toString()
        bean.businessId = 2
        bean.collectionType = collectionType
        bean.description = ""
        bean.version = System.currentTimeMillis().toString()
        val data = Data()
        data.recordTime = System.currentTimeMillis()
        data.type = 1
        data.highBloodPressure = shrinkage
        data.lowBloodPressure= diastolic
        data.heartRate = heartRateNum
        val monitor = Monitor()
        monitor.data = data
        bean.monitorData = monitor
        mViewModel.saveOrUpdateMonitorData(bean)
    }

    /**
     * Maps a device error code to a message and shows the dialog only when that message is
     * non-empty. Codes 1, 2, 3 and 5 give a specific Ex message or the generic measurement error,
     * depending on the name prefix. Codes 4, 6 and 7 give the specific message or nothing. Code 11
     * means low battery, codes 12 and 14 give the generic error, and any other code shows nothing.
     */
    fun showError(deviceName: String, errorChoose: Byte) {
        val errorString: String
        if (errorChoose.toInt() == 1) {
            errorString =
                if (deviceName.startsWith("")) getString(R.string.string_error_e1) else getString(
                    R.string.string_blood_pressure_error
                )
        } else if (errorChoose.toInt() == 2) {
            errorString =
                if (deviceName.startsWith("")) getString(R.string.string_error_e2) else getString(
                    R.string.string_blood_pressure_error
                )
        } else if (errorChoose.toInt() == 3) {
            errorString =
                if (deviceName.startsWith("")) getString(R.string.string_error_e3) else getString(
                    R.string.string_blood_pressure_error
                )
        } else if (errorChoose.toInt() == 4) {
            errorString = if (deviceName.startsWith("")) getString(R.string.string_error_e4) else ""
        } else if (errorChoose.toInt() == 5) {
            errorString =
                if (deviceName.startsWith("")) getString(R.string.string_error_e5) else getString(
                    R.string.string_blood_pressure_error
                )
        } else if (errorChoose.toInt() == 6) {
            errorString = if (deviceName.startsWith("")) getString(R.string.string_error_e6) else ""
        } else if (errorChoose.toInt() == 7) {
            errorString = if (deviceName.startsWith("")) getString(R.string.string_error_e7) else ""
        } else if (errorChoose.toInt() == 14 || (errorChoose.toInt() == 12)) {
            errorString = getString(R.string.string_blood_pressure_error)
        } else if (errorChoose.toInt() == 11) {
            errorString = getString(R.string.string_battery_low)
        } else {
            errorString = ""
        }
        if (TextUtils.isEmpty(errorString)) {
            return
        }
        setStringToDiaLog(errorString)
    }

    /**
     * Single-button dialog whose two click handlers are both empty.
     */
    private fun setStringToDiaLog(errorString: String) {
        DialogUtils.showNormalDialog(this,
            getString(com.daltalix.common.R.string.measurementResultInvalid),
            errorString,
            getString(com.daltalix.common.R.string.know),
            "",
            false,
            object : DialogUtils.AlertDialogBtnClickListener {
                override fun clickPositive() {
                }

                override fun clickNegative() {
                }
            })
    }

    /**
     * Called after a GATT write succeeds, to turn on characteristic notification through
     * gattHelper.
     */
    private fun setNotifyEnable() {
        gattHelper.setCharacteristicNotification()
    }

    /**
     * Passes the result to mBleHelp first, then reruns checkBluetooth after a return from the
     * location, Bluetooth or permission request. A granted request therefore goes straight on to
     * scanning.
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

    /**
     * Null until initBlue runs. The GATT-disconnected branch calls initBlue first so that the
     * close() after it has an instance.
     */
    var mBlueUnit: BlueUnit? = null
    /**
     * Set by the BlueUnit service callback. The services-discovered branch does nothing until it
     * is set.
     */
    protected var mBluetoothLeService: BluetoothLeService? = null
    protected var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Latest reading, shared by both connect paths and read by saveOrUpdateMonitorData; shrinkage
     * holds the systolic (high) value.
     */
    private var shrinkage = 0
    private var diastolic = 0
    private var heartRateNum = 0
    private val TSB_631: String = ""
    private val BLOODSUPRESSURE_DEVICE_SERVICE_UUID_TSB_631: String = ""
    private val BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631: String = ""
    private val BLOODSUPRESSURE_WRITEGATT_UUID_TSB_631: String = ""
    val BLOODSUPRESSURE_DEVICE_SERVICE_UUID: String = ""
    val BLOODSUPRESSURE_NOTIFYGATT_UUID: String = ""
    val BLOODSUPRESSURE_WRITEGATT_UUID: String = ""
    /**
     * Built lazily from mBlueUnit on first access and then reused.
     */
    val gattHelper: GattHelper by lazy { GattHelper(this.mBlueUnit) }
    /**
     * Handles BlueUnit broadcasts by action name. Services discovered configures gattHelper, data
     * available parses frames, connected and disconnected update the header, and write success
     * turns on notification. All of this runs inside one try, so any exception, such as a missing
     * extras bundle or a failed non-null assertion, is caught and printed.
     */
    val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action: String? = intent.getAction()
            try {
                if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED" == action) {
                    if (this@BloodPressureHomeActivity.mBluetoothLeService != null) {
                        LogCommon.e("8 开始根据uuid进行连接")
                        LogCommon.d("mDevice.getName()-->" + this@BloodPressureHomeActivity.mDevice!!.getName())
                        // && binds tighter than ||, so the isFindBoroacastDevice check applies
                        // only to the JPDBPM comparison; BP_NAME_1 and BP_NAME_JP match on the
                        // name alone. Matching names use the three-UUID config and write to the
                        // write characteristic once it is found. Other names use the TSB_631
                        // service and notify UUIDs.
                        if (this@BloodPressureHomeActivity.BP_NAME_1 == this@BloodPressureHomeActivity.mDevice!!.getName() || this@BloodPressureHomeActivity.BP_NAME_JP == this@BloodPressureHomeActivity.mDevice!!.getName() || this@BloodPressureHomeActivity.JPDBPM == this@BloodPressureHomeActivity.mDevice!!.getName() && !this@BloodPressureHomeActivity.isFindBoroacastDevice
                        ) {
                            this@BloodPressureHomeActivity.gattHelper.setConfig(
                                this@BloodPressureHomeActivity.BLOODSUPRESSURE_DEVICE_SERVICE_UUID,
                                this@BloodPressureHomeActivity.BLOODSUPRESSURE_NOTIFYGATT_UUID,
                                this@BloodPressureHomeActivity.BLOODSUPRESSURE_WRITEGATT_UUID
                            )
                            this@BloodPressureHomeActivity.gattHelper
                                .setOnDisConverNotifyAndWrite(object : GattHelper.onDisConverNotifyAndWrite {
                                    override fun onDisConverNotify(uuid: String?) {
                                    }

                                    override fun onDisConverWrite(uuid: String?) {
                                        this@BloodPressureHomeActivity.gattHelper
                                            .writeValue(byteArrayOf())
                                    }
                                })
                        } else {
                            this@BloodPressureHomeActivity.gattHelper.setConfig(
                                this@BloodPressureHomeActivity.BLOODSUPRESSURE_DEVICE_SERVICE_UUID_TSB_631,
                                this@BloodPressureHomeActivity.BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631
                            )
                        }
                        // Runs after setConfig so the discovery uses the UUIDs chosen above.
                        this@BloodPressureHomeActivity.gattHelper.doServiceDiscovered(
                            this@BloodPressureHomeActivity.mBluetoothLeService!!.getSupportedGattServices(),
                            true
                        )
                    }
                } else if ("JUMPER_ACTION_DATA_AVAILABLE" == action) {
                    // Frames are told apart by length plus the header byte that checkHead
                    // compares.
                    val data: ByteArray? = intent.getExtras()!!.getByteArray("data")
                    val deviceName: String? =
                        intent.getExtras()!!.getString("name")
                    LogCommon.d(ByteUnit.bytesToHexString(data))
                    LogCommon.e(
                        "length===" + data!!.size + deviceName + ":" + ByteUnit.bytesToHexString(
                            data
                        )
                    )
                    // A one-byte frame gets a write in reply.
                    if (1 == data.size) {
                        this@BloodPressureHomeActivity.gattHelper.writeValue(
                            byteArrayOf()
                        )
                    } else if (7 == data.size && this@BloodPressureHomeActivity.checkHead(
                            data,
                            -5
                        )
                    ) {
                        // Two bytes read big-endian: for example, data[3] = 0x01 and data[4] =
                        // 0x2C give 256 + 44 = 300.
                        val res: Int =
                            (data[4].toInt() and 0xff) + (data[3].toInt() shl 8)
                        this@BloodPressureHomeActivity.binding.textview
                            .setText("" + res)
                    } else if (8 == data.size && this@BloodPressureHomeActivity.checkHead(
                            data,
                            -4
                        )
                    ) {
                        // A finished reading: bytes 3, 4 and 5 are read unsigned as systolic,
                        // diastolic and heart rate (for example byte -56 becomes 200), and the
                        // reading is then saved with collection type 2.
                        this@BloodPressureHomeActivity.shrinkage = data[3].toUByte().toInt()
                        this@BloodPressureHomeActivity.diastolic = data[4].toUByte().toInt()
                        this@BloodPressureHomeActivity.heartRateNum = data[5].toUByte().toInt()
                        this@BloodPressureHomeActivity.binding.textview
                            .setText("" + this@BloodPressureHomeActivity.heartRateNum + "" + this@BloodPressureHomeActivity.diastolic + "" + this@BloodPressureHomeActivity.shrinkage)
                        this@BloodPressureHomeActivity.setSugerValue(2)
                    } else if (6 == data.size && this@BloodPressureHomeActivity.checkHead(
                            data,
                            -3
                        ) && !TextUtils.isEmpty(deviceName)
                    ) {
                        // Error frame: byte 3 is the error code given to showError, and only when
                        // the broadcast carries a device name.
                        this@BloodPressureHomeActivity.showError(
                            deviceName!!,
                            data[3]
                        )
                    } else if (19 == data.size && this@BloodPressureHomeActivity.TSB_631 == deviceName) {
                        val data_1 = ByteArray(1)
                        System.arraycopy(data, 1, data_1, 0, 1)
                        val shrinkage_temp: String? = ByteUnit.bytesToHexString(data_1)
                        val datda_2 = ByteArray(1)
                        System.arraycopy(data, 3, datda_2, 0, 1)
                        val diastolic_temp: String? = ByteUnit.bytesToHexString(datda_2)
                        val data_2 = ByteArray(1)
                        System.arraycopy(data, 14, data_2, 0, 1)
                        val heartRate_temp: String? =
                            ByteUnit.bytesToHexString(data_2)
                        this@BloodPressureHomeActivity.diastolic = diastolic_temp!!.trim().toInt(16)
                        this@BloodPressureHomeActivity.shrinkage = shrinkage_temp!!.trim().toInt(16)
                        this@BloodPressureHomeActivity.heartRateNum = heartRate_temp!!.trim().toInt(16)
                        this@BloodPressureHomeActivity.setSugerValue(2)
                        this@BloodPressureHomeActivity.binding.textview
                            .setText("" + this@BloodPressureHomeActivity.heartRateNum + "" + this@BloodPressureHomeActivity.diastolic + "" + this@BloodPressureHomeActivity.shrinkage)
                    }
                } else if ("JUMPER_ACTION_GATT_DISCONNECTED" == action) {
                    // Unless paused, makes sure a BlueUnit exists and closes it. The header always
                    // goes back to searching.
                    if (!this@BloodPressureHomeActivity.isPause) {
                        this@BloodPressureHomeActivity.initBlue()
                        this@BloodPressureHomeActivity.mBlueUnit!!.close()
                    }
                    this@BloodPressureHomeActivity.connection()
                } else {
                    if ("JUMPER_ACTION_GATT_CONNECTED" == action) {
                        // The connected header is shown only when a scanned device was recorded.
                        if (this@BloodPressureHomeActivity.mDevice != null) {
                            this@BloodPressureHomeActivity.binding()
                        }
                    } else if ("JUMPER_ACTION_GATT_WRITE_SUCCESS" == action) {
                        this@BloodPressureHomeActivity.setNotifyEnable()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
