/*
 * Moves one card within localData when the reorderable grid reports a move from one slot to
 * another, then gives a haptic tick.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean
import kotlinx.coroutines.CoroutineScope

class CardGridMoveAction(
    private val hapticFeedback: HapticFeedback,
    private val localData: MutableState<List<HealthManageEditItemBean>?>
) : suspend (CoroutineScope, LazyGridItemInfo, LazyGridItemInfo) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, from: LazyGridItemInfo, to: LazyGridItemInfo) {
        // Removes the item at from.index, then inserts it at to.index in a new list. For example,
        // [A,B,C] moved from 0 to 2 becomes [B,C] and then [B,C,A]. A null list stays null.
        localData.value = localData.value?.toMutableList()?.apply { add(to.index, removeAt(from.index)) }
        hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
    }
}
