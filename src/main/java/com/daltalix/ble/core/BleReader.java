/*
 * Receives raw bytes that arrive from the device.
 */
package com.daltalix.ble.core;

public interface BleReader {
    void onReceived(final byte[] data);
}
