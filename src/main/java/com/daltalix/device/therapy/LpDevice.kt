/*
 * Drives an LP pelvic floor therapy device over a BLE request and reply protocol. Each request
 * carries a FunctionCode byte, and doRequest turns a nonzero status in the reply's last byte into
 * a DeviceException. initDeviceInfo must run first: it starts the lazy heartbeat and reads time,
 * id, model, versions, battery and stimulation state in parallel, and the stored versions later
 * select the wire layout in setEsPlanArgs1 and the answer of isSupportPlanLimit. The heartbeat
 * then polls balloon pressure, stimulation status or battery and pushes results into the exposed
 * flows, while onReport handles unsolicited error reports. During a firmware download,
 * isDownloading routes incoming bytes to the YModem transfer and pauses the heartbeat.
 */
package com.daltalix.device.therapy

import android.icu.util.VersionInfo
import android.util.Log
import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.protocol.JumperBleTp1
import com.daltalix.ble.protocol.JumperTpDevice
import com.daltalix.ble.protocol.YModemKt
import com.daltalix.ble.protocol.models.BatteryState
import com.daltalix.ble.protocol.models.BatteryStatus
import com.daltalix.ble.protocol.models.DeviceVersions
import com.daltalix.ble.protocol.models.PowerMode
import com.daltalix.ble.protocol.models.UpgradeTarget
import com.daltalix.ble.protocol.toHexString
import com.daltalix.ble.protocol.toUInt
import com.daltalix.ble.protocol.toUInt16
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.device.therapy.exceptions.DeviceException
import com.daltalix.device.therapy.exceptions.DeviceNotSupportException
import com.daltalix.device.therapy.models.BalloonState
import com.daltalix.device.therapy.models.Emg
import com.daltalix.device.therapy.models.EsArgs
import com.daltalix.device.therapy.models.EsLoadState
import com.daltalix.device.therapy.models.EsRunState
import com.daltalix.device.therapy.models.EsStatus
import com.daltalix.device.therapy.models.EsWorkStatus
import com.daltalix.device.therapy.models.License
import com.daltalix.device.therapy.models.PressureValue
import com.daltalix.device.therapy.models.TreatmentRecord
import com.daltalix.device.therapy.models.UseLimit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.ceil
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.text.Charsets

/**
 * LP pelvic floor therapy device.
 */
