// Stand-in for the AiLink BLE SDK (com.pingwang.bluetoothlib.bean.BleValueBean): one received
// advertisement.
package com.pingwang.bluetoothlib.bean;

import android.bluetooth.BluetoothDevice;

public class BleValueBean {

    private final BluetoothDevice device;
    private final String name;
    private final byte[] scanRecord;
    private final byte[] manufacturerData;

    public BleValueBean(BluetoothDevice device, String name, byte[] scanRecord, byte[] manufacturerData) {
        this.device = device;
        this.name = name;
        this.scanRecord = scanRecord;
        this.manufacturerData = manufacturerData;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    /** The raw advertisement. */
    public byte[] getScanRecord() {
        return scanRecord;
    }

    /** The data of the first manufacturer-specific field, company id first; null when there is none. */
    public byte[] getManufacturerData() {
        return manufacturerData;
    }

    /**
     * Whether the advertisement is in the format of AiLink's broadcast modules. That format is
     * read by AiLink's SDK, which is not here, so no advertisement is taken for one.
     */
    public boolean isBroadcastModule() {
        return false;
    }

    public int getCid() {
        return 0;
    }

    public int getVid() {
        return 0;
    }

    public int getPid() {
        return 0;
    }
}
