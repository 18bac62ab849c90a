// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): debug logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        // This stub always logs, while GSYVideoPlayer logs only after Debuger.enable().
        Log.d(TAG, String.valueOf(log));
    }

    public static void printfError(String log) {
        Log.e(TAG, String.valueOf(log));
    }
}
