/*
 * UI-thread task that shows the monitoring interruption dialog after 30 zero-rate ticks.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

internal class InterruptionDialogOnZeroRunnable(
    private val callback: FhrTimeScheduleCallback,
) : Runnable {
    override fun run() = callback.activity.showMonitoringInterruptionDialog()
}
