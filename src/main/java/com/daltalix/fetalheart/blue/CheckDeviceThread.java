/*
 * Runs on its own thread and checks the bonded Bluetooth devices in set order. It reports the
 * first device whose name is one of the two Doppler names. The callback is always called, on this
 * worker thread and not the main thread.
 */
package com.daltalix.fetalheart.blue;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Looks among the paired devices for a headset-type fetal Doppler ("MT Fetal" or "Fetal Doppler")
 * and reports the first one, or null.
 */
public class CheckDeviceThread extends Thread {

    private final CheckDevicesCallback callback;

    public CheckDeviceThread(CheckDevicesCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        BluetoothDevice found = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // When there is no adapter or the bonded set is null, the thread reports null directly.
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                // Calling equals on the literal copes with devices whose name is null.
                if ("MT Fetal".equals(device.getName()) || "Fetal Doppler".equals(device.getName())) {
                    found = device;
                    break;
                }
            }
        }
        callback.onFindDevice(found);
    }
}
