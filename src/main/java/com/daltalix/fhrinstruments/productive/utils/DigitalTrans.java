package com.daltalix.fhrinstruments.productive.utils;

/**
 * Byte helpers of the pelvic-floor device protocol. Multi-byte numbers travel low byte first.
 */
public class DigitalTrans {

    /**
     * count bytes of src starting at begin.
     */
    public static byte[] byteSub(byte[] src, int begin, int count) {
        byte[] out = new byte[count];
        System.arraycopy(src, begin, out, 0, count);
        return out;
    }

    /**
     * Reads the bytes as an unsigned number, low byte first: {0x34, 0x12} is 0x1234.
     */
    public static int LByteArray2Int(byte[] bytes) {
        int value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * The lowest length bytes of value, low byte first.
     */
    public static byte[] intToByteArrayLH(int value, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    public static byte[] spliceBytes(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /**
     * Upper-case hex, two digits a byte, no separators: {0x0A, 0xFF} is "0AFF".
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Hex digits with a space between bytes, for logs: "0A FF".
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String byte2hex(byte[] bytes) {
        return byte2HexStr(bytes);
    }
}
