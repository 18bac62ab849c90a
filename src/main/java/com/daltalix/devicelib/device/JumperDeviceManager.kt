/*
 * Wraps a DeviceManager that reports integer states in suspend calls and a StateFlow of typed
 * states. The listeners registered in init drive everything: state changes are mapped to State
 * values and resume the single pending scan or connect continuation, while found-device callbacks
 * fill scanResultMap and publish recent devices. connect looks its target up in that map, so it
 * needs a scan that found the device. Cancelling a suspended scan or connect closes the
 * DeviceManager.
 */
package com.daltalix.devicelib.device

import android.bluetooth.le.ScanResult
import android.util.Log
import com.daltalix.bean.DeviceScanResult
import com.daltalix.ble.core.DeviceManager
import com.daltalix.ble.core.JumperDevice
import com.daltalix.common.utils.log.LogCommon
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

// DeviceManager states: 0 idle, 1 scanning, 2 scan failed, 3 connecting, 4 connected, 5 connect failed
@Singleton
class JumperDeviceManager @Inject constructor(
    private val deviceManager: DeviceManager,
) : AutoCloseable {
    companion object {
        private const val TAG = "JumperDeviceManager"
    }

    sealed interface State {
        data object Idle: State
        data class Scanning(val list: List<DeviceScanResult>): State
        data object Connecting: State
        data class Connected(val jumperDevice: JumperDevice): State
        data object ScanFailed: State
        data object ConnectFailed: State
    }

    /**
     * The time field holds when the device was last reported, and each new report overwrites it.
     */
    private data class InternalDeviceScanResult(
        val device: JumperDevice,
        val scanResult: ScanResult,
        val time: Instant
    )

    /**
     * Only one pending call of each kind is held. onStateChanged nulls the field before resuming,
     * so a repeated state event cannot resume the same continuation twice.
     */
    private var scanContinuation: CancellableContinuation<Unit>? = null
    private var connectContinuation: CancellableContinuation<JumperDevice>? = null

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Keyed by MAC address. LinkedHashMap keeps first-seen order when a known address is put
     * again, so the published list stays stable while times refresh.
     */
    private val scanResultMap = LinkedHashMap<String, InternalDeviceScanResult>()

    init {
        deviceManager.setOnStateChangedListener { oldState, newState -> onStateChanged(oldState, newState) }
        deviceManager.setOnFoundDeviceListener { device, scanResult -> onFoundDevice(device, scanResult) }
    }

    /**
     * Returns once the manager reaches state 1, not when a device connects; callers follow the
     * connection through state.
     */
    suspend fun startAutoConnectBoundDevices(macAddresses: Array<String>) {
        deviceManager.setBoundMacAddresses(macAddresses)
        deviceManager.setIsAutoRescan(true)
        deviceManager.setIsAutoConnect(true)
        startScan()
    }

    private suspend fun startScan() {
        // Already scanning, connecting or connected
        when (deviceManager.state) {
            // Returns without suspending, so the mode flags set by the caller still change but no
            // new scan starts.
            1,
            3,
            4 -> return
            else -> Unit
        }

        suspendCancellableCoroutine { continuation ->
            scanContinuation = continuation
            // Cancelling while waiting for state 1 or 2 closes the manager.
            continuation.invokeOnCancellation { deviceManager.close() }
            deviceManager.startScan()
        }
    }

    private fun onStateChanged(oldState: Int, newState: Int) {
        runCatching {
            LogCommon.d(">>>>","状态改变 onStateChanged oldState:$oldState newState:$newState")
            // Entries are dropped whenever scanning ends. connect must read the map before that,
            // and a scan-to-connect move (1→3) clears it after the lookup.
            if (oldState == 1) scanResultMap.clear()
            when (newState) {
                0 -> _state.value = State.Idle
                1 -> {
                    _state.value = State.Scanning(emptyList())
                    val continuation = scanContinuation
                    if (continuation == null) return@runCatching
                    scanContinuation = null
                    if (continuation.isActive) continuation.resume(Unit)
                }
                3 -> _state.value = State.Connecting
                4 -> {
                    // If device is null, checkNotNull throws before assignment; runCatching logs
                    // it and the state and connect continuation stay unchanged.
                    _state.value = State.Connected(checkNotNull(deviceManager.device))
                    Log.e("qqzzxx","STATE_CONNECTED, deviceManager.device: ${deviceManager.device?.hashCode()?:0}   ${deviceManager.device}")
                    val continuation = connectContinuation
                    if (continuation == null) return@runCatching
                    connectContinuation = null
                    if (continuation.isActive) continuation.resume(checkNotNull(deviceManager.device))
                }
                2 -> {
                    _state.value = State.ScanFailed
                    val continuation = scanContinuation
                    if (continuation != null) {
                        scanContinuation = null
                        if (continuation.isActive) continuation.resumeWithException(Exception("Failed to scan initialize"))
                    }
                }
                5 -> {
                    _state.value = State.ConnectFailed
                    val continuation = connectContinuation
                    if (continuation != null) {
                        connectContinuation = null
                        if (continuation.isActive) continuation.resumeWithException(Exception("Failed to connect ble device"))
                    }
                }
            }
        }.onFailure { LogCommon.w(TAG, "onStateChanged: Failed to update state. e:${it.message}") }
    }

    private fun onFoundDevice(device: JumperDevice, scanResult: ScanResult) {
        // Reports are recorded only in state 1.
        if (deviceManager.state == 1) {
            runCatching {
                val address = scanResult.device.address
                val now = Clock.System.now()
                // Example: A is reported at t=0 and B at t=6, so B's report publishes only B. A
                // stays in the map and can still be passed to connect.
                scanResultMap[address] = InternalDeviceScanResult(device, scanResult, now)
                // Only devices seen within the last 5 seconds
                val list = scanResultMap.values
                    .filter { it.time > now - 5.seconds }
                    .map { DeviceScanResult(
                        it.scanResult.device.address,
                        it.scanResult.device.name,
                        it.scanResult.rssi,
                        it.time
                    ) }
                // tryEmit on a MutableStateFlow always succeeds and acts like setting value.
                _state.tryEmit(State.Scanning(list))
            }.onFailure {
                LogCommon.w(TAG, "onFoundDevice: Failed to update device list. e:${it.message}")
            }
        }
    }

    /**
     * List mode: nothing connects automatically, so the caller picks an entry from Scanning and
     * passes it to connect.
     */
    suspend fun startScanList() {
        deviceManager.setBoundMacAddresses(null)
        deviceManager.setIsAutoRescan(false)
        deviceManager.setIsAutoConnect(false)
        startScan()
    }

    /**
     * Throws at once when the MAC is not in scanResultMap; otherwise it suspends until state 4
     * returns the manager's device or state 5 throws.
     */
    suspend fun connect(target: DeviceScanResult): JumperDevice {
        val result = scanResultMap[target.macAddress] ?: throw Exception("Connection target does not exist")
        Log.e("qqzzxx","connect, target: ${target.hashCode()}    $target")
        return suspendCancellableCoroutine { continuation ->
            connectContinuation = continuation
            continuation.invokeOnCancellation { deviceManager.close() }
            deviceManager.connect(result.device, result.scanResult)
        }
    }

    fun stopScan() {
        // The flags are cleared even when no scan is running, so a later bound-device session has
        // to set them again.
        deviceManager.setIsAutoRescan(false)
        deviceManager.setIsAutoConnect(false)
        // Scanning or scan failed
        when (deviceManager.state) {
            1,
            2 -> {
                LogCommon.d(TAG, "stopScan: Enter")
                deviceManager.close()
            }
            else -> Unit
        }
    }

    fun disconnect() {
        LogCommon.d(TAG, "disconnect: Enter")
        deviceManager.close()
    }

    /**
     * Closes the manager first, then every entry in devices that implements AutoCloseable.
     */
    override fun close() {
        LogCommon.i(TAG, "close: Enter")
        deviceManager.close()
        deviceManager.devices.forEach {
            if (it is AutoCloseable) {
                LogCommon.d(TAG, "close: Close $it")
                it.close()
            }
        }
    }
}
