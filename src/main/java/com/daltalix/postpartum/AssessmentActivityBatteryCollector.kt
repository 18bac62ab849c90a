/*
 * Shows each emitted battery level on the activity's battery bar and as a percentage label.
 */
package com.daltalix.postpartum

import com.daltalix.ble.protocol.models.BatteryStatus
import kotlinx.coroutines.flow.FlowCollector

private class AssessmentActivityBatteryCollector(private val activity: AssessmentActivity) :
    FlowCollector<BatteryStatus> {
    override suspend fun emit(value: BatteryStatus) {
        // Drops the update while binding is null.
        activity.binding?.also {
            it.viewBatter.setProgress(value.level)
            it.tvBattery.text = "${value.level}%"
        }
    }
}
