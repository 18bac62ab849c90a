/*
 * Computes a 16-bit CRC over a slice of a byte array and checks frames that end in one; each byte
 * is XORed into the register's low end, then shifted out right bit by bit.
 */
package com.daltalix.ble.core.utils;

/**
 * CRC-16/MODBUS (reflected polynomial 0xA001, start value 0xFFFF, no final XOR), the check that
 * ends every JumperBleTp1/JumperBleTp2 frame, stored low byte first.
 */
public class Crc16 {

    public static int getCrc16(byte[] bytes, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x0001) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /**
     * True when the last two of the length bytes from offset hold, low byte first, the CRC of the
     * bytes before them.
     */
    public static boolean isCrc16Good(byte[] bytes, int offset, int length) {
        int end = offset + length;
        // The CRC covers length minus 2 bytes, with the trailer itself excluded.
        return getCrc16(bytes, offset, length - 2) == ByteUtils.toUInt16(bytes, end - 2);
    }
}
