/*
 * A singleton Handler, created on first use under a lock and bound to the main Looper, so its
 * messages are handled on the main thread. Each message goes to the single listener field, which
 * every setHandleMsgListener call replaces. Messages handled while the listener is null are lost,
 * not kept for a later listener.
 */
package com.daltalix.fhrinstruments.productive.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread Handler shared by the productive-health screens. Every message it handles, whether
 * posted or passed to handleMessage directly, goes to the one listener set last.
 */
public class GlobalHandler extends Handler {

    private static GlobalHandler instance;

    private HandleMsgListener listener;

    /**
     * The main Looper is fixed here, so getInstance works from any thread.
     */
    private GlobalHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized GlobalHandler getInstance() {
        if (instance == null) {
            instance = new GlobalHandler();
        }
        return instance;
    }

    public void setHandleMsgListener(HandleMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMsg(msg);
        }
    }

    public interface HandleMsgListener {
        void handleMsg(Message msg);
    }
}
