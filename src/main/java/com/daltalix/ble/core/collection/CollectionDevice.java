/*
 * Extends JumperDevice with a typed result listener: subclasses call onResult, and each result
 * goes to whichever listener was last set.
 */
package com.daltalix.ble.core.collection;

import com.daltalix.ble.core.DeviceConfig;
import com.daltalix.ble.core.JumperDevice;

public abstract class CollectionDevice<T> extends JumperDevice {

    private CollectionResultListener<T> resultListener;

    public CollectionDevice(DeviceConfig config) {
        super(config);
    }

    public void setResultListener(CollectionResultListener<T> listener) {
        this.resultListener = listener;
    }
    /**
     * With no listener set, the result is dropped, so results produced before setResultListener is
     * called are lost.
     */
    protected void onResult(T result) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }
}
