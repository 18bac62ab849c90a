/*
 * Snaps the day strip to the nearest day after scrolling stops, then reports that day as selected.
 * Each change of `isScrollInProgress` to false, including an initial false, runs one pass that
 * picks the day under the viewport center, awaits `scrollToCenter` and calls the latest selection
 * callback.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * 停止滚动后居中并触发选中。
 * 使用 snapshotFlow 跟踪滚动状态；必须在协程内调用。
 */
suspend fun observeScrollSnapSelect(
    listState: LazyListState,
    itemWidthPx: Int,
    days: List<DailyCycleInfoModel>,
    suppressSnapSelect: MutableState<Boolean>,
    currentSelectedIndex: State<Int>,
    currentOnSelectIndex: State<(Int) -> Unit>,
) {
    snapshotFlow { listState.isScrollInProgress }
        .distinctUntilChanged()
        .filter { inProgress -> !inProgress }
        .collect {
            if (suppressSnapSelect.value) return@collect
            val layout = listState.layoutInfo
            // An empty list or a zero-width viewport has no day to snap to, so the pass is
            // skipped.
            if (layout.totalItemsCount <= 0 || layout.viewportSize.width <= 0) return@collect
            val viewportCenter = (layout.viewportStartOffset + layout.viewportEndOffset) / 2
            // Only items exactly `itemWidthPx` wide count. The first choice is a day whose
            // inclusive span holds the center; for example, center 540 lies in offset 500 with
            // size 120 (500..620). Otherwise the day whose center is closest is taken, and the
            // pass gives up if none is visible.
            val info = layout.visibleItemsInfo.firstOrNull { item ->
                item.size == itemWidthPx &&
                    viewportCenter in item.offset..(item.offset + item.size)
            } ?: layout.visibleItemsInfo
                .filter { it.size == itemWidthPx }
                .maxByOrNull { item ->
                    val itemCenter = (item.offset.toInt() + item.size / 2).toLong()
                    -kotlin.math.abs(itemCenter - viewportCenter.toLong())
                }
                ?: return@collect
            val nearestIndex = info.index
            scrollToCenter(
                days = days,
                itemWidthPx = itemWidthPx,
                listState = listState,
                suppressSnapSelect = suppressSnapSelect,
                targetIndex = nearestIndex,
                animateScroll = true,
            )
            // `suppressSnapSelect` is read again after `scrollToCenter`, which receives it.
            // Reselecting the current day is skipped while the flag is set, but a different day is
            // always reported.
            if (nearestIndex == currentSelectedIndex.value) {
                if (!suppressSnapSelect.value) {
                    currentOnSelectIndex.value.invoke(nearestIndex)
                }
            } else {
                currentOnSelectIndex.value.invoke(nearestIndex)
            }
        }
}
