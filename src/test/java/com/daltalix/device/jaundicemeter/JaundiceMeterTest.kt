/*
 * Feeds a JaundiceMeter hand-built frames through onReceived and reads what it decodes from the
 * jaundiceValue flow. frame and measurement lay the bytes out as their doc comments give. The test
 * first sends a frame with one altered byte and expects nothing emitted, then sends a good frame
 * cut into two notifications, which the meter must join before checking and decoding it.
 */
package com.daltalix.device.jaundicemeter

import com.daltalix.ble.core.utils.Crc16
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A jaundice meter reporting a measurement over BLE: TP2 frames checked by CRC and decoded. */
@RunWith(RobolectricTestRunner::class)
class JaundiceMeterTest {

    /** Header, packet number 0 (a report), code, length, data, then the CRC low byte first. */
    private fun frame(code: Int, data: ByteArray): ByteArray {
        val body = byteArrayOf(0xFE.toByte(), 0, code.toByte(), data.size.toByte()) + data
        val crc = Crc16.getCrc16(body, 0, body.size)
        // The CRC covers the header through the data and is appended low byte first, so a CRC of
        // 0x1234 adds 0x34 and then 0x12.
        return body + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
    }

    /** Index, status, value in tenths of mg/dL, then second, minute, hour, day, month, year. */
    private fun measurement(index: Int, tenths: Int) = byteArrayOf(
        index.toByte(), (index shr 8).toByte(), 1, tenths.toByte(), (tenths shr 8).toByte(),
        5, 30, 9, 14, 12, (2026 and 0xFF).toByte(), (2026 shr 8).toByte()
    )

    @Test
    fun decodesAMeasurementAndDropsACorruptFrame() = runBlocking {
        val meter = JaundiceMeter()
        val corrupt = frame(0x20, measurement(6, 999))
        // Index 6 is the status byte (four header bytes, then the two index bytes), so after the
        // bump the bytes no longer match the CRC.
        corrupt[6]++
        meter.onReceived(corrupt)
        // Gives the meter time to handle the frame; an empty replay cache means nothing was
        // emitted for it.
        Thread.sleep(300)
        assertTrue(meter.jaundiceValue.replayCache.isEmpty())

        // a good frame split over two notifications
        val good = frame(0x20, measurement(7, 125))
        // The cut at 5 puts the four header bytes and one data byte in the first notification, so
        // the meter has to keep them until the rest arrives.
        meter.onReceived(good.copyOfRange(0, 5))
        meter.onReceived(good.copyOfRange(5, good.size))

        val value = withTimeout(5000) { meter.jaundiceValue.first() }
        assertEquals(7, value.id)
        // 125 tenths of mg/dL read back as 12.5.
        assertEquals(12.5f, value.value, 0.001f)
        assertEquals(2026, value.time[Calendar.YEAR])
        // The month byte 12 comes out as Calendar.DECEMBER, since Calendar months count from zero.
        assertEquals(Calendar.DECEMBER, value.time[Calendar.MONTH])
        assertEquals(9, value.time[Calendar.HOUR_OF_DAY])
        meter.close()
    }
}
