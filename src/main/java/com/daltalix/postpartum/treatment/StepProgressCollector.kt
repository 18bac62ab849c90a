/*
 * On each tick, computes treatment progress as a whole percent and refreshes the foreground
 * notification only when the worker's running state flipped, or when the percent changed and over
 * a second has passed since the last refresh. The three Ref holders carry the last reported values
 * across ticks and are all updated before the notification is sent.
 */
package com.daltalix.postpartum.treatment

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class StepProgressCollector(
    private val core: TreatmentCore,
    private val lastRunningState: Ref.BooleanRef,
    private val lastCollectTime: Ref.LongRef,
    private val lastProgress: Ref.IntRef
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val currentTime = System.currentTimeMillis()
        // Integer division truncates, e.g. 90 s of 600 s gives 9000 / 600 = 15.
        val progress = (core.currentTreatmentElapsed.inWholeSeconds * 100 / core.totalDuration.inWholeSeconds).toInt()

        val isRunningChanged = core.currentWorker.isRunning != lastRunningState.element
        // A change within one second of the last refresh waits for a later tick.
        val isProgressChanged = currentTime - lastCollectTime.element > 1000 && lastProgress.element != progress

        if (isRunningChanged || isProgressChanged) {
            lastCollectTime.element = currentTime
            lastProgress.element = progress
            lastRunningState.element = core.currentWorker.isRunning

            val info = core.notificationInfo
            info.curTime = core.currentTreatmentElapsed.inWholeSeconds
            info.totalTime = core.totalDuration.inWholeSeconds
            info.progress = progress
            // 1 = running, 2 = paused
            info.state = if (lastRunningState.element) 1 else 2
            core.deviceService.updateForegroundNotification(info)
        }
    }
}
