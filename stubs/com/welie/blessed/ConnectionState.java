/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.bluetooth.BluetoothProfile;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING;

    static ConnectionState fromValue(int state) {
        switch (state) {
            case BluetoothProfile.STATE_CONNECTING:
                return CONNECTING;
            case BluetoothProfile.STATE_CONNECTED:
                return CONNECTED;
            case BluetoothProfile.STATE_DISCONNECTING:
                return DISCONNECTING;
            default:
                return DISCONNECTED;
        }
    }
}
