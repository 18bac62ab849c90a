/*
 * Drives a Bluetooth jaundice meter over a request/response packet protocol inherited from
 * JumperBleTp2, mapping each FunctionCode to a command or an unsolicited report. Callers must run
 * initDeviceInfo first: it starts a one-second battery poll and fills the lateinit id, model and
 * versions fields. Replies are decoded here into BatteryStatus, Settings, JaundiceValue and
 * licence values. Unsolicited reports arrive through onRequest and are pushed to the shared flows.
 * During a firmware download, incoming bytes go to a YModemKt instance instead of the packet
 * parser, and isDownloading pauses the battery poll.
 */
package com.daltalix.device.jaundicemeter

import android.util.Log
import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.protocol.JumperBleTp2
import com.daltalix.ble.protocol.JumperTpDevice
import com.daltalix.ble.protocol.JumperTpDevice.Companion.parseDateTime
import com.daltalix.ble.protocol.JumperTpDevice.Companion.parseVersion
import com.daltalix.ble.protocol.JumperTpDevice.Companion.toByteArray
import com.daltalix.ble.protocol.YModemKt
import com.daltalix.ble.protocol.toHexString
import com.daltalix.ble.protocol.toUInt
import com.daltalix.ble.protocol.toUInt16
import com.daltalix.ble.protocol.models.BatteryState
import com.daltalix.ble.protocol.models.BatteryStatus
import com.daltalix.ble.protocol.models.DeviceVersions
import com.daltalix.ble.protocol.models.PowerMode
import com.daltalix.ble.protocol.models.UpgradeTarget
import com.daltalix.device.jaundicemeter.models.DeviceError
import com.daltalix.device.jaundicemeter.models.DeviceException
import com.daltalix.device.jaundicemeter.models.JaundiceMeterLicense
import com.daltalix.device.jaundicemeter.models.JaundiceUnit
import com.daltalix.device.jaundicemeter.models.JaundiceValue
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 黄疸仪
 */
