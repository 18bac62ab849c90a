/*
 * Runs Bluetooth LE scanning for a screen and sends each scan hit either to a GATT connection
 * through BlueUnit or, for devices that only advertise, to app-wide intents that carry the raw
 * scan record. onCreate builds BlueUnit only when BlueUnit.isHaveBleFeature passes, wires its
 * callbacks, and registers an adapter-state receiver that rescans when Bluetooth turns on and
 * stops scan and service when it turns off. Both onLeScan overloads apply the same routing.
 * handleBroadcastDevice locks onto the first accepted address in macString and emits connected,
 * data or disconnected intents for it. Subclasses supply the UUID, the device names, the tip text
 * and the receiver for those intents.
 */
package com.daltalix.common.base.blenet

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.daltalix.common.R
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.service.BluetoothLeService
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.WeightTools
import com.daltalix.common.utils.log.LogCommon

abstract class BleNewVMActivity<VB : ViewBinding,VM : BaseViewModel>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseNewVMPregnancyActivity<VB,VM>(inflate), BlueUnit.LeCallBack {
    private val inflate = inflate
    protected var mBluetoothLeService: BluetoothLeService? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, and it
     * is handed to BlueUnit in onCreate.
     */
    protected var handler: Handler = Handler()
    protected var mDevice: BluetoothDevice? = null
    protected var mLeDevices = ArrayList<BluetoothDevice>()
    /**
     * Becomes true on every handleBroadcastDevice call; while it is true, onLeScan stops passing
     * devices with other names to handleLinkedDevice.
     */
    protected var isFindBoroacastDevice = false
    /**
     * Address of the first advertising device judged connected; only this address later gets data
     * or disconnect intents.
     */
    private var macString: String? = null
    private var myBleRecever: BleBroadCastRecever? = null
    protected var monitorId = 0
    var mBlueUnit: BlueUnit? = null

    /**
     * Returns false, so in handleBroadcastDevice the connected test depends only on
     * isConnnectedJudgeByData.
     */
    protected fun isBroadcastDeviceConnnected(): Boolean { return false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BlueUnit.isHaveBleFeature(this)) {
            mBlueUnit = BlueUnit(
                this, handler,
                hasBroadcastDevice()
            )
            mBlueUnit?.setUuid(serviceUUID)
            mBlueUnit?.registerReceiver(getBroadCastReceiver())
            mBlueUnit?.setLeCallBack(this)
            // Stores the bound service so that disConnect can reach it; it stays null until this
            // callback runs.
            mBlueUnit?.setmLeServiceCallBack { service ->
                mBluetoothLeService = service
            }
            myBleRecever = BleBroadCastRecever()
            // Registered only inside the BLE branch; onDestroy unregisters it inside a try block,
            // so a failure there is swallowed.
            registerReceiver(
                myBleRecever,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )
        }
        monitorId = getIntent().getIntExtra("monitorId", 0)
        // Checked once here, so filterNames switches to list matching only if getDeviceNames
        // returns non-null at creation.
        if (getDeviceNames() != null) {
            isMoreThanOneName = true
        }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    open fun initdataPreganacy() {
    }


    abstract val UUID: String

    open val serviceUUID: String?
        get() = null

    open fun hasBroadcastDevice(): Boolean {
        return false
    }


    fun disConnect() {
        // Precondition: the service callback set in onCreate must already have fired, or the !!
        // throws.
        mBluetoothLeService!!.disconnect()
    }

    open fun initBlue() {
        LogCommon.d(">>>初始化","------------------BleActivity initBlue() 开始扫描")
       // Does nothing when BlueUnit was not created for lack of BLE support.
       mBlueUnit?.let{
           it.startLeScan();
       }
    }

    open fun stopScan() {
        mBlueUnit?.let{
            it.stopLeScan();
        }
    }

    /**
     * The default treats every advertising packet as coming from a connected device; subclasses
     * can decide from the record bytes instead.
     */
    protected open fun isConnnectedJudgeByData(data: ByteArray?): Boolean {
        return true
    }

    private fun broadcastData(action: String, data: ByteArray?) {
        val intent = Intent(action)
        val bundle = Bundle()
        // Receivers read the record under the key "data"; a null array is passed through
        // unchanged.
        bundle.putByteArray("data", data)
        intent.putExtras(bundle)
        sendBroadcast(intent)
    }

