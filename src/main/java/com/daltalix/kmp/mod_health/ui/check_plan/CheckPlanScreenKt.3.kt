package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_health.bean.CheckPlanRound

// Helpers for the round tab row: centring a selected tab in its scroll state,
// reading and writing a boolean state flag, invoking a callback with an index,
// and building a display title for a round.

private suspend fun scrollRoundTabToCenter(
    list: List<CheckPlanRound>,
    index: Int,
    density: Density,
    state: ScrollState,
    animated: Boolean
) {
    if (list.isEmpty()) return

    val target = list.getOrNull(index)
    // An index past the end gets a null target and the 76dp width.
    val tabWidthDp = if (target?.type == 2) 102.dp else 76.dp
    val tabSpacingDp = 6.dp
    val leadingDp = 150.dp
    // The offset is 150dp plus each earlier tab and 6dp of spacing; with earlier types 1 then 2,
    // index 2 starts at 150+76+102=328dp.
    val tabOffsetDp = leadingDp + (list
        .take(index)
        .fold(0) { acc, item ->
            val width = if (item.type == 2) 96 else 70
            acc + width + tabSpacingDp.value.toInt()
        })
        .toFloat()
        .dp

    val centerOffsetPx = with(density) {
        tabOffsetDp.toPx() + tabWidthDp.toPx() / 2f
    }
    // A zero viewport means no layout has happened yet, so the scroll is skipped.
    val viewportWidthPx = state.viewportSize.toFloat().takeIf { it > 0f } ?: return
    // Clamped at zero so tabs near the start scroll to the beginning.
    val targetScroll = (centerOffsetPx - viewportWidthPx / 2f).coerceAtLeast(0f).toInt()
    if (animated) state.animateScrollTo(targetScroll) else state.scrollTo(targetScroll)
}

private fun getScrollableRoundTabState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setScrollableRoundTabState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun invokeCallback(callback: (Int) -> Unit, index: Int) {
    callback(index)
}

private fun buildRoundTitle(round: CheckPlanRound): String {
    return buildString {
        // A null name shows as 1.
        append("第${round.name ?: 1}次")
        if (round.type == 2) {
            append("(复检)")
        }
    }
}
