/*
 * Hooks the Nordic DFU library's firmware-update service into the app, naming FHRUpdataActivity as
 * the screen opened when its progress notification is tapped.
 */
package com.daltalix.fhrinstruments.fetalheart.service;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

import com.daltalix.fhrinstruments.fetalheart.activity.FHRUpdataActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return FHRUpdataActivity.class;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
