/*
 * Renders bytes as hex text.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.utils

/**
 * Byte helpers for the glucose meter's notifications.
 */
object JoH {

    /**
     * Upper-case hex, two digits a byte, no separators; empty for null.
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray?): String {
        val out = StringBuilder()
        // Masking turns a negative byte such as -1 into 255, so it prints as FF rather than
        // FFFFFFFF; {0x0A, -1} gives "0AFF".
        bytes?.forEach { out.append(String.format("%02X", it.toInt() and 0xFF)) }
        return out.toString()
    }
}
