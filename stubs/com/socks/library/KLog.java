// Stand-in for KLog (com.socks.library.KLog): writes to Android's log.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    public static void i(Object msg) {
        Log.i("KLog", String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
