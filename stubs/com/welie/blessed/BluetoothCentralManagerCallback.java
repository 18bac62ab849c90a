/*
 * Stand-in for blessed-android (com.github.weliem:blessed-android, not served here): the members
 * this app calls, working on Android's own BluetoothGatt and BluetoothLeScanner.
 */
package com.welie.blessed;

import android.bluetooth.le.ScanResult;

/** Events of BluetoothCentralManager, on the handler it was given; override what you need. */
public abstract class BluetoothCentralManagerCallback {

    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
    }

    public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
    }

    public void onScanFailed(ScanFailure scanFailure) {
    }

    public void onBluetoothAdapterStateChanged(int state) {
    }
}