class JaundiceMeter : JumperBleTp2(DeviceConfig(arrayOf("JMA1"), "FF00", "FF01", "FF02")),
    JumperTpDevice {

    override lateinit var deviceId: String
        private set

    override lateinit var deviceModel: String
        private set

    /**
     * Command and report codes exchanged with the meter, with UNKNOWN as the fallback for any byte
     * not listed.
     */
    @Suppress("EnumEntryName")
    private enum class FunctionCode(val value: Byte) {

        UNKNOWN(0x00),

        READ_BATTER_STATUS(0x01),
        READ_DEVICE_INFO(0x02),
        WRITE_DEVICE_ID(0x03),
        WRITE_DEVICE_MODEL(0x04),
        ENTER_DOWNLOAD(0x05),
        READ_MEASUREMENT_RECORDS(0x06),
        DELETE_MEASUREMENT_RECORDS(0x07),
        WRITE_LICENSE(0x08),
        READ_LICENSE(0x09),

        WRITE_SETTINGS(0x12),
        READ_SETTINGS(0x11),
        SETTINGS_CHANGED(0x11),
        MEASUREMENT_RESULT(0x20),

        ERROR(0x30),
        RESPONSE_ERROR(0x31);


        override fun toString(): String = name

        companion object {
            /**
             * associateBy keeps the last entry for a repeated key, so 0x11 parses as
             * SETTINGS_CHANGED, which is the case onRequest matches.
             */
            private val codes = entries.associateBy(FunctionCode::value)

            fun parse(code: Byte): FunctionCode = codes[code] ?: UNKNOWN
        }
    }

    private var yModemKt: YModemKt? = null
    /**
     * Set only for the span of download(); it reroutes onReceived and pauses the heartbeat poll.
     */
    private var isDownloading: Boolean = false

    /**
     * Error reports are emitted with tryEmit, so the sender never suspends. With no replay, an
     * event is lost if nobody is collecting, and past eight buffered events the oldest is dropped.
     */
    private val _deviceExceptionEvent = MutableSharedFlow<DeviceError>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val deviceExceptionEvent: SharedFlow<DeviceError> = _deviceExceptionEvent

    override fun getModel(): String = deviceModel

    /**
     * Stays at 200 until initDeviceInfo reads the value reported by the device.
     */
    var recordCapacity: Int = 200
        private set

    override lateinit var versions: DeviceVersions
        private set

    private val _batteryStatus = MutableStateFlow(BatteryStatus())
    override val batteryStatus: StateFlow<BatteryStatus> = _batteryStatus

    /**
     * Replay of one lets a late collector receive the most recent measurement.
     */
    private val _jaundiceValue = MutableSharedFlow<JaundiceValue>(
        replay = 1,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val jaundiceValue: SharedFlow<JaundiceValue> = _jaundiceValue


    /**
     * Each read of this property also starts a background refresh when connected, and any failure
     * of that refresh is swallowed. The returned flow replays the last known settings at once, and
     * the fresh value follows when the read completes.
     */
    val settings: SharedFlow<Settings>
        get() {
            if (isConnected) {
                scope.launch {
                    runCatching { updateSettings() }
                }
            }
            return _settings
        }

    private val _settings = MutableSharedFlow<Settings>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Lazy, so it does not run until initDeviceInfo calls start(), and later start() calls on the
     * running job do nothing.
     */
    private val heartbeatJob = scope.launch(
        CoroutineName("HeartbeatJob"),
        CoroutineStart.LAZY
    ) {
        Log.d(TAG, "HeartbeatJob: started.")
        while (true) {
            if (!isActive) {
                Log.w(TAG, "HeartbeatJob: Stopped!")
                break
            }
            // runCatching would also catch coroutine cancellation, so that is rethrown below to
            // let the loop end. Other errors are only logged, so one failed battery read does not
            // stop polling.
            runCatching {
                if (!isDownloading && isConnected) {
                    updateBatterStatus()
                }
            }.onFailure {
                if (it is CancellationException) throw it
                Log.w(TAG, "HeartbeatJob: tick error", it)
            }
            delay(1000L)
        }
    }

    /**
     * Reply layout: version fields at offsets 0, 2 and 4, a 16-byte id at 6..21, a 10-byte model
     * at 22..31 and a 16-bit record capacity at 32. The heartbeat is started before the request,
     * so polling runs even if this read throws.
     */
    suspend fun initDeviceInfo(time: Calendar) {
        heartbeatJob.start()
        try {
            val data = doRequest(FunctionCode.READ_DEVICE_INFO, toByteArray(time))
            versions = DeviceVersions(
                parseVersion(data, 2),
                parseVersion(data, 4),
                parseVersion(data, 0)
            )
            // Device id and model are NUL-padded UTF-8 fields
            deviceId = String(data.sliceArray(6 until 22), Charsets.UTF_8).trim('\u0000')
            deviceModel = String(data.sliceArray(22 until 32), Charsets.UTF_8).trim('\u0000')
            recordCapacity = toUInt16(data, 32)
            Log.i(TAG, "initDeviceInfo: deviceId=$deviceId, deviceModel=$deviceModel, recordCapacity=$recordCapacity")
        } catch (e: DeviceException) {
            Log.e(TAG, "initDeviceInfo: failed, device error", e)
            throw e
        } catch (e: Throwable) {
            Log.e(TAG, "initDeviceInfo: failed", e)
            throw e
        }
    }

    /**
     * While downloading, raw bytes go to the YModem sender and fall back to the packet parser only
     * if no sender is set.
     */
    override fun onReceived(data: ByteArray) {
        if (isDownloading) {
            yModemKt?.onReceived(data) ?: super.onReceived(data)
        } else {
            super.onReceived(data)
        }
    }

    /**
     * Handles packets the device sends unprompted and returns null, so no reply packet is sent
     * back.
     */
    override fun onRequest(packet: DataPacket, receivedAt: Long): DataPacket? {
        when (FunctionCode.parse(packet.code)) {
            FunctionCode.SETTINGS_CHANGED -> onSettingsChanged(packet.data)
            FunctionCode.MEASUREMENT_RESULT -> onReceivedJaundiceValue(packet.data)
            FunctionCode.ERROR -> {
                val error = parseErrorCode(toUInt(packet.data[0]))
                _deviceExceptionEvent.tryEmit(error)
                // Marking the link disconnected stops the heartbeat battery reads and the refresh
                // in the settings getter.
                if (error == DeviceError.DEVICE_SHUTDOWN) {
                    Log.w(TAG, "onReport: device shutdown!")
                    isConnected = false
                }
            }

            else -> Log.w(TAG, "onRequest: Outstanding request, ${packet.code} [${packet.data.toHexString()}]")
        }
        return null
    }

    /**
     * A reply carrying RESPONSE_ERROR is turned into a DeviceException built from its first data
     * byte, so callers only ever see payloads of successful replies.
     */
    private suspend fun doRequest(code: FunctionCode, data: ByteArray): ByteArray {
        val packet = doRequest(code.value, data)
        if (FunctionCode.parse(packet.code) == FunctionCode.RESPONSE_ERROR) {
            throw DeviceException(parseErrorCode(toUInt(packet.data[0])))
        }
        return packet.data
    }

    private suspend fun doRequest(code: FunctionCode, data: Byte): ByteArray {
        return doRequest(code, byteArrayOf(data))
    }

    private suspend fun doRequest(code: FunctionCode): ByteArray {
        return doRequest(code, byteArrayOf())
    }

    private suspend fun updateBatterStatus() {
        val data = doRequest(FunctionCode.READ_BATTER_STATUS)
        // Payload bytes: 0 is the raw level, 1 is the power mode and 2 is the battery state, all
        // read as unsigned.
        _batteryStatus.value = BatteryStatus(
            toUInt(data[0]),
            parsePowerMode(toUInt(data[1])),
            parseBatteryState(toUInt(data[2]))
        )
    }

    private fun parsePowerMode(data: Int): PowerMode {
        return if (data == 1) PowerMode.ADAPTER
        else PowerMode.BATTERY
    }

    /**
     * 0 and any unlisted value map to NORMAL.
     */
    private fun parseBatteryState(data: Int): BatteryState {
        return when (data) {
            1 -> BatteryState.CHARGING
            2 -> BatteryState.FULLY_CHARGED
            3 -> BatteryState.LOW_BATTERY
            4 -> BatteryState.VERY_LOW_BATTERY
            else -> BatteryState.NORMAL
        }
    }

    /**
     * The string is encoded, then zero-padded or truncated to exactly 16 bytes. The cached
     * deviceId is updated only after the device accepts the write.
     */
    override suspend fun writeDeviceId(deviceId: String) {
        require(deviceId.length in 14..16)
        doRequest(
            FunctionCode.WRITE_DEVICE_ID,
            deviceId.toByteArray().copyOf(16)
        )
        this.deviceId = deviceId
    }

    /**
     * Same scheme as writeDeviceId, but with a 10-byte field.
     */
    override suspend fun writeDeviceModel(deviceModel: String) {
        require(deviceModel.length in 4..10)
        doRequest(
            FunctionCode.WRITE_DEVICE_MODEL,
            deviceModel.toByteArray().copyOf(10)
        )
        this.deviceModel = deviceModel
    }

    private suspend fun beginDownload(target: UpgradeTarget) {
        doRequest(FunctionCode.ENTER_DOWNLOAD, target.code)
    }

    /**
     * Runs in the device scope. The download command is sent before isDownloading is set, so its
     * reply still goes through the normal packet parser. The flag and the modem reference are
     * cleared on both success and failure.
     */
    override suspend fun download(
        target: UpgradeTarget,
        bin: ByteArray,
        fileName: String,
        progress: MutableStateFlow<Float>
    ) = withContext(scope.coroutineContext) {
        beginDownload(target)
        isDownloading = true
        try {
            val modem = YModemKt(::sendAsync)
            yModemKt = modem
            modem.sendFile(bin, fileName, progress)
        } catch (e: Throwable) {
            isDownloading = false
            yModemKt = null
            throw e
        }
        isDownloading = false
        yModemKt = null
    }

    /**
     * Report layout: 16-bit index at 0, status byte at 2, raw reading at 3 in tenths (raw 123
     * becomes 12.3), and date-time at 5.
     */
    private fun onReceivedJaundiceValue(data: ByteArray) {
        val index = toUInt16(data, 0)
        val status = toUInt(data[2])
        val jaundice = toUInt16(data, 3) * 0.1f
        val time = parseDateTime(data,5)
        _jaundiceValue.tryEmit(
            JaundiceValue(index, status, jaundice, time)
        )
    }

    /**
     * Fourteen zero bytes blank both date fields, which readLicense then reports as null.
     */
    suspend fun clearLicense() {
        doRequest(FunctionCode.WRITE_LICENSE, ByteArray(14))
    }

    suspend fun setLicense(license: JaundiceMeterLicense) {
        doRequest(
            FunctionCode.WRITE_LICENSE,
            toByteArray(license.begin) + toByteArray(license.end)
        )
    }

    /**
     * Begin and end dates are read at offsets 0 and 7. A payload of all zeros means no licence is
     * set.
     */
    suspend fun readLicense(): JaundiceMeterLicense? {
        val data = doRequest(FunctionCode.READ_LICENSE)
        if (data.all { it.toInt() == 0 }) return null
        return JaundiceMeterLicense(
            begin = parseDateTime(data, 0),
            end = parseDateTime(data, 7)
        )
    }

    /**
     * Record indices start at 1, and pages are fetched until one comes back empty or the next
     * start passes the reported total. With total 30: pages of 14, 14 and 2 move start to 15, 29
     * and 31, and then the loop stops.
     */
    suspend fun readMeasurementRecords(): List<JaundiceValue> {
        val records = mutableListOf<JaundiceValue>()
        var start = 1
        while (true) {
            val lastPage = readMeasurementRecords(start)
            if (lastPage.records.isEmpty()) break
            start += lastPage.records.size
            records.addAll(lastPage.records)
            if (start > lastPage.total) break
        }
        return records
    }


    private data class PagedResult(
        val total: Int,
        val records: List<JaundiceValue>
    )

    /**
     * The request carries start as two bytes, low byte first, followed by a one-byte count. The
     * reply has a 16-bit total, a count byte that shadows the parameter, and then 12-byte records
     * laid out like a measurement report.
     */
    private suspend fun readMeasurementRecords(
        start: Int,
        count: Int = PAGE_SIZE
    ): PagedResult {
        val data = doRequest(
            FunctionCode.READ_MEASUREMENT_RECORDS,
            byteArrayOf(
                start.toByte(),
                (start shr 8).toByte(),
                count.toByte()
            )
        )
        val total = toUInt16(data, 0)
        val records = mutableListOf<JaundiceValue>()
        val count = toUInt(data[2])
        var cursor = 3
        for (i in 0 until count) {
            val index = toUInt16(data, cursor)
            val status = toUInt(data[cursor + 2])
            val jaundice = toUInt16(data, cursor + 3) * 0.1f
            val dateTime = parseDateTime(data, cursor + 5)
            records.add(JaundiceValue(index, status, jaundice, dateTime))
            cursor += 12
        }

        return PagedResult(
            total = total,
            records = records
        )
    }

    /**
     * Start and count are each sent as two bytes, low byte first.
     */
    private suspend fun deleteMeasurementRecords(start: Int, count: Int) {
        doRequest(
            FunctionCode.DELETE_MEASUREMENT_RECORDS,
            byteArrayOf(
                start.toByte(),
                (start shr 8).toByte(),
                count.toByte(),
                (count shr 8).toByte()
            )
        )
    }

    /**
     * A count of 0xFFFF is sent as bytes FF FF and covers every index from 1 upward.
     */
    suspend fun clearMeasurementRecords() {
        deleteMeasurementRecords(
            start = 1,
            count = 0xFFFF
        )
    }

    data class Settings(
        val unit: JaundiceUnit,
        val isEnabledBuzzer: Boolean,
        val isEnabledMeasuredVoice: Boolean,
        val averageTimes: Int,
        val measurementLock: Boolean,
        val brightness: Int
    )

    private fun parseJaundiceUnit(data: Int): JaundiceUnit {
        return if (data == 1) JaundiceUnit.MICROMOLES_PER_LITER
        else JaundiceUnit.MILLIGRAMS_PER_DECILITER
    }

    private fun toByte(unit: JaundiceUnit): Byte {
        return when(unit) {
            JaundiceUnit.MICROMOLES_PER_LITER -> 1
            JaundiceUnit.MILLIGRAMS_PER_DECILITER -> 0
        }
    }

    /**
     * Pushes a fresh read to the settings flow, and throws if the request fails.
     */
    suspend fun updateSettings() {
        _settings.tryEmit(readSettings())
    }

    private fun onSettingsChanged(data: ByteArray) {
        _settings.tryEmit(parseSettings(data))
    }

    private suspend fun readSettings(): Settings {
        val data = doRequest(FunctionCode.READ_SETTINGS)
        return parseSettings(data)
    }

    /**
     * Byte 1 is a bit field: bit 0 is the buzzer and bit 1 is the measurement voice. Byte 3 is
     * nonzero when measurement is locked.
     */
    private fun parseSettings(data: ByteArray): Settings {
        val unit = parseJaundiceUnit(toUInt(data[0]))
        val isEnabledBuzzer = (toUInt(data[1]) and 1) != 0
        val isEnabledMeasuredVoice = (toUInt(data[1]) and 2) != 0
        val averageTimes = toUInt(data[2])
        val measurementLock = data[3] != 0.toByte()
        val brightness = toUInt(data[4])
        return Settings(
            unit, isEnabledBuzzer, isEnabledMeasuredVoice,
            averageTimes, measurementLock, brightness
        )
    }

    /**
     * Encoded with the same layout parseSettings reads, so buzzer and voice both on gives byte 1
     * the value 3. The new value is emitted locally only after the device accepts it.
     */
    suspend fun writeSettings(settings: Settings) {
        doRequest(
            FunctionCode.WRITE_SETTINGS,
            byteArrayOf(
                toByte(settings.unit),
                (
                    (if (settings.isEnabledBuzzer) 1 else 0)
                        or
                        (if (settings.isEnabledMeasuredVoice) 2 else 0)
                    ).toByte(),
                settings.averageTimes.toByte(),
                (if (settings.measurementLock) 1 else 0).toByte(),
                settings.brightness.toByte()
            )
        )

        _settings.tryEmit(settings)
    }

    /**
     * Codes outside 0x00..0x09 map to UNKNOWN.
     */
    private fun parseErrorCode(code: Int): DeviceError {
        return when(code) {
            0x00 -> DeviceError.NONE
            0x01 -> DeviceError.LOW_BATTERY
            0x02 -> DeviceError.CHARGING_ABNORMAL
            0x03 -> DeviceError.STORAGE_ERROR
            0x04 -> DeviceError.READ_ERROR
            0x05 -> DeviceError.PARAMETER_ERROR
            0x06 -> DeviceError.ABNORMAL_MEASUREMENT
            0x07 -> DeviceError.INVALID_COMMAND
            0x08 -> DeviceError.DEVICE_SHUTDOWN
            0x09 -> DeviceError.DEVICE_SHUTDOWN
            else -> DeviceError.UNKNOWN
        }
    }

    companion object {
        private const val TAG = "JaundiceMeter"
        /**
         * Records requested per page in readMeasurementRecords.
         */
        private const val PAGE_SIZE = 14
    }
}
