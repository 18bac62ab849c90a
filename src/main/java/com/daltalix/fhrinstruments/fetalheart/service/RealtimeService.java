/*
 * A bound service that hands in-process clients its own instance through LocalBinder.
 */
package com.daltalix.fhrinstruments.fetalheart.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class RealtimeService extends Service {
    private IBinder iBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * Clients cast the IBinder from onServiceConnected to this type and call getService; this
     * works only within the same process.
     */
    public class LocalBinder extends Binder {
        public RealtimeService getService() {
            return RealtimeService.this;
        }
    }
}
