/*
 * Moves the dragged grid item to the hovered item's position in localData and plays a tick haptic
 * on each move.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean

import kotlinx.coroutines.CoroutineScope

internal class ReorderedGridItemMover(
    private val hapticFeedback: HapticFeedback,
    private val localData: MutableState<List<HealthManageEditItemBean>>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        draggingItem: LazyGridItemInfo,
        overItem: LazyGridItemInfo,
    ) {
        val curList = localData.value
        // Both indices come from the grid layout and must be valid for the current list, or
        // indexing throws.
        val item = curList[draggingItem.index]
        // Remove, then insert: dragging index 0 over index 2 in [A, B, C] gives [B, C, A].
        val newList = curList.toMutableList().apply {
            removeAt(draggingItem.index)
            add(overItem.index, item)
        }
        localData.value = newList
        hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
    }
}
