/*
 * Callback pair for a connection attempt. Success gives the connected device, and failure gives a
 * flag that says whether another try is allowed.
 */
package com.daltalix.fetalheart;

import android.bluetooth.BluetoothDevice;

/**
 * 连接结果回调
 */
public interface ConnectCallback {
    void onConnectSuccess(BluetoothDevice device);

    /**
     * @param retry true when the caller may try to connect again
     */
    void onConnectFail(boolean retry);
}
