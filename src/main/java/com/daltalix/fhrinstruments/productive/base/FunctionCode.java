/*
 * Defines the integer codes 0x01 through 0x1D, twenty-nine consecutive values with no gaps, each
 * named after its own hex value.
 */
package com.daltalix.fhrinstruments.productive.base;

public class FunctionCode {

    public static final int CODE_01 =0x01;
    public static final int CODE_02 =0x02;
    public static final int CODE_03 =0x03;
    public static final int CODE_04 =0x04;
    public static final int CODE_05 =0x05;
    public static final int CODE_06 =0x06;
    public static final int CODE_07 =0x07;
    public static final int CODE_08 =0x08;
    public static final int CODE_09 =0x09;
    /**
     * From here on, names use hex letters: CODE_0A is 10, and CODE_10 further down is 16, not ten.
     */
    public static final int CODE_0A =0x0A;
    public static final int CODE_0B =0x0B;
    public static final int CODE_0C =0x0C;
    public static final int CODE_0D =0x0D;
    public static final int CODE_0E =0x0E;
    public static final int CODE_0F =0x0F;
    public static final int CODE_10 =0x10;
    public static final int CODE_11 =0x11;
    public static final int CODE_12 =0x12;
    public static final int CODE_13 =0x13;
    public static final int CODE_14 =0x14;
    public static final int CODE_15 =0x15;
    public static final int CODE_16 =0x16;
    public static final int CODE_17 =0x17;
    public static final int CODE_18 =0x18;
    public static final int CODE_19 =0x19;
    public static final int CODE_1A =0x1A;
    public static final int CODE_1B =0x1B;
    public static final int CODE_1C =0x1C;
    /**
     * The highest code, 0x1D, which is 29.
     */
    public static final int CODE_1D =0x1D;
}
