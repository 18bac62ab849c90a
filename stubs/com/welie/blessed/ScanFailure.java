/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.bluetooth.le.ScanCallback;

public enum ScanFailure {
    ALREADY_STARTED,
    APPLICATION_REGISTRATION_FAILED,
    INTERNAL_ERROR,
    FEATURE_UNSUPPORTED,
    UNKNOWN;

    /**
     * Codes other than these four become UNKNOWN; blessed also names out-of-hardware-resources and
     * too-frequent scanning.
     */
    static ScanFailure fromValue(int errorCode) {
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return ALREADY_STARTED;
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return APPLICATION_REGISTRATION_FAILED;
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return INTERNAL_ERROR;
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return FEATURE_UNSUPPORTED;
            default:
                return UNKNOWN;
        }
    }
}
