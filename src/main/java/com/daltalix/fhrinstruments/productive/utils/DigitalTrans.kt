/*
 * Stateless helpers that cut, join, pack and print byte arrays. The two int converters undo each
 * other for non-negative values that fit the given length.
 */
package com.daltalix.fhrinstruments.productive.utils

/**
 * Byte helpers of the device protocol (ProtocolManager, CommandManager and the treatment screens).
 * Multi-byte numbers in the protocol are little endian: the low byte comes first.
 */
object DigitalTrans {

    /**
     * The length bytes of src from start on. A range that runs past the end throws, like
     * System.arraycopy.
     */
    @JvmStatic
    fun byteSub(src: ByteArray, start: Int, length: Int): ByteArray {
        val out = ByteArray(length)
        System.arraycopy(src, start, out, 0, length)
        return out
    }

    /**
     * Reads the bytes as one unsigned little-endian number: {0x10, 0x27} gives 10000.
     */
    @JvmStatic
    fun LByteArray2Int(bytes: ByteArray): Int {
        var value = 0
        // Walking from the last byte down puts it in the highest place: for {0x10, 0x27}, 0x27
        // gives 39, then 39 * 256 + 0x10 = 10000.
        for (i in bytes.indices.reversed()) {
            // The and 0xFF mask keeps bytes from 0x80 up positive, so {0xFF} gives 255, not -1.
            // With more than four bytes, only the first four survive the shifts.
            value = (value shl 8) or (bytes[i].toInt() and 0xFF)
        }
        return value
    }

    /**
     * Writes value into length bytes, low byte first: (10000, 2) gives {0x10, 0x27}. Higher bytes
     * that do not fit are dropped.
     */
    @JvmStatic
    fun intToByteArrayLH(value: Int, length: Int): ByteArray {
        val out = ByteArray(length)
        for (i in 0 until length) {
            // shr is arithmetic, so a negative value fills the higher bytes with 0xFF: (-1, 2)
            // gives {0xFF, 0xFF}. A length of 0 gives an empty array.
            out[i] = (value shr (8 * i)).toByte()
        }
        return out
    }

    /**
     * first followed by second.
     */
    @JvmStatic
    fun spliceBytes(first: ByteArray, second: ByteArray): ByteArray = first + second

    /**
     * Two upper-case hex digits a byte, with nothing between them: {0x0a, 0x01} gives "0A01". A
     * null array gives "".
     */
    @JvmStatic
    fun byte2HexStr(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // The mask keeps negative bytes from printing as eight digits, and %02X pads, so 0x0a
            // prints as 0A.
            sb.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    /**
     * The same text as byte2HexStr, for the callers that use this name.
     */
    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String = byte2HexStr(bytes)

    /**
     * The same text as byte2HexStr, for the callers that use this name.
     */
    @JvmStatic
    fun byte2hex(bytes: ByteArray?): String = byte2HexStr(bytes)
}
