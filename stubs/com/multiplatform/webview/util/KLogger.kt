// Stand-in for compose-webview-multiplatform's logger (com.multiplatform.webview.util), whose Android
// build is not served: lazy messages to Android's log.
package com.multiplatform.webview.util

import android.util.Log

object KLogger {
    private const val TAG = "ComposeWebView"

    fun d(msg: () -> String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, msg())
    }

    fun i(msg: () -> String) {
        Log.i(TAG, msg())
    }

    fun w(msg: () -> String) {
        Log.w(TAG, msg())
    }

    fun e(t: Throwable? = null, msg: () -> String) {
        Log.e(TAG, msg(), t)
    }
}
