/*
 * Drives the blood-pressure screen: it hosts a web page for pressure management, shows the latest
 * reading from the view model, and reads new measurements from a bound Bluetooth monitor. Start-up
 * fetches the user's equipment list. Finding a BLOODPRESSURE4 entry leads to checkBluetooth, a
 * scan, and a MAC match in mScanCallback. Devices whose bluetoothName contains "BPW" connect
 * through BleManager and report through onBPChange. Other devices go through BlueUnit and
 * BluetoothLeService, whose broadcasts are decoded in mGattUpdateReceiver. Both paths write
 * shrinkage, diastolic and heartRateNum, then call saveOrUpdateMonitorData; the closeLiveData
 * observer confirms the save, refreshes the data and opens the report.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.StaticLayout
import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.device.DeviceMatcher
import com.daltalix.common.device.MonitorDeviceType
import com.daltalix.common.dialog.ConsentAgreeDialog
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.helper.ConsentSignCache
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.BloodPressureTrackValue
import com.daltalix.common.http.GattHelper
import com.daltalix.common.service.BluetoothLeService
import com.daltalix.common.utils.ByteUnit
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ble.BleBroadcastEventBean
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.setCommonRes
import com.daltalix.common.utils.toast
import com.daltalix.common.view.BluetoothStatusView
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.fhrinstruments.databinding.ActivityBloodpressureContainerBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.homehealth.bean.BloodpressureInfo
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.BleViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * The missing-permission lint check is turned off for the whole class, so Bluetooth calls such as
 * device.name are not guarded where they are made. Runtime permission and radio state are checked
 * through mBleHelp.blePermisionAllowIsOpen in checkBluetooth before any scan starts.
 */
