/*
 * UI-thread task that updates the heart-rate text through refreshText.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

internal class RefreshTextRunnable(
    private val callback: FhrTimeScheduleCallback,
) : Runnable {
    override fun run() = callback.activity.refreshText()
}
