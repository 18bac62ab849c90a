/*
 * Scrolls the list so the selected day sits at the center, skipping the scroll when it is already
 * centered to within a pixel. The animation flag is consumed: it is read, then cleared before
 * scrolling, so one request animates at most one scroll.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel

import kotlin.math.abs

internal suspend fun scrollToSelectedIndex(
    selectedIndex: Int,
    days: List<DailyCycleInfoModel>,
    itemWidthPx: Int,
    listState: LazyListState,
    animateSelectionScroll: MutableState<Boolean>,
    suppressSnapSelect: MutableState<Boolean>,
) {
    // This early return leaves the animation flag set.
    if (selectedIndex !in days.indices || itemWidthPx <= 0) return
    val animate = animateSelectionScroll.value
    animateSelectionScroll.value = false
    val centeredIndex = findCenteredIndex(listState, itemWidthPx)
    val needsCentering =
        centeredIndex != selectedIndex ||
            abs(centerDeltaPx(listState, selectedIndex)) >= 1f
    if (!needsCentering) return
    scrollToCenter(days, itemWidthPx, listState, suppressSnapSelect, selectedIndex, animate)
}
