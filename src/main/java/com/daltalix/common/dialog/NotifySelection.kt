/*
 * Reports the top visible item of a settled lazy list as the selection, skipping the call while
 * scrolling or when the value is unchanged.
 */
package com.daltalix.common.dialog

import androidx.compose.foundation.lazy.LazyListState

internal fun <T> notifySelection(
    state: LazyListState,
    items: List<T>,
    selected: T,
    onSelect: (T) -> Unit
) {
    if (!state.isScrollInProgress) {
        val first = state.firstVisibleItemIndex
        if (first >= 0 && first < items.size) {
            val value = items[first]
            if (value != selected) onSelect(value)
        }
    }
}
