/*
 * Suspends for one second, then finishes the monitor activity.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import kotlinx.coroutines.delay

private suspend fun FhrMonitorActivity.finishAfterDelay() {
    // 1000 ms; this must run in a coroutine, because delay suspends.
    delay(1000)
    finish()
}
