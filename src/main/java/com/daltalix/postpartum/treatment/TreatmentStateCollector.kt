/*
 * Keeps the foreground notification in step with the treatment state: Ended removes it,
 * StepRunning marks it running (1), and any other state marks it paused (2) before the shared
 * notification info is sent again.
 */
package com.daltalix.postpartum.treatment

import com.daltalix.postpartum.treatment.TreatmentCore.TreatmentState
import kotlinx.coroutines.flow.FlowCollector

private class TreatmentStateCollector(private val core: TreatmentCore) : FlowCollector<TreatmentState> {
    override suspend fun emit(value: TreatmentState) {
        when (value) {
            TreatmentState.Ended -> {
                core.deviceService.stopForegroundNotification()
            }
            TreatmentState.StepRunning -> {
                core.notificationInfo.state = 1
                core.deviceService.updateForegroundNotification(core.notificationInfo)
            }
            else -> {
                core.notificationInfo.state = 2
                core.deviceService.updateForegroundNotification(core.notificationInfo)
            }
        }
    }
}
