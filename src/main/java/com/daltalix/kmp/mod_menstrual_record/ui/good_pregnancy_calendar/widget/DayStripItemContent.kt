/*
 * Renders one day of the horizontal day strip for a lazy-list item callback and decides what a tap
 * does. Each instance holds the list, scroll state and shared flags, and `invoke` is called once
 * per index. A tap either re-centers the day that is already selected through `scrollToCenter`, or
 * hands the new index to `onSelectIndex`.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.good_pregnancy_calendar.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

import com.daltalix.kmp.mod_menstrual_record.bean.DailyCycleInfoModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DayStripItemContent(
    private val items: List<DailyCycleInfoModel>,
    private val itemWidth: Dp,
    private val selectedIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val days: List<DailyCycleInfoModel>,
    private val itemWidthPx: Int,
    private val listState: LazyListState,
    private val onSelectIndex: (Int) -> Unit,
    private val animateSelectionScroll: MutableState<Boolean>,
    private val suppressSnapSelect: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        DayStripItem(
            day = items[index],
            itemWidth = itemWidth,
            onClick = {
                if (index == selectedIndex) {
                    // Tapping the selected day changes no selection, so it only re-centers that
                    // day with an animated scroll, launched on `coroutineScope` because the click
                    // handler is not a suspend context.
                    coroutineScope.launch {
                        scrollToCenter(
                            days = days,
                            itemWidthPx = itemWidthPx,
                            listState = listState,
                            suppressSnapSelect = suppressSnapSelect,
                            targetIndex = index,
                            animateScroll = true,
                        )
                    }
                } else {
                    // The flag is set before `onSelectIndex` runs, so the selection change it
                    // triggers is marked as animated.
                    animateSelectionScroll.value = true
                    onSelectIndex(index)
                }
            },
        )
    }
}
