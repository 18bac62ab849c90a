/*
 * Derives left and right edge-hint flags from the list's scroll offset inside a snapshot flow. The
 * flow re-runs whenever the state it reads changes, and each distinct pair goes to the latest
 * callback.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel

import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun observeHintsChanged(
    itemWidthPx: Int,
    days: List<DailyCycleInfoModel>,
    listState: LazyListState,
    currentOnHintsChanged: State<(Boolean, Boolean) -> Unit>,
) {
    snapshotFlow {
        // Zero width or no days hides both hints.
        if (itemWidthPx <= 0 || days.isEmpty()) return@snapshotFlow Pair(false, false)
        val offset = iosLikeContentOffset(listState, itemWidthPx)
        // Hints flip once the strip is scrolled within three items of either end.
        val showLeft = offset <= -(itemWidthPx * 3 - 14f)
        // For example, with 20 days at 100px, the right hint shows once offset reaches
        // (19-3)*100-14 = 1586.
        val showRight = offset >= (days.lastIndex - 3) * itemWidthPx - 14f
        Pair(showLeft, showRight)
    }.distinctUntilChanged().collect(HintsChangedCollector(currentOnHintsChanged))
}
