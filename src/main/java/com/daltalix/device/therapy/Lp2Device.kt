/*
 * Recognizes LP2 therapy devices from BLE advertisements and reports capabilities that depend on
 * the model. customFilter looks through the manufacturer data for an entry whose first byte has
 * 0xA0 as its high nibble and whose CRC-8 is zero. It then sets deviceModel from the entry's
 * second byte. emgIsSupported reads that field afterwards, so the result depends on a filter
 * having matched first.
 */
package com.daltalix.device.therapy

import android.bluetooth.le.ScanResult
import android.util.Log
import android.util.SparseArray

import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.protocol.toUInt

/// <summary>
/// LP2 设备
/// </summary>
/// <param name="config">通讯所需的参数</param>
internal class Lp2Device(
    config: DeviceConfig = DeviceConfig(
        arrayOf("BFC1", "BFD1", "BFE1", "BFB10"),
        "FF00",
        "FF01",
        "FF02",
        247
    )
) : BfDevice(config) {

    companion object {
        private const val TAG = "Lp2Device"

        /// <summary>
        /// 海外版本名称后缀
        /// </summary>

        const val OVERSEAS_VERSION_SUFFIX = "-O"
    }

    /// <inheritdoc/>

    override val pressureIsSupported: Boolean = true

    /// <inheritdoc/>
    override fun getModel(): String = "${super.getModel()}$OVERSEAS_VERSION_SUFFIX"

    /// <inheritdoc/>
    override val emgIsSupported: Boolean
        get() {
            // Five of the eleven model strings that customFilter can assign enable EMG; the other
            // six do not.
            return when (deviceModel) {
                "BFB105", "BFB106", "BFB107", "BFE10", "BFE11" -> true
                else -> false
            }
        }

    override fun customFilter(scanResult: ScanResult): Boolean {
        val manufacturerSpecificData: SparseArray<ByteArray> =
            scanResult.scanRecord?.manufacturerSpecificData ?: return false
        if (manufacturerSpecificData.size() == 0) {
            return false
        }
        for (index in 0 until manufacturerSpecificData.size()) {
            val data = manufacturerSpecificData.valueAt(index)

            // Requires at least four bytes, so bytes 0 to 2 can be read safely.
            if (data.size > 3) {
                val systemId = toUInt(data[0]) and 0xF0
                if (systemId == 0xA0) {
                    // The pass condition is a CRC of zero over the whole entry, check byte
                    // included.
                    if (crc8(data) == 0) {
                        /// 校验通过，开始解析。

                        Log.d(TAG, "customFilter: Found jumper device!")
                        // An unlisted model code rejects the whole scan result at once, without
                        // checking later entries.
                        deviceModel = when (toUInt(data[1])) {
                            0x13 -> "BFC10"
                            0x14 -> "BFC11"
                            0x15 -> "BFD10"
                            0x16 -> "BFD11"
                            0x19 -> "BFB105"
                            0x1a -> "BFB106"
                            0x1b -> "BFB107"
                            0x1c -> "BFE10"
                            0x1d -> "BFE11"
                            0x1e -> "BFE12"
                            0x1f -> "BFE13"
                            else -> return false
                        }
                        val version = toUInt(data[2])
                        // Version byte values 0 and 1 are rejected; 2 and above are accepted.
                        if (version < 2) {
                            return false
                        }
                        Log.i(TAG, "customFilter: Found ${deviceModel} device.")
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * CRC-8 with polynomial 0x07, a zero start value and no final XOR. For example, the single
     * byte 0x01 gives 0x07.
     */
    fun crc8(data: ByteArray): Int {
        val polynomial = 0x07
        var crc = 0x00
        data.forEach { value ->
            crc = crc xor value.toInt()
            for (i in 0..7) {
                if ((crc and 0x80) != 0) {
                    crc = crc shl 1
                    crc = crc xor polynomial
                } else {
                    crc = crc shl 1
                }
                // Negative bytes sign-extend when converted, but masking after every shift keeps
                // only the low eight bits.
                crc = crc and 0xff
            }
        }
        return crc
    }
}
