/*
 * Manages one Bluetooth LE scan and one active connection through the Kable library, and exposes
 * the scan results, the connection state and the chosen device as StateFlows. startScan collects
 * advertisements for up to 15 seconds into a list with no repeated identifiers. connect stops any
 * scan, copies the new peripheral's state into connectionState and gives the connected peripheral
 * to the caller. writeData then writes through that stored peripheral, and disconnect or clear end
 * the session. All of this state is held in the singleton, so a new scan or connection replaces
 * the previous job.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.device

import com.daltalix.common.base.AppCoroutineScope
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.juul.kable.Advertisement
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.PlatformAdvertisement
import com.juul.kable.Scanner
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.logs.Logging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

object BleManager {
    private val scope: CoroutineScope = AppCoroutineScope
    /**
     * Kept so that a new startScan or stopScan can cancel the running collection, and so that the
     * catch block can tell whether it belongs to the current scan.
     */
    private var scanJob: Job? = null
    /**
     * Collects the current peripheral's state; it is cancelled before a new one starts, so only
     * one peripheral feeds connectionState.
     */
    private var stateJob: Job? = null

    // 扫描结果
    private val _foundDevices = MutableStateFlow<List<Advertisement>>(emptyList())
    val foundDevices = _foundDevices.asStateFlow()

    // 当前活动连接
    private var activePeripheral: Peripheral? = null

    private val _connectionState = MutableStateFlow<State?>(null)
    val connectionState = _connectionState.asStateFlow()

    private val _currentDevice = MutableStateFlow<Advertisement?>(null)
    val currentDevice: StateFlow<Advertisement?> = _currentDevice.asStateFlow()

    /**
     * 初始化连接状态
     */
    fun initConnectState() {
        // Resets only the published flows; scanJob, stateJob and activePeripheral are left as they
        // are.
        _connectionState.value = null
        _currentDevice.value = null
        _foundDevices.value = emptyList()
    }

    /**
     * 开始扫描
     */
    fun startScan(
        scanner: Scanner<out PlatformAdvertisement>,
        onTimeoutError:((Boolean)->Unit)?=null,
        onFoundDevice: (Advertisement) -> Unit
    ) {

        // 停止现有扫描
        scanJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        _foundDevices.value = emptyList()

        scanJob = scope.launch {
            try {
                // 设置15秒超时
                withTimeout(15* 1000L) {
                    scanner.advertisements.collect { advertisement ->

                        // 去重处理
                        val currentList = _foundDevices.value.toMutableList()
                        LogCommon.d(">>bleScan", "devicename:" + advertisement.name)
                        // Removes repeats by identifier: a second advertisement from the same
                        // device leaves the list unchanged, but onFoundDevice is still called for
                        // every advertisement.
                        if (!currentList.any { it.identifier == advertisement.identifier }) {
                            currentList.add(advertisement)
                            _foundDevices.value = currentList
                        }
                        // 外部回调
                        onFoundDevice(advertisement)

                    }
                }

            } catch (e: Exception) {
                // Timeout has to be checked first because TimeoutCancellationException is itself a
                // CancellationException; a plain cancellation from stopScan reports nothing.
                if (e is TimeoutCancellationException) {
                    LogCommon.d(">>bleScan", "扫描超时了")
                    onTimeoutError?.invoke(true)

                } else if (e !is CancellationException) {
                    LogCommon.d(">>bleScan", "扫描出错: ${e.message}")
                    onTimeoutError?.invoke(false)

                }

                // For the current scan only: runs for timeout, error and cancellation alike, and also empties foundDevices.
                if (scanJob === coroutineContext[Job]) {
                    stopScan()
                }

            }

        }
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        try {
            scanJob?.cancel()
            scanJob = null
            _foundDevices.value = emptyList()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 连接设备
     */
    fun connect(
        advertisement: Advertisement?,
        connected: (Peripheral) -> Unit
    ) {

        // 先停止扫描
        stopScan()

        // A null advertisement shows a toast and returns before any coroutine is launched, but the
        // scan has already been stopped.
        val adv: Advertisement = advertisement ?: let {
            toast("匹配设备为空")
            return
        }

        scope.launch {
            try {

                // 自动断开当前连接（如果存在）
                disconnect()

                // Published before the connection attempt, so observers see the target device
                // while connecting.
                _currentDevice.value = adv

                // 创建外设
                val peripheral = Peripheral(adv) {
                    logging {
                        level = Logging.Level.Data
                    }
                }

                stateJob?.cancel()
                stateJob = peripheral.state.onEach { state ->
                    LogCommon.e(
                        ">>Blemanager",
                        "stateChange:" + (state as? State.Disconnected)?.status
                    )
                    _connectionState.value = state

                }.launchIn(scope)

                // 建立新连接
                peripheral.connect()
                activePeripheral = peripheral
                connected(peripheral)

            } catch (e: Exception) {
                e.printStackTrace()
                LogCommon.e(">>Blemanager", "connectError()")
                // Any failure from peripheral creation or connect() is reported as a Disconnected
                // state with Failed status.
                _connectionState.value = State.Disconnected(State.Disconnected.Status.Failed)

            }
        }

    }

    /**
     * 断开连接
     */
    fun disconnect() {
        scope.launch {
            try {
                // Acts only when the published state is Connected; in any other state the stored
                // peripheral is kept.
                if (connectionState.value is State.Connected) {

                    activePeripheral?.disconnect()
                    activePeripheral = null

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * 写数据
     */
    suspend fun writeData(characteristic: Characteristic, data: ByteArray) {
        try {
            // Uses WithResponse, so the call waits for the device to confirm the write; a failure
            // becomes a toast and is not rethrown to the caller.
            activePeripheral?.write(characteristic, data, WriteType.WithResponse)
        } catch (e: Exception) {
            toast("发送命令失败")
        }

    }

    fun clear() {
        stopScan()
        disconnect()

    }
}
