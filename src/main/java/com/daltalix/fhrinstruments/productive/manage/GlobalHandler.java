package com.daltalix.fhrinstruments.productive.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The one main-thread handler that passes device messages on to the screen that registered for
 * them. handleMessage hands a message over at once; sendMessage posts it to the main thread.
 */
public class GlobalHandler extends Handler {

    private static volatile GlobalHandler instance;
    private HandleMsgListener listener;

    private GlobalHandler() {
        super(Looper.getMainLooper());
    }

    public static GlobalHandler getInstance() {
        if (instance == null) {
            synchronized (GlobalHandler.class) {
                if (instance == null) {
                    instance = new GlobalHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The last registered listener receives the messages; null stops delivery.
     */
    public void setHandleMsgListener(HandleMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (listener != null) {
            listener.handleMsg(msg);
        }
    }

    public interface HandleMsgListener {
        void handleMsg(Message msg);
    }
}
