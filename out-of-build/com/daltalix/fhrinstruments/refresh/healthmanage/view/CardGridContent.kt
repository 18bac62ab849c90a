/*
 * Lays out the health-monitor edit cards as a two-column lazy grid of fixed height, where cards
 * can be reordered by long-press dragging. The list lives in the caller's MutableState. Dragging
 * rewrites it through the reorderable state's move callback. Removing a card replaces it in place
 * with addCardItem and then passes the new list to onUpdateData. Items flagged draggableAble are
 * drawn as full-width placeholder cards outside the reorder wrapper. Separate branches handle
 * lists with and without a fixed item, and they differ in how they compute spans, row counts and
 * removal positions.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import android.os.Build
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

/**
 * 两列可拖拽排序的卡片网格，高度按行数计算。
 */
@Composable
private fun CardGridContent(
    hasFixedItemInList: Boolean,
    isDragDisabled: (item: HealthManageEditItemBean) -> Boolean,
    canAddItem: Boolean,
    onRemoveCard: (item: HealthManageEditItemBean) -> Unit,
    updatedData: List<HealthManageEditItemBean>,
    onUpdateData: (List<HealthManageEditItemBean>) -> Unit,
    data: MutableState<List<HealthManageEditItemBean>>
) {
    BoxWithConstraints {
        // Each card is half the width left after 8dp of padding on both sides, scaled by a
        // constant ratio. For example, a 376dp box gives (376 - 16) / 2 = 180dp, which times about
        // 0.469 is roughly 84.4dp per row.
        val itemHeight = (maxWidth - 8.dp * 2) / 2 * 0.46896551724137936.toFloat()
        // With a fixed item, that item gets its own row and the rest pair up, so 5 items give
        // ceil(4 / 2) + 1 = 3 rows. Without one, 5 items give ceil(5 / 2) = 3 and 4 items give 2.
        // An empty list gives 1 row with a fixed item and 0 without.
        val gridCount = (if (hasFixedItemInList) {
            Math.ceil((data.value.size - 1) / 2.0).toInt() + 1
        } else {
            Math.ceil(data.value.size / 2.0).toInt()
        })
        // The height covers the rows plus 8dp of content padding top and bottom and 1dp more, so 3
        // rows of 84.4dp give 253.2 + 16 + 1 = 270.2dp.
        val gridHeight =
            itemHeight * gridCount + 8.dp * 2 + 1.dp
        val hapticFeedback = LocalHapticFeedback.current
        val gridState = rememberLazyGridState()
        // On each move step the dragged item is removed at from.index and inserted at to.index in
        // a new list, which replaces data.value so the new order recomposes. The moved item has
        // draggableAble cleared, so from then on it takes one column and renders as a reorderable
        // card. Every step plays a tick haptic. Grid indexes equal list indexes because each
        // element emits exactly one grid item.
        val reorderableLazyGridState = rememberReorderableLazyGridState(lazyGridState = gridState) { from, to ->
            data.value = data.value.toMutableList().apply {
                add(to.index, removeAt(from.index).apply { draggableAble = false })
                hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
            }
        }
        // This size is captured to switch dragging off when there is at most one card.
        val gridSize = data.value.size
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(gridHeight),
            state = gridState,
            contentPadding = PaddingValues(8.dp)
        ) {
            // In this branch spans are read from updatedData at the same index, so updatedData
            // must be at least as long as data.value.
            if (hasFixedItemInList) {
                // Keys are the hash of inspectionId. Lazy grid keys must be unique, so ids with
                // equal hashes would clash, and ReorderableItem must use the same key to find the
                // dragged item.
                itemsIndexed(
                    data.value,
                    span = { index, value ->
                        if (isDragDisabled(value)) {
                            // Drag-disabled items take the whole row.
                            GridItemSpan(2)
                        } else {
                            // Placeholder items also take the whole row, and every other item
                            // fills one of the two columns.
                            if (updatedData[index].draggableAble) {
                                GridItemSpan(2)
                            } else {
                                GridItemSpan(1)
                            }
                        }
                    },
                    key = { _, item ->
                        item.inspectionId
                            .hashCode()
                    },
                ) { index, item ->
                    //添加虚拟项
                    if (item.draggableAble) {
                        // The placeholder has no drag wrapper and no onRemove, so it cannot move,
                        // and only onRemoveCard reaches the caller.
                        AddCardItem(
                            canAddItem = canAddItem,
                            item = item,
                            modifier = Modifier,
                            spanCount = 2,
                            height = itemHeight,
                            onRemoveCard = {
                                onRemoveCard(it)
                            },
                            showTopLeftSort = !item.isFixed,
                            containerColor = Color(0xFFF1F1F1),
                            titleTextColor = null
                        )
                    } else {
                        // Dragging is off for a single-card grid or a drag-disabled item, and
                        // animateItem animates the position changes as other cards shift.
                        ReorderableItem(
                            reorderableLazyGridState,
                            key = item.inspectionId.hashCode(),
                            enabled = gridSize > 1 && !isDragDisabled(item),
                            modifier = Modifier
                                .height(itemHeight)
                                .animateItem()
                        ) { isDragging ->
                            val elevation by animateDpAsState(
                                if (isDragging) 16.dp else 0.dp,
                                if (isDragging) {
                                    // While dragging, elevation rises to 16dp with a spring on API
                                    // 35 and above and with a 1ms tween below that. On release it
                                    // always springs back to 0.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                        spring()
                                    } else {
                                        tween(1)
                                    }
                                } else {
                                    spring()
                                }, label = "",
                            )
                            //用于交换的项
                            AddCardItem(
                                canAddItem = canAddItem,
                                item = item,
                                modifier = Modifier.longPressDraggableHandle(),
                                onRemove = {
                                    data.value = data.value.toMutableList().apply {
                                        // The removed card is swapped for addCardItem at the same
                                        // position, so the list length and row count stay the
                                        // same. index is the position this item had when it was
                                        // composed.
                                        removeAt(index)
                                        add(index, addCardItem)
                                    }
                                    onUpdateData.invoke(data.value)
                                },
                                spanCount = 2,
                                height = itemHeight,
                                onRemoveCard = {
                                    onRemoveCard(it)
                                },
                                showTopLeftSort = !item.isFixed,
                                containerColor = Color(0xFFF1F1F1),
                                shadow = elevation,
                                titleTextColor = null
                            )
                        }
                    }
                }
            } else {
                // Without a fixed item, each span comes from the item itself rather than from
                // updatedData.
                items(
                    data.value,
                    span = {
                        if (isDragDisabled(it)) {
                            GridItemSpan(2)
                        } else {
                            if (it.draggableAble) {
                                GridItemSpan(2)
                            } else {
                                GridItemSpan(1)
                            }
                        }
                    },
                    key = {
                        it.inspectionId
                            .hashCode()
                    },
                ) { item ->
                    //添加虚拟项
                    if (item.draggableAble) {
                        // This is the same placeholder as above, with an empty onRemove.
                        AddCardItem(
                            canAddItem = canAddItem,
                            item = item,
                            modifier = Modifier,
                            spanCount = 2,
                            height = itemHeight,
                            onRemove = {
                            },
                            onRemoveCard = {
                                onRemoveCard(it)
                            },
                            showTopLeftSort = !item.isFixed,
                            containerColor = Color(0xFFF1F1F1),
                            titleTextColor = null
                        )
                    } else {
                        // This is the same drag wrapper, but here the long-press handle is also
                        // disabled for drag-disabled items.
                        ReorderableItem(
                            reorderableLazyGridState,
                            key = item.inspectionId.hashCode(),
                            enabled = gridSize > 1 && !isDragDisabled(item),
                            modifier = Modifier
                                .height(itemHeight)
                                .animateItem()
                        ) { isDragging ->
                            val elevation by animateDpAsState(
                                if (isDragging) 16.dp else 0.dp,
                                if (isDragging) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                        spring()
                                    } else {
                                        tween(1)
                                    }
                                } else {
                                    spring()
                                },
                                label = "",
                            )
                            //用于交换的项
                            AddCardItem(
                                canAddItem = canAddItem,
                                item = item,
                                modifier = Modifier.longPressDraggableHandle(
                                    enabled = !isDragDisabled(item),
                                ),
                                onRemove = {
                                    data.value = data.value.toMutableList().apply {
                                        // The item's position is looked up at click time, so a
                                        // card moved since composition is still replaced in its
                                        // current slot.
                                        val index = indexOf(item)
                                        removeAt(index)
                                        add(index, addCardItem)
                                    }
                                    onUpdateData.invoke(data.value)
                                },
                                onRemoveCard = {
                                    onRemoveCard(it)
                                },
                                showTopLeftSort = !item.isFixed,
                                spanCount = 2,
                                height = itemHeight,
                                containerColor = Color(0xFFF1F1F1),
                                shadow = elevation,
                                titleTextColor = null
                            )
                        }
                    }
                }
            }
        }
    }
}
