/*
 * Drives Bluetooth LE scanning for subclass activities and turns scan results into either a
 * service connection or local data broadcasts. onCreate builds a BlueUnit, which scans and reports
 * devices back through the two onLeScan callbacks. Each result is routed by device name and scan
 * record. Linked devices pass the name filter and then start the service with the subclass UUID
 * and the device address. Broadcast devices have their raw record relayed as local broadcasts. The
 * fields mDevice, macString and isFindBoroacastDevice carry state between scan callbacks, and
 * onDestroy undoes the registrations made in onCreate.
 */
package com.daltalix.common.base

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.daltalix.common.R
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.service.BluetoothLeService
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.WeightTools
import com.daltalix.common.utils.log.LogCommon

/**
 * @desc   基类
 */
abstract class BleActivity : BaseActivity(), BlueUnit.LeCallBack {


    /**
     * Request codes checked in onActivityResult; returning from the GPS or the Bluetooth request
     * restarts scanning when GPS is on.
     */
    companion object {
        // 请求识别码
        private const val REQUEST_CODE_OPEN_GPS: Int = 1
        private const val REQUEST_CODE_PERMISSION_LOCATION: Int = 2
        private const val REQUEST_CODE_OPEN_BLE: Int = 3
    }

    @JvmField
    var mBlueUnit: BlueUnit? = null
    /**
     * Set true at the end of every handleBroadcastDevice call; once true, onLeScan stops passing
     * devices that are not broadcast-named to the link path.
     */
    var isFindBoroacastDevice: Boolean = false
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity and is
     * handed to BlueUnit in onCreate.
     */
    protected var handler: Handler = Handler()

    //获取设备的ID
    protected var monitorId: Int = 0

    open fun initdataPreganacy() {}
    /**
     * Requires that the service callback set up in onCreate has already delivered
     * mBluetoothLeService; before that it is null and the !! throws.
     */
    fun disConnect() {
        mBluetoothLeService!!.disconnect()
    }

    /**
     * <p>初始化配置蓝牙
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the BLE feature, mBlueUnit and the state receiver stay null and the null-checked
        // BlueUnit calls below do nothing.
        if (BlueUnit.isHaveBleFeature(this)) {
            // Inside apply, this is the BlueUnit, so the activity must be passed as
            // this@BleActivity.
            mBlueUnit = BlueUnit(this, handler, hasBroadcastDevice()).apply {
                setUuid(getServiceUUID())
                registerReceiver(getBroadCastReceiver())
                setLeCallBack(this@BleActivity)
                // The service reference arrives through this callback, not synchronously, so
                // mBluetoothLeService is null until it fires.
                setmLeServiceCallBack(object : BluetoothLeService.LeServiceCallBack {
                    override fun ServiceCallBack(service: BluetoothLeService?) {
                        mBluetoothLeService = service
                    }

                })
            }
            // Listens for adapter on/off; onDestroy unregisters it only when mBlueUnit is
            // non-null, which matches the branch that registered it.
            myBleRecever = BleBroadCastRecever()
            registerReceiver(myBleRecever, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        }
        monitorId = intent.getIntExtra("monitorId", 0)
        // Set once here, so getDeviceNames must already return its array by the time onCreate
        // runs; filterNames then relies on it being non-null.
        if (null != getDeviceNames()) isMoreThanOneName = true
        // By default the callback runs at once; an override decides when, or whether,
        // initdataPreganacy runs.
        isShowGuideEdiPregnacyDialog(){
            initdataPreganacy()
        }
    }

    open fun isShowGuideEdiPregnacyDialog(callback: () -> Unit) {
        callback.invoke()
    }

    override fun initView() {

    }

    override fun initData() {

    }

    @JvmField
    var mDevice: BluetoothDevice? = null
    protected var mLeDevices: ArrayList<BluetoothDevice> = ArrayList()
    @JvmField
    var mBluetoothLeService: BluetoothLeService? = null
    private var isMoreThanOneName: Boolean = false
    /**
     * Address of the first device accepted on the broadcast path; DATA_AVAILABLE is sent only for
     * scan records from this address.
     */
    private var macString: String? = null

    open fun initBlue() {

        LogCommon.d(">>>初始化", "------------------BleActivity initBlue() 开始扫描")
        mBlueUnit?.let {
            it.startLeScan()
        }
    }

    /**
     * 停止扫描
     */
    open fun stopScan() {
        if (mBlueUnit != null) {
            mBlueUnit!!.stopLeScan()
        }
    }

    /**
     * Receivers for the action read the raw scan record from the "data" extra.
     */
    private fun broadcastData(action: String, data: ByteArray) {
        val intent = Intent(action)
        // 键值对的设置
        val bundle = Bundle()
        bundle.putByteArray("data", data)
        intent.putExtras(bundle)
        sendBroadcast(intent)
    }

