/*
 * Runs when a drag ends. It plays an end haptic, puts the fixed-first item back at the head of the
 * shared list and writes the result into localData. It then reports the new order only when that
 * order's titles differ from correctedData.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.daltalix.kmp.mod_home.bean.HealthManageEditItemBean

internal class DragEndHandler(
    private val hapticFeedback: HapticFeedback,
    private val correctedData: List<HealthManageEditItemBean>,
    private val onItemDrag: ((List<HealthManageEditItemBean>) -> Unit)?,
    private val localData: MutableState<List<HealthManageEditItemBean>>,
    private val isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)?,
) : () -> Unit {
    override fun invoke() {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureEnd)
        val cur = localData.value
        // Only the first item that matches isFixedFirstItem is treated as fixed, and a null
        // predicate means no item is fixed.
        val fixedItem = cur.firstOrNull { isFixedFirstItem?.invoke(it) == true }
        val uFixed = if (fixedItem != null) {
            cur - fixedItem
        } else {
            cur
        }
        // The fixed item is moved back to the head of the list if a drag displaced it.
        val newOrder = if (fixedItem != null && cur.indexOf(fixedItem) != 0) {
            // Example: [B, F, C] with F fixed becomes [F, B, C].
            listOf(fixedItem) + uFixed
        } else {
            cur
        }
        localData.value = newOrder
        val uUpdated = newOrder.map { it.title }
        val uCorrected = correctedData.map { it.title }
        // Order is compared by title, so two items with the same title that swapped places count
        // as unchanged.
        if (uUpdated != uCorrected) {
            onItemDrag?.invoke(newOrder)
        }
    }
}
