/*
 * Keeps one shared helper, created on the first getInstance call, that stores the heart-rate
 * measurement UUID and builds the IntentFilter a receiver registers to get GATT connection,
 * discovery, data, write, notify and read broadcasts plus bond and ACL-disconnect events.
 */
package com.daltalix.common.helper;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

import java.util.UUID;

public class BleServiceHelper
{
    /**
     * Stays null until getInstance first runs; every later call returns this same object, so the
     * stored UUID is shared by all callers.
     */
    private static BleServiceHelper instance;

    public UUID getUuid_heart_rate_measurement()
    {
        return uuid_heart_rate_measurement;
    }

    public void setUuid_heart_rate_measurement(String uuid_heart_rate_measurement)
    {
        // UUID.fromString throws IllegalArgumentException if the text is not in UUID form, leaving
        // the old value in place.
        this.uuid_heart_rate_measurement = UUID.fromString(uuid_heart_rate_measurement);
    }

    /**
     * Null until the setter is called, so the getter returns null before then.
     */
    private UUID uuid_heart_rate_measurement;

    private BleServiceHelper()
    {
    }

    public static BleServiceHelper getInstance()
    {
        if (instance == null)
        {
            instance = new BleServiceHelper();
        }
        return instance;
    }

    /**
     * A new filter is built on each call, so each receiver gets its own instance.
     */
    public IntentFilter makeGattUpdateIntentFilter()
    {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("JUMPER_ACTION_GATT_CONNECTED");
        intentFilter.addAction("JUMPER_ACTION_GATT_CONNECTED");
        intentFilter.addAction("JUMPER_ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("JUMPER_ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("JUMPER_ACTION_DATA_AVAILABLE");
        intentFilter.addAction("JUMPER_ACTION_GATT_WRITE_SUCCESS");
        intentFilter.addAction("JUMPER_ACTION_GATT_NOTIFY_SUCCESS");
        intentFilter.addAction("JUMPER_ACTION_CHARACTERISTIC_READ");
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return intentFilter;
    }
}
