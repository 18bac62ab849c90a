/*
 * UI-thread task that shows the monitoring interruption dialog after 30 ticks without info.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

internal class InterruptionDialogRunnable(
    private val callback: FhrTimeScheduleCallback,
) : Runnable {
    override fun run() = callback.activity.showMonitoringInterruptionDialog()
}
