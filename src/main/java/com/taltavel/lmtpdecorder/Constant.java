/*
 * Shared protocol values: the 0x55 0xAA frame header, type and command bytes, expected frame
 * lengths, and four mutable counters. Every member is static, so values are read through the class
 * name and each counter exists once for the whole process.
 */
package com.taltavel.lmtpdecorder;

public class Constant {
    public static final String Version = "Taltavel mobile terminal protocol version \"3.4-20200310\"";

    public static final byte HEADER1 = (byte)0x55;
    public static final byte HEADER2 = (byte)0xaa;

    public static final byte FHR = (byte)0x03;

    public static final byte SOUND = (byte)0x09;


    public static final byte START_CMD = (byte)0x30;//开始传输命令
    public static final byte STOP_CMD = (byte)0x31;//停止传输命令
    public static final byte VERSION_CMD = (byte)0x25;//查询版本号命令
    public static final byte SOUND_CHANNEL_CMD = (byte)0x22;//查询声音通道（1路 or 2路）命令

    public static final byte MHR_CMD = (byte)0x20;


    public static final int START_STOP_CMD_LENGTH = 8;
    public static final int CHANNEL_LENGTH = 7;
    public static final int FHR_LENGTH = 10;
    public static final int FHR_ACK_LENGTH = 12;
    public static final int SOUND_LENGTH = 107;
    public static final int VERSION_LENGTH = 10;
    /**
     * Declared as a byte, unlike the int lengths above; its value 0x09 reads the same whether
     * treated as signed or unsigned.
     */
    public static final byte MHR_LENGTH = (byte)0x09;




    public static final byte CMD = 0x0a;

    public static final byte FHR2 = 0x13;
    public static final byte SOUND2 = 0x19;

    public static final byte FHR_1 = 0x01;
    public static final byte SOUND_1 = 0x08;
    /**
     * 0x017 is hexadecimal and equals 0x17 (23); the leading zero does not make it octal.
     */
    public static final byte SOUND_2 = 0x017;

    /**
     * The four counters below are not final and start at 0. Any code can change them, and nothing
     * here resets or synchronizes them.
     */
    public static int soundSum = 0;
    public static int playCount = 0;
    public static int sound2Sum = 0;
    public static int play2Count = 0;


}
