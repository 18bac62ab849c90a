/*
 * Holds one registered Activity at module level and sets its requested orientation on demand;
 * calls made while none is registered are ignored.
 */
package com.example.landspaceios

import android.app.Activity
import android.content.pm.ActivityInfo

private var currentActivity: Activity? = null

fun registerOrientationActivity(activity: Activity) {
    currentActivity = activity
}

fun unregisterOrientationActivity(activity: Activity) {
    // Compares by identity so that unregistering a stale activity cannot clear a newer
    // registration.
    if (currentActivity === activity) {
        currentActivity = null
    }
}

fun requestLandscapeOrientation() {
    currentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

fun requestPortraitOrientation() {
    currentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
}
