/*
 * Runs as a bound Android service that connects jaundice meters over Bluetooth LE and relays their
 * state and readings to the one Callback held in mCallback. Devices already known as a
 * JaundiceMeter are handled by JaundiceBleViewModel, whose bleState, jaundiceValue and deviceId
 * flows feed the collector classes; any other scan result is connected here directly through GATT.
 * On that direct path, notified bytes go to LCJaundiceDecoder, whose listener passes decoded
 * values to mCallback and writes outgoing command bytes to writeCharacteristic. Clients bind, take
 * the service from BluetoothBinder and set mCallback first, since events that arrive while it is
 * null are dropped.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice.service

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.daltalix.device.jaundicemeter.JaundiceMeter
import com.taltavel.lcdecorder.HdData
import com.taltavel.lcdecorder.LCJaundiceDecoder
import com.taltavel.lcdecorder.LCJaundiceDecoderListener

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BLEBluetoothService : LifecycleService() {
    /**
     * Set by connectCharacter once services are discovered on the direct GATT path; until then
     * sendCommand and writeCharacteristic write nothing.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Assigned only by the direct path in connectDevice, so reconnectBluetooth and command writes
     * need that path to have run.
     */
    var mBluetoothGatt: BluetoothGatt? = null
    var mAdapter: BluetoothAdapter? = null
    /**
     * Set by the GATT callback and by BleStateCollector, in both places only while mCallback is
     * non-null; startReconnect polls it.
     */
    var isConnect = false
    var mCallback: Callback? = null
    var mLCJaundiceDecoder: LCJaundiceDecoder? = null
    var mLCJaundiceListener: LCJaundiceListener? = null
    var mBinder: BluetoothBinder = BluetoothBinder()
    var onScanFailure: (() -> Unit)? = null

    /**
     * Created on first use, which is initBleViewModel during onCreate; the collectors reach it
     * through this internal property.
     */
    internal val bleViewModel: JaundiceBleViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(JaundiceBleViewModel::class.java)
    }

    // 监控协程
    private var monitoringJob: Job? = null

    /**
     * The decoder gets its listener before anything can feed it bytes; the view-model collectors
     * start last.
     */
    override fun onCreate() {
        super.onCreate()
        mLCJaundiceDecoder = LCJaundiceDecoder()
        mLCJaundiceListener = LCJaundiceListener()
        mLCJaundiceDecoder!!.setLCJaundiceDecoderListener(mLCJaundiceListener)

        //得到BluetoothAdapter
        val mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager?
        mAdapter = mBluetoothManager!!.adapter

        initBleViewModel()
    }

    private fun initBleViewModel() {
        // prepare runs before any flow is collected; each collection runs in lifecycleScope, so it
        // ends when the service is destroyed.
        bleViewModel.prepare()

        lifecycleScope.launch {
            bleViewModel.bleState.collect(BleStateCollector(this@BLEBluetoothService))
        }

        lifecycleScope.launch {
            bleViewModel.jaundiceValue.collect(JaundiceValueCollector(this@BLEBluetoothService))
        }

        // 监听 Device Id 值的变化
        lifecycleScope.launch {
            bleViewModel.deviceId.collect(DeviceIdCollector(this@BLEBluetoothService))
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)

        return mBinder
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    //当前扫描到的设备。包括新设备中的BluetoothDevice和已注册设备中的JaundiceMeter
    fun startScan(onDeviceFound: (Pair<ScanResult?, JaundiceMeter?>) -> Unit) {
        // Scanning is done entirely by the view model; connectDevice later branches on the second
        // slot of each reported pair.
        bleViewModel.startScan(onDeviceFound)
    }

    fun stopScan() {
        bleViewModel.stopScan()
    }

    fun connectDevice(device: Pair<ScanResult?, JaundiceMeter?>) {
        // A non-null JaundiceMeter routes the connection through the view model, whose state then
        // arrives via BleStateCollector; otherwise the scan result is connected with autoConnect
        // false and mGattCallback, and a null scan result leaves mBluetoothGatt null.
        if (device.second != null)
            bleViewModel.connectDevice(device)
        else
            mBluetoothGatt = device.first?.device?.connectGatt(this, false, mGattCallback)
    }


    fun getCurrentMode() {
        // Both sources can answer: the decoder replies later through
        // LCJaundiceListener.currentMode, while a view-model device is answered at once from its
        // cached settings.
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.getCurrentMode()
        }
        if (bleViewModel.curDevice != null) {
            // averageTimes of 1 is reported as mode 1; any other count, or missing settings, as
            // mode 0, so averageTimes 3 gives 0.
            val settings = bleViewModel.deviceSetting.value as JaundiceMeter.Settings?
            val isAverage = settings?.averageTimes == 1

            mCallback?.currentMode(if (isAverage) 1 else 0)
        }
    }

    fun setLicense(startTime: Long, endTime: Long, callback: ((success: Boolean) -> Unit)? = null) {
        // An endTime of 0 means clear, so setLicense(s, 0) calls clearLicense and ignores
        // startTime.
        if (endTime == 0L)
            bleViewModel.clearLicense(callback)
        else
            bleViewModel.setLicense(startTime, endTime, callback)
    }

    fun getJaundiceDeviceId(): String? {
        return bleViewModel.curDevice?.deviceId
    }

    /**
     * Dropping the decoder turns every decoder-based command below into a no-op; closing the GATT
     * ends the direct connection. Also called from onDestroy.
     */
    fun cancel() {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder = null
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt!!.close()
            mBluetoothGatt = null
        }

        bleViewModel.release()
    }

    /**
     * 查询当前档位
     */
    fun queryCurrentPressure() {
        // Each command wrapper from here on only forwards to the decoder; bytes reach the device
        // only when the decoder calls LCJaundiceListener.sendCommand, which needs the direct GATT
        // path, and nothing is sent after cancel.
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.queryCurrentPressure()
        }
    }

    /**
     * 设置压力值
     *
     * @param index1 档位值1
     * @param index2 档位值2
     */
    fun sendPressureParameterSetting(index1: Int, index2: Int) {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.sendPressureParameterSetting(index1, index2)
        }
    }

    /**
     * 发送时间校准指令
     */
    fun sendTimeCorrection(time: ByteArray) {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.sendTimeCorrection(time)
        }
    }

    /**
     * 发送解锁指令
     *
     */
    fun unlockDeviceCmd() {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.unlockDeviceCmd()
        }
    }

    /**
     * 平均测试值设置
     *
     * @param count 测试次数
     */
    fun avgParameterSetting(count: Int) {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.avgParameterSetting(count)
        }
    }

    /**
     * 读取到设备的参数
     */
    fun readToDeviceParam() {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.readToDeviceParam()
        }
    }

    /**
     * 向设备发送参数
     */
    fun sendToDeviceParam(
        index7: Byte, index8: Byte, index9: Byte, index10: Byte, index11: Byte, index12: Byte,
        index13: Byte, index14: Byte, index15: Byte, index16: Byte, index17: Byte, index18: Byte, index19: Byte,
        index20: Byte, index21: Byte, index22: Byte, index23: Byte, index24: Byte, index25: Byte, index26: Byte,
        index27: Byte, index28: Byte, index29: Byte, index30: Byte, index31: Byte, index32: Byte, index33: Byte,
        index34: Byte, index35: Byte, index36: Byte, index37: Byte, index38: Byte, index39: Byte, index40: Byte,
        index41: Byte, index42: Byte, index43: Byte, index44: Byte, index45: Byte, index46: Byte, index47: Byte,
        index48: Byte, index49: Byte, index50: Byte, index51: Byte, index52: Byte, index53: Byte, index54: Byte
    ) {
        // The 48 bytes, index7 through index54, are passed through in order with no checks here.
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.sendToDeviceParam(
                index7, index8, index9, index10, index11, index12,
                index13, index14, index15, index16, index17, index18, index19,
                index20, index21, index22, index23, index24, index25, index26,
                index27, index28, index29, index30, index31, index32, index33,
                index34, index35, index36, index37, index38, index39, index40,
                index41, index42, index43, index44, index45, index46, index47,
                index48, index49, index50, index51, index52, index53, index54)
        }
    }


    /**
     * 设备色彩选项
     */
    fun colorSetting(color: Int) {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.colorSetting(color)
        }
    }


    /**
     * 设备延时
     */
    fun delaySetting(delay: Int) {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.delaySetting(delay)
        }
    }


    /**
     * 清除数据点
     */
    fun clearDataCmd() {
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.clearDataCmd()
        }
    }

    // 连接指定设备
    fun reconnectBluetooth() {
        // 在这里处理重新连接的逻辑
        mBluetoothGatt!!.connect()
    }

    // 开始监听方法
    fun startReconnect(isConnected: () -> Unit) {
        // 停止上一个协程（如果存在）
        stopMonitoring()

        // Polls isConnect once per second on a scope not tied to the service lifecycle, hence the
        // stopMonitoring call in onDestroy; the first time it sees false it asks the existing GATT
        // to connect once and ends, so starting it while disconnected reconnects at once.
        monitoringJob = CoroutineScope(Dispatchers.Main).launch {
            while (this.isActive) {
                if (!isConnect) {
                    // 未连接，调用重新连接方法后停止协程
                    reconnectBluetooth()
                    // This cancels the running job itself; break leaves the loop at once instead
                    // of waiting for cancellation to surface at the next delay.
                    stopMonitoring()
                    break
                }

                // 等待一段时间进行下一次检测
                delay(1000) // 这里以 1 秒的间隔检测，您可以根据需求调整时间间隔
            }
        }
    }
    // 停止监听方法
    private fun stopMonitoring() {
        // Clearing the reference lets startReconnect and onDestroy call this repeatedly with no
        // effect when nothing runs.
        monitoringJob?.cancel()
        monitoringJob = null
    }

    private fun broadcastUpdate(
        action: String,
        characteristic: BluetoothGattCharacteristic
    ) {
        // A 3-byte value 0x01 0xAB 0x0F is logged as data= 01AB0F and dataLen= 3, then decoded;
        // after cancel the bytes are only logged.
        val data = characteristic.value

        val len = data.size
        Log.e("TAG", "data= " + byte2HexStr(data))
        Log.e("TAG", "dataLen= $len")
        if (mLCJaundiceDecoder != null) {
            mLCJaundiceDecoder!!.decoderData(data)
        }
    }

    // ble连接回调
    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(
            gatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            // Discovery starts on every connect, and only when it succeeds does connectCharacter
            // set up notifications and the write target; STATE_CONNECTED is reported as "0" and
            // STATE_DISCONNECTED as "-1", the same strings BleStateCollector sends, so the client
            // sees one status scheme for both paths.
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    mBluetoothGatt!!.discoverServices()
                    if (mCallback != null) {
                        isConnect = true
                        mCallback!!.dispServiceStatus("0")
                    }
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    if (mCallback != null) {
                        isConnect = false
                        mCallback!!.dispServiceStatus("-1")
                    }
                }
            }
        }

        override fun onServicesDiscovered(
            gatt: BluetoothGatt,
            status: Int
        ) {
            // On any other status nothing is subscribed and no write characteristic is found, so
            // no data arrives and commands are dropped.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectCharacter(mBluetoothGatt!!.services)
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            val data = characteristic.value
            broadcastUpdate(
                ACTION_DATA_AVAILABLE,
                characteristic
            )
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {

        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {

        }


    }

    // 自定义回调
    inner class LCJaundiceListener : LCJaundiceDecoderListener {
        /**
         * Each decoded event is forwarded unchanged to mCallback and dropped when none is set.
         */
        override fun jaundiceValue(jaundiceValue: Float) {
            if (mCallback != null) {
                mCallback!!.jaundiceValue(jaundiceValue)
            }
        }

        override fun jaundiceAvgValue(jaundiceAvgValue: Float) {
            if (mCallback != null) {
                mCallback!!.jaundiceAvgValue(jaundiceAvgValue)
            }
        }

        override fun jaundiceOnceValue(jaundiceOnceValue: String) {
            if (mCallback != null) {
                mCallback!!.jaundiceOnceValue(jaundiceOnceValue)
            }
        }

        override fun getCurrentPressure(data1: Int, data2: Int) {
            if (mCallback != null) {
                mCallback!!.getCurrentPressure(data1, data2)
            }
        }

        override fun cmdSendState(data: Int) {
            if (mCallback != null) {
                mCallback!!.cmdSendState(data)
            }
        }

        override fun sendCommand(data: ByteArray) {
            // Unless a direct connection has set both fields, as on the view-model path, the
            // command bytes are discarded without notice.
            if (mBluetoothGatt != null && writeCharacteristic != null) {
                writeCharacteristic!!.value = data
                mBluetoothGatt!!.writeCharacteristic(writeCharacteristic)
            }
        }

        override fun jaundiceParam(hdData: HdData) {
            if (mCallback != null) {
                mCallback!!.jaundiceParam(hdData)
            }
        }

        override fun currentMode(currentMode: Int) {
            if (mCallback != null) {
                mCallback?.currentMode(currentMode)
            }
        }
    }

    //    蓝牙服务绑定
    inner class BluetoothBinder : Binder() {
        /**
         * Returns the live instance, so a client in the same process calls the service's methods
         * directly.
         */
        fun getService(): BLEBluetoothService {
            return this@BLEBluetoothService
        }
    }

    //    蓝牙服务回调
    interface Callback {
        fun currentMode(currentMode: Int?)

        fun dispServiceStatus(status: String?)
        fun jaundiceValue(data: Float)
        fun jaundiceAvgValue(data: Float)
        fun jaundiceOnceValue(data: String?)
        fun getCurrentPressure(data1: Int, data2: Int)
        fun cmdSendState(data: Int)
        fun jaundiceParam(hdData: HdData?)

        /**
         * Called by DeviceIdCollector with the license times read after a device id appears.
         */
        fun onGetLicense(startTime: Long?, endTime: Long?)
    }

    /**
     * 连接BLE设备服务
     *
     * @param gattServices
     */
    private fun connectCharacter(gattServices: List<BluetoothGattService>?) {
        // Walks every characteristic of every service: the fff1 UUID is subscribed for
        // notifications and the fff2 UUID becomes the write target; if several services carry
        // fff2, the last one found wins.
        if (gattServices == null) return
        for (gattService in gattServices) {
            val gattCharacteristics =
                gattService.characteristics
            for (gattCharacteristic in gattCharacteristics) {
                if (gattCharacteristic.uuid.toString() == "0000fff1-0000-1000-8000-00805f9b34fb") {
                    setCharacteristicNotification(
                        gattCharacteristic,
                        true
                    )
                }
                if (gattCharacteristic.uuid.toString() == "0000fff2-0000-1000-8000-00805f9b34fb") {
                    writeCharacteristic = gattService.getCharacteristic(
                        UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
                    )
                }
            }
        }
    }

    fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enabled: Boolean
    ) {
        if (mBluetoothGatt == null) {
            return
        }
        // Enabling locally only routes notifications to mGattCallback; writing
        // ENABLE_NOTIFICATION_VALUE to the descriptor asks the device to send them, and without
        // that descriptor only the local side is enabled.
        mBluetoothGatt!!.setCharacteristicNotification(characteristic, enabled)
        val descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
        if (descriptor != null) {
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            mBluetoothGatt!!.writeDescriptor(descriptor)
        }
    }

    /**
     * Same write as LCJaundiceListener.sendCommand, for callers that already hold the bytes.
     */
    fun writeCharacteristic(bytes: ByteArray) {
        if (mBluetoothGatt != null && writeCharacteristic != null) {
            writeCharacteristic!!.value = bytes
            mBluetoothGatt!!.writeCharacteristic(writeCharacteristic)
        }
    }

    /**
     * The monitoring job's scope outlives the service, so it is stopped here before cancel closes
     * GATT and releases the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopMonitoring()
        cancel()
    }

    companion object {
        const val ACTION_DATA_AVAILABLE: String = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE"

        /**
         * Masks each byte to 0..255 and pads to two digits, then uppercases: {0x0A, -1} gives "0a"
         * and "ff", returned as "0AFF".
         */
        fun byte2HexStr(b: ByteArray): String {
            var stmp: String
            val sb = StringBuilder()
            val n = b.size
            for (i in 0 until n) {
                stmp = Integer.toHexString(b[i].toInt() and 0xFF)
                sb.append(if ((stmp.length == 1)) "0$stmp" else stmp)
            }
            return sb.toString().uppercase()
        }
    }
}
