/*
 * Declares a suspending handler for a changed real-time switch value.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

internal suspend fun onRealTimeSwitchChanged(
    str: String,
    retryCount: Int,
    fromBackground: Boolean
) {
}
