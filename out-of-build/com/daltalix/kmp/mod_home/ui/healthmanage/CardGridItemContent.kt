/*
 * Renders one cell of a reorderable lazy grid. invoke looks up the item at the given index and
 * works out whether it is the pinned first entry. It then wraps the detail composable in a
 * ReorderableItem keyed by the item's title. Every other constructor value goes straight through
 * to CardGridItemDetails, so one instance holds the grid-wide settings shared by each cell.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback

import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean

import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyGridState

/**
 * 卡片 Grid Item 内容组件，以条目标题作为拖拽排序的 key
 */
private class CardGridItemContent(
    private val items: List<HealthManageEditItemBean>,
    private val isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)?,
    private val reorderableLazyGridState: ReorderableLazyGridState,
    private val canDrag: Boolean,
    private val currentListSize: Int,
    private val onActionClick: (HealthManageEditItemBean) -> Unit,
    private val hapticFeedback: HapticFeedback,
    private val correctedData: List<HealthManageEditItemBean>,
    private val onItemDrag: (List<HealthManageEditItemBean>) -> Unit,
    private val localDataState: MutableState<List<HealthManageEditItemBean>>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // A null predicate means nothing is pinned, because the null result of the safe call never
        // equals true.
        val isFixedFirst = isFixedFirstItem?.invoke(item) == true
        // ReorderableItem is an extension on LazyGridItemScope, so it needs the cell's scope as
        // receiver.
        with(scope) {
            // The reorderable state tracks this cell by its title, so titles should be unique
            // within items. The lambda's drag flag is ignored.
            ReorderableItem(
                state = reorderableLazyGridState,
                key = item.title
            ) { _ ->
                CardGridItemDetails(
                    item = item,
                    canDrag = canDrag,
                    isFixedFirst = isFixedFirst,
                    currentListSize = currentListSize,
                    onActionClick = onActionClick,
                    hapticFeedback = hapticFeedback,
                    isFixedFirstItem = isFixedFirstItem,
                    correctedData = correctedData,
                    onItemDrag = onItemDrag,
                    localDataState = localDataState
                )
            }
        }
    }
}
