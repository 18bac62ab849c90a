/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.bluetooth.BluetoothGatt;

/** Why a connection failed or ended, as reported by the stack. */
public enum HciStatus {
    SUCCESS,
    ERROR;

    /**
     * Every code other than success becomes ERROR, unlike blessed, which names each HCI error
     * code.
     */
    static HciStatus fromValue(int status) {
        return status == BluetoothGatt.GATT_SUCCESS ? SUCCESS : ERROR;
    }
}
