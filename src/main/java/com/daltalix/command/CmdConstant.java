/*
 * Command codes written as hex strings for the AppPushCmd(String) constructor, which turns every
 * two characters into one byte. Most are four characters long, which gives the two command bytes
 * that PushCmdWrapper places after its size byte and fixed byte.
 */
package com.daltalix.command;

public class CmdConstant {

    public static final String CMD_MODIFY_BLUETOOTH_NAME = "A001";//修改蓝牙名称
    public static final String CMD_MODIFY_BAUD_RATE = "A002";//修改串口波特率
    public static final String CMD_MODIFY_RADIO_FREQUENCY = "A003";//修改射频（信道）
    public static final String CMD_BLUETOOTH_RESTART = "A004";//重启蓝牙
    public static final String CMD_MODIFY_BLUETOOTH_MAC_ADDRESS = "A005";//修改蓝牙MAC地址

    public static final String CMD_TOCO_TO_ZERO = "0101";//宫缩传感器调零
    public static final String CMD_FETAL_AWAKING = "0202";//唤醒胎心
    /**
     * This value is fourteen characters, so it parses to seven bytes rather than two.
     */
    public static final String CMD_FETAL_AWAKING_300D = "FEA00702000702";//唤醒胎心 300D
    public static final String CMD_FETAL_HEART_VOLUME_CONTROL = "0303";//胎心音量控制
    public static final String CMD_ALARM_CONTROL = "0404";//报警控制
    public static final String CMD_ALARM_VOLUME_CONTROL = "0505";//报警音量控制

    public static final String CMD_TO_DISCONNECT = "9090";
}
