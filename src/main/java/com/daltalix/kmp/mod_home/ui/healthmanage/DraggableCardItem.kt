/*
 * Draws one card in the reorderable health-manage grid and sets up its drag handle. Each
 * composition builds the action-button callback, the drag-start haptics and the drag-end handler,
 * and remembers each one against its inputs. It passes them to HealthCardItem through the handle
 * modifier from ReorderableCollectionItemScope. Drag end goes through DragEndHandler, which writes
 * to the shared localData state.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback

import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean

import sh.calvin.reorderable.ReorderableCollectionItemScope

internal class DraggableCardItem(
    private val item: HealthManageEditItemBean,
    private val canDrag: Boolean,
    private val isFixedItem: Boolean,
    private val currentListSize: Int,
    private val onActionClick: ((HealthManageEditItemBean) -> Unit)?,
    private val hapticFeedback: HapticFeedback,
    private val isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)?,
    private val correctedData: List<HealthManageEditItemBean>,
    private val onItemDrag: ((List<HealthManageEditItemBean>) -> Unit)?,
    private val localData: MutableState<List<HealthManageEditItemBean>>,
) {
    @Composable
    operator fun invoke(scope: ReorderableCollectionItemScope, isDragging: Boolean) {
        // The button shows when dragging is off or when more than one item remains, so a lone
        // draggable card (canDrag true, size 1) gets none.
        val showRemove = !canDrag || currentListSize > 1
        val onClick = remember(onActionClick, item) { ActionClickCallback(onActionClick, item) }
        val onDragStarted = remember(hapticFeedback) { DragThresholdHaptics(hapticFeedback) }
        // localData is not a remember key because it is a MutableState that is read at drag end,
        // so the handler still sees the latest list.
        val onDragStopped = remember(hapticFeedback, isFixedFirstItem, correctedData, onItemDrag) {
            DragEndHandler(hapticFeedback, correctedData, onItemDrag, localData, isFixedFirstItem)
        }
        val handle = with(scope) {
            Modifier.draggableHandle(
                enabled = canDrag,
                onDragStarted = onDragStarted,
                onDragStopped = onDragStopped,
            )
        }
        HealthCardItem(
            item = item,
            isDragging = isDragging,
            canDrag = canDrag,
            isFixedItem = isFixedItem,
            showActionBtn = showRemove,
            onActionBtnClick = onClick,
            modifier = handle,
        )
    }
}
