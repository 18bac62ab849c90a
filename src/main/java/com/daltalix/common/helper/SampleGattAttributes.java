package com.daltalix.common.helper;

/**
 * Standard GATT attributes the BLE service uses.
 */
public class SampleGattAttributes {
    /**
     * Client Characteristic Configuration descriptor: written to switch a characteristic's
     * notifications on or off.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
