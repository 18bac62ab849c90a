package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.runtime.MutableState

internal fun updateVisibleItems(
    itemPositions: MutableMap<Int, ItemPosition>,
    data: List<String>,
    isExpandState: MutableState<Boolean>,
    hiddenItemCountState: MutableState<Int>,
    lastVisibleItemIndexState: MutableState<Int>
) {
    // When expanded or not yet measured, nothing is hidden, and lastVisibleItemIndex keeps its old
    // value.
    if (isExpandState.value || itemPositions.isEmpty()) {
        hiddenItemCountState.value = 0
        return
    }

    // Rows are grouped by their y position; only the first two rows stay visible when collapsed
    val visibleItems = itemPositions
        .entries
        .groupBy { it.value.y }
        .toList()
        .sortedWith(SortedByYComparator())
        .take(2)

    if (visibleItems.isNotEmpty()) {
        val rightMostItem = visibleItems.last().second.maxByOrNull { it.value.x }
        val rightMostItemIndex = rightMostItem?.key ?: -1
        lastVisibleItemIndexState.value = rightMostItemIndex
        // Counts items after the last visible index, e.g. 10 data items with last visible index 6 gives 3.
        // Never below 0.
        hiddenItemCountState.value = maxOf(0, data.size - (rightMostItemIndex + 1))
    }
}
