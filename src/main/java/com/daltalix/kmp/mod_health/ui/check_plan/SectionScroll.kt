/*
 * Scrolls a lazy list to the item that anchors a chosen section tab.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.lazy.LazyListState

/** 滚到 section tab 对应的锚点项（animateScrollToItem 自带滚动动画）；索引越界时滚到第 1 项。 */
internal class SectionScroll(
    private val listState: LazyListState,
    private val sectionAnchorIndices: List<Int>,
    private val index: Int,
) {
    suspend fun scroll() {
        // Example: with anchors [2, 5, 9], index 1 targets item 5, while index 3 or -1 targets
        // item 1, the second item of the list.
        val target = if (index in sectionAnchorIndices.indices) sectionAnchorIndices[index] else 1
        listState.animateScrollToItem(target)
    }
}
