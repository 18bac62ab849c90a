package com.brirolor.blelib.bledata;

import com.brirolor.blelib.BleDeviceConfig;

/**
 * Builds command frames: header + length + id + version + key + data length + payload.
 */
public class CommandGeneralUtils {
    /*** fixed header for command  */
    final static byte ACK_HEADER = (byte) 0xE0;

    /*** fixed header for ack response  */
    final static byte ACK_RESPONSE_HEADER = (byte) 0x0E;

    //******************************* COMMAND ID: Send to device******************************************//
    /**
     * connection and disconnection control
     */
    protected final static byte CONTROL_DEVICE_ID = 0x06;

    /**
     * device setting
     */
    protected final static byte SETTING_ID = 0x02;

    //device Reminder

    public final static byte EVENT_REMINDER_ID = 0x13;
    /**
     * sync data
     */
    protected final static byte SYNC_ID = 0x01;

    /**
     * health data
     */
    protected final static byte HEALTH_DATA_ID = 0x03;
    /**
     * sports data
     */
    protected final static byte SPORTS_DATA_ID = 0x04;

    /**
     * world time
     */
    protected final static byte TIME_ZONE_ID = 0x09;

    /**
     * bind or cancel bind device
     */
    protected final static byte BIND_DEVICE_ID = 0x08;


    /**
     * device function
     */
    protected final static byte DEVICE_FUNCTION_ID = 0x00;

    /**
     * ota update
     */
    protected final static byte COMMAND_ID_OTA_NEW = 0x20;

    //******************************* KEY: Send to device******************************************//
    /**
     * default key
     */
    protected final static byte DEFAULT_KEY = 0x00;

    /**
     * key of language setting
     */
    protected final static byte SETTING_LANGUAGE_KEY = 0x01;

    /**
     * key of user information
     */
    protected final static byte SETTING_USER_INFO_KEY = 0x04;

    /**
     * key of step target
     */
    protected final static byte SETTING_STEP_TARGET_KEY = 0x05;

    public static int DEVICE_VERSION;
    /**
     * key of device setting information
     */
    protected final static byte SETTING_INFO_KEY = 0x06;

    /**
     * key of world time
     */
    protected final static byte SETTING_SYNC_TIME = 0x08;

    /**
     * key of restore factory setting
     */
    protected final static byte SETTING_RESTORE_FACTORY = 0x09;

    /**
     * key of 24 Hour setting
     */
    protected final static byte SETTING_24_HOUR = 0x0D;
    /**
     * key of user name setting
     */
    public final static byte SETTING_USER_NAME_KEY = 0x20;
    //*******************************APP Request: Receive From device******************************************//

    /**
     * 数据同步的key值，0x00：同步所有健康数据；0x01同步当天数据
     */
    protected final static byte SYNC_ALL_DATA_KEY = 0x00;
    protected final static byte SYNC_TODAY_DATA_KEY = 0x01;


    /**
     * get command frame
     *
     * @param messageID command ID
     * @param command   command key
     * @param content   command data
     * @return command frame
     */
    protected static byte[] buildCommandFrame(byte messageID, byte command, byte[] content) {
        // Null content is sent as a zero-length payload, which makes an 8-byte frame.
        int dataLen = content != null ? content.length : 0;
        //协议头(1) + 协议长度(2) + 消息id（1） + 版本（1） + key（1） + 数据长度（2） + 数据（N）
        byte[] message = new byte[8 + dataLen];
        message[0] = ACK_HEADER;
        // The length field counts the id, version, key and two data-length bytes plus the payload.
        // Both length fields are written high byte first, and anything above 0xFFFF is truncated.
        // For example, a 3-byte payload gives bytes 1-2 = 00 08, bytes 6-7 = 00 03, and an 11-byte
        // frame.
        int messageLength = 5 + dataLen;
        message[1] = (byte) (messageLength >> 8);
        message[2] = (byte) (messageLength & 0xFF);
        message[3] = messageID;
        // The protocol version is narrowed to a single byte.
        message[4] = (byte) BleDeviceConfig.PROTOCOL_VERSION;
        message[5] = command;
        message[6] = (byte) (dataLen >> 8);
        message[7] = (byte) (dataLen & 0xFF);
        if (content != null) {
            System.arraycopy(content, 0, message, 8, dataLen);
        }
        return message;
    }

    /**
     * get reply frame
     *
     * @return reply frame
     */
    static byte[] buildAckResponseFrame(byte messageID, byte command, int isSuccess) {
        // Fixed 9-byte reply. The length 6 is the 5 header bytes plus one data byte, and only the
        // low byte of isSuccess is sent.
        return new byte[]{
                ACK_RESPONSE_HEADER,//协议头(1)
                0x00,//协议长度(2)
                0x06,
                messageID,//消息id 应答指令pId(1)
                (byte) BleDeviceConfig.PROTOCOL_VERSION,//版本 应答指令pVision(1)
                command,//应答指令(1)
                0x00,//数据长度(2)
                0x01,
                (byte) isSuccess//数据
        };
    }

}
