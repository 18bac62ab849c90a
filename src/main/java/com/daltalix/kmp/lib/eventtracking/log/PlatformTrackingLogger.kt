/*
 * Default TrackingLogger that writes every level to Android Logcat under one fixed tag, mapping
 * debug, warn and error to Log.d, Log.w and Log.e.
 */
package com.daltalix.kmp.lib.eventtracking.log

import android.util.Log

internal object PlatformTrackingLogger : TrackingLogger {
    private const val TAG = "EventTracking"

    override fun debug(message: String) {
        Log.d(TAG, message)
    }

    override fun warn(message: String) {
        Log.w(TAG, message)
    }

    override fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }
}
