/*
 * Helpers for reading protocol bytes: unsigned values, 16-bit reads in either byte order, hex
 * formatting and parsing, and prefix matching.
 */
package com.daltalix.ble.protocol

/**
 * The mask removes sign extension, so byte -1 gives 255.
 */
fun Byte.toUInt(): Int {
    return toInt() and 0xFF
}

fun Byte.toHexString(): String {
    return toUInt().toString(16).uppercase().padStart(2, '0')
}

/**
 * Little-endian: bytes 0x34, 0x12 give 0x1234 (4660); index + 1 must be in range.
 */
fun ByteArray.toUInt16(index: Int = 0): Int {
    return get(index).toUInt() or (get(index + 1).toUInt() shl 8)
}

/**
 * Big-endian: bytes 0x12, 0x34 give 0x1234.
 */
fun ByteArray.toUInt16BigEndian(index: Int = 0): Int {
    return (get(index).toUInt() shl 8) or get(index + 1).toUInt()
}

fun ByteArray.toHexString(length: Int): String {
    return take(length).joinToString(" ") { it.toHexString() }
}

fun ByteArray.toHexString(): String {
    return joinToString(" ") { it.toHexString() }
}

fun ByteArray.startsWith(header: ByteArray): Boolean {
    if (size < header.size) return false
    repeat(header.size) {
        if (get(it) != header[it]) return false
    }
    return true
}

/**
 * Expects hex tokens separated by single spaces, as in "0A FF"; an empty or non-hex token throws
 * NumberFormatException.
 */
fun String.hexToByteArray(): ByteArray {
    return split(' ')
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

@JvmName("toUIntOf")
fun toUInt(value: Byte): Int = value.toUInt()

@JvmName("toUInt16Of")
fun toUInt16(data: ByteArray, index: Int): Int = data.toUInt16(index)
