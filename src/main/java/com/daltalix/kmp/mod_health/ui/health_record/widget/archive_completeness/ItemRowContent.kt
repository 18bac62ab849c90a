/*
 * Renders the item row for one index, binding the click to that item's tag so callers receive both
 * tag and action.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ItemRowContent(
    private val items: List<ImproveBottomSheetItemState>,
    private val onItemClick: (tag: String, action: String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val state = items[index]
        // Remembered by callback and item, so recompositions reuse the same lambda until either
        // changes.
        val itemOnClick = remember(onItemClick, state) {
            { action: String ->
                onItemClick.invoke(state.tag, action)
            }
        }
        ImproveItemRow(
            state,
            itemOnClick
        )
    }
}
