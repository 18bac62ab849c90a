/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.bluetooth.BluetoothGatt;

/** Outcome of a GATT operation; any code but success keeps its number in the text. */
public enum GattStatus {
    SUCCESS,
    FAILURE;

    /**
     * Every code other than success becomes FAILURE, unlike blessed, which names each GATT error
     * code.
     */
    static GattStatus fromValue(int status) {
        return status == BluetoothGatt.GATT_SUCCESS ? SUCCESS : FAILURE;
    }
}
