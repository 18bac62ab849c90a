/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Only WITHOUT_RESPONSE exists in this stub; blessed's WriteType also has WITH_RESPONSE and
 * SIGNED.
 */
public enum WriteType {
    WITHOUT_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

    final int writeType;

    WriteType(int writeType) {
        this.writeType = writeType;
    }
}
