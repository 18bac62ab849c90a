/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.bluetooth.le.ScanSettings;

/**
 * Only LOW_LATENCY exists here; blessed also offers BALANCED, LOW_POWER and OPPORTUNISTIC.
 */
public enum ScanMode {
    LOW_LATENCY(ScanSettings.SCAN_MODE_LOW_LATENCY);

    final int value;

    ScanMode(int value) {
        this.value = value;
    }
}
