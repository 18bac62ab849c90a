/*
 * Shows a body-temperature home screen: it fetches the latest reading and the user's device list
 * from the server, lets the user save a value picked on a ruler, and reads a BLE thermometer
 * through the base activity's scan and GATT support. checkBluetooth and bluetoothStatus set
 * isBluetooth, and the device list sets isBind through setBindStatus. Together the two flags
 * choose which of the four header methods (unBluetooth, unBinding, connection, binding) draws the
 * device header. Scan hits are checked with the server before linking. GATT broadcasts reach
 * mGattUpdateReceiver, which sets up the service, decodes packets with getTemperature and saves
 * each reading in range. Ruler values and device readings both go through saveOrUpdateMonitorData,
 * and a successful save reloads the home data.
 */
package com.daltalix.fhrinstruments.homehealth.temperature.activity

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.pregnancyInfoaop.BaseNewPregnancyBleActivity
import com.daltalix.common.bean.RecodData
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.http.GattHelper
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityTemperatureManagementBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentBind
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.JournalDataList
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.homehealth.view.DecimalScaleRulerView
import com.daltalix.fhrinstruments.main.utils.RequestUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Arrays
import java.util.Locale
import kotlin.math.roundToInt

class TemperatureManagementActivity : BaseNewPregnancyBleActivity(), OnClickListener {
    companion object {
        /**
         * A null context builds the intent but starts nothing.
         */
        fun start(context: Context?) {
            val intent = Intent(context, TemperatureManagementActivity::class.java)
            context?.startActivity(intent)
        }

        /**
         * getServiceUUID and getUUID choose between these two service and characteristic pairs by
         * the connected device's name.
         */
        const val BLOODSUGAR_DEVICE_SERVICE_UUID = "cdeacb80-5235-4c07-8846-93a37ee6b86d"
        const val BLOODSUGAR_CHARACTERISTIC_UUID = "cdeacb81-5235-4c07-8846-93a37ee6b86d"
        const val BLOODSUGAR_DEVICE_SERVICE_UUID_NEW = "0000fff0-0000-1000-8000-00805f9b34fb"
        const val BLOODSUGAR_CHARACTERISTIC_UUID_NEW = "0000fff3-0000-1000-8000-00805f9b34fb"
    }

    lateinit var binding: ActivityTemperatureManagementBinding
    /**
     * True only after a Bluetooth check reports the adapter allowed and on. Every header method
     * except unBluetooth falls back to unBluetooth while this is false.
     */
    var isBluetooth: Boolean = false
    /**
     * Set by setBindStatus from the server list, or by isBindDevmodel after a scan hit.
     * checkBluetooth starts the BLE link only when it is true.
     */
    var isBind: Boolean = false
    var equipmentList: EquipmentList? = null
    /**
     * Holds the last device reading in the open range 34 to 42, or 0 after an out-of-range packet.
     * A 0 makes the receiver skip saving.
     */
    var mValue: Float = 35f
    var flag: Boolean = true
    override fun initdataPreganacy() {
        checkBluetooth()
    }

