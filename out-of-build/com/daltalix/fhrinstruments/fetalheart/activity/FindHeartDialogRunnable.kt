/*
 * Posted when no heart-rate info exists; it opens the find-heart dialog only while the
 * showFindHeartDialog flag is false, then sets the flag.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

internal class FindHeartDialogRunnable(
    private val callback: FhrTimeScheduleCallback,
) : Runnable {
    override fun run() {
        if (!callback.activity.showFindHeartDialog)
            callback.activity.showFindHeartDialog(false)
        callback.activity.showFindHeartDialog = true
    }
}
