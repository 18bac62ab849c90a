package com.daltalix.ble.protocol

import android.icu.util.VersionInfo
import com.daltalix.ble.protocol.models.BatteryStatus
import com.daltalix.ble.protocol.models.DeviceVersions
import com.daltalix.ble.protocol.models.UpgradeTarget
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Jumper Transmitter Protocol (JTP)
 */
interface JumperTpDevice {

    /**
     * Latest device time stamp
     */
    val ping: StateFlow<Long>

    /**
     * Device versions
     */
    val versions: DeviceVersions

    /**
     * Device id
     */
    val deviceId: String

    /**
     * Device model
     */
    val deviceModel: String

    /**
     * Battery status
     */
    val batteryStatus: StateFlow<BatteryStatus>

    suspend fun writeDeviceId(deviceId: String)

    suspend fun writeDeviceModel(deviceModel: String)

    /**
     * The caller passes in progress and can observe it while this suspends.
     */
    suspend fun download(target: UpgradeTarget, bin: ByteArray, fileName: String, progress: MutableStateFlow<Float>)


    /**
     * Byte-layout helpers shared by all implementations.
     */
    companion object {

        /**
         * Parse a version in array
         * @param data Byte array
         * @param index In the array
         */
        fun parseVersion(data: ByteArray, index: Int): VersionInfo {
            // Little-endian 16-bit value packed as 4 bits major, 6 bits minor, 6 bits milli. Bytes
            // 0x43, 0x10 give 0x1043, which is 1.1.3.
            val version = data[index].toUInt() or (data[index+1].toUInt() shl 8)
            return VersionInfo.getInstance(
                (version shr 12).toInt(),    // major
                ((version shr 6) and 0x3f).toInt(), // minor
                (version and 0x3f).toInt()   // milli
            )
        }

        /**
         * Parse a device time stamp in array
         * @param data Byte array
         * @param index In the array
         */
        fun parseDateTime(data: ByteArray, index: Int) = Calendar.getInstance().apply {
            // Clears every field so that milliseconds and other unset fields do not keep the
            // current time.
            clear()
            set(
                data[index + 5].toUInt() or (data[index + 6].toUInt() shl 8),       // year
                data[index + 4].toUInt() - 1,   //month; start from 0
                data[index + 3].toUInt(),       // day
                data[index + 2].toUInt(),       // hour
                data[index + 1].toUInt(),       // minute
                data[index].toUInt()            // second
            )
        }

        /**
         * Turn a Calendar instance to bytes
         * @param time A Calendar instance
         */
        fun toByteArray(time: Calendar): ByteArray {
            // Calendar months start at 0, but the wire format starts at 1, matching the minus 1 in
            // parseDateTime.
            val month = time[Calendar.MONTH] + 1
            val year = time[Calendar.YEAR]
            // Seven bytes in the order parseDateTime reads them: second, minute, hour, day, month,
            // then the year with its low byte first.
            return byteArrayOf(
                time[Calendar.SECOND].toByte(),        // second
                time[Calendar.MINUTE].toByte(),        // minute
                time[Calendar.HOUR_OF_DAY].toByte(),   // hour
                time[Calendar.DAY_OF_MONTH].toByte(),  // day
                month.toByte(),                     // month; start from 0, and we need to plus 1.
                year.toByte(),                      // year: low byte
                (year shr 8).toByte()               // year: high byte
            )
        }
    }
}