    fun handleLinkedDevice(device: BluetoothDevice) {
        val name = device.name
        // Devices without a name are skipped; a match stores the device and starts the GATT
        // service for its address.
        if (name != null && filterNames(name)) {
            mDevice = device
            startService()
        }
    }

    protected fun startService() {
        mBlueUnit?.let{
            // Precondition: mDevice must be set, which handleLinkedDevice does just before calling
            // this.
            it.startService(UUID, mDevice!!.address);
        }
    }

    protected fun askForBle() {
        initBlue()
    }

    private inner class BleBroadCastRecever : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            // The string matches BluetoothAdapter.EXTRA_STATE; the default of -1 matches no
            // branch, so such intents are ignored.
            when (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1)) {
                BluetoothAdapter.STATE_ON -> {
                    bluetoothStatus(true)
                    setBlueStateText(getString(R.string.bluetooth_enabled))
                    // Clears any click handler on the tip text, which is no longer needed once
                    // Bluetooth is on.
                    setBlueStateListener(null)
                    initBlue()
                }
                BluetoothAdapter.STATE_TURNING_ON -> {}
                BluetoothAdapter.STATE_TURNING_OFF -> {}
                BluetoothAdapter.STATE_OFF -> {bluetoothStatus(false)
                    // Stops scanning and the service but keeps the receivers, so a later STATE_ON
                    // can restart scanning.
                    stopBluetooth()}
            }
        }
    }

    abstract fun bluetoothStatus(status:Boolean?)

    open val broadcastDeviceName: String?
        get() = null

    open val broadcastDeviceNameScale: String?
        get() = null

    val broadcastAndLinkDeviceName: String?
        get() = null


    override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        if (device.name != null) {
            LogCommon.d(">>>","device----"+ device.name)

        }
        // Routing example: with broadcast support on and a name equal to broadcastDeviceName, a
        // direct record goes to GATT, and a real-data or broadcast-scale record goes to
        // handleBroadcastDevice; a record of any other kind is dropped. Any other name goes to
        // GATT only while no advertising device has been seen.
        if (hasBroadcastDevice()) {
            if (Tools.isEquals(broadcastDeviceName,  device.name)
                || Tools.isEquals(broadcastAndLinkDeviceName, device.name)
                || Tools.isEquals(broadcastDeviceNameScale, device.name)
            ) {
                if (WeightTools.isDirect(scanRecord)) {
                    handleLinkedDevice(device)
                } else if (WeightTools.isRealData(scanRecord) || WeightTools.isBroadScale(scanRecord)) {
                    handleBroadcastDevice(device, rssi, scanRecord)
                }
            } else {
                if (!isFindBoroacastDevice) {
                    handleLinkedDevice(device)
                }
            }
        } else {
            handleLinkedDevice(device)
        }
    }


    /**
     * Uses the same routing as the byte-array overload; scanRecord is dereferenced with !!, so a
     * result without a record throws.
     */
    override fun onLeScan(callbackType: Int, result: ScanResult) {
        val device = result.device
        if (device.name != null) {
            LogCommon.d(">>>","device----"+ device.name)

        }
        if (hasBroadcastDevice()) {
            if (Tools.isEquals(broadcastDeviceName, device.name)
                || Tools.isEquals(broadcastAndLinkDeviceName, device.name)
                || Tools.isEquals(broadcastDeviceNameScale, device.name)
            ) {
                //筛选是否应为直连协议
                if (WeightTools.isDirect(result.scanRecord!!.getBytes())) {
                    handleLinkedDevice(device)
                } else if (WeightTools.isRealData(result.scanRecord!!.getBytes())
                    || WeightTools.isBroadScale(result.scanRecord!!.getBytes())) {
                    //广播方式发送的连接或者数据
                    handleBroadcastDevice(
                        device,
                        result.rssi,
                        result.scanRecord!!.getBytes()
                    )
                }
            } else {
                if (!isFindBoroacastDevice) {
                    handleLinkedDevice(device)
                }
            }
        } else {
            handleLinkedDevice(device)
        }
    }

    private fun handleBroadcastDevice(
        device: BluetoothDevice,
        rssi: Int,
        scanRecord: ByteArray
    ) {
        // Example: the first hit from address A with the default judge sends CONNECTED and sets
        // macString to A, then the block below also sends DATA_AVAILABLE in the same call.
        if (!isBroadcastDeviceConnnected()
            && isConnnectedJudgeByData(scanRecord)
        ) {
            broadcastData(
                "JUMPER_ACTION_GATT_CONNECTED",
                scanRecord
            )

            // Only the first address is kept; another device with a matching name still updates
            // mDevice but gets no intents.
            if (macString == null) {
                macString = device.address
            }
        }
        LogCommon.d(">>>","macString----->" + macString)
        LogCommon.d(">>>","device.getName()--->" + device.name)
        mDevice = device
        if (macString != null && macString == device.address) {
            // The disconnected intent needs the judge to reject this record while
            // isBroadcastDeviceConnnected reports true; clearing macString lets the next accepted
            // device take over.
            if (!isConnnectedJudgeByData(scanRecord)) {
                if (isBroadcastDeviceConnnected()) {
                    broadcastData(
                        "JUMPER_ACTION_GATT_DISCONNECTED",
                        scanRecord
                    )
                    macString = null
                    isFindBoroacastDevice = false
                }
            } else {
                broadcastData(
                    "JUMPER_ACTION_DATA_AVAILABLE",
                    scanRecord
                )
            }
        }
        isFindBoroacastDevice = true
    }

    protected override fun onResume() {
        // Going to the foreground hides the fetal-movement view via a broadcast and keeps the
        // screen on; onPause reverses both.
        val i = Intent("com.daltalix.fhrinstruments.tools.fetalmovementconstant.view_gone")
        sendBroadcast(i)
        getWindow()
            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onResume()
    }

    override fun onPause() {
        val i = Intent("com.daltalix.fhrinstruments.tools.fetalmovementconstant.view_visible")
        sendBroadcast(i)
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
    }

    fun stopService() {
        mBlueUnit?.disconnect()
    }

    override fun onDestroy() {
        // Teardown runs in this order; an exception at any step skips the remaining ones without
        // notice.
        try {
            mBlueUnit?.stopLeScan()
            mBlueUnit?.unRegisterReceiver(getBroadCastReceiver())
            mBlueUnit?.stopService()
            unregisterReceiver(myBleRecever)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    fun stopBluetooth() {
        try {
            mBlueUnit?.stopLeScan()
            mBlueUnit?.stopService()
        } catch (e: Exception) {
        }
    }

    fun getStringRes(): Int {
        return R.string.ble_scan_
    }

    fun setBlueStateText(s: String?) {
        // Subclasses without a tip view return null, which makes both setters no-ops.
        if (getTipText() == null) {
            return
        }
        getTipText()!!.text = s
    }

    fun setBlueStateListener(onClickListener: View.OnClickListener?) {
        if (getTipText() == null) {
            return
        }
        getTipText()!!.setOnClickListener(onClickListener)
    }

    open fun getDeviceNames(): Array<String>? {
        return null
    }

    /**
     * Example: with the list ["AB"], the name "AB-12" matches because it contains "AB"; in
     * single-name mode, getDeviceName "X" matches "X100". An empty name never matches.
     */
    open fun filterNames(nowDeviceName: String): Boolean {
        if (TextUtils.isEmpty(nowDeviceName)) {
            return false
        }
        if (isMoreThanOneName) {
            // The !! relies on getDeviceNames still returning non-null, as it did in onCreate.
            for (s in getDeviceNames()!!) {
                if (s == nowDeviceName || nowDeviceName.contains(s)) {
                    return true
                }
            }
        } else {
            if (getDeviceName() == nowDeviceName || nowDeviceName.contains(getDeviceName())) {
                return true
            }
        }
        return false
    }

    abstract fun getDeviceName(): String

    private var isMoreThanOneName = false

    abstract fun getBroadCastReceiver(): BroadcastReceiver?

    private fun isAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }



    // 检查GPS是否打开
    fun checkGPSIsOpen(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Checks only the GPS provider; network location does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both request codes lead to a rescan only if GPS is now on; resultCode is not
            // checked.
            REQUEST_CODE_OPEN_GPS, REQUEST_CODE_OPEN_BLE -> if (checkGPSIsOpen()) {
                askForBle()
            }
            else -> {}
        }
    }

    abstract fun getTipText(): TextView?
    companion object {
        private const val REQUEST_CODE_PERMISSION_LOCATION = 0x2
        // Request codes matched in onActivityResult.
        private const val REQUEST_CODE_OPEN_GPS = 0x1
        private const val REQUEST_CODE_OPEN_BLE = 0x3
    }

}
