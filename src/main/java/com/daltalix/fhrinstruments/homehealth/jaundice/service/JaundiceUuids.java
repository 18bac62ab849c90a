/*
 * Constant UUID strings for the jaundice meter's Bluetooth LE link: the service, its notify/read
 * and write characteristics, and the standard notification descriptor.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice.service;

public class JaundiceUuids {
    /**
     * 黄疸仪蓝牙服务UUID
     */
    public final static String BLE_SERVER_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * 黄疸仪蓝牙指令的读取UUID
     */
    public final static String BLE_READ_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * 黄疸仪蓝牙指令的发送UUID
     */
    public final static String BLE_WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    /**
     * 客户端特征配置描述符UUID
     */
    public final static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
