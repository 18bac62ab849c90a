/*
 * Writes each Int a flow emits into a Compose MutableIntState, so composables reading intValue
 * recompose with the newest timeline index.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveTimelineIndexCollector(
    private val activeTimelineIndex: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(
        value: Int,
    ) {
        activeTimelineIndex.intValue = value
    }
}
