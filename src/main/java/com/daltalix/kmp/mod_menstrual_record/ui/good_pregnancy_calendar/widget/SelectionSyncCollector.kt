/*
 * Handles each Boolean emission, ignoring its value, by centering whichever day is nearest the
 * middle and reporting it as the new selection. While suppressSnapSelect is set, emissions do
 * nothing; the same flag is also handed to scrollToCenter. The selection and callback are read
 * from State at emit time, so current values apply.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

import kotlin.math.abs

private class SelectionSyncCollector(
    private val itemWidthPx: Int,
    private val days: List<DailyCycleInfoModel>,
    private val listState: LazyListState,
    private val suppressSnapSelect: MutableState<Boolean>,
    private val currentSelectedIndex: State<Int>,
    private val currentOnSelectIndex: State<(Int) -> Unit>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (suppressSnapSelect.value || itemWidthPx <= 0 || days.isEmpty()) return
        val centered = findCenteredIndex(listState, itemWidthPx)
        if (centered !in days.indices) return
        val needsCenteringScroll = abs(centerDeltaPx(listState, centered)) >= 1f
        if (needsCenteringScroll) {
            try {
                scrollToCenter(days, itemWidthPx, listState, suppressSnapSelect, centered, animateScroll = true)
            } catch (_: CancellationException) {
                // A cancelled centering scroll ends this emission without selecting; ensureActive
                // rethrows only when this coroutine itself has been cancelled.
                currentCoroutineContext().ensureActive()
                return
            }
        }
        // The callback fires only when the centered index differs from the current selection.
        if (centered != currentSelectedIndex.value) {
            currentOnSelectIndex.value.invoke(centered)
        }
    }
}
