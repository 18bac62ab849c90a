/*
 * Base class for a connection to one Bluetooth device: it keeps the device, a connected flag, a
 * change listener and a sender that writes commands, while subclasses decode incoming bytes in
 * onReceived. Connection changes reach the listener through setConnected. Outgoing commands go
 * through send, which needs setBleSender to have been called first.
 */
package com.daltalix.ble.core;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.io.IOException;

public abstract class BleConnection implements BleReader {
    private static final String TAG = "BleConnection";
    private BluetoothDevice bleDevice;
    private boolean isConnected;
    private OnConnectionChangedListener connectionStateListener;
    private BleSender bleSender;

    public BluetoothDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BluetoothDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setConnected(boolean connected) {
        // Only a real change notifies the listener, so calling setConnected(true) twice in a row
        // fires the listener once.
        if (isConnected != connected) {
            isConnected = connected;
            onConnectionChanged(isConnected);
        }
    }

    protected void onConnectionChanged(final boolean state) {
        if (connectionStateListener != null) {
            try {
                connectionStateListener.onConnectionChanged(this, state);
            } catch (Throwable e) {
                Log.e(TAG, "setConnected: call onConnectionChanged failed.", e);
            }
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setOnConnectionChangedListener(OnConnectionChangedListener listener) {
        this.connectionStateListener = listener;
    }

    /**
     * 设置发送器
     * @param bleSender BleSender
     */
    public void setBleSender(BleSender bleSender) {
        this.bleSender = bleSender;
    }

    /**
     * Can be null until setBleSender has been called.
     */
    protected BleSender getBleSender() {
        return bleSender;
    }

    protected void send(byte[] command, Callback<?> callback) {
        if (bleSender != null) {
            bleSender.send(command, callback);
        } else {
            // Without a sender the caller learns of the failure through the callback, so callback
            // must not be null here.
            callback.onFailure(new IOException("Device not connected, unable to send"));
        }
    }

    protected void send(byte[] command) {
        if (bleSender != null) {
            // Commands are silently dropped when no sender is set; Callback.EMPTY gives the sender
            // a non-null callback.
            bleSender.send(command, Callback.EMPTY);
        }
    }

    @Override
    public abstract void onReceived(final byte[] data);

    public interface OnConnectionChangedListener {
        void onConnectionChanged(BleConnection connection, boolean isConnected);
    }
}
