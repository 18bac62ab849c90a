/*
 * Callback for whether a scan started, for each peripheral found along with its raw ScanResult,
 * and for the end of the scan.
 */
package com.brirolor.blelib.listener;

import android.bluetooth.le.ScanResult;

import com.welie.blessed.BluetoothPeripheral;

/**
 * 扫描回调
 */
public interface BleScanListener {
    void onScanStarted(boolean success);

    void onLeScan(BluetoothPeripheral peripheral, ScanResult scanResult);

    void onScanFinished();
}