    /**
     * Created only when mBlueUnit already exists at onCreate. The services-discovered branch of
     * the receiver uses it.
     */
    private var gattHelper: GattHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopTitle(R.string.temperature_management)
        setToptitleBack(resources.getColor(R.color.white))
        // Wraps mBlueUnit so the receiver can configure and run service discovery with the UUIDs
        // for the current device.
        if (mBlueUnit != null) {
            gattHelper = GattHelper(mBlueUnit)
        }
        binding.recommendations.title.text =
            resources.getString(com.daltalix.common.R.string.temperature_advice)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        binding.manualRecording.setOnClickListener(this)
        binding.llDeviceHeader.bangding.setOnClickListener(this)
        binding.llDeviceHeader.view.visibility = View.GONE
        setRightText(
            R.string.historical,
            resources.getColor(com.daltalix.common.R.color.color_352E30),
            object : OnClickListener {
                override fun onClick(v: View) {
                    TemperatureHistoryActivity.start(this@TemperatureManagementActivity)
                }
            }
        )
        binding.recommendations.description.ellipsize = TextUtils.TruncateAt.END
        binding.recommendations.description.isSingleLine = true
        binding.recommendations.description.marqueeRepeatLimit = 6
        // mWeight already holds 36.8 here, because property initializers run at construction
        // before onCreate.
        binding.tvValue.text = "" + mWeight
        binding.reRuler.rulerWeight.setParam(
            Tools.dip2px(30.toFloat()), Tools.dip2px(96.toFloat()),
            Tools.dip2px(72.toFloat()), Tools.dip2px(42.toFloat()),
            Tools.dip2px(27.toFloat()), Tools.dip2px(36.toFloat())
        )
        // The ruler opens on mWeight. Its listener keeps tvValue and mWeight in step, so the save
        // button stores whatever the ruler last showed.
        binding.reRuler.rulerWeight.initViewParam(mWeight, 0f, 42f, 1f.toInt())
        binding.reRuler.rulerWeight.setValueChangeListener(object :
            DecimalScaleRulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                binding.tvValue.text = value.toString() + ""
                mWeight = value
            }

        })
        binding.addRess.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (ClickUtils.isFastClick()) return
                // Collection type 1 marks values saved from the ruler. Device packets use 2.
                saveOrUpdateMonitorData(mWeight.toDouble(), 1)
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // onPause sets isPause. After a stop, onRestart clears it and checks Bluetooth first, so
        // this branch runs only after a pause without a stop, and the check never runs twice.
        if (isPause) {
            isPause = false
            checkBluetooth()
        }
        // Both requests run on every resume. The equipment reply redraws the header through
        // setBindStatus.
        getTemperatureHomePageData()
        getEquipmentUserByParam()
    }

    override fun onRestart() {
        super.onRestart()
        isPause = false
        checkBluetooth()
    }

    var isPause = false
    /**
     * Stops scanning, stops the service and closes the link. isPause tells the disconnect handler
     * not to reconnect, and onRestart or onResume clears it before checking Bluetooth again.
     */
    override fun onPause() {
        super.onPause()
        stopScan()
        stopService()
        mBlueUnit?.close()
        isPause = true
    }

    override fun initLayoutView(parent: ViewGroup?) {
        binding = ActivityTemperatureManagementBinding.inflate(layoutInflater, parent, true)
    }

    fun getTemperatureHomePageData() {
        val sugarHomePageData = SugarHomePageData()
        // Business id 6 is the same id used for saving and for getGMonitorData.
        sugarHomePageData.businessId = 6
        RequestUtils.getTemperatureHomePageData(
            this, sugarHomePageData,
            object : MyObserver<JaundiceHomePage>(this, false) {
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }

                override fun onSuccess(result: JaundiceHomePage?) {
                    if (result != null) {
                        try {
                            // A blank color keeps the view's current colors. A null color makes
                            // the trim throw, and the catch then skips every field after it.
                            if (result.color!!.trim() != "") {
                                binding.temperatureDirectionView.setColors(Color.parseColor(result.color))
                            }
                            binding.temperatureDirectionView.setSugerValue(result.value.toFloat())
                            binding.tvTips.text = result.monitorResults
                            // Stores the latest value locally under the key temperature_value
                            // before the recordTime check, so it is saved even when the
                            // description and time are not updated.
                            MMKVTools.encode("temperature_value", result.value.toFloat())
                            // Without a record time, the description and time labels keep their
                            // previous text.
                            if (result.recordTime == null) return
                            binding.recommendations.description.text = result.description
                            binding.tvTime.text = Tools.getTimeByMillionMD(result.recordTime!!.toLong())
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }

                }
            })
    }

    fun getEquipmentUserByParam() {
        RequestUtils.getEquipmentUserByParam(
            this, 1, 100,
            object : MyObserver<EquipmentList>(this, false) {
                // On failure the old equipmentList stays in place and the header is not redrawn.
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                }

                override fun onSuccess(result: EquipmentList?) {
                    // Stores the list even when it is null. setBindStatus then takes its
                    // empty-list branch and calls unBinding.
                    equipmentList = result
                    setBindStatus()
                }
            })
    }

    /**
     * Type 5 is the same device type passed to MyDeviceActivity and SelectDeviceActivity in
     * onClick. Entries before a match each call unBinding, and the first match overwrites the
     * header through connection and returns. A list with no type 5 leaves isBind false.
     */
    fun setBindStatus() {
        isBind = false
        if (equipmentList?.list != null && equipmentList!!.list.size != 0) {
            for (i in 0 until equipmentList!!.list.size) {
                if (equipmentList!!.list[i].type == 5) {
                    isBind = true
                    connection()
                    return
                } else {
                    unBinding()
                }
            }

        } else {
            unBinding()
        }
    }

    fun unBinding() {
        // Without Bluetooth, the header shows the turn-Bluetooth-on state instead of the unbound
        // prompt.
        if (!isBluetooth) {
            unBluetooth()
            return
        }
        binding.llDeviceHeader.deviceName.visibility = View.GONE
        binding.llDeviceHeader.deviceHelp.visibility = View.GONE
        binding.llDeviceHeader.imgPic.visibility = View.GONE
        binding.llDeviceHeader.deviceBind.text = resources.getString(com.daltalix.common.R.string.debinding)
        binding.llDeviceHeader.deviceNow.text = "您还没有绑定设备，绑定设备帮您精准测量"
        binding.llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.color_82725A))
        binding.llDeviceHeader.pbBle.visibility = View.GONE
        binding.llDeviceHeader.imgBack.setBackgroundResource(com.daltalix.common.R.mipmap.unbinding_back)
    }

    /**
     * Draws the searching state: a progress bar and a hint that the device must be powered on. The
     * device name keeps whatever text it had.
     */
    fun connection() {
        if (!isBluetooth) {
            unBluetooth()
            return
        }
        binding.llDeviceHeader.deviceBind.text = resources.getString(com.daltalix.common.R.string.manager)
        binding.llDeviceHeader.deviceName.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceName.visibility = View.VISIBLE
        binding.llDeviceHeader.deviceHelp.visibility = View.VISIBLE
        binding.llDeviceHeader.imgPic.visibility = View.GONE
        binding.llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        binding.llDeviceHeader.deviceHelp.text = "寻找设备中，设备需开机"
        binding.llDeviceHeader.deviceHelp.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
        binding.llDeviceHeader.deviceNow.text = ""
        binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
        // Changes the header background that unBinding switched to the unbound image.
        binding.llDeviceHeader.imgBack.setBackgroundResource(com.daltalix.common.R.mipmap.back_s)
    }

    /**
     * Draws the connected state. It is called only from the connected broadcast, after mDevice has
     * been checked for null, because it reads mDevice's name.
     */
    fun binding() {
        if (!isBluetooth) {
            unBluetooth()
            return
        }
        binding.llDeviceHeader.deviceName.text = mDevice!!.name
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
    }


    /**
     * Shows the turn-Bluetooth-on prompt. It changes neither flag, and every caller sets
     * isBluetooth itself.
     */
    fun unBluetooth() {
        binding.llDeviceHeader.deviceName.visibility = View.GONE
        binding.llDeviceHeader.deviceHelp.visibility = View.GONE
        binding.llDeviceHeader.imgPic.visibility = View.GONE
        binding.llDeviceHeader.deviceNow.text = "请开启手机蓝牙连接XXX"
        binding.llDeviceHeader.deviceBind.text = "去开启"
        binding.llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.color_82725A))
        binding.llDeviceHeader.pbBle.visibility = View.GONE
    }

    override fun onClick(v: View) {
        if (v.id == R.id.manual_recording) {
            TemperatureManualRecordingActivity.start(this)
        } else if (v.id == R.id.bangding) {
            // Without Bluetooth, the bind button opens the system Bluetooth settings.
            // checkBluetooth runs again on restart or resume.
            if (!isBluetooth) {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivity(intent)
                return
            }
            if (isBind) {
                // The second argument 5 matches the device type that setBindStatus looks for in
                // the server list.
                MyDeviceActivity.start(this, 5)
            } else {
                SelectDeviceActivity.start(this, 5, 1, null)
            }
        }
    }

    /**
     * Ruler value shown in tvValue. The ruler listener updates it, and the save button reads it.
     */
    private var mWeight: Float = 36.8f

    /**
     * Fetches monitor data for business id 6. A failure shows the server message, and a success is
     * only logged.
     */
    fun getGMonitorData() {
        RequestUtils.getGMonitorData(
            this, 6,
            object : MyObserver<JournalDataList>(this, true) {
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    toast(errorMsg)
                }

                override fun onSuccess(result: JournalDataList?) {
                    LogCommon.e("sdad", result.toString())
                }
            })
    }

    override fun getDeviceName(): String {
        return "Jumper"
    }

    /**
     * Candidate names for scan filtering. The last entry is the exact name, with its trailing
     * spaces, that switches getServiceUUID and getUUID to the second UUID pair.
     */
    override fun getDeviceNames(): Array<String> {
        return arrayOf("Jumper", "My Thermometer", "My Thermometer    ")
    }

    /**
     * Legacy scan callback. It logs the name before the null check, then needs a name that passes
     * filterNames and a non-null address.
     */
    override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        LogCommon.e("contour", "" + device.name)
        if (device.name == null || !filterNames(device.name)) {
            return
        }
        if (device.address == null) {
            return
        }
        // Scanning stops before the server check, so only the first matching device is sent to
        // isBindDevmodel.
        stopScan()
        isBindDevmodel(device)
    }

    /**
     * Callback for the newer scan API. It applies the same name and address checks as the legacy
     * overload.
     */
    override fun onLeScan(callbackType: Int, result: ScanResult) {

        if (result.device == null || result.device.name == null) {
            return
        }
        if (!filterNames(result.device.name)) {
            return
        }
        if (result.device.address == null) {
            return
        }
        stopScan()
        isBindDevmodel(result.device)
    }

    /**
     * Asks the server whether this address is bound. Any success, even an empty list, links the
     * device and sets isBind. A failure clears isBind and shows the unbound header.
     */
    private fun isBindDevmodel(device: BluetoothDevice) {
        RequestUtils.checkEquipmentBind(
            this, device.address,
            object : MyObserver<MutableList<EquipmentBind>>(this, true) {
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    isBind = false
                    unBinding()
                    toast(errorMsg)
                }

                override fun onSuccess(result: MutableList<EquipmentBind>?) {
                    handleLinkedDevice(device)
                    isBind = true
                    binding.llDeviceHeader.imgPic.visibility = View.VISIBLE
                    // Loads the image from the first bind record. With no records the URL passed
                    // is null.
                    Glide.with(this@TemperatureManagementActivity as FragmentActivity)
                        .load(result?.getOrNull(0)?.imgUrl).into(binding.llDeviceHeader.imgPic)
                    connection()
                }
            })
    }

    /**
     * Builds a one-sample monitor record. The begin, end and version fields each read the clock
     * separately, so they can differ by a millisecond.
     */
    fun saveOrUpdateMonitorData(value: Double, collectionType: Int) {
        val monitorData = MonitorData()
        monitorData.beginTime = System.currentTimeMillis().toString()
        monitorData.endTime = System.currentTimeMillis().toString()
        monitorData.businessId = 6
        monitorData.collectionType = collectionType
        monitorData.description = ""
        monitorData.version = System.currentTimeMillis().toString()
        val data = Data()
        data.recordTime = System.currentTimeMillis()
        // Rounds to one decimal because a widened float is not exact. For example, 36.8f becomes
        // 36.799999237060546875 as a double, and HALF_UP at scale 1 turns it back into 36.8.
        data.temperature = BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
        val monitor = Monitor()
        monitor.data = data
        monitorData.monitorData = monitor
        RequestUtils.saveOrUpdateMonitorData(this, monitorData,
            object : MyObserver<RecodData>(this, true) {
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    toast(errorMsg)
                }

                // After a save, the home data reloads and two bus events go out so other screens
                // can refresh.
                override fun onSuccess(result: RecodData?) {
                    toast("保存成功")
                    getTemperatureHomePageData()
                    LiveEventBus.get<Any>("action.save.save_monitor_success").post(true)
                    LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
                }

            })
    }

    private val mGattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {

                "JUMPER_ACTION_GATT_SERVICES_DISCOVERED" -> {
                    if (mBluetoothLeService != null) {
                        // The UUIDs are read now, when mDevice is known, so the name check selects
                        // the right pair.
                        gattHelper!!.setConfig(getServiceUUID(), getUUID())
                        gattHelper!!.doServiceDiscovered(
                            mBluetoothLeService!!.getSupportedGattServices(), true
                        )
                    }
                }

                "JUMPER_ACTION_DATA_AVAILABLE" -> {
                    val data = intent.extras!!.getByteArray("data")
                    LogCommon.d(Arrays.toString(data))
                    // a temperature packet starts with 0xAA
                    if (data!!.size < 4 || 0xAA.toByte() != data[0]) return
                    if (data!!.size >= 4) {
                        if (0xAA.toByte() == data[0]) {
                            val value = getTemperature(data)
                            LogCommon.e("value=========", "" + value)
                            // Both bounds are exclusive: 34.0 and 42.0 themselves become 0 and are
                            // dropped below.
                            if (value > 34 && value < 42) {
                                mValue = value
                            } else {
                                mValue = 0f
                            }
                        }
                    }
                    val bd = BigDecimal(mValue.toDouble())
                    val bf = bd.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
                    // A 0 means the reading was out of range. Nothing is saved and the gauge keeps
                    // its last value.
                    if (bf == 0f) {
                        return
                    }
                    // Each valid packet is saved at once as collection type 2 and then shown on
                    // the gauge.
                    saveOrUpdateMonitorData(bf.toDouble(), 2)
                    binding.temperatureDirectionView.setSugerValue(bf)

                }
                "JUMPER_ACTION_GATT_DISCONNECTED" -> {
                    // Reconnects only while the activity is active. After onPause the link stays
                    // closed. Either way the header returns to the searching state.
                    if (!isPause) {
                        initBlue()
                        mBlueUnit?.close()
                    }
                    connection()
                }

                "JUMPER_ACTION_GATT_CONNECTED" -> {
                    // The null check on mDevice guards binding(), which reads the device name.
                    mDevice?.apply {
                        binding()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun getBroadCastReceiver(): BroadcastReceiver {
        return mGattUpdateReceiver
    }

    override fun getTipText(): TextView {
        return TextView(this)
    }

    override fun getServiceUUID(): String {
        // With no device yet, this returns an empty UUID. The characteristic getter below does the
        // same.
        if (mDevice == null) return ""
        return if (mDevice?.name == "My Thermometer    ") BLOODSUGAR_DEVICE_SERVICE_UUID_NEW else BLOODSUGAR_DEVICE_SERVICE_UUID
    }

    override fun getUUID(): String {
        if (mDevice == null) return ""
        return if (mDevice?.name == "My Thermometer    ") BLOODSUGAR_CHARACTERISTIC_UUID_NEW else BLOODSUGAR_CHARACTERISTIC_UUID
    }

    /**
     * Masks the sign bit so a byte such as 0xE6 reads as 230, not -26.
     */
    fun unsignedByteToInt(b: Byte): Int {
        return (b.toInt() and 0xFF)
    }

    // bytes 2-3 hold the temperature in hundredths of a degree, rounded to one decimal
    private fun getTemperature(data: ByteArray): Float {
        val first = unsignedByteToInt(data[2])
        val last = unsignedByteToInt(data[3])
        val decimalFormat = DecimalFormat("##.#", DecimalFormatSymbols(Locale.US))
        // Big-endian 16-bit value in hundredths. For example, bytes 0x0E, 0x6A give 3690, which
        // becomes 36.90, then 369.0 after the times-ten step, rounds to 369 and ends as 36.9. A
        // raw 3687 also gives 36.9.
        val value1 = (((first shl 8) + last) * 1.0 / 100 * 10).roundToInt() * 1.0 / 10
        // Formats with US symbols so the decimal point stays a dot and toFloat can parse it in any
        // locale.
        val value = decimalFormat.format(value1)
        return value.toFloat()
    }

    override fun bluetoothStatus(bluetoothStatus: Boolean?) {
        // A null status counts as Bluetooth off.
        if (bluetoothStatus == null || !bluetoothStatus!!) {
            isBluetooth = false
            unBluetooth()
            return
        }
        isBluetooth = true
        // When Bluetooth is on, the header is redrawn from the last server list instead of
        // starting the BLE link.
        setBindStatus()
    }

    /**
     * Created on first use, the first time either checkBluetooth or onActivityResult reaches it.
     */
    val mBleHelp by lazy {
        BluetoothNewScanHelper(this)
    }

    fun checkBluetooth() {
        mBleHelp.blePermisionAllowIsOpen {
            when (it) {
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    isBluetooth = true
                    // isBind holds whatever setBindStatus or isBindDevmodel last set. Before the
                    // first server reply it is false, so only the unbound header is drawn.
                    if (isBind) {
                        initBlue()
                    } else {
                        unBinding()
                    }
                }
                BluetoothNewScanHelper.AllowType.BLUEUNOPEN -> {
                    unBluetooth()
                    isBluetooth = false
                }
                else -> {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper sees every result first. Any of the three Bluetooth request codes then runs
        // the check again to pick up the new state.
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
