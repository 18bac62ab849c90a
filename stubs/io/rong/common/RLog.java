// Stand-in for the IM SDK's log helper (io.rong.common.RLog): writes to android.util.Log.
package io.rong.common;

import android.util.Log;

public final class RLog {

    private RLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }
}