class LpDevice(
    config: DeviceConfig = DeviceConfig(
        arrayOf("LPA1", "LPB1", "2000S8", "2000S9"),
        "FF00",
        "FF01",
        "FF02"
    )
) : JumperBleTp1(config), PelvicFloorDevice {

    companion object {
        private const val TAG = "LpDevice"

        /**
         * Pulse bounds used by startEs: a pulse outside 50..450 is clamped into that range, and
         * pulse2, pulse3 and sleepPulse may also be 0.
         */
        const val PULSE_MIN = 50
        const val PULSE_MAX = 450
        /**
         * Frequency bounds used by startEs: a frequency passes if it is 800 or within 2..100, and
         * the second, third and sleep frequencies may also be 0. Anything else is clamped to
         * 2..100, so 500 becomes 100, not 800.
         */
        const val FRE_MIN = 2
        const val FRE_MAX = 100
        const val FRE_800HZ = 800

        /**
         * Maps a device status byte to a DeviceError. The byte is found as the last byte of every
         * reply and as byte 0 of ERROR reports. 0x00 means no error, and any code above 0x10
         * becomes UNKNOWN.
         */
        private fun parseErrorCode(code: Int): DeviceError = when (code) {
            0x00 -> DeviceError.NONE
            0x01 -> DeviceError.CONNECTION_ABNORMAL
            0x02 -> DeviceError.STIMULATOR_ABNORMAL
            0x03 -> DeviceError.LOW_BATTERY
            0x04 -> DeviceError.PARAMETER_ERROR
            0x05 -> DeviceError.NO_BATTERY
            0x06 -> DeviceError.LEAKAGE
            0x07 -> DeviceError.PRESSURE_EXCEEDS_LIMIT
            0x08 -> DeviceError.DEFLATION_FAIL
            0x09 -> DeviceError.EXPIRATION_DATE_LIMIT
            0x0A -> DeviceError.EXPIRATION_TREATMENT_LIMIT
            0x0B -> DeviceError.STORAGE_ERROR
            0x0C -> DeviceError.READ_ERROR
            0x0D -> DeviceError.LOCKED_ERROR
            0x0E -> DeviceError.BLE_LOCK_ERROR
            0x0F -> DeviceError.CHARGING_ABNORMAL
            0x10 -> DeviceError.DEVICE_SHUTDOWN
            else -> DeviceError.UNKNOWN
        }

        /**
         * Reads a two-byte version with the minor number first: 0x03 at index and 0x01 at index+1
         * give version 1.3.
         */
        private fun parseHardwareVersion(data: ByteArray, index: Int): VersionInfo {
            return VersionInfo.getInstance(data[index + 1].toUInt(), data[index].toUInt())
        }
    }

    // Enumerations

    enum class FunctionCode(val value: Byte) {
        /**
         * Fallback that parse returns for any byte that matches no other entry.
         */
        UNKNOWN(0x00),

        // Common information
        READ_DEVICE_MODEL(0x01),
        READ_VERSIONS(0x02),
        READ_DEVICE_ID(0x03),
        WRITE_DEVICE_TIME(0x04),
        READ_DEVICE_TIME(0x05),
        READ_BATTER_STATUS(0x06),

        // Upgrade
        ENTER_DOWNLOAD(0x07),

        // History information
        TREAT_RECORD_CONTROL(0x08),
        READ_TREAT_RECORD(0x09),

        // Usage limit
        WRITE_LICENSE(0x0A),
        READ_LICENSE(0x0B),
        CLEAR_LICENSE(0x0C),

        // Bluetooth-only control
        WRITE_BLE_ONLY(0x0D),
        READ_BLE_ONLY(0x0E),

        // Electrical stimulation
        ES_WRITE_ARGS_1(0x0F),
        ES_WRITE_ARGS_2(0x10),
        ES_INCREASING_INTENSITY(0x11),
        ES_DECREMENT_INTENSITY(0x12),
        ES_WRITE_INTENSITY(0x13),
        ES_PAUSE(0x14),
        ES_CONTINUE(0x15),
        ES_STOP(0x16),
        ES_READ_STATUS(0x17),

        // Error report
        ERROR(0x18),

        // Pressure
        BALLOON_INFLATE(0x19),
        BALLOON_DEFLATE(0x1A),
        READ_PRESSURE(0x1B),

        // Manufacturing
        WRITE_DEVICE_ID(0x1C),
        WRITE_DEVICE_MODEL(0x1D),

        // Plan limit
        WRITE_PLAN_LIMIT(0x20),
        READ_PLAN_LIMIT(0x21);

        override fun toString(): String {
            return name
        }

        companion object {
            /**
             * Lookup table keyed by wire byte and built once from all entries, so parse is a
             * single map lookup.
             */
            private val codes = entries.associateBy { it.value }
            fun parse(code: Byte) = codes[code] ?: UNKNOWN
        }
    }

    // Public properties

    private val _deviceExceptionEvent = MutableSharedFlow<DeviceError>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Carries errors from ERROR reports and from the load checks in updateEsStatus. With no
     * replay, an error emitted while nobody collects is lost, and when the buffer overflows a slow
     * collector sees only the newest 8.
     */
    override val deviceExceptionEvent: SharedFlow<DeviceError> = _deviceExceptionEvent

    /**
     * Built by readDeviceId from the id bytes with the model inserted, or set directly by
     * writeDeviceId.
     */
    override var deviceId: String = ""
        private set

    override var deviceModel: String = ""
        private set

    override var versions: DeviceVersions = DeviceVersions()
        private set

    /**
     * Set only by initDeviceInfo, from the stimulation status read at connect time; later status
     * changes go to esStatus instead.
     */
    override var esWorkStatus: EsWorkStatus = EsWorkStatus.IDLE
        private set

    /**
     * Refreshed once during initDeviceInfo and then by the heartbeat every second while neither
     * the balloon nor stimulation is active.
     */
    private val _batteryStatus = MutableStateFlow(BatteryStatus(0))
    override val batteryStatus: StateFlow<BatteryStatus> = _batteryStatus

    /**
     * Updated by every esControl call, including the heartbeat's 500 ms reads while stimulation
     * runs.
     */
    private val _esStatus = MutableStateFlow(EsStatus())
    override val esStatus: StateFlow<EsStatus> = _esStatus

    /**
     * Each readPressure emits a timestamped value here. With no replay, values emitted without a
     * collector are dropped, and on overflow the oldest of 16 buffered values are dropped.
     */
    private val _pressure = MutableSharedFlow<PressureValue>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val pressure: SharedFlow<PressureValue> = _pressure

    /**
     * Balloon state driven by inflate, deflate, readPressure and error reports. Any state other
     * than STOPPED makes the heartbeat poll pressure every 100 ms.
     */
    private val _balloonState = MutableStateFlow(BalloonState.STOPPED)
    override val balloonState: StateFlow<BalloonState> = _balloonState

    // Internal properties

    private var isDownloading = false
    /**
     * Exists only while download runs, and during that time onReceived hands incoming bytes to it.
     * isDownloading is shared by download, onReceived and the heartbeat.
     */
    private var yModemKt: YModemKt? = null

    // Initialization

    override fun onReceived(data: ByteArray) {
        // While a firmware transfer runs, raw bytes belong to the YModem exchange and not to the
        // request and reply parser. If no transfer object exists yet, the bytes still take the
        // normal path.
        if (isDownloading) {
            yModemKt?.onReceived(data) ?: super.onReceived(data)
        } else {
            super.onReceived(data)
        }
    }

    /**
     * Handles messages the device sends without a request, and acts only on ERROR reports. Byte 0
     * is the error code. A shutdown marks the link disconnected, so the heartbeat idles. Balloon
     * faults force the balloon state to STOPPED, which ends fast pressure polling. Any error other
     * than NONE is published. Other report codes are only logged.
     */
    override fun onReport(code: Byte, data: ByteArray) {
        if (code == FunctionCode.ERROR.value) {
            val deviceError = parseErrorCode(data[0].toUInt())
            if (deviceError == DeviceError.DEVICE_SHUTDOWN || deviceError == DeviceError.CHARGING_SHUTDOWN) {
                Log.w(TAG, "onReport: device shutdown!")
                isConnected = false
            }
            if (deviceError == DeviceError.LEAKAGE || deviceError == DeviceError.PRESSURE_EXCEEDS_LIMIT || deviceError == DeviceError.DEFLATION_FAIL) {
                setBalloonState(BalloonState.STOPPED)
            }
            if (deviceError != DeviceError.NONE) {
                Log.e(TAG, "onReport: deviceError: ${deviceError.message}")
                _deviceExceptionEvent.tryEmit(deviceError)
            }
        } else {
            Log.w(TAG, "onReport: code=0x${code.toHexString()} data=${data.toHexString()}")
        }
    }

    /**
     * Starts the heartbeat, then runs five requests in parallel in scope; awaitAll rethrows the
     * first failure. readDeviceId also reads the model, so deviceModel is set by the time it
     * completes. A running stimulation with a nonzero planId counts as a plan run with zero
     * progress values, one with planId 0 counts as stimulation only, and a stopped one counts as
     * IDLE.
     */
    override suspend fun initDeviceInfo(time: Calendar) {
        Log.d(TAG, "initDeviceInfo: start")
        // Starting an already started job has no effect, so calling initDeviceInfo again still
        // leaves a single heartbeat.
        heartbeatJob.start()
        val jobs = arrayOf(
            scope.async { setDeviceTime(time) },
            scope.async { readDeviceId() },
            scope.async { readVersions() },
            scope.async { updateBatterStatus() },
            scope.async {
                val status = readEsStatus()
                esWorkStatus = if (status.runState != EsRunState.STOP) {
                    if (status.planId != 0) {
                        EsWorkStatus.PlanEsRunning(status.planId, 0, 0, status)
                    } else {
                        EsWorkStatus.EsOnlyRunning(status)
                    }
                } else {
                    EsWorkStatus.IDLE
                }
            },
        )
        awaitAll(*jobs)
        Log.d(TAG, "initDeviceInfo: done.")
    }

    // Heartbeat

    private val heartbeatJob = scope.launch(CoroutineName("HeartbeatJob"), CoroutineStart.LAZY) {
        // Created lazily and first started by initDeviceInfo. Each tick polls one thing, in
        // priority order: balloon pressure every 100 ms while the balloon is not STOPPED,
        // stimulation status every 500 ms while it is not stopped, and otherwise battery every
        // 1000 ms.
        Log.d(TAG, "HeartbeatJob: started.")
        while (true) {
            if (!isActive) {
                Log.w(TAG, "HeartbeatJob: Stopped!")
                break
            }
            // Polling would interleave with the YModem transfer or run on a dropped link, so the
            // loop waits one second and checks again.
            if (isDownloading || !isConnected) {
                delay(1.seconds)
                continue
            }
            try {
                val funcStartTimeMs = System.currentTimeMillis()
                val delayPeriodMs = when {
                    _balloonState.value != BalloonState.STOPPED -> {
                        updateBalloonStatus()
                        100L
                    }
                    _esStatus.value.runState != EsRunState.STOP -> {
                        readEsStatus()
                        500L
                    }
                    else -> {
                        updateBatterStatus()
                        1000L
                    }
                }
                // The period counts from the start of the tick, so request time is included: a
                // pressure read taking 30 ms is followed by a 70 ms delay, and a read longer than
                // the period starts the next tick at once.
                val endTimeMs = funcStartTimeMs + delayPeriodMs
                val nowTimeMs = System.currentTimeMillis()
                if (endTimeMs > nowTimeMs) {
                    delay(endTimeMs - nowTimeMs)
                }
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (e: Throwable) {
                Log.w(TAG, "HeartbeatJob: tick error", e)
            }
        }
    }

    // Common information

    override fun getModel(): String = deviceModel

    /**
     * All typed requests pass through here. After the base request returns, checkError throws for
     * a nonzero status, so callers only ever see an empty reply or one whose last byte is 0x00.
     */
    private suspend fun doRequest(code: FunctionCode, data: ByteArray = byteArrayOf()): ByteArray {
        val ret = super.doRequest(code.value, data)
        checkError(ret)
        return ret
    }

    private suspend fun doRequest(code: FunctionCode, data: Byte): ByteArray {
        return doRequest(code, byteArrayOf(data))
    }

    /**
     * An empty reply carries no status and is accepted. For example, a reply ending in 0x03 throws
     * DeviceException(LOW_BATTERY).
     */
    private fun checkError(data: ByteArray) {
        if (data.isEmpty()) return
        val deviceError = parseErrorCode(data.last().toUInt())
        if (deviceError != DeviceError.NONE) {
            throw DeviceException(deviceError)
        }
    }

    private suspend fun readDeviceModel() {
        val ret = doRequest(FunctionCode.READ_DEVICE_MODEL)
        // The whole reply is decoded, so the trailing 0x00 status byte becomes a NUL character;
        // trimEnd removes it along with any NUL padding.
        deviceModel = String(ret, Charsets.US_ASCII).trimEnd('\u0000')
        Log.d(TAG, "readDeviceModel: deviceModel=$deviceModel")
    }

    private suspend fun readVersions(): DeviceVersions {
        val ret = doRequest(FunctionCode.READ_VERSIONS)
        // Reply layout: protocol version at 0, firmware at 2, hardware at 4 and recovery firmware
        // at 6, with the last two read minor byte first. The boot version is derived, not read
        // from the device: protocol 1.1.0 or later reports 1.1, and anything earlier reports 1.
        val protocolVersion = JumperTpDevice.parseVersion(ret, 0)
        val softBootVersion = if (protocolVersion >= VersionInfo.getInstance(1, 1, 0)) {
            VersionInfo.getInstance(1, 1)
        } else {
            VersionInfo.getInstance(1)
        }
        val newVersions = DeviceVersions(
            protocolVersion = protocolVersion,
            hardwareVersion = parseHardwareVersion(ret, 4),
            softBootVersion = softBootVersion,
            firmwareVersion = JumperTpDevice.parseVersion(ret, 2),
            recoveryFirmwareVersion = parseHardwareVersion(ret, 6),
        )
        Log.d(TAG, "readVersions: versions=$newVersions")
        versions = newVersions
        return newVersions
    }

    /**
     * Reads the model first, because the full id is the first four id characters, then the model,
     * then id characters 4..9. A model of LPA1 with id bytes ABCD123456 gives ABCDLPA1123456.
     * writeDeviceId splits an id the same way.
     */
    private suspend fun readDeviceId(): String {
        readDeviceModel()
        val ret = doRequest(FunctionCode.READ_DEVICE_ID)
        val devId = String(ret, Charsets.US_ASCII)
        deviceId = devId.slice(0..3) + deviceModel + devId.slice(4..9)
        Log.d(TAG, "readDeviceId: deviceId=$deviceId")
        return deviceId
    }

    /**
     * Sends the calendar as encoded by JumperTpDevice.toByteArray; initDeviceInfo calls this at
     * connect with the caller's time.
     */
    suspend fun setDeviceTime(time: Calendar) {
        val data = JumperTpDevice.toByteArray(time)
        doRequest(FunctionCode.WRITE_DEVICE_TIME, data)
        Log.d(TAG, "setDeviceTime: done.")
    }

    suspend fun getDeviceTime(): Calendar = JumperTpDevice.parseDateTime(
        doRequest(FunctionCode.READ_DEVICE_TIME), 0
    )

    /**
     * Sends argument 0x01. In the reply, byte 0 is the power source (0x01 adapter, else battery),
     * byte 1 is the charge state (0x01 charging, 0x02 full, else normal) and byte 2 is the level.
     */
    private suspend fun updateBatterStatus() {
        val ret = doRequest(FunctionCode.READ_BATTER_STATUS, 0x01.toByte())
        _batteryStatus.value = BatteryStatus(
            level = ret[2].toUInt(),
            powerMode = when (ret[0].toUInt()) {
                0x01 -> PowerMode.ADAPTER
                else -> PowerMode.BATTERY
            },
            batteryState = when (ret[1].toUInt()) {
                0x01 -> BatteryState.CHARGING
                0x02 -> BatteryState.FULLY_CHARGED
                else -> BatteryState.NORMAL
            }
        )
    }

    // Upgrade

    private suspend fun beginDownload(target: UpgradeTarget) {
        doRequest(FunctionCode.ENTER_DOWNLOAD, target.code)
    }

    /**
     * The order matters. The ENTER_DOWNLOAD request is made while isDownloading is still false, so
     * its reply goes through the normal request path. Only after that are incoming bytes routed to
     * YModem and the heartbeat paused. The finally block resets both even if the transfer fails or
     * is cancelled, so polling and normal parsing resume.
     */
    override suspend fun download(
        target: UpgradeTarget,
        bin: ByteArray,
        fileName: String,
        progress: MutableStateFlow<Float>
    ) {
        withContext(Dispatchers.IO) {
            Log.d(TAG, "download: Attempt to enter download mode")
            beginDownload(target)
            isDownloading = true
            Log.d(TAG, "download: Start firmware transfer")
            try {
                yModemKt = YModemKt(this@LpDevice::sendAsync)
                yModemKt?.sendFile(bin, fileName, progress)
                Log.d(TAG, "download: Firmware transmission complete")
            } finally {
                isDownloading = false
                yModemKt = null
            }
        }
    }

    // History records

    override suspend fun readAllTreatmentRecords(): List<TreatmentRecord> {
        // Records are fetched one request at a time with ids 1..count. Any failed request throws
        // and discards the records already read.
        val recordCount = getTreatmentRecordCount()
        if (recordCount <= 0) {
            Log.d(TAG, "readAllTreatmentRecords: No history records found.")
            return emptyList()
        }
        Log.d(TAG, "readAllTreatmentRecords: Found $recordCount records, reading...")
        return ArrayList<TreatmentRecord>(recordCount).also { ret ->
            for (i in 1..recordCount) {
                ret.add(getTreatmentRecord(i))
            }
        }
    }

    /**
     * This layout has a one-byte ES plan id and no plan id, which is reported as 0.
     */
    private fun parseTreatmentRecordV1(data: ByteArray): TreatmentRecord {
        // V1 offsets: id at 0, time from 2, ES plan id at byte 8 and duration in seconds at 9,
        // with byte 11 holding the status.
        return TreatmentRecord(
            id = data.toUInt16(0),
            time = Common.parseTreatmentRecordTime(data, 2),
            planId = 0,
            esPlanId = data[8].toUInt(),
            duration = data.toUInt16(9).seconds,
            maxIntensity = null,
        )
    }

    /**
     * Used for any reply that is not 12 bytes. Plan id is at byte 8, ES plan id at 9 and duration
     * in seconds at 11. Byte 13 is the peak intensity in half steps, so 21 gives 10.5.
     */
    private fun parseTreatmentRecordV2(data: ByteArray): TreatmentRecord {
        return TreatmentRecord(
            id = data.toUInt16(0),
            time = Common.parseTreatmentRecordTime(data, 2),
            planId = data[8].toUInt(),
            esPlanId = data.toUInt16(9),
            duration = data.toUInt16(11).seconds,
            maxIntensity = data[13].toUInt() * 0.5f,
        )
    }

    /**
     * TREAT_RECORD_CONTROL with argument 0 returns the count in the first two bytes; with argument
     * 1 it clears all records.
     */
    private suspend fun getTreatmentRecordCount(): Int {
        val ret = doRequest(FunctionCode.TREAT_RECORD_CONTROL, 0x00.toByte())
        return ret.toUInt16(0)
    }

    override suspend fun clearTreatmentRecords() {
        doRequest(FunctionCode.TREAT_RECORD_CONTROL, 0x01.toByte())
        Log.d(TAG, "clearTreatmentRecords: Done.")
    }

    /**
     * The record id is sent low byte first, so id 300 goes out as 0x2C, 0x01. The reply length
     * selects the layout: a 12-byte reply is V1, anything else is V2.
     */
    private suspend fun getTreatmentRecord(id: Int): TreatmentRecord {
        val payload = doRequest(
            FunctionCode.READ_TREAT_RECORD,
            byteArrayOf(id.toByte(), (id shr 8).toByte())
        )
        return if (payload.size == 12) {
            parseTreatmentRecordV1(payload)
        } else {
            parseTreatmentRecordV2(payload)
        }
    }

    // Settings

    override suspend fun setUseLimit(limit: UseLimit) {
        // A zero in either limit means no limit, so the license is cleared instead of written.
        if (limit.useDurationLimit == Duration.ZERO || limit.treatmentDurationLimit == Duration.ZERO) {
            doRequest(FunctionCode.CLEAR_LICENSE)
            return
        }
        val maMinutes = limit.useDurationLimit.toInt(DurationUnit.MINUTES)
        val stMinutes = limit.treatmentDurationLimit.toInt(DurationUnit.MINUTES)
        // The use limit is packed into three bytes and the treatment limit into two, low byte
        // first; 1500 minutes becomes 0xDC, 0x05, 0x00. Values must fit in 24 and 16 bits, because
        // higher bits are dropped.
        val data = byteArrayOf(
            maMinutes.toByte(), (maMinutes shr 8).toByte(), (maMinutes shr 16).toByte(),
            stMinutes.toByte(), (stMinutes shr 8).toByte()
        )
        doRequest(FunctionCode.WRITE_LICENSE, data)
    }

    /**
     * Sends the same CLEAR_LICENSE request that setUseLimit sends for a zero limit.
     */
    override suspend fun unlockUseLimit() {
        doRequest(FunctionCode.CLEAR_LICENSE)
    }

    override suspend fun getLicense(): License {
        // Only a lock byte of exactly 1 counts as locked.
        val ret = doRequest(FunctionCode.READ_LICENSE)
        // Layout: limit in bytes 0..4, remaining in 5..9 (each a 24-bit then a 16-bit minute
        // count), and the lock flag in byte 10.
        return License(
            limit = UseLimit(
                useDurationLimit = (ret[0].toUInt() or (ret[1].toUInt() shl 8) or (ret[2].toUInt() shl 16)).minutes,
                treatmentDurationLimit = ret.toUInt16(3).minutes
            ),
            remaining = UseLimit(
                useDurationLimit = (ret[5].toUInt() or (ret[6].toUInt() shl 8) or (ret[7].toUInt() shl 16)).minutes,
                treatmentDurationLimit = ret.toUInt16(8).minutes
            ),
            isLock = ret[10].toInt() == 1
        )
    }

    /**
     * Only a byte value of 1 counts as enabled.
     */
    override suspend fun getIsBluetoothControlOnly(): Boolean {
        val ret = doRequest(FunctionCode.READ_BLE_ONLY)
        return ret[0].toInt() == 1
    }

    /**
     * Writes 1 or 0, the same encoding that getIsBluetoothControlOnly reads.
     */
    override suspend fun setIsBluetoothControlOnly(isBtOnly: Boolean) {
        doRequest(FunctionCode.WRITE_BLE_ONLY, if (isBtOnly) 1.toByte() else 0.toByte())
    }

    // Plan limit

    fun isSupportPlanLimit(): Boolean {
        // Relies on versions read by initDeviceInfo; firmware 1.2.0 or later supports the plan
        // limit requests below.
        return versions.firmwareVersion >= VersionInfo.getInstance(1, 2, 0)
    }

    suspend fun getPlanLimit(): IntArray {
        val ret = doRequest(FunctionCode.READ_PLAN_LIMIT)
        // A first byte of 0 means no limit is set. Otherwise the plan ids are bytes 1 through
        // size-2, since the last byte is the status: a reply of 1, 3, 5, 0 yields [3, 5].
        if (ret[0].toInt() == 0) return intArrayOf()
        return IntArray(ret.size - 2) { ret[it + 1].toUInt() }
    }

    /**
     * An empty array clears the limit. Otherwise the payload is flag 1 followed by one byte per
     * id, so each id must fit in a byte; [3, 5] is sent as 1, 3, 5.
     */
    suspend fun setPlanLimit(planIds: IntArray) {
        if (planIds.isEmpty()) {
            clearPlanLimit()
            return
        }
        val data = ByteArray(planIds.size + 1)
        data[0] = 1
        for (i in planIds.indices) {
            data[i + 1] = planIds[i].toByte()
        }
        doRequest(FunctionCode.WRITE_PLAN_LIMIT, data)
    }

    /**
     * A single flag byte of 0 turns the limit off, matching the 0 that getPlanLimit reads as no
     * limit.
     */
    suspend fun clearPlanLimit() {
        doRequest(FunctionCode.WRITE_PLAN_LIMIT, 0.toByte())
    }

    // EMG

    override val emgIsSupported: Boolean = false
    /**
     * This device has no EMG. Both support flags are false, and every EMG member throws
     * DeviceNotSupportException, including a read of the emg property.
     */
    override val emgCoefficientIsSupported: Boolean = false

    override val emg: SharedFlow<Emg>
        get() = throw DeviceNotSupportException()

    override suspend fun readEmg(): Emg = throw DeviceNotSupportException()

    override suspend fun startCollectEmg() = throw DeviceNotSupportException()

    override suspend fun stopCollectEmg() = throw DeviceNotSupportException()

    override suspend fun resetEmgCoefficient() = throw DeviceNotSupportException()

    override suspend fun setEmgCoefficient(
        cA10: Float,
        cA50: Float,
        cB10: Float,
        cB50: Float,
        noiseA: Float,
        noiseB: Float
    ) = throw DeviceNotSupportException()

    // Electrical stimulation

    private fun updateEsStatus(status: EsStatus) {
        // Stores the status, then publishes an error while either channel has no load or a short
        // circuit; no load wins when both occur. The heartbeat reads status every 500 ms during
        // stimulation, so the same error is emitted again on every read until the load recovers.
        _esStatus.value = status
        if (status.loadStateA == EsLoadState.NO_LOAD || status.loadStateB == EsLoadState.NO_LOAD) {
            _deviceExceptionEvent.tryEmit(DeviceError.NO_LOAD)
        } else if (status.loadStateA == EsLoadState.SHORT_CIRCUIT || status.loadStateB == EsLoadState.SHORT_CIRCUIT) {
            _deviceExceptionEvent.tryEmit(DeviceError.LOAD_SHORT)
        }
    }

    /**
     * Clamps each value to the device limits and logs a warning for each one changed. It then
     * writes the two argument blocks and finally the intensities, and returns the status parsed
     * from the intensity reply. An esPlanId of 0 is replaced by 99.
     */
    override suspend fun startEs(args: EsArgs): EsStatus {
        Log.i(TAG, "startEs: Starting...")
        val fre1 = if (args.fre1 == FRE_800HZ || args.fre1 in FRE_MIN..FRE_MAX) {
            args.fre1
        } else {
            Log.w(TAG, "startEs: Frequency1 ${args.fre1} exceeds device limits!")
            args.fre1.coerceIn(FRE_MIN, FRE_MAX)
        }
        val fre2 = if (args.fre2 == 0 || args.fre2 == FRE_800HZ || args.fre2 in FRE_MIN..FRE_MAX) {
            args.fre2
        } else {
            Log.w(TAG, "startEs: Frequency2 ${args.fre2} exceeds device limits!")
            args.fre2.coerceIn(FRE_MIN, FRE_MAX)
        }
        val fre3 = if (args.fre3 == 0 || args.fre3 == FRE_800HZ || args.fre3 in FRE_MIN..FRE_MAX) {
            args.fre3
        } else {
            Log.w(TAG, "startEs: Frequency3 ${args.fre3} exceeds device limits!")
            args.fre3.coerceIn(FRE_MIN, FRE_MAX)
        }
        val sleepFre = if (args.sleepFre == 0 || args.sleepFre == FRE_800HZ || args.sleepFre in FRE_MIN..FRE_MAX) {
            args.sleepFre
        } else {
            Log.w(TAG, "startEs: SleepFreq ${args.sleepFre} exceeds device limits!")
            args.sleepFre.coerceIn(FRE_MIN, FRE_MAX)
        }
        val pluse1 = if (args.pulse1 in PULSE_MIN..PULSE_MAX) {
            args.pulse1
        } else {
            Log.w(TAG, "startEs: Pulse1 ${args.pulse1} exceeds device limits!")
            args.pulse1.coerceIn(PULSE_MIN, PULSE_MAX)
        }
        val pluse2 = if (args.pulse2 == 0 || args.pulse2 in PULSE_MIN..PULSE_MAX) {
            args.pulse2
        } else {
            Log.w(TAG, "startEs: Pulse2 ${args.pulse2} exceeds device limits!")
            args.pulse2.coerceIn(PULSE_MIN, PULSE_MAX)
        }
        val pluse3 = if (args.pulse3 == 0 || args.pulse3 in PULSE_MIN..PULSE_MAX) {
            args.pulse3
        } else {
            Log.w(TAG, "startEs: Pulse3 ${args.pulse3} exceeds device limits!")
            args.pulse3.coerceIn(PULSE_MIN, PULSE_MAX)
        }
        val sleepPulse = if (args.sleepPulse == 0 || args.sleepPulse in PULSE_MIN..PULSE_MAX) {
            args.sleepPulse
        } else {
            Log.w(TAG, "startEs: SleepPulse ${args.sleepPulse} exceeds device limits!")
            args.sleepPulse.coerceIn(PULSE_MIN, PULSE_MAX)
        }
        val esPlanId = if (args.esPlanId != 0) args.esPlanId else 99
        setEsPlanArgs1(
            args.planId, esPlanId,
            fre1, pluse1,
            fre2, pluse2,
            fre3, pluse3,
            sleepFre, sleepPulse
        )
        // The device duration is the requested duration rounded up to whole seconds, plus 60:
        // 600.4 s becomes 601 + 60 = 661 s. It is sent as two bytes.
        val duration = ceil(args.duration.toDouble(DurationUnit.SECONDS)).toInt() + 60
        setEsPlanArgs2(
            duration,
            args.riseTime, args.rstTime, args.workTime, args.sleepTime
        )
        val initStatus = setIntensity(args.intensityA, args.intensityB)
        return initStatus
    }

    override suspend fun stopEs(): EsStatus {
        Log.i(TAG, "stopEs: Stopping...")
        return esControl(FunctionCode.ES_STOP)
    }

    override suspend fun pauseEs(): EsStatus {
        Log.i(TAG, "pauseEs: Pause...")
        return esControl(FunctionCode.ES_PAUSE)
    }

    override suspend fun continueEs(): EsStatus {
        Log.i(TAG, "continueEs: Resuming...")
        return esControl(FunctionCode.ES_CONTINUE)
    }

    /**
     * Intensities are sent in half-unit steps, truncated: 12.5 becomes 25, and 12.7 also becomes
     * 25.
     */
    override suspend fun setIntensity(intensityA: Float, intensityB: Float): EsStatus {
        Log.i(TAG, "setIntensity: A=$intensityA B=$intensityB")
        return esControl(
            FunctionCode.ES_WRITE_INTENSITY,
            byteArrayOf(
                (intensityA * 2).toInt().toByte(),
                (intensityB * 2).toInt().toByte()
            )
        )
    }

    /**
     * Argument 0 requests the current status; the heartbeat calls this every 500 ms while
     * stimulation runs.
     */
    override suspend fun readEsStatus(): EsStatus {
        return esControl(FunctionCode.ES_READ_STATUS, 0x00.toByte())
    }

    private suspend fun setEsPlanArgs1(
        planId: Int,
        esPlanId: Int,
        freq1: Int,
        pulse1: Int,
        freq2: Int,
        pulse2: Int,
        freq3: Int,
        pulse3: Int,
        sleepFreq: Int,
        sleepPulse: Int
    ) {
        // A protocol version of exactly 1 uses the 13-byte layout, which has no plan id and a
        // one-byte ES plan id. Any other version sends the plan id first and a two-byte ES plan
        // id, 15 bytes in total. Pulses are two bytes, low byte first: 300 becomes 0x2C, 0x01.
        val data = if (versions.protocolVersion == VersionInfo.getInstance(1)) {
            byteArrayOf(
                esPlanId.toByte(),
                freq1.toByte(), pulse1.toByte(), (pulse1 shr 8).toByte(),
                freq2.toByte(), pulse2.toByte(), (pulse2 shr 8).toByte(),
                freq3.toByte(), pulse3.toByte(), (pulse3 shr 8).toByte(),
                sleepFreq.toByte(), sleepPulse.toByte(), (sleepPulse shr 8).toByte()
            )
        } else {
            byteArrayOf(
                planId.toByte(),
                esPlanId.toByte(), (esPlanId shr 8).toByte(),
                freq1.toByte(), pulse1.toByte(), (pulse1 shr 8).toByte(),
                freq2.toByte(), pulse2.toByte(), (pulse2 shr 8).toByte(),
                freq3.toByte(), pulse3.toByte(), (pulse3 shr 8).toByte(),
                sleepFreq.toByte(), sleepPulse.toByte(), (sleepPulse shr 8).toByte()
            )
        }
        doRequest(FunctionCode.ES_WRITE_ARGS_1, data)
    }

    /**
     * Payload: duration in seconds as two bytes, low byte first, then rise and reset times in
     * tenths (1.5 becomes 15), then work and sleep times as one byte each.
     */
    private suspend fun setEsPlanArgs2(
        durationS: Int,
        riseTime: Float, rstTime: Float,
        workTime: Int, sleepTime: Int
    ) {
        doRequest(
            FunctionCode.ES_WRITE_ARGS_2,
            byteArrayOf(
                durationS.toByte(), (durationS shr 8).toByte(),
                (riseTime * 10).toInt().toByte(), (rstTime * 10).toInt().toByte(),
                workTime.toByte(), sleepTime.toByte()
            )
        )
    }

    /**
     * Load byte 1 means no load, 2 means a short circuit, and anything else is normal.
     */
    private fun parseEsLoadState(data: Byte): EsLoadState = when (data.toUInt()) {
        0x01 -> EsLoadState.NO_LOAD
        0x02 -> EsLoadState.SHORT_CIRCUIT
        else -> EsLoadState.NORMAL
    }

    /**
     * The older layout has no plan id or preset time, and its ES plan id is a single byte.
     */
    private fun parseEsStatusV1(data: ByteArray): EsStatus {
        // Offsets: ES plan id at 0, countdown seconds at 1, run state at 3, output state at 4,
        // then intensity and load for A and for B. Intensities are in half steps, so 20 gives
        // 10.0.
        return EsStatus(
            planId = 0,
            esPlanId = data[0].toUInt(),
            presetDuration = Duration.ZERO,
            countdown = data.toUInt16(1).seconds,
            runState = Common.parseEsRunState(data[3]),
            outputState = Common.parseEsWorkState(data[4]),
            intensityA = data[5].toUInt() * 0.5f,
            loadStateA = parseEsLoadState(data[6]),
            intensityB = data[7].toUInt() * 0.5f,
            loadStateB = parseEsLoadState(data[8])
        )
    }

    /**
     * Layout for other reply sizes: plan id at 0, ES plan id at 1, preset and countdown seconds at
     * 3 and 5, states at 7 and 8, and the intensity and load pairs from 9. The maximum intensity
     * at byte 13 is in half steps, and 0 there means 100.
     */
    private fun parseEsStatusV1_1(data: ByteArray): EsStatus {
        return EsStatus(
            planId = data[0].toUInt(),
            esPlanId = data.toUInt16(1),
            presetDuration = data.toUInt16(3).seconds,
            countdown = data.toUInt16(5).seconds,
            runState = Common.parseEsRunState(data[7]),
            outputState = Common.parseEsWorkState(data[8]),
            intensityA = data[9].toUInt() * 0.5f,
            loadStateA = parseEsLoadState(data[10]),
            intensityB = data[11].toUInt() * 0.5f,
            loadStateB = parseEsLoadState(data[12]),
            maxLimit = (data[13].toUInt() * 0.5f).let {
                if (it > 0) it else 100f
            }
        )
    }

    private suspend fun esControl(code: FunctionCode, arg: Byte): EsStatus {
        return esControl(code, byteArrayOf(arg))
    }

    /**
     * Every stimulation command returns a status frame. A 10-byte reply (nine fields plus the
     * status byte) uses the older layout, and anything else uses the newer one. The parsed status
     * is published through updateEsStatus before it is returned.
     */
    private suspend fun esControl(code: FunctionCode, args: ByteArray = byteArrayOf()): EsStatus {
        val ret = doRequest(code, args)
        val esStatus = if (ret.size == 10) parseEsStatusV1(ret) else parseEsStatusV1_1(ret)
        updateEsStatus(esStatus)
        return esStatus
    }

    // Pressure

    override val pressureIsSupported: Boolean
        get() = deviceModel !in listOf("LPA12", "LPA13", "LPA14", "LPB12", "LPB13", "LPB14")

    /**
     * Pressure support depends on deviceModel, so it is meaningful only after the model has been
     * read; an empty model counts as supported. Calibration is not available and throws.
     */
    override val pressureCoefficientIsSupported: Boolean = false

    override suspend fun calibratePressureValue(
        t1: Float, v1: Float,
        t2: Float, v2: Float,
        t3: Float, v3: Float,
        t4: Float, v4: Float
    ) = throw DeviceNotSupportException()

    /**
     * Changes and logs only on a real transition, so repeated reads of the same state produce no
     * log lines.
     */
    private fun setBalloonState(state: BalloonState) {
        if (_balloonState.value != state) {
            val oldValue = _balloonState.value
            _balloonState.value = state
            Log.i(TAG, "setBalloonState: $oldValue -> $state")
        }
    }

    /**
     * Sends the target pressure and max as single bytes, then reads pressure so the state reflects
     * the device's inflating flag right away.
     */
    override suspend fun inflate(pressure: Int, max: Int, min: Int) {
        Log.i(TAG, "inflate: Inflating...")
        doRequest(FunctionCode.BALLOON_INFLATE, byteArrayOf(pressure.toByte(), max.toByte()))
        updateBalloonStatus()
    }

    /**
     * After the request, a pressure read runs and the state is then forced to DEFLATING. The
     * heartbeat keeps polling while the state is not STOPPED. Its next updateBalloonStatus turns
     * DEFLATING into STOPPED before reading, so DEFLATING lasts one tick unless the device reports
     * that it is inflating.
     */
    override suspend fun deflate() {
        Log.i(TAG, "deflate: Deflating...")
        doRequest(FunctionCode.BALLOON_DEFLATE, 0x0A.toByte())
        updateBalloonStatus()
        setBalloonState(BalloonState.DEFLATING)
    }

    /**
     * Runs as the heartbeat's 100 ms balloon poll, and also right after inflate and deflate.
     */
    override suspend fun updateBalloonStatus() {
        if (_balloonState.value == BalloonState.DEFLATING) {
            setBalloonState(BalloonState.STOPPED)
        }
        readPressure()
    }

    /**
     * Byte 0 is the pressure, and byte 1 is nonzero while the device inflates. When that flag
     * clears, INFLATING or WORKING becomes WORKING and any other state becomes STOPPED, so a
     * balloon stays WORKING until deflate or an error report stops it.
     */
    override suspend fun readPressure(): Float {
        val ret = doRequest(FunctionCode.READ_PRESSURE, 0x00.toByte())
        val result = ret[0].toUInt().toFloat()
        setBalloonState(
            if (ret[1].toUInt() != 0) {
                BalloonState.INFLATING
            } else {
                if (_balloonState.value == BalloonState.INFLATING ||
                    _balloonState.value == BalloonState.WORKING) {
                    BalloonState.WORKING
                } else {
                    BalloonState.STOPPED
                }
            }
        )
        _pressure.tryEmit(PressureValue(System.currentTimeMillis(), result))
        return result
    }

    /**
     * Returns the same value as readPressure, with the same state update and pressure emission.
     */
    override suspend fun readRawPressure(): Float = readPressure()

    // Manufacturing operations

    override suspend fun writeDeviceId(deviceId: String) {
        // An id of 14 to 16 characters is split into its first four and last six characters for
        // the id, and the middle four to six for the model. ABCDLPA1123456 stores id ABCD123456
        // and model LPA1. The id is zero-padded to 16 bytes.
        require(deviceId.length in 14..16)
        readDeviceModel()
        val devId = deviceId.slice(0 until 4) + deviceId.slice(deviceId.length-6 until deviceId.length)
        val devModel = deviceId.slice(4 until deviceId.length-6)
        doRequest(FunctionCode.WRITE_DEVICE_ID, devId.toByteArray().copyOf(16))
        writeDeviceModel(devModel)
        this.deviceId = deviceId
    }

    /**
     * The model must be 4 to 6 characters and is zero-padded to 6 bytes. The cached deviceModel
     * changes only after the device accepts it, because doRequest throws first on a failure
     * status.
     */
    override suspend fun writeDeviceModel(deviceModel: String) {
        require(deviceModel.length in 4..6)
        doRequest(FunctionCode.WRITE_DEVICE_MODEL, deviceModel.toByteArray().copyOf(6))
        this.deviceModel = deviceModel
    }
}