@SuppressLint("MissingPermission")
class BloodPressureContainerActivity :
    BaseNewVMPregnancyActivity<ActivityBloodpressureContainerBinding, BleViewModel>
        (ActivityBloodpressureContainerBinding::inflate){

    /**
     * Gives the base activity the view model type that backs mViewModel, which every request and
     * LiveData observer in this class uses.
     */
    override fun viewModelClass() = BleViewModel::class.java

    /**
     * Starts true, so the location broadcast in observe only triggers a recheck after
     * checkBluetooth has seen BLUEGPSUNOPEN and set this to false.
     */
    var isGpsOpen = true
    /**
     * Set true by the ALLOW result and by unBinding when the radio is on, and set false by
     * unBluetooth. It gates the header button and the equipment reload in onResume.
     */
    var isBluetooth = false
    var webFragment: WebViewFragment? = null
    /**
     * Assigned from a matched scan result. Its name chooses the UUID set in getUUID and in the
     * services-discovered branch, both of which dereference it with !!.
     */
    var bluetoothDevice: BluetoothDevice? = null
    /**
     * Reset to false whenever a new equipment list arrives. It becomes true once a BLOODPRESSURE4
     * entry or a MAC-matched scan result is found, and it decides whether the header button opens
     * device management or device selection.
     */
    var isBind = false
    /**
     * This field and the next two hold the most recent reading shared by both data paths, and
     * saveOrUpdateMonitorData reads them when it builds the record.
     */
    private var heartRateNum = 0 //心率
    private var diastolic = 0 //舒张压
    private var shrinkage = 0 //收缩压
    var mBlueUnit: BlueUnit? = null
    private var mBluetoothLeService: BluetoothLeService? = null
    var equipmentList: List<UserEquipment>? = null
    /**
     * When true, getUUID picks the TSB-631 notify UUID before it checks for the JPD-HA120 name.
     */
    private var isFindBroadcastDevice = false
    /**
     * Main-looper handler handed to BlueUnit in initBlue.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set in initViewVB when no signed consent is cached for the user. continuePageFlow reads it
     * to decide whether the consent dialog is shown.
     */
    private var needAgreeConsent: Boolean = false
    /**
     * Two UUID sets are kept: the TSB_631 trio and the plain trio further down. Both share the
     * same write UUID, and the TSB-631 branch of the receiver passes only the service and notify
     * UUIDs.
     */
    private val BLOODSUPRESSURE_DEVICE_SERVICE_UUID_TSB_631 =
        "00001810-0000-1000-8000-00805f9b34fb"
    private val BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631 = "00002a35-0000-1000-8000-00805f9b34fb"
    private val BLOODSUPRESSURE_WRITEGATT_UUID_TSB_631 = "0000fff2-0000-1000-8000-00805f9b34fb"
    val BLOODSUPRESSURE_DEVICE_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"
    val BLOODSUPRESSURE_NOTIFYGATT_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
    val BLOODSUPRESSURE_WRITEGATT_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"

    /**
     * Built lazily from whatever mBlueUnit holds at first access. It is first used in the receiver
     * after initBlue has created the unit, so touching it earlier would bind it to a null unit for
     * the rest of the activity.
     */
    val gattHelper: GattHelper? by lazy {
        GattHelper(mBlueUnit)
    }

    /**
     * Scan and permission helper tied to this activity; it owns the scan that mScanCallback
     * receives.
     */
    val mBleHelp: BluetoothNewScanHelper by lazy {
        BluetoothNewScanHelper(this)
    }

    /**
     * Wires the whole screen once: the consent flag, status-view routing, the web fragment, manual
     * entry, the header button, placeholder text, and both BleManager listeners.
     */
    override fun ActivityBloodpressureContainerBinding.initViewVB() {
        TimLog.i("init view blood pressure container activity")
        setTopTitle(com.daltalix.fhrinstruments.R.string.blood_pressure)
        needAgreeConsent = !ConsentSignCache.get(this@BloodPressureContainerActivity, AccountHelper.userId, false)
        // Routes taps by state. UNBOUND_DEVICE opens device selection, BLUETOOTH_OFF reruns the
        // permission and radio check, and CONNECTED or CONNECTING open device management;
        // DISCONNECTED does nothing.
        binding.bluetoothStatusView.onStateClick = { state ->
            when (state) {
                BluetoothStatusView.BluetoothState.UNBOUND_DEVICE -> {
                    SelectDeviceActivity.start(
                        this@BloodPressureContainerActivity,
                        4,
                        1,
                        null
                    )
                }

                BluetoothStatusView.BluetoothState.DISCONNECTED -> {

                }

                BluetoothStatusView.BluetoothState.BLUETOOTH_OFF -> {
                    permission()
                }

                BluetoothStatusView.BluetoothState.CONNECTED -> {
                    MyDeviceActivity.start(
                        this@BloodPressureContainerActivity,
                        4
                    )
                }

                BluetoothStatusView.BluetoothState.CONNECTING -> {
                    MyDeviceActivity.start(
                        this@BloodPressureContainerActivity,
                        4
                    )
                }

            }
        }
        // The page URL is the H5 host plus the pressure-management route. The API host, a Bearer
        // token and the user id are appended as query parameters so the page can make
        // authenticated calls.
        webFragment = WebViewFragment()
        val bloodUrl = BaseApplication.instance.h5NetHost+
                "#/appPressureManage"
        webFragment!!.arguments = Bundle().apply {
            putParcelable(
                "params",
                NavigateBean(
                    HttpUriUtils.parse(bloodUrl).apply {
                        putQuery("url", BaseApplication.instance.netHost)
                        putQuery("token", "Bearer ${AccountHelper.token}")
                        putQuery("userId", AccountHelper.userId)
                    }.urlString,
                    true
                )
            )
        }
        // State loss is allowed so the replace does not throw if the activity has already saved
        // its state.
        supportFragmentManager.beginTransaction().replace(binding.webviewContainer.id, webFragment!!)
            .commitAllowingStateLoss()

        // Manual entry is pre-filled from the home-page data cached under "bloodpressure_value" by
        // the home-page observer. With nothing cached, the route becomes
        // "route.BloodPressureManualRecord?highBloodPressure=120&lowBloodPressure=80&heartRate=80".
        binding.tvManualAdd.setOnClickListener {
            TrackHelper.onEvent(BloodPressureTrackValue.clickBloodPressureManualInput)
            val value =
                MMKVTools.decodeParcelable("bloodpressure_value", JaundiceHomePage::class.java)
            val highBloodPressure = value?.highBloodPressure ?: 120
            val lowBloodPressure = value?.lowBloodPressure ?: 80
            val heartRate = value?.heartRate ?: 80
            KMPMainActivity.start(
                this@BloodPressureContainerActivity,
                "route.BloodPressureManualRecord?highBloodPressure=$highBloodPressure" +
                        "&lowBloodPressure=$lowBloodPressure&heartRate=$heartRate"
            )
        }

        // With Bluetooth off this reruns the permission and radio flow instead of navigating.
        // Otherwise isBind chooses between managing the bound device and selecting a new one.
        binding.llDeviceHeader.bangding.setOnClickListener {
            if (!isBluetooth) {
                permission()
                return@setOnClickListener
            }
            if (isBind) {
                MyDeviceActivity.start(
                    this@BloodPressureContainerActivity,
                    4
                )
            } else
                SelectDeviceActivity.start(
                    this@BloodPressureContainerActivity,
                    4,
                    1,
                    null
                )
        }
        // Placeholder card shown until getPressureHomePageDataData delivers; the second assignment
        // to title replaces the resource string set just before it.
        binding.recommendations.root.setBackgroundResource(com.daltalix.im.R.drawable.bg_white_8_round)
        binding.recommendations.title.text = getString(com.daltalix.common.R.string.bloodPressureAdvice)
        binding.llDeviceHeader.view.visibility = View.GONE
        binding.recommendations.title.text = "还没有您的血压记录"
        binding.recommendations.description.text = "通过智能设备或手动输入您的血压数据，看看健康顾问怎么说"
        binding.recommendations.tvMore.visibility = View.GONE


        map = object : HashMap<Int, Int>() {}

        // Registered here and removed in onDestroy, so connection toasts and header updates only
        // reach this activity while it exists.
        BleManager.getInstance().addConnectStateListener(connectListener)
        // The BleManager path delivers decoded readings to this listener. Only blood-pressure
        // changes are stored; heart-rate lists are just logged.
        BleDataProcessing.getInstance().setOnDataChangeListener(object : OnDataChangeListener {

            // Each heart-rate entry is logged as hours:minutes:seconds from timeSeconds, so 3725
            // prints as 1:2:5.
            override fun onHRChange(heartRateBean: HeartRateBean?) {
                heartRateBean?.let {
                    heartRateBean.hrDataList.forEach {
                        LogCommon.d("" +
                                ">>>手表",((it.timeSeconds/3600)).toString()+
                                ":"+ ((it.timeSeconds%3600/60)) +
                                ":"+ ((it.timeSeconds%60)) + "  "
                                + it.heartRate)
                    }
                }

            }

            override fun onBPChange(bloodPressureBean: BloodPressureBean?) {
                bloodPressureBean?.let {
                    LogCommon.d(">>>手表","onBPChange: " + it.date)
                    // Only the newest entry of the list is used. A null list throws here,
                    // outside any try; an empty list (every record filtered out) saves nothing.
                    val last = it.bpDataList!!.lastOrNull()
                    last?.let {
                        LogCommon.d(">>>手表",((it.timeSeconds/3600)).toString()+
                                ":"+ ((it.timeSeconds%3600/60)) +
                                ":"+ ((it.timeSeconds%60)) +
                                " mode: "+it.mode +  " bpH: "+it.bpH+ " bpL: "+it.bpL)
                        // bpL goes to diastolic and bpH to shrinkage, matching the low and high
                        // fields that saveOrUpdateMonitorData writes.
                        diastolic = it.bpL
                        shrinkage = it.bpH
                        heartRateNum = it.hr

                        // Collection type 5 marks a reading from the BleManager path; the GATT
                        // path saves with type 2 through setSugarValue.
                        saveOrUpdateMonitorData(5)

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
        // Bluetooth broadcast events come through the event bus. Type 4 triggers checkBluetooth
        // again only while the last check reported location as off.
        LiveEventBus
            .get<Any>("blue_broadcast_event_bus_key")
            .observe(this) { eventBean ->
                (eventBean as? BleBroadcastEventBean)?.let {
                    if (it.type == 4) {
                        LogCommon.d(">>>>>>","定位改变  isGpsOpen:"+isGpsOpen)
                        if (!isGpsOpen) {
                            checkBluetooth()
                        }
                    }
                }
            }
        with(mViewModel) {
            // Fires after a save succeeds. It reloads the home-page data for business 2, notifies
            // other screens through two bus keys, and opens the report detail; a missing monitorId
            // leaves the path segment empty.
            closeLiveData.observe(this@BloodPressureContainerActivity) {
                toast("保存成功")
                val sugarHomePageData = SugarHomePageData()
                sugarHomePageData.businessId = 2
                mViewModel.getPressureHomePageData(sugarHomePageData)
                LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true)
                LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)

                KMPMainActivity.start(
                    this@BloodPressureContainerActivity,
                    "route.BloodPressureReportDetail/${it?.monitorData?.monitorId ?: ""}?shouldHideChatCell=false&requestSyncData=false"
                )
            }
            // The emergency-contact prompt, and the consent dialog after it, only run when the
            // order list is non-empty and the window is visible.
            getAppOrderListLiveData.observe(this@BloodPressureContainerActivity) {
                if (!it?.list.isNullOrEmpty()
                    && window.decorView.visibility == View.VISIBLE
                ) {
                    setEmergencyContact()
                }
            }
            // Fills the summary card from the latest record; a null result puts back the no-record
            // placeholder.
            getPressureHomePageDataData.observe(this@BloodPressureContainerActivity) {
                binding.run {
                    if (it == null) {
                        recommendations.title.text = "还没有您的血压记录"
                        recommendations.tvMore.visibility = View.GONE
                    } else {
                        monitorResults.text = it.monitorResults
                        // The colour string must be a format Color.parseColor accepts, such as
                        // #RRGGBB; any other text makes it throw.
                        val color =
                            it.color
                        if (color != null) {
                            values.setTextColor(Color.parseColor(color))
                        }
                        values.text = "${it.highBloodPressure}/${it.lowBloodPressure}"
                        heartRate.text = "${getString(com.daltalix.common.R.string.heart_rate)}${it.heartRate}${getString(com.daltalix.common.R.string.seconds)}"

                        if (!TextUtils.isEmpty(it.description)) {
                            recommendations.title.text = "血压建议"
                            // Posted so the view has been measured. StaticLayout then counts
                            // wrapped lines at that width, and tvMore is shown only when the
                            // advice wraps to three or more lines.
                            recommendations.description.post {
                                val width = recommendations.description.measuredWidth
                                val staticLayout = StaticLayout.Builder.obtain(
                                    it.description ?: "",
                                    0,
                                    it.description?.length ?: 0,
                                    recommendations.description.paint,
                                    width
                                ).build()
                                val lineCount = staticLayout.lineCount
                                recommendations.description.text = it.description

                                if (lineCount > 2) {
                                    binding.recommendations.tvMore.visibility = View.VISIBLE
                                } else {
                                    binding.recommendations.tvMore.visibility = View.GONE
                                }
                            }
                        } else {
                            recommendations.title.text = "血压建议"
                            recommendations.tvMore.visibility = View.GONE
                            recommendations.description.text = "暂无建议"
                        }
                        // Caches the record that the manual-entry button reads as default values.
                        MMKVTools.encode("bloodpressure_value", it)
                        // Without recordTime the time label keeps its previous text; an unparsable
                        // value is shown as epoch 0.
                        if (it.recordTime == null) {
                            return@run
                        }
                        tvTime.text = Tools.getTimeByMillionMD(it.recordTime?.toLongOrNull() ?: 0L)
                    }
                }
            }
            // isBind is reset for every new list. An empty list shows the unbound header.
            // Otherwise the loop stops at the first BLOODPRESSURE4 entry and starts the searching
            // UI and the permission check; each non-matching entry before it calls unBinding. For
            // a list of [other, BLOODPRESSURE4], unBinding runs once and then connection and
            // permission run.
            equipmentListLiveData.observe(this@BloodPressureContainerActivity) {
                equipmentList = it?.list
                isBind = false
                if (equipmentList.isNullOrEmpty()) {
                    unBinding()
                } else {
                    if (equipmentList != null) {
                        for (equipmentBean in equipmentList!!) {
                            if (equipmentBean.type == DevicesTypes.BLOODPRESSURE4.deviceType) {
                                isBind = true
                                connection()
                                permission()
                                break
                            }
                            unBinding()
                        }
                    }
                }
            }
        }
        // Closes the emergency-contact dialog created in setEmergencyContact once the contact has
        // synced, and clears the editing flag.
        LiveEventBus.get<Boolean>("sync_emergency_status").observe(this) {
            addEmergencyContactDialog!!.dismiss()
            isEditEmergency = false
        }
        // Marks that an emergency-contact edit is in progress.
        LiveEventBus.get<Boolean>("is_search_device").observe(this) {
            isEditEmergency = true
        }
    }

    /**
     * The dialog cannot be cancelled. Declining closes the activity, agreeing stores a MONITOR
     * consent record with the user's mobile, id and name, and the link opens the consent text
     * through the app's jump scheme.
     */
    private fun showConsentAgree() {
        ConsentAgreeDialog()
            .setTitle("健康管理服务知情同意书")
            .isCancelable(false)
            .setLeftBtn("不同意") {
                finish()
            }
            .setRightBtn("同意") {
                ConsentHelper.saveConsentRecord(
                    mViewModel,
                    AccountHelper.userInfo.value?.mobile,
                    ConsentRecordSource.MONITOR,
                    AccountHelper.userId,
                    AccountHelper.userInfo.value?.chineseName
                )
            }
            .setUrlClick {
                BaseProxyHolder.get().jumputils(
                    this@BloodPressureContainerActivity,
                    "angeldoctor://CSConsentAgree"
                )
            }
            .show(supportFragmentManager, "MessageDialog")
    }


    /**
     * Handles the broadcasts registered through BlueUnit by action string. The whole body sits in
     * one try, so any exception, including those from the !! dereferences, is only printed.
     */
    private val mGattUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                val action = intent.action
                TimLog.i("blood pressure gatt action: $action")
                // && binds tighter than ||, so isFindBroadcastDevice only affects "JPD BPM".
                // "Bluetooth BP" and "JPD-HA120" always take the plain UUID set, and every other
                // name takes the TSB-631 service and notify pair.
                if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED" == action) {
                    if (mBluetoothLeService != null) {
                        LogCommon.e("8 开始根据uuid进行连接")
                        LogCommon.d("mDevice.getName()-->" + bluetoothDevice!!.name)
                        if ("Bluetooth BP" == bluetoothDevice!!.name || "JPD-HA120" == bluetoothDevice!!.name
                            || "JPD BPM" == bluetoothDevice!!.name && !isFindBroadcastDevice
                        ) {
                            gattHelper!!.setConfig(
                                BLOODSUPRESSURE_DEVICE_SERVICE_UUID,
                                BLOODSUPRESSURE_NOTIFYGATT_UUID,
                                BLOODSUPRESSURE_WRITEGATT_UUID
                            )
                            // The plain set also installs a callback object that overrides none of
                            // the interface's members.
                            gattHelper!!.setOnDisConverNotifyAndWrite(object : GattHelper.onDisConverNotifyAndWrite {})
                        } else {
                            gattHelper!!.setConfig(
                                BLOODSUPRESSURE_DEVICE_SERVICE_UUID_TSB_631,
                                BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631
                            )
                        }
                        // Needs the service captured by initBlue's callback; the outer null check
                        // skips discovery until that callback has run.
                        gattHelper!!.doServiceDiscovered(
                            mBluetoothLeService!!.getSupportedGattServices(),
                            true
                        )
                    }
                } else if ("JUMPER_ACTION_DATA_AVAILABLE" == action) {
                    // Both extras are read with !!, so a broadcast without extras throws and ends
                    // in the catch block.
                    val data = intent.extras!!.getByteArray("data")
                    val name = intent.extras!!.getString("name")
                    LogCommon.d(ByteUnit.bytesToHexString(data))
                    LogCommon.e(
                        "length===" + data!!.size + name + ":" + ByteUnit.bytesToHexString(
                            data
                        )
                    )
                    // A one-byte notification is answered with a fixed six-byte command through
                    // the write characteristic.
                    if (data.size == 1) {
                        gattHelper!!.writeValue(
                            byteArrayOf(
                                0xfd.toByte(),
                                0xfd.toByte(),
                                0xfa.toByte(),
                                0x05,
                                0x0d,
                                0x0a
                            )
                        )
                    } else if (data.size == 7 && checkHead(data, 0xfb.toByte())) {
                        // pulse: low byte at index 4, high byte at index 3
                        val heartRate = (data[4].toInt() and 0xff) + (data[3].toInt() shl 8)
                        // For example, bytes 3 and 4 of 0x00 and 0x48 give a pulse of 72. This
                        // frame is only displayed, not saved.
                        binding.textview.text = "脉搏:$heartRate"
                    } else if (data.size == 8 && checkHead(data, 0xfc.toByte())) {
                        shrinkage = data[3].toInt() and 0xff //高压
                        diastolic = data[4].toInt() and 0xff //低压
                        heartRateNum = data[5].toInt() and 0xff // 心跳
                        binding.textview.text =
                            "脉搏:$heartRateNum" + "舒张压:$diastolic" + "收缩压：$shrinkage"
                        setSugarValue(2)
                    } else if (data.size == 6 && checkHead(data, 0xfd.toByte()) &&
                        !TextUtils.isEmpty(name)
                    ) {
                        name?.let {
                            showError(it, data[3])
                        }
                    } else if (data.size == 19 && "TSB-631" == name) {
                        val dataLength = ByteArray(1)
                        System.arraycopy(data, 1, dataLength, 0, 1)
                        val afterChange = ByteUnit.bytesToHexString(dataLength)

                        val diastolicvalue = ByteArray(1)
                        System.arraycopy(data, 3, diastolicvalue, 0, 1)
                        val shrinkagevalue = ByteUnit.bytesToHexString(diastolicvalue)

                        val heartRate = ByteArray(1)
                        System.arraycopy(data, 14, heartRate, 0, 1)
                        val heartRateValue = ByteUnit.bytesToHexString(heartRate)
                        diastolic = shrinkagevalue.trim().toInt(16)
                        shrinkage = afterChange.trim().toInt(16)
                        heartRateNum = heartRateValue.trim().toInt(16)
                        setSugarValue(2)

                        binding.textview.text =
                            "脉搏:$heartRateNum" + "舒张压:$diastolic" + "收缩压：$shrinkage"
                    }
                } else if ("JUMPER_ACTION_GATT_DISCONNECTED" == action) {
                    TimLog.i("blood pressure gatt disconnected")
                    // The BlueUnit is only rebuilt and closed while isPause is false. The header
                    // is switched to the searching state in every case.
                    if (!isPause) {
                        initBlue()
                        mBlueUnit!!.close()
                    }
                    connection()
                } else if ("JUMPER_ACTION_GATT_CONNECTED" == action) {
                    // Marks the header as connected only once a scan match has supplied the
                    // device.
                    if (bluetoothDevice != null) {
                        binding()
                    }
                } else if ("JUMPER_ACTION_GATT_WRITE_SUCCESS" == action) {
                    // Notifications are enabled after a successful write, which is what lets later
                    // data frames arrive.
                    setNotifyEnable()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the invalid-measurement dialog with a single acknowledge button; the second button
     * label is left empty.
     */
    private fun setStringToDiaLog(errorString: String) {
        DialogUtils.showNormalDialog(this@BloodPressureContainerActivity,
            getString(com.daltalix.common.R.string.measurementResultInvalid),
            errorString!!,
            getString(com.daltalix.common.R.string.know),
            "",
            false,
            BloodPressureEmptyDialogListener())
    }

    private fun setNotifyEnable() {
        gattHelper!!.setCharacteristicNotification()
    }

    /**
     * Maps an error code to a message. Codes 1, 2, 3 and 5 use JPD-specific text for names
     * starting with "JPD" and generic text otherwise. Codes 4, 6 and 7 have text only for JPD
     * devices. Codes 12 and 14 use generic text and 11 the low-battery text. For example, a "JPD
     * BPM" device with code 4 gets e4, while code 4 from any other name, or an unlisted code,
     * shows no dialog.
     */
    fun showError(deviceName: String, errorChoose: Byte) {
        var errorString = ""
        val isJPD = deviceName.startsWith("JPD")
        if (errorChoose.toInt() == 1) {
            errorString = if (isJPD) getString(com.daltalix.fhrinstruments.R.string.string_error_e1) else
                getString(com.daltalix.fhrinstruments.R.string.string_blood_pressure_error)
        } else if (errorChoose.toInt() == 2) {
            errorString = if (isJPD) getString(com.daltalix.fhrinstruments.R.string.string_error_e2) else
                getString(com.daltalix.fhrinstruments.R.string.string_blood_pressure_error)
        } else if (errorChoose.toInt() == 3) {
            errorString = if (isJPD) getString(com.daltalix.fhrinstruments.R.string.string_error_e3) else
                getString(com.daltalix.fhrinstruments.R.string.string_blood_pressure_error)
        } else if (errorChoose.toInt() == 4) {
            errorString = if (isJPD) getString(com.daltalix.fhrinstruments.R.string.string_error_e4) else ""
        } else if (errorChoose.toInt() == 5) {
            errorString = if (isJPD) getString(com.daltalix.fhrinstruments.R.string.string_error_e5) else
                getString(com.daltalix.fhrinstruments.R.string.string_blood_pressure_error)
        } else if (errorChoose.toInt() == 6) {
            errorString = if (isJPD) getString(com.daltalix.fhrinstruments.R.string.string_error_e6) else ""
        } else if (errorChoose.toInt() == 7) {
            errorString = if (isJPD) getString(com.daltalix.fhrinstruments.R.string.string_error_e7) else ""
        } else if (errorChoose.toInt() == 14 || errorChoose.toInt() == 12) {
            errorString = getString(com.daltalix.fhrinstruments.R.string.string_blood_pressure_error)
        } else if (errorChoose.toInt() == 11) {
            errorString = getString(com.daltalix.fhrinstruments.R.string.string_battery_low)
        }
        if (!TextUtils.isEmpty(errorString)) {
            setStringToDiaLog(errorString)
        }
    }

    /**
     * Despite its name this handles a blood-pressure reading; the record actually sent comes from
     * saveOrUpdateMonitorData, which reads the shared fields.
     */
    fun setSugarValue(collectionType: Int) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date = Date(System.currentTimeMillis())
        val bloodpressureInfo = BloodpressureInfo()
        bloodpressureInfo.setUserId("1")
        bloodpressureInfo.setDiastolic(diastolic.toDouble())
        bloodpressureInfo.setAddTime(sdf.format(date))
        bloodpressureInfo.setShrinkage(shrinkage.toDouble())
        bloodpressureInfo.setHeartRate(heartRateNum.toDouble())
        bloodpressureInfo.setRecordType(1)
        bloodpressureInfo.setHospitalId(1)
        saveOrUpdateMonitorData(collectionType)
    }

    /**
     * Builds one record from the current shared fields. Business id 2 matches the home-page query,
     * and collectionType records which Bluetooth path produced the values. Begin, end, version and
     * recordTime each call currentTimeMillis separately, so they can differ by a millisecond.
     */
    fun saveOrUpdateMonitorData(collectionType: Int) {
        val saveOrUpdateMonitorData = MonitorData().apply {
            beginTime = System.currentTimeMillis().toString()
            endTime = System.currentTimeMillis().toString()
            businessId = 2
            this.collectionType = collectionType
            description = ""
            version = System.currentTimeMillis().toString()
            monitorData = Monitor().apply {
                data = Data().apply {
                    recordTime = System.currentTimeMillis()
                    type = 1
                    highBloodPressure = shrinkage
                    lowBloodPressure = diastolic
                    heartRate = heartRateNum
                }
            }
        }
        mViewModel.saveOrUpdateMonitorData(saveOrUpdateMonitorData)
    }

    /**
     * Listener for the BleManager path. A successful connection updates the header through
     * binding(), and only hrFun values 2 or 4 pass the blood-pressure support check; any other
     * value shows a not-supported toast.
     */
    val connectListener = object : ConnectStateListener {
        override fun onDisConnected() {
            toast("连接断开")
        }

        override fun onConnectSuccess() {
            toast("连接成功")
            binding()
            if (BleDeviceConfig.deviceFun?.hrFun == 2
                || BleDeviceConfig.deviceFun?.hrFun == 4
            ) {
            } else {
                toast("设备不支持血压功能")
            }
        }

        override fun onStartConnect() {
            toast("开始连接")
        }

        override fun onConnectFail() {
            toast("连接失败")
        }
    }

    /**
     * Scan results are ignored after destroy and for names DeviceMatcher does not accept as
     * blood-pressure monitors. Only a device whose MAC appears in equipmentList stops the scan and
     * connects.
     */
    var mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (isDestroyed) return
            result?.device?.let { device ->
                // 检查设备是否为血压计
                if (!DeviceMatcher.isSupportedDevice(
                        MonitorDeviceType.BLOOD_PRESSURE,
                        device.name
                    )
                ) {
                    return
                }
                TimLog.i("扫描已绑定的: ${device.name}")
                device.address?.let { mac ->
                    equipmentList?.firstOrNull { it.mac == mac }?.let {
                        stopScan()
                        mConnectBindDevice = it
                        // The bound entry's image is shown, and connection() then switches the
                        // header to the searching state until a connect event calls binding().
                        binding.llDeviceHeader.imgPic.visibility =
                            View.VISIBLE
                        binding.llDeviceHeader.imgPic.setCommonRes(
                            it.imgUrl
                        )
                        isBind = true
                        connection()
                        TimLog.i("-----扫描到已绑定 连接的: ${device.name}")
                        bluetoothDevice = device

                        // Names containing "BPW" go through BleManager, which first drops any
                        // current connection. All other devices start the BlueUnit service, whose
                        // broadcasts reach mGattUpdateReceiver.
                        if (it.bluetoothName?.contains("BPW") == true) {
                            val peripheral = BleBluetooth.getInstance().central.getPeripheral(mac)
                            if (BleManager.getInstance().isConnect()) {
                                BleManager.getInstance().disconnectDevice()
                            }
                            BleManager.getInstance().connect(peripheral)
                        } else {
                            initBlue()
                            startService()
                        }
                    }
                }
            }
        }

        // A failed scan leaves the screen showing the unbound or Bluetooth-off header.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            isBind = false
            unBinding()
        }
    }

    /**
     * Ends the scan that mScanCallback is receiving.
     */
    fun stopScan() {
        mBleHelp.onDestory(mScanCallback)
    }

    /**
     * Stops any earlier scan first, so the same callback is never running on two scans at once.
     */
    fun startScan() {
        stopScan()
        mBleHelp.startScanDefault("", mScanCallback) {}
    }

    /**
     * Returns early if a unit already exists, so repeated calls from the scan and disconnect paths
     * register the receiver only once. The service callback stores the service that the
     * services-discovered branch needs.
     */
    fun initBlue() {
        if (mBlueUnit != null) {
            return
        }
        mBlueUnit = BlueUnit(this@BloodPressureContainerActivity, handler, false);
        mBlueUnit!!.setUuid(null)
        mBlueUnit!!.registerReceiver(getBroadCastReceiver())
        mBlueUnit!!.setmLeServiceCallBack {
            mBluetoothLeService = it
        }
    }

    /**
     * Does nothing until initBlue has created the unit. The notify UUID from getUUID and the
     * matched device's address select what the service connects to.
     */
    fun startService() {
        if (mBlueUnit != null) {
            LogCommon.e(">>>", "startService----" + bluetoothDevice?.name)
            mBlueUnit!!.startService(getUUID(), bluetoothDevice?.address)
        }
    }

    /**
     * Requires bluetoothDevice to be set. "Bluetooth BP" and "JPD BPM" get the plain notify UUID,
     * "JPD-HA120" gets it only while isFindBroadcastDevice is false, and every other name gets the
     * TSB-631 notify UUID.
     */
    fun getUUID(): String {
        return if ("Bluetooth BP" == bluetoothDevice!!.name || "JPD BPM" == bluetoothDevice!!.name) {
            BLOODSUPRESSURE_NOTIFYGATT_UUID
        } else if (isFindBroadcastDevice) {
            BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631
        } else if ("JPD-HA120" == bluetoothDevice!!.name) {
            BLOODSUPRESSURE_NOTIFYGATT_UUID
        } else {
            BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631
        }
    }

    fun getBroadCastReceiver(): BroadcastReceiver {
        return mGattUpdateReceiver
    }

    /**
     * A valid frame has more than five bytes, starts with two 0xfd bytes, has the expected type in
     * byte 2, and ends with 0x0d then 0x0a. For example, an 8-byte frame fd fd fc … 0d 0a passes
     * when headThree is 0xfc.
     */
    private fun checkHead(data: ByteArray?, headThree: Byte): Boolean {
        if (data == null) {
            return false
        }
        val size = data.size
        if (size <= 5) {
            return false
        }
        return 0xfd.toByte() == data[0] && 0xfd.toByte() == data[1] &&
                headThree == data[2] &&
                0x0d.toByte() == data[size - 2] &&
                0x0a.toByte() == data[size - 1]
    }

    /**
     * Loads the order list, which drives the emergency-contact and consent prompts, and the
     * equipment list, which drives device discovery.
     */
    override fun ActivityBloodpressureContainerBinding.initDataVB() {
        mViewModel.getAppOrderList()
        mViewModel.getEquipmentUserByParam(1, 100, false)
    }

    /**
     * If any of the contact name, mobile or relation is empty and the guide is still due, the
     * dialog is shown. Cancelling it continues to the consent step, and filling it opens the
     * contact editor. In every other case the consent step follows directly.
     */
    fun setEmergencyContact() {
        if (AccountHelper.pregnancyInfo?.emergencyContact.isNullOrEmpty() ||
            AccountHelper.pregnancyInfo?.contactMobile.isNullOrEmpty() ||
            AccountHelper.pregnancyInfo?.realRelation.isNullOrEmpty()
        ) {
            if (AddEmergencyContactDialog.needShowGuide()) {
                addEmergencyContactDialog = AddEmergencyContactDialog().apply {
                    setOnEmergencyContactDialogs(object :
                        AddEmergencyContactDialog.OnEmergencyContactDialog {
                        override fun cannel() {
                            continuePageFlow()
                        }

                        override fun fillEmergencyContact() {
                            EmergencyContactActivity.start(
                                this@BloodPressureContainerActivity,
                                AccountHelper.pregnancyInfo, 0, 0,true
                            )
                        }
                    })
                }
                addEmergencyContactDialog?.show(
                    supportFragmentManager,
                    "dddEmergencyContactDialog"
                )
            } else {
                continuePageFlow()
            }
        } else {
            continuePageFlow()
        }
    }

    /**
     * The consent dialog is the last step of the prompt chain started by the order-list observer.
     */
    private fun continuePageFlow() {
        if (needAgreeConsent) showConsentAgree()
    }

    fun permission() {
        checkBluetooth()
    }

    /**
     * ALLOW sets both flags and starts scanning. BLUEUNOPEN shows the Bluetooth-off header.
     * BLUEGPSUNOPEN only sets isGpsOpen to false, so the next location broadcast retries.
     */
    fun checkBluetooth() {
        LogCommon.d(">>>>>>","定位改变  checkBluetooth")
        mBleHelp.blePermisionAllowIsOpen {
            when (it) {
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    isGpsOpen = true
                    isBluetooth = true
                    startScan()
                }

                BluetoothNewScanHelper.AllowType.BLUEUNOPEN -> {
                    unBluetooth()
                }

                BluetoothNewScanHelper.AllowType.BLUEGPSUNOPEN -> {
                    isGpsOpen = false
                    LogCommon.d(">>>>>>","定位改变  isGpsOpen:BLUEGPSUNOPEN")
                }
            }
        }
    }

    /**
     * Puts the header and status view into the Bluetooth-off state and clears isBluetooth.
     */
    fun unBluetooth() {
        isBluetooth = false
        binding.llDeviceHeader.deviceName.visibility = View.GONE
        binding.llDeviceHeader.deviceHelp.visibility = View.GONE
        binding.llDeviceHeader.imgPic.visibility = View.GONE
        binding.llDeviceHeader.deviceNow.text = "请开启手机蓝牙连接XXX"
        binding.llDeviceHeader.deviceBind.text = "去开启"
        binding.llDeviceHeader.deviceNow.setTextColor(com.daltalix.common.R.color.color_82725A.getColorExt())
        binding.llDeviceHeader.pbBle.visibility = View.GONE
        binding.bluetoothStatusView.setState(BluetoothStatusView.BluetoothState.BLUETOOTH_OFF)
    }

    /**
     * Falls back to the Bluetooth-off state when the radio is off. Otherwise it sets isBluetooth
     * and shows the bind-a-device prompt with the default monitor icon.
     */
    fun unBinding() {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        isBluetooth = true
        binding.llDeviceHeader.deviceName.visibility =  View.GONE
        binding.llDeviceHeader.deviceHelp.visibility = View.GONE
        binding.llDeviceHeader.imgPic.visibility = View.GONE
        binding.llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.debinding)
        binding.llDeviceHeader.deviceNow.text = "您还没有绑定设备，绑定设备帮您精准测量"
        binding.llDeviceHeader.deviceNow.setTextColor(com.daltalix.common.R.color.color_82725A.getColorExt())
        binding.llDeviceHeader.pbBle.visibility = View.GONE
        binding.llDeviceHeader.imgBack.setBackgroundResource(com.daltalix.common.R.mipmap.unbinding_back)
        binding.bluetoothStatusView.setState(
            BluetoothStatusView.BluetoothState.UNBOUND_DEVICE,
            unboundIconRes = com.daltalix.common.R.mipmap.ic_ble_device_blood_press_default
        )
    }

    /**
     * Shows the connected header and sets connected, which stops onResume from reloading
     * equipment. The bound entry's name is preferred over the Bluetooth device name.
     */
    fun binding() {
        TimLog.i("binding is open ${mBleHelp.isOpenBT()} connect $connected")
        if (!mBleHelp.isOpenBT()) {
            unBluetooth()
            return
        }
        connected = true
        val deviceName = if (mConnectBindDevice?.name != null) {
            mConnectBindDevice?.name ?: ""
        } else {
            bluetoothDevice?.name ?: ""
        }
        TimLog.i("connect device ${mConnectBindDevice?.name} my device ${bluetoothDevice?.name}")

        binding.llDeviceHeader.deviceName.text = if (mConnectBindDevice?.name != null) {
            mConnectBindDevice?.name ?: ""
        } else {
            bluetoothDevice?.name ?: ""
        }
        binding.llDeviceHeader.deviceName.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceName.visibility = View.VISIBLE
        binding.llDeviceHeader.deviceHelp.visibility = View.VISIBLE
        binding.llDeviceHeader.imgPic.visibility = View.VISIBLE
        binding.llDeviceHeader.deviceBind.text = "管理"
        binding.llDeviceHeader.deviceNow.text = "已连接"
        binding.llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceHelp.text = "，请按照说明书测量"
        binding.llDeviceHeader.deviceHelp.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
        binding.llDeviceHeader.pbBle.visibility = View.GONE
        binding.bluetoothStatusView.setState(BluetoothStatusView.BluetoothState.CONNECTED, deviceName)
    }

    /**
     * Shows the searching state and clears connected; like the other header methods, it switches
     * to the Bluetooth-off state if the radio is off.
     */
    fun connection() {
        TimLog.i("blood pressure connection")
        if (!mBleHelp.isOpenBT()) {
            TimLog.i("not is open bt")
            unBluetooth()
            return
        }
        TimLog.i("blood pressure connect after check")
        connected = false
        binding.llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.manager)
        binding.llDeviceHeader.deviceName.setTextColor(com.daltalix.common.R.color.textback.getColorExt())
        binding.llDeviceHeader.deviceName.visibility = View.VISIBLE
        binding.llDeviceHeader.deviceHelp.visibility = View.VISIBLE
        binding.llDeviceHeader.imgPic.visibility = View.GONE
        binding.llDeviceHeader.deviceNow.setTextColor(com.daltalix.common.R.color.textback.getColorExt())
        binding.llDeviceHeader.deviceHelp.text = "寻找设备中，设备需开机"
        binding.llDeviceHeader.deviceHelp.setTextColor(com.daltalix.common.R.color.text_content.getColorExt())
        binding.llDeviceHeader.deviceNow.text = ""
        binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
        binding.llDeviceHeader.imgBack.setBackgroundResource(com.daltalix.common.R.mipmap.back_s)
        binding.bluetoothStatusView.setState(BluetoothStatusView.BluetoothState.CONNECTING, deviceIconUrl = mConnectBindDevice?.imgUrl)
    }

    /**
     * True only between binding() and the next connection(); onResume reads it to decide whether
     * to reload equipment.
     */
    var connected = false
    /**
     * Bound entry matched by MAC in the scan callback. It supplies the header name and the device
     * image.
     */
    var mConnectBindDevice: UserEquipment? = null

    /**
     * The home-page data and the web page refresh on every resume. Equipment is reloaded,
     * restarting discovery, only while not connected and with both Bluetooth and location known to
     * be available.
     */
    override fun onResume() {
        super.onResume()
        SugarHomePageData().apply {
            businessId = 2
            mViewModel.getPressureHomePageData(this)
        }
        LogCommon.d(">>>>>>","定位改变  onResume()")
        if(!connected)
            if (isBluetooth && isGpsOpen) {
                mViewModel.getEquipmentUserByParam(1, 100, false)
            }
        webFragment?.appRefreshPage()
    }

    /**
     * Results are first passed to the scan helper. Returning from the location, Bluetooth or
     * permission request then reruns checkBluetooth.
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
     * Stops the scan, lets go of the GATT receiver and the BLE service, and detaches the listener
     * before dropping any BleManager connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        mBlueUnit?.unRegisterReceiver(getBroadCastReceiver())
        mBlueUnit?.stopService()
        BleManager.getInstance().removeConnectStateListener(connectListener)
        if (BleManager.getInstance().isConnect) {
            BleManager.getInstance().disconnectDevice()
        }
    }

    /**
     * Read in the GATT-disconnected branch to skip rebuilding BlueUnit.
     */
    var isPause = false
    /**
     * Set by the is_search_device event and cleared when the emergency-contact sync event arrives.
     */
    var isEditEmergency = false
    /**
     * Created only in setEmergencyContact; the sync_emergency_status observer dismisses it.
     */
    var addEmergencyContactDialog: AddEmergencyContactDialog? = null

    var map: HashMap<Int, Int>? = null
}
