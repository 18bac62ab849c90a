/*
 * Static, stateless helpers for watch packets. They read little-endian numbers out of bytes,
 * render bytes as hex text for logs, and parse hex text back into bytes.
 */
package com.brirolor.blelib.util;

/**
 * Hex text and byte helpers for the watch protocol.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Little-endian unsigned: the first byte is the lowest, so {0x34, 0x12} gives 0x1234.
     */
    public static int byte2IntLR(byte... bytes) {
        int value = 0;
        // Walks from the last byte back to the first and shifts the running value up 8 bits each
        // time: {0x34, 0x12} gives 0x12 and then 0x1234. With more than four bytes the highest
        // ones are shifted out of the int. Four bytes whose top bit is set give a negative int,
        // and an empty array gives 0.
        for (int i = bytes.length - 1; i >= 0; i--) {
            // Masking with 0xff stops a byte above 0x7F from sign-extending and overwriting the
            // bits already collected.
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    /**
     * Upper-case pairs separated by spaces, e.g. "0A FF"; null gives "".
     */
    public static String formatHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // The & 0x0f after the shift discards sign-extended bits, so 0xFA gives 'F' and then
            // 'A' rather than an out-of-range index.
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]).append(' ');
        }
        // trim removes the space left after the last pair. An empty array gives "".
        return sb.toString().trim();
    }

    /**
     * "A1B2" gives {0xA1, 0xB2}; either case is read.
     */
    public static byte[] hexStringToBytes(String hex) {
        // An odd-length string loses its last character, and a null string throws
        // NullPointerException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Integer.parseInt throws NumberFormatException on a pair that is not hex. The cast
            // wraps values above 0x7F, so "FF" gives -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * The low byte as two hex digits, e.g. 0x5A gives "5a".
     */
    public static String toHexString(int value) {
        // Keeps only the low byte, so 0x1234 gives "34" and -1 gives "ff".
        return String.format("%02x", value & 0xff);
    }
}
