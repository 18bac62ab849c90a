/*
 * Decodes the whole notification in the constructor and fills the public fields once. A part the
 * flags mark absent leaves its fields at 0, so mgdl 0 means no concentration was sent. Multi-byte
 * values are little-endian and read through u8, u16 and s16, which mask each byte to 0..255. An
 * array shorter than the flags require throws ArrayIndexOutOfBoundsException.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.utils

import java.util.Calendar

/**
 * One Glucose Measurement notification (characteristic 0x2A18) of a glucose meter, read as the
 * Bluetooth Glucose Profile lays it out: flags, sequence number, base time, optional time offset,
 * optional concentration as an SFLOAT with its type and sample location.
 */
class GlucoseReadingRx(data: ByteArray, val device: String?) {

    var sequence = 0
    /**
     * Base time plus the time offset, in milliseconds.
     */
    var time = 0L
    /**
     * Time offset in minutes, 0 when the meter sends none.
     */
    var offset = 0
    var mgdl = 0.0
    var mmol = 0.0
    var type = 0
    var sampleLocation = 0

    init {
        val flags = u8(data, 0)
        val timeOffsetPresent = flags and 0x01 != 0
        val concentrationPresent = flags and 0x02 != 0
        val unitsMolPerLitre = flags and 0x04 != 0
        sequence = u16(data, 1)
        val calendar = Calendar.getInstance()
        calendar.clear()
        // The year comes from a two-byte value, and the month byte is 1-based while Calendar
        // months start at 0. clear() zeroes the milliseconds, and the device's default time zone
        // is used.
        calendar.set(u16(data, 3), u8(data, 5) - 1, u8(data, 6), u8(data, 7), u8(data, 8), u8(data, 9))
        var index = 10
        if (timeOffsetPresent) {
            offset = s16(data, index)
            index += 2
        }
        // A signed offset bytes 0xC4 0xFF reads as -60, which moves the time back one hour.
        time = calendar.timeInMillis + offset * 60_000L
        if (concentrationPresent) {
            val concentration = sfloat(data, index)
            if (unitsMolPerLitre) {
                mmol = concentration * 1000
                mgdl = mmol * MMOL_TO_MGDL
            } else {
                // Without the mol/L flag the value is in kg/L: 0.0009 × 100000 gives 90 mg/dL, and
                // mmol is then 90 / 18.0182 ≈ 4.995. With the flag, mol/L × 1000 gives mmol/L.
                mgdl = concentration * 100_000
                mmol = mgdl / MMOL_TO_MGDL
            }
            val typeAndLocation = u8(data, index + 2)
            // The type is in the low four bits and the location in the high four, so byte 0x21
            // gives type 1 and location 2.
            type = typeAndLocation and 0x0F
            sampleLocation = typeAndLocation shr 4
        }
    }

    override fun toString(): String =
        "GlucoseReadingRx(device=$device, sequence=$sequence, time=$time, offset=$offset, mgdl=$mgdl, type=$type, sampleLocation=$sampleLocation)"

    companion object {
        const val MMOL_TO_MGDL = 18.0182

        private fun u8(data: ByteArray, i: Int) = data[i].toInt() and 0xFF

        private fun u16(data: ByteArray, i: Int) = u8(data, i) or (u8(data, i + 1) shl 8)

        private fun s16(data: ByteArray, i: Int) = u16(data, i).toShort().toInt()

        /**
         * IEEE-11073 16-bit float: a 12-bit signed mantissa and a 4-bit signed exponent of ten.
         */
        private fun sfloat(data: ByteArray, i: Int): Double {
            val raw = u16(data, i)
            var mantissa = raw and 0x0FFF
            // Values from 0x800 up are negative in 12-bit two's complement, and the same holds for
            // the exponent from 8 up. Raw 0xB05A gives mantissa 90 and exponent -5, which is
            // 0.0009.
            if (mantissa >= 0x0800) mantissa -= 0x1000
            var exponent = raw shr 12
            if (exponent >= 0x08) exponent -= 0x10
            return mantissa * Math.pow(10.0, exponent.toDouble())
        }
    }
}
