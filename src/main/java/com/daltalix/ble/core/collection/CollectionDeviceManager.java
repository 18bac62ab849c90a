/*
 * Wraps DeviceManager for devices that produce results of one type T, so that one listener can be
 * registered across all managed devices in a single call.
 */
package com.daltalix.ble.core.collection;

import android.content.Context;

import com.daltalix.ble.core.DeviceManager;
import com.daltalix.ble.core.JumperDevice;

import java.util.List;

public class CollectionDeviceManager<T> extends DeviceManager {

    @SafeVarargs
    public CollectionDeviceManager(Context context, CollectionDevice<T> first, CollectionDevice<T>... devices) {
        super(context, first, devices);
    }

    public CollectionDeviceManager(Context context, List<? extends CollectionDevice<T>> devices) {
        super(context, devices);
    }

    public void setResultListener(CollectionResultListener<T> listener) {
        // Walks the inherited devices collection. The cast relies on both constructors accepting
        // only CollectionDevice instances.
        for (JumperDevice device : devices) {
            ((CollectionDevice)device).setResultListener(listener);
        }
    }
}