    /**
     * Unnamed or unmatched devices are ignored and leave mDevice unchanged; a match replaces
     * mDevice and starts the service.
     */
    fun handleLinkedDevice(device: BluetoothDevice) {
        // 无名称的设备不参与匹配
        val deviceName: String = device.name ?: return
        if (filterNames(deviceName)) {
            mDevice = device
            startService()
        }
    }

    /**
     * The connection UUID comes from getUUID, while getServiceUUID is only passed to setUuid in
     * onCreate; the address is null if no device was chosen.
     */
    protected fun startService() {

        if (mBlueUnit != null) {
            LogCommon.e(">>>", "startService----" + mDevice?.name)
            val uuid: String? = getUUID()
            mBlueUnit?.startService(uuid, mDevice?.address)
        }
    }

    fun askForBle() {
        initBlue()
    }

    abstract fun getTipText(): TextView?

    open fun getBroadcastDeviceName(): String? {
        return null
    }

    open fun hasBroadcastDevice(): Boolean {
        return false
    }

    /**
     * Routing example: with hasBroadcastDevice true and a name equal to getBroadcastDeviceName, a
     * direct record links, a real-data or broad-scale record goes to handleBroadcastDevice, and
     * any other record is dropped. Other names link only until a broadcast device has been
     * handled; with hasBroadcastDevice false every device takes the link path.
     */
    override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        if (device.name != null) {
            LogCommon.e(">>>", "device----" + device.name)
        }
        if (hasBroadcastDevice()) { //只要有广播方式扫描到的设备就用过广播处理
            if (Tools.isEquals(getBroadcastDeviceName(), device.name)
                || Tools.isEquals(getBroadcastAndLinkDeviceName(), device.name)
                || Tools.isEquals(getBroadcastDeviceNameScale(), device.name)
            ) {
                //直接连接
                if (WeightTools.isDirect(scanRecord)) {
                    handleLinkedDevice(device)
                } else if (WeightTools.isRealData(scanRecord)
                    || WeightTools.isBroadScale(scanRecord)) {
                    //广播、非直连
                    handleBroadcastDevice(device, rssi, scanRecord)
                }
            } else if (!isFindBoroacastDevice) {
                handleLinkedDevice(device)
            }
        } else
            handleLinkedDevice(device)
    }

    open fun getBroadcastDeviceNameScale(): String? {
        return null
    }

    fun getBroadcastAndLinkDeviceName(): String? {
        return null
    }

    /**
     * Same routing for ScanResult callbacks; scanRecord!! is reached only after a name match and
     * throws if the result has no record.
     */
    override fun onLeScan(callbackType: Int, result: ScanResult) {
        result.run {
            val device: BluetoothDevice = this.device
            if (device.name != null) {
                LogCommon.e(">>>", "device----" + device.name)
            }
            if (hasBroadcastDevice()) {
                if (Tools.isEquals(getBroadcastDeviceName(), device.name)
                    || Tools.isEquals(getBroadcastAndLinkDeviceName(), device.name)
                    || Tools.isEquals(getBroadcastDeviceNameScale(), device.name)
                ) {
                    //直接连接
                    if (WeightTools.isDirect(scanRecord!!.bytes)) {
                        handleLinkedDevice(device)
                    } else if (WeightTools.isRealData(scanRecord!!.bytes)
                        || WeightTools.isBroadScale(scanRecord!!.bytes)) {
                        //广播、非直连
                        handleBroadcastDevice(device, rssi, scanRecord!!.bytes)
                    }
                } else if (!isFindBoroacastDevice) {
                    handleLinkedDevice(device)
                }
            } else
                handleLinkedDevice(device)
        }
    }

    /**
     * overider if this activity is Broadcast and then use scanRecord bytes
     */
    protected open fun isConnnectedJudgeByData(scanRecord: ByteArray?): Boolean {
        // The default treats every record as carrying connected data, so each broadcast record
        // goes on to DATA_AVAILABLE handling.
        return true
    }

    protected fun isBroadcastDeviceConnnected(): Boolean {
        return false
    }

    /**
     * With the default hooks, each call sends CONNECTED. The first device, say A, sets macString
     * to A and also gets DATA_AVAILABLE in the same call. A later device B still gets CONNECTED
     * and becomes mDevice, but gets no DATA_AVAILABLE because macString stays A.
     */
    private fun handleBroadcastDevice(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        if (!isBroadcastDeviceConnnected()
            && isConnnectedJudgeByData(scanRecord)
        ) {
            broadcastData("JUMPER_ACTION_GATT_CONNECTED", scanRecord)
            // Only the first address is kept; it is cleared only on the disconnect branch below.
            if (macString == null) {
                macString = device.address
            }
        }
        LogCommon.e(">>>", "macString----->$macString")
        LogCommon.e(">>>", "BroadcastDevice----->$macString")
        LogCommon.e(">>>", "device.getName()--->" + device.name)
        // Overwritten for every broadcast device, whether or not its address matches macString.
        mDevice = device
        if (macString != null && macString == device.address) {
            if (!isConnnectedJudgeByData(scanRecord)) {
                if (isBroadcastDeviceConnnected()) {
                    broadcastData("JUMPER_ACTION_GATT_DISCONNECTED", scanRecord)
                    macString = null
                    isFindBoroacastDevice = false
                }
            } else {
                broadcastData("JUMPER_ACTION_DATA_AVAILABLE", scanRecord)

            }
        }
        isFindBoroacastDevice = true
    }

    open fun getServiceUUID(): String? {
        return null
    }

    override fun onResume() {
        // The view_gone broadcast and the keep-screen-on flag apply only while the activity is in
        // the foreground; onPause reverses both.
        this.sendBroadcast(Intent("com.daltalix.fhrinstruments.tools.fetalmovementconstant.view_gone"))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 保持屏幕常亮
        super.onResume()
    }

    override fun onPause() {
        this.sendBroadcast(Intent("com.daltalix.fhrinstruments.tools.fetalmovementconstant.view_visible"))
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//清除屏幕常亮
        super.onPause()
    }

    abstract fun getBroadCastReceiver(): BroadcastReceiver?

    fun stopService() {
        mBlueUnit?.disconnect()
    }

    open fun getDeviceNames(): Array<String>? {
        return null
    }

    abstract fun getDeviceName(): String

    abstract fun getUUID(): String

    private var myBleRecever: BleBroadCastRecever? = null

    /**
     * Teardown order is: stop scanning, unregister the subclass receiver through BlueUnit, stop
     * the service, then unregister the state receiver. An exception in any of these steps is
     * swallowed, so it cannot skip super.onDestroy.
     */
    override fun onDestroy() {
        try {
            LogCommon.d("onDestroy() mBlueUnit:" + mBlueUnit)
            if (mBlueUnit != null) {
                mBlueUnit!!.stopLeScan()
                mBlueUnit!!.unRegisterReceiver(getBroadCastReceiver())
                mBlueUnit!!.stopService()
                unregisterReceiver(myBleRecever)
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    //停止蓝牙Service
    fun stopBluetooth() {
        // Unlike onDestroy it keeps both receivers registered, so a later STATE_ON broadcast can
        // restart scanning through initBlue.
        try {
            if (mBlueUnit != null) {
                mBlueUnit!!.stopLeScan()
                mBlueUnit!!.stopService()
            }
        } catch (ignored: Exception) {
        }
    }

    abstract fun bluetoothStatus(state: Boolean?)

    fun getStringRes(): Int {
        return R.string.ble_scan_
    }

    private inner class BleBroadCastRecever constructor() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, and the turning-on and turning-off states match neither
            // branch, so both are ignored.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    bluetoothStatus(false)
                    stopBluetooth()
                }
                BluetoothAdapter.STATE_ON -> {
                    bluetoothStatus(true)
                    // Resets the tip text and removes its click listener before rescanning.
                    setBlueStateText(getString(R.string.bluetooth_enabled))
                    setBlueStateListener(null)
                    initBlue()
                }
            }
        }
    }

    fun setBlueStateText(status: String?) {
        getTipText()?.setText(status)
    }

    fun setBlueStateListener(click: View.OnClickListener?) {
        getTipText()?.setOnClickListener(click)
    }

    /**
     * A name matches when it equals a configured name or contains it, so "ABC-01" matches a
     * configured "ABC". With several names, the first match returns true.
     */
    open fun filterNames(nowDeviceName: String): Boolean {
        if (TextUtils.isEmpty(nowDeviceName)) {
            return false
        }
        if (isMoreThanOneName) {
            for (deviceName in getDeviceNames()!!) {
                if (deviceName == nowDeviceName || nowDeviceName.contains(deviceName)) {
                    return true
                }
            }
        } else {
            if (getDeviceName() == nowDeviceName || nowDeviceName.contains(getDeviceName()))
                return true
        }
        return false
    }

    fun checkGPSIsOpen(): Boolean {
        val locationManager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so network location alone returns false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //设置完成之后的页面返回回调(用户操作了是否结束)
        when (requestCode) {
            REQUEST_CODE_OPEN_GPS,
            REQUEST_CODE_OPEN_BLE -> {
                // Scanning restarts whenever GPS is on, whatever resultCode the returned screen
                // reported.
                if (checkGPSIsOpen())
                    askForBle()
            }
        }
    }

}
