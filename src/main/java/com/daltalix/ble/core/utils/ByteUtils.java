/*
 * Static helpers that turn signed bytes into unsigned values, uppercase hex text, and 16-bit
 * integers in either byte order.
 */
package com.daltalix.ble.core.utils;

public class ByteUtils {
    public static int toUInt(byte value) {
        // Masking removes sign extension, so byte -1 (0xFF) becomes 255.
        return value & 0xFF;
    }

    public static String toHexString(byte value) {
        return String.format("%02X", toUInt(value));
    }

    public static String toHexString(byte[] bytes, int offset, int length) {
        StringBuilder builder = new StringBuilder();
        // Clamps the end to the array length, so an overlong length prints only the bytes that
        // exist. For example, offset 2 and length 10 on a 5-byte array print indices 2 to 4,
        // separated by spaces with none trailing.
        int len = Math.min(offset + length, bytes.length);
        for (int i = offset; i < len; i++) {
            builder.append(toHexString(bytes[i]));
            if (i < len - 1) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public static String toHexString(byte[] bytes, int length) {
        return toHexString(bytes, 0, length);
    }

    public static String toHexString(byte[] bytes) {
        return toHexString(bytes, 0, bytes.length);
    }

    public static int toUInt16(byte[] bytes, int offset) {
        // Little-endian: the bytes 0x34, 0x12 give 0x1234.
        return toUInt(bytes[offset]) | (toUInt(bytes[offset + 1]) << 8);
    }

    public static int toUInt16BigEndian(byte[] bytes, int offset) {
        // Big-endian: the same bytes 0x34, 0x12 give 0x3412.
        return (toUInt(bytes[offset]) << 8) | toUInt(bytes[offset + 1]);
    }
}
