/*
 * Supplies the item content of a reorderable lazy grid of health cards from the list held in
 * localData, and is run as a LazyGridScope builder. Each card sits inside a ReorderableItem keyed
 * by its title, and its drag handle is enabled only when canDrag is true. Starting a drag gives a
 * light haptic tick. Ending a drag compares the current list with correctedData and, if the order
 * differs, gives a tick and passes the list to onItemDrag. This class only reads localData, and
 * its value must be non-null when invoke runs.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyGridState

class CardGridLazyScope(
    private val localData: MutableState<List<HealthManageEditItemBean>?>,
    private val isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)?,
    private val reorderableLazyGridState: ReorderableLazyGridState,
    private val canDrag: Boolean,
    private val currentListSize: Int,
    private val onItemTopEndBtnClick: (HealthManageEditItemBean) -> Unit,
    private val hapticFeedback: HapticFeedback,
    private val correctedData: List<HealthManageEditItemBean>,
    private val onItemDrag: (List<HealthManageEditItemBean>) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val onClick = { item: HealthManageEditItemBean ->
            onItemTopEndBtnClick(item)
        }
        val onDragStarted = {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
        }
        val onDragEnded = onDragEnded@{
            // If the list is null, the drag ends with no haptic tick and no callback.
            val res = localData.value ?: return@onDragEnded
            val correctRes = correctedData
            // A size difference counts as a change without comparing titles. Otherwise titles are
            // compared by position, so [A,B,C] against [A,C,B] differs at index 1.
            val hasChanged = if (res.size != correctRes.size) {
                true
            } else {
                res.indices.any { res[it].title != correctRes[it].title }
            }
            if (hasChanged) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentTick)
                onItemDrag(res)
            }
        }

        scope.apply {
            // Titles serve as keys for both the grid and ReorderableItem, so each title must be
            // unique in the list.
            items(
                items = localData.value!!,
                key = { item: HealthManageEditItemBean -> item.title },
                span = { _ -> GridItemSpan(if (isFixedFirstItem != null) 1 else 2) },
                contentType = { _ -> "reorderable" }
            ) { item ->
                val isFirst = isFixedFirstItem?.invoke(item) ?: false

                // The HealthCardItem canDrag flag is true outside drag mode, or when the list
                // holds more than one item. In drag mode with one item it is false.
                ReorderableItem(
                    state = reorderableLazyGridState,
                    key = item.title
                ) { isDragging ->
                    HealthCardItem(
                        item = item,
                        isDragging = isDragging,
                        isDragMode = canDrag,
                        isFirst = isFirst,
                        canDrag = !canDrag || currentListSize > 1,
                        onClick = { onClick.invoke(item) },
                        modifier = Modifier
                            .draggableHandle(
                                onDragStarted = { onDragStarted() },
                                onDragStopped = { onDragEnded() },
                                enabled = canDrag
                            )
                    )
                }
            }
        }
    }
}
