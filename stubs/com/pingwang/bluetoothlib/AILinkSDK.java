// Stand-in for the AiLink BLE SDK (com.pingwang.bluetoothlib.AILinkSDK): keeps the application
// context for AILinkBleManager.
package com.pingwang.bluetoothlib;

import android.content.Context;

public final class AILinkSDK {

    private static final AILinkSDK INSTANCE = new AILinkSDK();

    private Context context;

    private AILinkSDK() {
    }

    public static AILinkSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    Context getContext() {
        return context;
    }
}
