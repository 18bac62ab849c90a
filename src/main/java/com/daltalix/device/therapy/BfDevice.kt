/*
 * Drives a pelvic-floor therapy device over the BLE transport from JumperBleTp2. Commands go
 * through the private doRequest overloads. Each returns the reply payload, or throws
 * DeviceException when the device answers with an ERROR code. Packets the device sends on its own
 * arrive in onRequest and are published to flows for EMG, ES status, balloon pressure and device
 * errors. initDeviceInfo must run first: it starts the lazy heartbeat that polls the battery every
 * second, and it fills the id, model, versions, flags and ES work state that other members read.
 * While a download is active, onReceived hands raw bytes to YModemKt and the heartbeat skips its
 * polls.
 */
package com.daltalix.device.therapy

import android.util.Log
import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.protocol.JumperBleTp2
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
import com.daltalix.device.therapy.models.BalloonState
import com.daltalix.device.therapy.models.Emg
import com.daltalix.device.therapy.models.EsArgs
import com.daltalix.device.therapy.models.EsLoadState
import com.daltalix.device.therapy.models.EsStatus
import com.daltalix.device.therapy.models.EsWorkStatus
import com.daltalix.device.therapy.models.License
import com.daltalix.device.therapy.models.PressureValue
import com.daltalix.device.therapy.models.TreatmentRecord
import com.daltalix.device.therapy.models.UseLimit
import java.util.Calendar
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CancellationException

