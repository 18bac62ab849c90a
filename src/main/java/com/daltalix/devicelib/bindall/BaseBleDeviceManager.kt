/*
 * Drives one DeviceManager through scanning and connecting for a caller that awaits results as
 * suspend calls and watches a StateFlow of DeviceStatus. Integer state changes from the manager
 * arrive in onStateChanged, which maps them to DeviceStatus, resumes whichever scan or connect
 * continuation is waiting, and clears stored scan results when state leaves 1. Devices found while
 * SCANNING are stored by MAC address and passed to the constructor callback, and connect later
 * looks its target up there. A broadcast receiver, registered on first use of deviceManager, also
 * marks DISCONNECTED on ACL disconnects and is unregistered when a hosting FragmentActivity is
 * destroyed.
 */
package com.daltalix.devicelib.bindall

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.daltalix.bean.DeviceScanResult
import com.daltalix.bean.InternalDeviceScanResult
import com.daltalix.ble.core.DeviceManager
import com.daltalix.ble.core.JumperDevice
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.devicelib.base.DeviceStatus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Clock

class BaseBleDeviceManager(
    val context: Context,
    onfindCallback: (JumperDevice, ScanResult) -> Unit
) : DefaultLifecycleObserver {
    val TAG = "BaseBleDeviceManager"
    /**
     * Set once by registerBOperationReceiver; being non-null also blocks a second registration,
     * and onDestroy unregisters it.
     */
    var btOperationReceiver: BroadcastReceiver? = null
    val onfindCallback = onfindCallback

    /**
     * The init block touches this at once, so during construction the lifecycle observer and
     * broadcast receiver are registered first, then the DeviceManager is created.
     */
    val deviceManager by lazy {
        // 注册观察者
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }

        context.registerBOperationReceiver()

        DeviceManager(context)
    }

    /**
     * Written by onStateChanged, the broadcast receiver and any caller of setDeviceStatus;
     * onFoundDevice reads it to decide whether to keep a result.
     */
    private val _state = MutableStateFlow(DeviceStatus.DEFAULT)
    val state: StateFlow<DeviceStatus> = _state.asStateFlow()

    init {
        deviceManager.setOnStateChangedListener(::onStateChanged)
        deviceManager.setOnFoundDeviceListener(::onFoundDevice)
    }

    /**
     * Sets the status directly without touching either continuation, so a suspended scan or
     * connect is not resumed by it.
     */
    fun setDeviceStatus(status: DeviceStatus) {
        _state.value = status
    }

    // 当前连接的备份，可能会用来判断断开回调是自身的还是他牌的
    var lastConnectedDevice: JumperDevice? = null

    /**
     * 设置设备
     */
    fun setDevices(device: JumperDevice) {
        // Replaces the manager's device list with a list holding only this device.
        deviceManager.setDevices(mutableListOf(device))
    }

    /**
     * 启动一次扫描（列表）
     */
    suspend fun startScanList() {
        // Resets bound addresses and both auto flags before each list scan, so settings from
        // earlier calls do not carry into it.
        deviceManager.boundMacAddresses = null
        // 禁用自动重扫和自动连接
        deviceManager.setIsAutoRescan(false)
        deviceManager.setIsAutoConnect(false)
        startScan()
    }

    /**
     * 启动一次扫描
     */
    private suspend fun startScan() {
        // Returns without suspending when already scanning (1), connecting (3) or connected (4);
        // any other state, such as 0, 2 or 5, starts a new scan.
        val state = deviceManager.getState()
        // 1: 扫描中, 3: 连接中, 4: 已连接
        if (state == 1 || state == 3 || state == 4) {
            return
        }
        // Suspends until onStateChanged sees state 1 or 2, so the call returns once scanning has
        // started or timed out, not when results are complete; cancelling closes the manager.
        suspendCancellableCoroutine<Unit> { continuation ->
            scanContinuation = continuation
            continuation.invokeOnCancellation {
                deviceManager.close()
            }
            deviceManager.startScan()
        }
    }

    /**
     * One waiting slot each; onStateChanged resumes and then nulls them, and takeIf isActive skips
     * any already cancelled.
     */
    private var scanContinuation: CancellableContinuation<in Unit>? = null
    private var connectContinuation: CancellableContinuation<in JumperDevice>? = null

    // 存放所有的扫描结果
    private val scanResultMap = mutableMapOf<String, InternalDeviceScanResult>()


    @Throws(Exception::class)
    suspend fun connect(target: DeviceScanResult): JumperDevice {

        // The table is emptied whenever state leaves 1, so a target is found only while the scan
        // that reported it is still in state 1, or after a later scan reports it again.
        val result = scanResultMap[target.macAddress]
        if (result == null) throw Exception("Connection target does not exist")
        LogCommon.e(TAG, "connect, target: ${target.hashCode()}    $target")
        // Resumes with the connected device when state 4 arrives, or throws when state 5 arrives;
        // cancellation closes the manager.
        return suspendCancellableCoroutine { continuation ->
            connectContinuation = continuation
            continuation.invokeOnCancellation {
                deviceManager.close()
            }
            deviceManager.connect(result.device, result.scanResult)
        }
    }

    fun stopScan() {
        deviceManager.setIsAutoRescan(false)
        deviceManager.setIsAutoConnect(false)

        // 仅在扫描中(1)或扫描超时(2)时关闭
        if (deviceManager.getState() != 1 && deviceManager.getState() != 2) {
            return
        }
        LogCommon.d(TAG, "stopScan: Enter")
        deviceManager.close()
    }

    fun disconnect() {
        LogCommon.d(TAG, "disconnect: Enter")
        // Unlike stopScan, closes in any state, so it also ends a connection in progress or in
        // place.
        deviceManager.close()
    }


    /**
     * 状态变更
     */
    private fun onStateChanged(oldState: Int, newState: Int) {
        // Any throwable, such as one from resuming a continuation, is logged and dropped, so
        // nothing propagates back into the manager's listener call.
        try {

            LogCommon.d(TAG, "状态改变 onStateChanged oldState:$oldState newState:$newState")
            // Leaving state 1 in any direction empties the table, e.g. 1→3 when a connect starts
            // or 1→2 on timeout; connect has already read its entry before calling
            // deviceManager.connect.
            if (oldState == 1) {
                scanResultMap.clear()
            }

            when (newState) {
                0 -> {
                    _state.value = DeviceStatus.DEFAULT
                }
                1 -> {
                    _state.value = DeviceStatus.SCANNING
                    scanContinuation?.takeIf { it.isActive }?.resume(Unit)
                    scanContinuation = null
                }
                2 -> {
                    _state.value = DeviceStatus.SCANTIMEOUT
                    scanContinuation?.takeIf { it.isActive }?.resume(Unit)
                    scanContinuation = null
                }
                3 -> {
                    _state.value = DeviceStatus.CONNECTING
                }
                4 -> {
                    // Kept for the ACL disconnect handler, which compares against this device's
                    // name.
                    lastConnectedDevice = deviceManager.getDevice()
                    _state.value = DeviceStatus.CONNECTED
                    val connected = lastConnectedDevice
                    // If getDevice returned null, the waiting connect fails with an exception
                    // instead of resuming without a device.
                    connectContinuation?.takeIf { it.isActive }?.let {
                        if (connected != null) it.resume(connected)
                        else it.resumeWithException(Exception("Connected device is unavailable"))
                    }
                    connectContinuation = null
                }
                5 -> {
                    _state.value = DeviceStatus.CONNECTFAILED
                    connectContinuation?.takeIf { it.isActive }?.resumeWithException(Exception("Connection failed"))
                    connectContinuation = null
                }
            }
        } catch (e: Throwable) {
            LogCommon.w(TAG, "onStateChanged: Failed to update state. e:${e.message}")
        }
    }

    private fun onFoundDevice(device: JumperDevice, scanResult: ScanResult) {
        LogCommon.d(TAG, "onFoundDevice, device: ${scanResult?.device?.toJsonStr() ?: ""}")
        // Results arriving outside SCANNING are neither stored nor passed to the callback; a
        // repeated address overwrites the earlier entry with a fresh timestamp.
        if (state.value != DeviceStatus.SCANNING) {
            return
        }
        // Kept by address, so connect can reach the device the caller picks from this scan.
        scanResultMap[scanResult.device.address] = InternalDeviceScanResult(device, scanResult, Clock.System.now())
        onfindCallback(device, scanResult)
    }

    private fun Context.registerBOperationReceiver() {
        // The null check means registration is attempted once per manager; if registerReceiver
        // fails the field stays set, so it is not retried.
        if (btOperationReceiver == null) {
            try {
                btOperationReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        try {
                            when (intent.action) {
                                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                                    // Both extras default to 0 when absent; the four adapter
                                    // states are only logged, and nothing else reacts to adapter
                                    // changes.
                                    val state = intent.getIntExtra(
                                        BluetoothAdapter.EXTRA_STATE,
                                        0
                                    )
                                    val previousState = intent.getIntExtra(
                                        BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                                        0
                                    )
                                    when (state) {
                                        BluetoothAdapter.STATE_ON -> LogCommon.d(
                                            TAG,
                                            "BroadcastReceiver  打开蓝牙"
                                        )

                                        BluetoothAdapter.STATE_OFF -> LogCommon.d(
                                            TAG,
                                            "BroadcastReceiver  关闭蓝牙"
                                        )

                                        BluetoothAdapter.STATE_TURNING_ON -> LogCommon.d(
                                            TAG,
                                            "BroadcastReceiver  打开蓝牙中"
                                        )

                                        BluetoothAdapter.STATE_TURNING_OFF -> LogCommon.d(
                                            TAG,
                                            "BroadcastReceiver  关闭蓝牙中"
                                        )
                                    }

                                }
                                // 蓝牙连接了
                                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                                    LogCommon.d(TAG, "BroadcastReceiver  蓝牙已连接")
                                }

                                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                                    // 蓝牙连接断开
                                    val device =
                                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                                    LogCommon.d(
                                        TAG,
                                        "BroadcastReceiver  蓝牙断开连接 deviceName：${device?.name} bluetoothName:${lastConnectedDevice?.bleDevice?.name}"
                                    )
                                    // Compares by name only: equal names mark DISCONNECTED,
                                    // including both being null, e.g. no device connected yet and
                                    // a disconnect from an unnamed device.
                                    if (device?.name == lastConnectedDevice?.bleDevice?.name) {
                                        setDeviceStatus(DeviceStatus.DISCONNECTED)
                                    } else {
                                        // Reached only when the names differ; a nameless device
                                        // then marks DISCONNECTED unless the status is CONNECTED,
                                        // e.g. CONNECTING becomes DISCONNECTED while CONNECTED
                                        // stays.
                                        if (device?.name == null && state.value != DeviceStatus.CONNECTED) {
                                            setDeviceStatus(DeviceStatus.DISCONNECTED)
                                        }
                                    }
                                }

                                // Included in the filter but handled with no action.
                                LocationManager.PROVIDERS_CHANGED_ACTION -> {
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }

            val filter = IntentFilter()
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            // 注册广播接收器
            try {
                // Registration errors are swallowed here; the later unregister in onDestroy then
                // throws and is caught there.
                this.registerReceiver(btOperationReceiver, filter)
            } catch (e: Throwable) {

            }
        }
    }


    /**
     * Runs only when the context was a FragmentActivity, the one case where this object was added
     * as an observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        LogCommon.d(TAG, "BroadcastReceiver  销毁了")
        try {

            // Throws if the receiver was never registered; the exception is caught and printed.
            context.unregisterReceiver(btOperationReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
