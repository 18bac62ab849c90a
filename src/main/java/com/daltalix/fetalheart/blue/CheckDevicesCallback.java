/*
 * Called on CheckDeviceThread's worker thread, with either the match or null.
 */
package com.daltalix.fetalheart.blue;

import android.bluetooth.BluetoothDevice;

/**
 * 查找胎心设备的结果，没有找到时 device 为 null
 */
public interface CheckDevicesCallback {
    void onFindDevice(BluetoothDevice device);
}
