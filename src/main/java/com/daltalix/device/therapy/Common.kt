/*
 * Decodes raw therapy device bytes into a record time and into electrical stimulation run and
 * output states.
 */
package com.daltalix.device.therapy

import com.daltalix.ble.protocol.toUInt
import com.daltalix.device.therapy.models.EsOutputState
import com.daltalix.device.therapy.models.EsRunState

import java.util.Calendar

internal object Common {
    /**
     * Reads six bytes from index in this order: minute, hour, day, month, then the year as a low
     * byte followed by a high byte.
     */
    fun parseTreatmentRecordTime(data: ByteArray, index: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        try {
            val year = toUInt(data[index + 5]).shl(8) or toUInt(data[index + 4])
            // Calendar months are zero-based, so device month 1 becomes 0.
            val month = toUInt(data[index + 3]) - 1
            val day = toUInt(data[index + 2])
            val hour = toUInt(data[index + 1])
            val minute = toUInt(data[index])
            calendar.set(year, month, day, hour, minute, 0)
        } catch (ignore: Throwable) {
            // Any failure, such as an index past the array end, gives year 0, January 1, midnight
            // instead of throwing.
            calendar.set(0, 0, 1, 0, 0, 0)
        }

        return calendar
    }

    /**
     * Code 1 means running and 2 means paused; any other code, including 0, means stopped.
     */
    fun parseEsRunState(data: Byte): EsRunState {
        return when (toUInt(data)) {
            1 -> EsRunState.RUNNING
            2 -> EsRunState.PAUSED
            else -> EsRunState.STOP
        }
    }

    /**
     * Only code 1 means output; every other value means rest.
     */
    fun parseEsWorkState(data: Byte): EsOutputState {
        return when (toUInt(data)) {
            1 -> EsOutputState.OUTPUT
            else -> EsOutputState.REST
        }
    }
}
