/*
 * Callback for the phone's Bluetooth adapter being switched on or off.
 */
package com.brirolor.blelib.callback;

/**
 * 手机蓝牙开关状态变化，state 为 BluetoothAdapter.STATE_*
 */
public interface BleAdapterStateListener {
    void onStateChange(int state);
}
