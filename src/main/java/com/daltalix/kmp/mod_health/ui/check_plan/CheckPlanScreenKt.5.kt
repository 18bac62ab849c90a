package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.lazy.LazyListState
import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import kotlinx.datetime.LocalDate

private fun parseDate(dateTime: String?): LocalDate? {
    return if (dateTime.isNullOrBlank()) {
        null
    } else {
        // Only the first ten characters are parsed, so a date-time string yields its date part; a
        // parse failure gives null.
        runCatching { LocalDate.parse(dateTime.take(10)) }.getOrNull()
    }
}

private fun buildSectionAnchorIndices(detail: CheckPlanDetail?): List<Int> {
    var cursor = 0
    // Index 0 is always an anchor, even without detail; each present section takes one list slot,
    // in this order.
    val indices = mutableListOf(cursor)
    cursor += 1
    if (detail == null) return indices

    if (!detail.reportList.isNullOrEmpty()) {
        indices += cursor
        cursor += 1
    }
    if (!detail.preparation.isNullOrEmpty()) {
        indices += cursor
        cursor += 1
    }
    if (!detail.tips.isNullOrEmpty() || !detail.roundRemindRemark.isNullOrBlank()) {
        indices += cursor
        cursor += 1
    }
    if (!detail.items.isNullOrEmpty() && hasValidPlanItems(detail.items)) {
        indices += cursor
    }
    return indices
}

// Picks the last section whose anchor item is at or above the first visible list item.
private fun resolveCurrentSectionIndex(
    listState: LazyListState,
    sectionAnchorIndices: List<Int>,
    sectionCount: Int
): Int {
    if (sectionCount <= 1 || sectionAnchorIndices.isEmpty()) return 0
    val firstVisibleIndex = listState.firstVisibleItemIndex
    val matchedIndex = sectionAnchorIndices.indexOfLast { anchorIndex ->
        anchorIndex <= firstVisibleIndex
    }
    // Clamps -1 and anchors past sectionCount into the valid range.
    return matchedIndex.coerceIn(0, sectionCount - 1)
}
