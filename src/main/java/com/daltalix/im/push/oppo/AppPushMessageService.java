/*
 * Receives data messages through the push library's callback service and passes each one unchanged
 * to the inherited handling, adding no processing of its own.
 */
package com.daltalix.im.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);

    }
}
