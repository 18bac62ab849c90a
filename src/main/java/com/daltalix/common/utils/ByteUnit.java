/*
 * Helpers for raw byte data: decoding little-endian 16-bit values, rendering bytes as spaced hex
 * text, and an 8-bit additive checksum over a range. The methods are independent and keep no
 * state.
 */
package com.daltalix.common.utils;

/**
 * description 字节单位转换
 */

public class ByteUnit {


    /**
     * 将2个byte值（低位在前）转换成1个short值
     *
     * @param data byte数组数据
     * @param items 需要转换出的short个数
     * @return short值的数组
     */
    public static short[] byteArray2ShortArray(byte[] data, int items) {
        short[] retVal = new short[items];
        // Byte 2i is the low half and byte 2i+1 the high half: {0x34, 0x12} gives 0x1234 (4660),
        // and {0xFF, 0xFF} gives -1 after the cast. data needs at least 2 * items bytes, or
        // indexing throws.
        for (int i = 0; i < retVal.length; i++)
            retVal[i] = (short) ((data[i * 2] & 0xff) >> 0 | (data[i * 2 + 1] & 0xff) << 8);


        return retVal;
    }

    /**
     * 将byte数组转换成String显示。
     *
     * @param data byte数组
     * @return 2位的16进制数的显示，之间用空格隔开
     */
    public static String bytesToHexString(byte[] data) {
        String hexvalue = null;
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input returns null, not an empty string.
        if (data == null || data.length <= 0) {
            return null;
        }

        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                // Single-digit values are padded, so 0x0A and 0xFF give "0a ff " with lowercase
                // digits and a trailing space.
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * 计算byte数组中从Cpos开始的Len个数据之和，取低8位
     *
     * @param Data 用于计算和的byte数组
     * @param Cpos 起始位置指示
     * @param Len 需要求和的数据的个数
     */
    public static final byte checkSumOneByte(byte[] Data, int Cpos, int Len) {
        short nChkSum = 0;
        for (int i = Cpos; i < (Cpos + Len); i++) {
            // Bytes add as signed values, but the low 8 bits still match the unsigned sum: 0xFF +
            // 0x02 is -1 + 2 = 1, and 255 + 2 = 257 also ends in 0x01. Cpos + Len must stay within
            // the array.
            nChkSum += Data[i];
        }
        return (byte) (nChkSum & 0xff);
    }


}
