package com.daltalix.ble.core;

import android.bluetooth.le.ScanResult;

/**
 * Base class for a supported device model. Its configuration is fixed at construction.
 */
public abstract class JumperDevice extends BleConnection {

    private final DeviceConfig config;

    public JumperDevice(DeviceConfig config) {
        this.config = config;
    }

    public DeviceConfig getConfig() {
        return config;
    }

    public abstract String getModel();

    /**
     * Extra per-device check on the scan result, applied after the BLE name has matched.
     */
    public boolean customFilter(ScanResult scanResult) {
        // By default, every result whose name matches is accepted.
        return true;
    }

}
