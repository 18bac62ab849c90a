/*
 * Writes a command to the device and reports through callback.
 */
package com.daltalix.ble.core;

public interface BleSender {
    void send(byte[] command, Callback<?> callback);
}
