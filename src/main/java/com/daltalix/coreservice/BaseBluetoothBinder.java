/*
 * Binder that holds the service that created it, so a client bound in the same process can call
 * that service directly through getService.
 */
package com.daltalix.coreservice;

import android.os.Binder;

/**
 * Binder that BaseBluetoothService hands to in-process clients; getService gives the service itself.
 */
public class BaseBluetoothBinder extends Binder {

    private final BaseBluetoothService service;

    public BaseBluetoothBinder(BaseBluetoothService service) {
        this.service = service;
    }

    public BaseBluetoothService getService() {
        return service;
    }
}
