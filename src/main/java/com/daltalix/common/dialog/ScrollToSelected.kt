/*
 * Jumps a lazy list so the selected item is first visible; an item that is not in the list falls
 * back to index 0.
 */
package com.daltalix.common.dialog

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun <T> scrollToSelected(
    items: List<T>,
    selected: T,
    state: LazyListState
) {
    val idx = items.indexOf(selected).coerceAtLeast(0)
    if (state.firstVisibleItemIndex != idx) {
        state.scrollToItem(idx)
    }
}
