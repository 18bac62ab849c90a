/*
 * Scrolls the round tab strip so the selected round is centered once a positive value arrives,
 * then records that this scroll happened.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

import com.daltalix.kmp.mod_health.bean.CheckPlanRound

import kotlinx.coroutines.flow.FlowCollector

/**
 * rounds and selectedIndex are fixed at construction, so a later selection change needs a new
 * collector.
 */
internal class RoundTabsScrollCollector(
    private val rounds: List<CheckPlanRound>,
    private val selectedIndex: Int,
    private val density: Density,
    private val scrollState: ScrollState,
    private val hasInitScrolledDelegate: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Values of zero or less are ignored and leave the flag unchanged.
        if (value <= 0) return
        scrollRoundTabToCenter(rounds, selectedIndex, density, scrollState, false)
        // Set only after scrollRoundTabToCenter returns; if that call is cancelled or throws, the
        // flag stays false.
        hasInitScrolledDelegate.value = true
    }
}
