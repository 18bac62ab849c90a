/*
 * Runs when a drag ends in the editable grid: it plays a gesture-end haptic, then reorders the
 * list so the item matching isFixedFirstItem comes first. It writes that list into localData at
 * once, so the grid shows it immediately. It reports the new order through onItemDrag only when
 * the sequence of titles differs from correctedData.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean

/**
 * correctedData is the baseline order that the result of a drag is compared against.
 */
private class DragEndAction(
    private val hapticFeedback: HapticFeedback,
    private val localData: MutableState<List<HealthManageEditItemBean>>,
    private val correctedData: List<HealthManageEditItemBean>?,
    private val onItemDrag: ((List<HealthManageEditItemBean>) -> Unit)?,
    private val isFixedFirstItem: ((HealthManageEditItemBean) -> Boolean)?
) : () -> Unit {
    override fun invoke() {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureEnd)
        // If readLocalData yields null, only the haptic runs. No reorder, state update or callback
        // happens.
        readLocalData(localData)?.let {
            // 把固定项放到第一位
            val nowData: List<HealthManageEditItemBean> = it.let { list ->
                val fixedItem =
                    list.firstOrNull { item ->
                        isFixedFirstItem?.invoke(item) ?: false
                    }
                // For example, if F is fixed and the list is [A, F, B], the result is [F, A, B]. A
                // list already starting with F, or with no fixed item (including a null
                // predicate), is kept as it is.
                if (fixedItem != null && list.indexOf(fixedItem) != 0) {
                    // Filtering by the predicate removes F from its old position, so it appears
                    // only once in the result.
                    listOf(fixedItem) + list.filter { item ->
                        isFixedFirstItem?.invoke(item) != true
                    }
                } else {
                    list
                }
            }
            //更新数据，立即显示
            updateLocalData(localData, nowData)

            //根据title判断本次拖拽是否调整顺序
            val nowTitleList = nowData.map {
                it.title
            }
            // Titles are compared instead of whole beans, so a drag counts as a change only when
            // the order of titles changes.
            val oldTitleList =
                correctedData?.map { it.title }

            // If correctedData is null, oldTitleList is null, so this comparison is always true
            // and the callback fires.
            if (nowTitleList != oldTitleList) {
                onItemDrag?.invoke(nowData) // 通过回调通知外部
            }
        }
    }

}