open class BfDevice(config: DeviceConfig = DeviceConfig(
    arrayOf("BFC1", "BFD1", "BFE1"),
    "FF00",
    "FF01",
    "FF02",
    247
)) : JumperBleTp2(config), PelvicFloorDevice {

    companion object {
        private const val TAG = "BfDevice"

        /**
         * 电刺激频率最小值
         */
        const val FRE_MIN = 1

        /**
         * 电刺激频率最大值
         */
        const val FRE_MAX = 500

        /**
         * 电刺激800Hz频率，不受最小值/最大值限制
         */
        const val FRE_800HZ = 800

        /**
         * 电刺激单个脉冲宽度最小值
         */
        const val PULSE_MIN = 30

        /**
         * 电刺激单个脉冲宽度最大值
         */
        const val PULSE_MAX = 500

        private const val EMG_INTERVAL_MS = 100
        /**
         * Each EMG packet carries this many 16-bit samples per channel, and handleEmg averages
         * them into one Emg value.
         */
        private const val EMG_PACKET_POINTS = 4
    }

    /**
     * The heartbeat runs in the scope inherited from the base class and stays idle until
     * initDeviceInfo starts it. Starting a job that has already started has no effect, so calling
     * initDeviceInfo again does not launch a second loop. It polls only while connected and not
     * downloading.
     */
    private val heartbeatJob = scope.launch(
        CoroutineName("HeartbeatJob"),
        start = CoroutineStart.LAZY
    ) {
        Log.d(TAG, "HeartbeatJob: started.")
        while (isActive) {
            try {
                if (!isDownloading && isConnected) {
                    updateBatterStatus()
                }
            } catch (tr: Throwable) {
                // Cancellation is rethrown so the loop ends with its scope. Device errors and
                // transport errors are swallowed, so one failed poll does not stop later
                // heartbeats.
                if (tr is CancellationException) throw tr
                // 其他异常忽略，等待下一次心跳
            }
            // The delay sits outside the try, so a cancellation during the wait also ends the
            // loop.
            delay(1000)
        }
        Log.w(TAG, "HeartbeatJob: Stopped!")
    }

    /**
     * Taken from the record count in the device info reply. clearTreatmentRecords resets it to 0,
     * and reading records does not change it.
     */
    var treatLogCount = 0
        protected set

    /**
     * Set from the device info flag, where any non-zero byte counts as locked. getLicense later
     * refreshes it.
     */
    var isLock = false
        protected set

    /**
     * Cached flag. It is set by initDeviceInfo and by a successful setIsBluetoothControlOnly.
     */
    var isBtOnly = false
        protected set

    /**
     * DROP_OLDEST with extra buffer makes tryEmit in onRequest always succeed without suspending.
     * A slow collector loses the oldest errors, and errors emitted while nobody collects are not
     * kept.
     */
    private val _deviceExceptionEvent = MutableSharedFlow<DeviceError>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val deviceExceptionEvent: SharedFlow<DeviceError> = _deviceExceptionEvent

    /**
     * Empty until initDeviceInfo or writeDeviceId succeeds.
     */
    override var deviceId: String = ""
        protected set

    /**
     * Returns an empty string before initDeviceInfo has run.
     */
    override fun getModel(): String = deviceModel

    override var deviceModel: String = ""
        protected set

    override var versions: DeviceVersions = DeviceVersions()
        protected set

    /**
     * Only initDeviceInfo sets this here. Later ES commands update esStatus, not this field.
     */
    override var esWorkStatus: EsWorkStatus = EsWorkStatus.IDLE
        protected set


    /**
     * Holds default values until the first heartbeat poll succeeds.
     */
    private val _batteryStatus = MutableStateFlow(BatteryStatus())
    override val batteryStatus: StateFlow<BatteryStatus> = _batteryStatus

    /**
     * Unsolicited EMG packets and readEmg both feed this flow. Once 16 values are buffered for a
     * slow collector, the oldest are dropped.
     */
    private val _emgStatus = MutableSharedFlow<Emg>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val emgIsSupported = true
    override val emg: SharedFlow<Emg> = _emgStatus

    /**
     * Both the device's ES_STATUS reports and the reply to every esControl command write here, so
     * the most recent of either wins.
     */
    private val _esStatus = MutableStateFlow(EsStatus())
    override val esStatus: StateFlow<EsStatus> = _esStatus

    /**
     * Evaluated on every read from the current model string. For example, "BFD1" or "BFC12" gives
     * false and "BFC11" gives true. An empty model before initDeviceInfo also gives true.
     */
    override val pressureIsSupported: Boolean
        get() = !deviceModel.startsWith("BFD")
                && deviceModel != "BFC12"
                && deviceModel != "BFC13"
                && deviceModel != "BFE12"
                && deviceModel != "BFE13"

    /**
     * Fed only by handleBalloonStatus. readPressure and readRawPressure do not emit here.
     */
    private val _pressure = MutableSharedFlow<PressureValue>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val pressure: SharedFlow<PressureValue> = _pressure

    /**
     * Changed only through setBalloonState, from status reports or updateBalloonStatus.
     */
    private val _balloonState = MutableStateFlow(BalloonState.STOPPED)
    override val balloonState: StateFlow<BalloonState> = _balloonState

    override val emgCoefficientIsSupported = true

    override val pressureCoefficientIsSupported = true

    /**
     * The current time is serialized by JumperTpDevice.toByteArray and sent with the info request.
     * The heartbeat starts before the request, so it keeps running even if this call throws.
     */
    override suspend fun initDeviceInfo(time: Calendar) {
        heartbeatJob.start()

        try {
            // Reply layout: boot version at 0, hardware at 2, firmware at 4, id in bytes 6..21,
            // model in bytes 22..31, record count in 32..33, lock flag at 34, Bluetooth-only flag
            // at 35, ES mode at 36, and plan id, current step and total step at 37..39.
            doRequest(FunctionCode.READ_DEVICE_INFO, JumperTpDevice.toByteArray(time)).apply {
                versions = DeviceVersions(
                    hardwareVersion = JumperTpDevice.parseVersion(this, 2),
                    firmwareVersion = JumperTpDevice.parseVersion(this, 4),
                    softBootVersion = JumperTpDevice.parseVersion(this, 0)
                )

                // Trims NUL padding from both ends of the 16-byte field. The bytes are decoded
                // with the platform default charset.
                deviceId = String(sliceArray(6..21)).trim { it == 0.toChar() }
                Log.d(TAG, "initDeviceInfo: deviceId=${deviceId}")

                // Same NUL trimming on the 10-byte model field. pressureIsSupported depends on
                // this value.
                deviceModel = String(sliceArray(22..31)).trim { it == 0.toChar() }
                Log.d(TAG, "initDeviceInfo: deviceModel=${deviceModel}")

                // Little-endian 16-bit value. For example, bytes 0x2C and 0x01 give 44 + 256 =
                // 300.
                treatLogCount = toUInt(this[32]) or (toUInt(this[33]) shl 8)
                Log.d(TAG, "initDeviceInfo: logCount=${treatLogCount}")

                isLock = this[34] != 0.toByte()
                isBtOnly = this[35] != 0.toByte()

                // Modes 1 and 2 send a second request, readEsStatus, from inside this block, which
                // also publishes esStatus. Mode 3 uses only the plan bytes. Any other value means
                // IDLE.
                esWorkStatus = when (toUInt(this[36])) {
                    1 -> EsWorkStatus.EsOnlyRunning(readEsStatus())
                    2 -> EsWorkStatus.PlanEsRunning(
                        planId = toUInt(this[37]),
                        currentStep = toUInt(this[38]),
                        totalStep = toUInt(this[39]),
                        status = readEsStatus()
                    )

                    3 -> EsWorkStatus.PlanWaitingContinue(
                        planId = toUInt(this[37]),
                        currentStep = toUInt(this[38]),
                        totalStep = toUInt(this[39])
                    )

                    else -> EsWorkStatus.IDLE
                }
            }

            Log.d(TAG, "initDeviceInfo: done.")
        } catch (tr: DeviceException) {
            Log.e(TAG, "initDeviceInfo: failed, device error", tr)
            throw tr
        } catch (tr: Throwable) {
            Log.e(TAG, "initDeviceInfo: failed", tr)
            throw tr
        }
    }

    /**
     * While true, incoming bytes bypass packet parsing whenever yModemKt is set, and the heartbeat
     * skips its battery polls.
     */
    internal var isDownloading = false
    internal var yModemKt: YModemKt? = null

    /**
     * Routes raw bytes either to the YModem transfer or to the base class packet parser. Both
     * conditions must hold for the YModem path.
     */
    override fun onReceived(data: ByteArray) {
        if (isDownloading && yModemKt != null) {
            yModemKt!!.onReceived(data)
        } else {
            super.onReceived(data)
        }
    }

    /**
     * Handles packets the device sends on its own, not replies to doRequest. It always returns
     * null.
     */
    override fun onRequest(packet: DataPacket, receivedAt: Long): DataPacket? {
        when (val code = FunctionCode.parse(packet.code)) {
            // The parsed Emg is discarded here because handleEmg already emits it on the emg flow.
            FunctionCode.EMG_STATUS -> handleEmg(packet.data, receivedAt)
            FunctionCode.ES_STATUS -> updateEsStatus(parseEsStatus(packet.data))
            FunctionCode.BALLOON_STATUS -> handleBalloonStatus(packet.data, receivedAt)

            FunctionCode.ERROR -> {
                // Only the first payload byte carries the error code.
                var error = parseErrorCode(toUInt(packet.data[0]))

                // Both shutdown codes mark the link as disconnected. That also stops the heartbeat
                // from polling.
                if (error == DeviceError.DEVICE_SHUTDOWN || error == DeviceError.CHARGING_SHUTDOWN) {
                    Log.w(TAG, "onReport: Device shutdown!")
                    isConnected = false
                } else {
                    Log.w(TAG, "onReport: Device report error:" + error)
                }

                // Every reported error is emitted, shutdowns included, after the connection flag
                // has been updated.
                _deviceExceptionEvent.tryEmit(error)
            }

            else -> {
                // Any other code, including UNKNOWN, is only logged.
                Log.w(
                    TAG,
                    "onRequest: Outstanding request, ${packet.code} [${packet.data.toHexString()}]"
                )
            }
        }

        return null
    }

    /**
     * Command bytes are grouped by their high nibble: device and records, EMG, ES, balloon, then
     * coefficients. Codes ending in F are status reports the device may also push to onRequest.
     * ERROR needs toByte because 0xEF exceeds the signed Byte range.
     */
    enum class FunctionCode(val value: Byte) {
        UNKNOWN(0x00),

        READ_BATTER_STATUS(0x01),
        READ_DEVICE_INFO(0x02),
        WRITE_DEVICE_ID(0x03),
        WRITE_DEVICE_MODEL(0x04),
        ENTER_DOWNLOAD(0x05),

        READ_TREAT_RECORDS(0x06),
        CLEAR_TREAT_RECORDS(0x07),
        WRITE_LICENSE(0x08),
        READ_LICENSE(0x09),
        WRITE_BLE_ONLY(0x0A),


        EMG_START(0x11),
        EMG_STOP(0x12),
        EMG_STATUS(0x1F),

        ES_START(0x21),
        ES_START_SINGLE(0x22),
        ES_PAUSE(0x23),
        ES_CONTINUE(0x24),
        ES_STOP(0x25),
        ES_WRITE_INTENSITY(0x26),
        ES_STATUS(0x2F),

        BALLOON_INFLATE(0x31),
        BALLOON_DEFLATE(0x32),
        BALLOON_INFLATE_TO_VOLUME(0x33),
        BALLOON_STATUS(0x3F),

        WRITE_EMG_COEFFICIENT(0x41),
        RESET_EMG_COEFFICIENT(0x42),
        WRITE_PRESSURE_COEFFICIENT(0x43),

        ERROR(0xEF.toByte());

        override fun toString(): String {
            return this.name
        }

        companion object {
            /**
             * Reverse lookup from the wire byte. parse returns UNKNOWN for any unmapped value
             * instead of throwing.
             */
            private val codes = entries.associateBy { it.value }
            fun parse(code: Byte): FunctionCode {
                return codes[code] ?: UNKNOWN
            }
        }
    }

    private suspend fun doRequest(code: FunctionCode): ByteArray {
        return doRequest(code, byteArrayOf())
    }

    private suspend fun doRequest(code: FunctionCode, args: Byte): ByteArray {
        return doRequest(code, byteArrayOf(args))
    }

    /**
     * Every typed command goes through here. A reply whose code is ERROR becomes a DeviceException
     * built from its first data byte. Any other reply code is accepted and only its payload is
     * returned.
     */
    private suspend fun doRequest(code: FunctionCode, args: ByteArray): ByteArray {
        val response = doRequest(code.value, args)
        if (FunctionCode.parse(response.code) == FunctionCode.ERROR) {
            throw DeviceException(parseErrorCode(toUInt(response.data[0])))
        }

        return response.data
    }

    /**
     * Reply bytes are level, power source (1 means adapter, anything else battery) and battery
     * state (1 to 4 are mapped, others mean NORMAL). The result replaces the batteryStatus value.
     */
    private suspend fun updateBatterStatus() {
        doRequest(FunctionCode.READ_BATTER_STATUS).apply {
            _batteryStatus.value = BatteryStatus(
                level = toUInt(this[0]),
                powerMode = if (toUInt(this[1]) == 1) PowerMode.ADAPTER else PowerMode.BATTERY,
                batteryState = when (toUInt(this[2])) {
                    1 -> BatteryState.CHARGING
                    2 -> BatteryState.FULLY_CHARGED
                    3 -> BatteryState.LOW_BATTERY
                    4 -> BatteryState.VERY_LOW_BATTERY
                    else -> BatteryState.NORMAL
                }
            )
        }
    }

    /**
     * Throws IllegalArgumentException unless the id has 14 to 16 characters. The encoded bytes are
     * zero-padded or truncated to exactly 16. The local field changes only after the device
     * accepts the write.
     */
    override suspend fun writeDeviceId(deviceId: String) {
        require(deviceId.length in 14..16)
        val byteValue = deviceId.toByteArray().copyOf(16)
        doRequest(FunctionCode.WRITE_DEVICE_ID, byteValue)
        this.deviceId = deviceId
    }

    /**
     * Accepts 4 to 6 characters. The bytes are zero-padded or truncated to 6, and the cached
     * model, which drives pressureIsSupported, updates only on success.
     */
    override suspend fun writeDeviceModel(deviceModel: String) {
        require(deviceModel.length in 4..6)
        val byteValue = deviceModel.toByteArray().copyOf(6)
        doRequest(FunctionCode.WRITE_DEVICE_MODEL, byteValue)
        this.deviceModel = deviceModel
    }

    /**
     * Sends the target's code as a single byte.
     */
    internal suspend fun beginDownload(target: UpgradeTarget) {
        doRequest(FunctionCode.ENTER_DOWNLOAD, target.code.toByte())
    }

    /**
     * The transfer runs on the IO dispatcher through downloadBlock with this device, and progress
     * is reported through the given flow.
     */
    override suspend fun download(
        target: UpgradeTarget,
        bin: ByteArray,
        fileName: String,
        progress: MutableStateFlow<Float>
    ) {
        withContext(Dispatchers.IO) {
            downloadBlock(this@BfDevice, target, bin, fileName, progress)
        }
    }

    /**
     * Reads pages of 10 starting at id 1 and stops at the first page shorter than 10. For 23
     * records it reads pages of 10, 10 and 3. For exactly 20, a third request returns 0 records
     * and the loop ends.
     */
    override suspend fun readAllTreatmentRecords(): List<TreatmentRecord> {
        val pageSize = 10
        val allTreatRecords = mutableListOf<TreatmentRecord>()
        var beginId = 1

        do {
            val treatRecords = getTreatmentRecords(beginId, pageSize)
            allTreatRecords.addAll(treatRecords)

            beginId += pageSize
        } while (treatRecords.size == pageSize)

        return allTreatRecords
    }

    /**
     * Reply: a 16-bit record count, then 14-byte records. Each record has id (2 bytes), time (6),
     * plan id (1), ES plan id (2), duration seconds (2) and maximum intensity (1, in 0.5 steps, so
     * 45 gives 22.5). The count comes from the reply, not from the request.
     */
    private suspend fun getTreatmentRecords(beginId: Int, count: Int): MutableList<TreatmentRecord> {
        // beginId and count are each sent as 16-bit little-endian values, so only their low 16
        // bits reach the device.
        doRequest(
            FunctionCode.READ_TREAT_RECORDS,
            byteArrayOf(
                beginId.toByte(),
                (beginId shr 8).toByte(),
                count.toByte(),
                (count shr 8).toByte()
            )
        ).apply {
            // Record data starts after the 2-byte count, so record i begins at 2 + 14 * i. The
            // third record, for example, starts at byte 30.
            var current = 2
            val treatRecords = mutableListOf<TreatmentRecord>()

            var size = toUInt(this[0]) or (toUInt(this[1]) shl 8)

            for (i in 0 until size) {
                treatRecords += TreatmentRecord(
                    id = toUInt(this[current]) or (toUInt(this[current + 1]) shl 8),
                    time = Common.parseTreatmentRecordTime(this, current+2),
                    planId = toUInt(this[current+8]),
                    esPlanId = toUInt(this[current+9]) or (toUInt(this[current+10]) shl 8),
                    duration = (toUInt(this[current+11]) or (toUInt(this[current+12]) shl 8)).toDuration(DurationUnit.SECONDS),
                    maxIntensity = toUInt(this[current+13]) * 0.5f
                )

                current += 14
            }

            return treatRecords
        }
    }

    /**
     * The local count resets only after the device acknowledges the clear.
     */
    override suspend fun clearTreatmentRecords() {
        doRequest(FunctionCode.CLEAR_TREAT_RECORDS).apply {
            treatLogCount = 0
            Log.d(TAG, "clearTreatmentRecords: Done.")
        }
    }

    /**
     * Durations are truncated to whole minutes, so 90 seconds becomes 1. The total is sent in 3
     * little-endian bytes and the per-treatment limit in 2, and higher bits are dropped. For
     * example, 1500 minutes becomes bytes 0xDC, 0x05, 0x00.
     */
    override suspend fun setUseLimit(limit: UseLimit) {
        val totalDuration = limit.useDurationLimit.toInt(DurationUnit.MINUTES)
        val treatDuration = limit.treatmentDurationLimit.toInt(DurationUnit.MINUTES)

        doRequest(
            FunctionCode.WRITE_LICENSE, byteArrayOf(
                // 单位为分钟
                totalDuration.toByte(),
                (totalDuration shr 8).toByte(),
                (totalDuration shr 16).toByte(),
                // 单位为分钟
                treatDuration.toByte(),
                (treatDuration shr 8).toByte()
            )
        )
    }

    /**
     * Writes a default-constructed UseLimit. Whatever values UseLimit defaults to are what the
     * device receives.
     */
    override suspend fun unlockUseLimit() {
        setUseLimit(limit = UseLimit())
    }

    /**
     * Reply: limit in bytes 0..4, remaining in 5..9 (3 bytes of usage minutes, then 2
     * bytes of treatment minutes), lock flag at 10. Only a value of exactly 1 counts as locked,
     * and the result refreshes isLock.
     */
    override suspend fun getLicense(): License {
        doRequest(FunctionCode.READ_LICENSE).apply {
            return License(
                limit = UseLimit(
                    useDurationLimit = (
                            toUInt(this[0]) or
                                    (toUInt(this[1]) shl 8) or
                                    (toUInt(this[2]) shl 16)).toDuration(DurationUnit.MINUTES),
                    treatmentDurationLimit = (
                            toUInt(this[3]) or
                                    (toUInt(this[4]) shl 8)).toDuration(DurationUnit.MINUTES)
                ),

                remaining = UseLimit(
                    useDurationLimit = (
                            toUInt(this[5]) or
                                    (toUInt(this[6]) shl 8) or
                                    (toUInt(this[7]) shl 16)).toDuration(DurationUnit.MINUTES),
                    treatmentDurationLimit = (
                            toUInt(this[8]) or
                                    (toUInt(this[9]) shl 8)).toDuration(DurationUnit.MINUTES)
                ),

                isLock = (this[10] == 1.toByte())
            ).also {
                // The cached lock flag follows the latest license read.
                isLock = it.isLock
            }
        }
    }

    /**
     * Returns the cached flag without querying the device.
     */
    override suspend fun getIsBluetoothControlOnly(): Boolean {
        return isBtOnly
    }

    /**
     * The cache updates only after the device accepts the write. 1 means enabled and 0 means
     * disabled.
     */
    override suspend fun setIsBluetoothControlOnly(isBtOnly: Boolean) {
        doRequest(FunctionCode.WRITE_BLE_ONLY, if (isBtOnly) 1.toByte() else 0.toByte())
        this.isBtOnly = isBtOnly
    }

    /**
     * After this succeeds, samples arrive as EMG_STATUS packets through onRequest and are
     * published on emg.
     */
    override suspend fun startCollectEmg() {
        Log.i(TAG, "startCollectEmg: Starting...")
        doRequest(FunctionCode.EMG_START)
    }

    override suspend fun stopCollectEmg() {
        Log.i(TAG, "stopCollectEmg: Stopping...")
        doRequest(FunctionCode.EMG_STOP)
    }

    /**
     * A single polled sample, parsed like a pushed one. It is also emitted on emg, stamped with
     * the local receive time.
     */
    override suspend fun readEmg(): Emg {
        doRequest(FunctionCode.EMG_STATUS).apply {
            return handleEmg(this, System.currentTimeMillis())
        }
    }

    /**
     * Channel A uses the four 16-bit values at offsets 0, 2, 4 and 6, and channel B the four at 8
     * to 14. Each value is scaled by 0.1 and then averaged. For example, raw A values of 100, 120,
     * 140 and 160 give (10 + 12 + 14 + 16) / 4 = 13.0. The payload must hold at least 16 bytes.
     */
    private fun handleEmg(data: ByteArray, receivedAt: Long): Emg {
        var a = 0f
        var b = 0f

        for (i in 0 until EMG_PACKET_POINTS) {
            a += 0.1f * data.toUInt16(i * 2)
            b += 0.1f * data.toUInt16(8 + i * 2)
        }

        val emg = Emg(receivedAt, a / EMG_PACKET_POINTS, b / EMG_PACKET_POINTS)
        _emgStatus.tryEmit(emg)
        return emg
    }

    private fun updateEsStatus(esStatus: EsStatus) {
        _esStatus.value = esStatus
    }

    /**
     * Status layout: plan id at 0, ES plan id at 1..2, preset seconds at 3..4, countdown seconds
     * at 5..6, run state at 7, work state at 8, intensities A and B at 9 and 10, maximum at 11.
     * Intensities use 0.5 steps. A maximum of 0 is reported as 100. Load states are always NORMAL
     * here.
     */
    private fun parseEsStatus(data: ByteArray): EsStatus {
        // Intensities use 0.5 steps, so a byte of 45 becomes 22.5. Load states are fixed to NORMAL
        // because the layout has no load fields.
        return EsStatus(
            planId = toUInt(data[0]),
            esPlanId = data.toUInt16(1),
            presetDuration = data.toUInt16(3).toDuration(DurationUnit.SECONDS),
            countdown = data.toUInt16(5).toDuration(DurationUnit.SECONDS),
            runState = Common.parseEsRunState(data[7]),
            outputState = Common.parseEsWorkState(data[8]),
            intensityA = toUInt(data[9]) * 0.5f,
            loadStateA = EsLoadState.NORMAL,
            intensityB = toUInt(data[10]) * 0.5f,
            loadStateB = EsLoadState.NORMAL,
            maxLimit = (toUInt(data[11]) * 0.5f).let {
                // A raw maximum of 0 gives 0 after scaling, which is reported as 100.
                if (it > 0) it else 100f
            }
        )
    }


    /**
     * Each frequency and pulse width is checked against the device range. An out-of-range value is
     * logged and clamped, never rejected. 800 is always allowed for frequencies, and 0 is allowed
     * for every second, third and sleep value but not for the first. For example, fre2 = 600
     * becomes 500 and fre1 = 0 becomes 1.
     */
    override suspend fun startEs(args: EsArgs): EsStatus {
        Log.i(TAG, "startEs: Starting...")
        // Rounds partial seconds up, so 90.2 seconds is sent as 91.
        val duration = ceil(args.duration.toDouble(DurationUnit.SECONDS)).toInt()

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

        val pulse1 = if (args.pulse1 in PULSE_MIN..PULSE_MAX) {
            args.pulse1
        } else {
            Log.w(TAG, "startEs: Pulse1 ${args.pulse1} exceeds device limits!")
            args.pulse1.coerceIn(PULSE_MIN, PULSE_MAX)
        }

        val pulse2 = if (args.pulse2 == 0 || args.pulse2 in PULSE_MIN..PULSE_MAX) {
            args.pulse2
        } else {
            Log.w(TAG, "startEs: Pulse2 ${args.pulse2} exceeds device limits!")
            args.pulse2.coerceIn(PULSE_MIN, PULSE_MAX)
        }

        val pulse3 = if (args.pulse3 == 0 || args.pulse3 in PULSE_MIN..PULSE_MAX) {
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


        // Builds a 36-byte payload with 16-bit fields in little-endian order. Rise and rest times
        // are scaled by 10 and truncated (1.5 becomes 15). Intensities are doubled and truncated
        // (22.5 becomes 45). Single-byte fields keep only their low 8 bits.
        return esControl(
            FunctionCode.ES_START, byteArrayOf(
                args.planId.toByte(),
                args.esPlanId.toByte(),
                (args.esPlanId shr 8).toByte(),
                duration.toByte(),
                (duration shr 8).toByte(),
                args.waveformType.value.toByte(),
                fre1.toByte(),
                (fre1 shr 8).toByte(),
                pulse1.toByte(),
                (pulse1 shr 8).toByte(),
                fre2.toByte(),
                (fre2 shr 8).toByte(),
                pulse2.toByte(),
                (pulse2 shr 8).toByte(),
                fre3.toByte(),
                (fre3 shr 8).toByte(),
                pulse3.toByte(),
                (pulse3 shr 8).toByte(),
                (args.riseTime * 10).toInt().toByte(),
                (args.rstTime * 10).toInt().toByte(),
                args.workTime.toByte(),
                args.sleepTime.toByte(),
                sleepFre.toByte(),
                (sleepFre shr 8).toByte(),
                sleepPulse.toByte(),
                (sleepPulse shr 8).toByte(),
                (args.intensityA * 2).toInt().toByte(),
                (args.intensityB * 2).toInt().toByte(),
                (args.maxIntensity * 2).toInt().toByte(),
                args.waveArg1.toByte(),
                (args.waveArg1 shr 8).toByte(),
                args.waveArg2.toByte(),
                (args.waveArg2 shr 8).toByte(),
                args.argsType.value.toByte(),
                args.currentStep.toByte(),
                args.totalStep.toByte()
            )
        )
    }

    /**
     * Like the other ES commands, it returns the status carried in the reply and publishes it on
     * esStatus.
     */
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
     * Values are doubled and truncated to 0.5 steps, so 12.5 becomes 25 and 12.7 also becomes 25.
     */
    override suspend fun setIntensity(intensityA: Float, intensityB: Float): EsStatus {
        Log.i(TAG, "setIntensity: A=${intensityA} B=${intensityB}")
        return esControl(
            FunctionCode.ES_WRITE_INTENSITY, byteArrayOf(
                (intensityA * 2).toInt().toByte(),
                (intensityB * 2).toInt().toByte()
            )
        )
    }

    /**
     * A polled status request. It also refreshes esStatus, which initDeviceInfo relies on for
     * running modes.
     */
    override suspend fun readEsStatus(): EsStatus {
        return esControl(FunctionCode.ES_STATUS)
    }

    /**
     * Every ES command reply carries the status layout. It is parsed, published on esStatus and
     * returned. A device error throws before anything is published.
     */
    private suspend fun esControl(code: FunctionCode, args: ByteArray = byteArrayOf()): EsStatus {
        return doRequest(code, args).let {
            parseEsStatus(it)
        }.also {
            updateEsStatus(it)
        }
    }

    /**
     * Writes and logs only on a real change. Without the check, every status report would log a
     * transition.
     */
    private fun setBalloonState(value: BalloonState) {
        if (_balloonState.value != value) {
            val oldState = _balloonState.value
            _balloonState.value = value
            Log.i(TAG, "setBalloonState: $oldState -> $value")
        }
    }

    /**
     * Each value is multiplied by 100 and sent as 16 bits little-endian, so inputs up to 655 fit.
     * The balloon state is not set here; it follows later status reports.
     */
    override suspend fun inflate(pressure: Int, max: Int, min: Int) {
        val pressureValue = pressure * 100
        val maxValue = max * 100
        val minValue = min * 100
        Log.i(TAG, "inflate: Inflating...")
        doRequest(
            FunctionCode.BALLOON_INFLATE, byteArrayOf(
                pressureValue.toByte(),
                (pressureValue shr 8).toByte(),
                maxValue.toByte(),
                (maxValue shr 8).toByte(),
                minValue.toByte(),
                (minValue shr 8).toByte()
            )
        )
    }

    override suspend fun deflate() {
        Log.i(TAG, "deflate: Deflating...")
        doRequest(FunctionCode.BALLOON_DEFLATE)
    }

    /**
     * Argument 0 requests the pressure value, and argument 1 in readRawPressure requests the raw
     * one. Both read a 16-bit value at offset 1 in hundredths, so 1234 becomes 12.34. Neither
     * updates balloonState or the pressure flow.
     */
    override suspend fun readPressure(): Float {
        doRequest(FunctionCode.BALLOON_STATUS, 0).apply {
            return toUInt16(1) * 0.01f
        }
    }

    override suspend fun readRawPressure(): Float {
        doRequest(FunctionCode.BALLOON_STATUS, 1).apply {
            return toUInt16(1) * 0.01f
        }
    }

    /**
     * Sends the same request as readPressure but passes the reply through handleBalloonStatus, so
     * state and the pressure flow are updated.
     */
    override suspend fun updateBalloonStatus() {
        doRequest(FunctionCode.BALLOON_STATUS, byteArrayOf(0)).apply {
            handleBalloonStatus(this, System.currentTimeMillis())
        }
    }

    /**
     * Byte 0 holds the state (0 to 3 are mapped, anything else is UNKNOWN). Bytes 1 to 2 hold
     * pressure in hundredths.
     */
    private fun handleBalloonStatus(data: ByteArray, receivedAt: Long) {
        val state = when (toUInt(data[0])) {
            0 -> BalloonState.STOPPED
            1 -> BalloonState.INFLATING
            2 -> BalloonState.WORKING
            3 -> BalloonState.DEFLATING
            else -> BalloonState.UNKNOWN
        }

        setBalloonState(state)

        val pressure = (data.toUInt16(1) * 0.01f)
        _pressure.tryEmit(PressureValue(receivedAt, pressure))
    }

    /**
     * Gains are scaled by 1000 and noise values by 10, then truncated and sent as 16-bit
     * little-endian values. The order is both A gains, A noise, both B gains, then B noise. For
     * example, a gain of 1.234 becomes 1234, which is sent as 0xD2, 0x04.
     */
    override suspend fun setEmgCoefficient(
        cA10: Float,
        cA50: Float,
        cB10: Float,
        cB50: Float,
        noiseA: Float,
        noiseB: Float
    ) {
        val ai10 = (cA10 * 1000).toInt()
        val ai50 = (cA50 * 1000).toInt()
        val av10 = (cB10 * 1000).toInt()
        val av50 = (cB50 * 1000).toInt()
        val n1i = (noiseA * 10).toInt()
        val n2i = (noiseB * 10).toInt()

        doRequest(
            FunctionCode.WRITE_EMG_COEFFICIENT, byteArrayOf(
                ai10.toByte(),
                (ai10 shr 8).toByte(),
                ai50.toByte(),
                (ai50 shr 8).toByte(),
                n1i.toByte(),
                (n1i shr 8).toByte(),
                av10.toByte(),
                (av10 shr 8).toByte(),
                av50.toByte(),
                (av50 shr 8).toByte(),
                n2i.toByte(),
                (n2i shr 8).toByte()
            )
        )
    }

    override suspend fun resetEmgCoefficient() {
        doRequest(FunctionCode.RESET_EMG_COEFFICIENT)
    }

    /**
     * Each of the four t and v values is scaled by 100 and truncated, so 1.5 becomes 150. The
     * pairs are sent in order, with t before v within each pair, as 16-bit little-endian values.
     */
    override suspend fun calibratePressureValue(
        t1: Float,
        v1: Float,
        t2: Float,
        v2: Float,
        t3: Float,
        v3: Float,
        t4: Float,
        v4: Float
    ) {
        val me1 = (t1 * 100).toInt()
        val me2 = (t2 * 100).toInt()
        val me3 = (t3 * 100).toInt()
        val me4 = (t4 * 100).toInt()
        val mr1 = (v1 * 100).toInt()
        val mr2 = (v2 * 100).toInt()
        val mr3 = (v3 * 100).toInt()
        val mr4 = (v4 * 100).toInt()

        doRequest(
            FunctionCode.WRITE_PRESSURE_COEFFICIENT, byteArrayOf(
                me1.toByte(),
                (me1 shr 8).toByte(),
                mr1.toByte(),
                (mr1 shr 8).toByte(),
                me2.toByte(),
                (me2 shr 8).toByte(),
                mr2.toByte(),
                (mr2 shr 8).toByte(),
                me3.toByte(),
                (me3 shr 8).toByte(),
                mr3.toByte(),
                (mr3 shr 8).toByte(),
                me4.toByte(),
                (me4 shr 8).toByte(),
                mr4.toByte(),
                (mr4 shr 8).toByte()
            )
        )
    }

    /**
     * Codes 0 to 21 map to specific errors and anything else maps to UNKNOWN. Code 0 gives NONE,
     * which doRequest still throws when the reply code is ERROR.
     */
    private fun parseErrorCode(code: Int): DeviceError {
        return when (code) {
            0 -> DeviceError.NONE
            1 -> DeviceError.CONNECTION_ABNORMAL
            2 -> DeviceError.STIMULATOR_ABNORMAL
            3 -> DeviceError.LOW_BATTERY
            4 -> DeviceError.PARAMETER_ERROR
            5 -> DeviceError.NO_BATTERY
            6 -> DeviceError.LEAKAGE
            7 -> DeviceError.PRESSURE_EXCEEDS_LIMIT
            8 -> DeviceError.DEFLATION_FAIL
            9 -> DeviceError.EXPIRATION_DATE_LIMIT
            10 -> DeviceError.EXPIRATION_TREATMENT_LIMIT
            11 -> DeviceError.STORAGE_ERROR
            12 -> DeviceError.READ_ERROR
            13 -> DeviceError.LOCKED_ERROR
            14 -> DeviceError.BLE_LOCK_ERROR
            15 -> DeviceError.CHARGING_ABNORMAL
            16 -> DeviceError.DEVICE_SHUTDOWN
            17 -> DeviceError.NO_LOAD
            18 -> DeviceError.LOAD_SHORT
            19 -> DeviceError.NO_CONNECTION
            20 -> DeviceError.INVALID_COMMAND
            21 -> DeviceError.CHARGING_SHUTDOWN
            else -> DeviceError.UNKNOWN
        }
    }
}
