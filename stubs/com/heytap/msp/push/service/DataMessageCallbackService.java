// Stand-in for HeyTap push (com.heytap.msp.push.service.DataMessageCallbackService): the service
// that the phone maker's push channel delivers messages to. That channel is not here, so no
// message arrives; the base handling does nothing.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public void processMessage(Context context, DataMessage dataMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
