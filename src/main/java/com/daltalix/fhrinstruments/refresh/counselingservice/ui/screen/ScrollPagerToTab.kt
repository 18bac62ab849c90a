/*
 * Jumps a pager to a requested tab without animation.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.pager.PagerState

import com.daltalix.fhrinstruments.refresh.counselingservice.viewmodel.AppointmentRecordViewModel

/** 目标索引有效且与当前页不同时再滚动 */
private suspend fun scrollPagerToTab(
    curTabIndex: Int,
    viewModel: AppointmentRecordViewModel,
    pagerState: PagerState
) {
    // Skips out-of-range indices (for example 3 with two tabs) and the page already shown, so no
    // redundant scroll runs.
    if (curTabIndex in viewModel.tabs.indices && curTabIndex != pagerState.currentPage) {
        pagerState.scrollToPage(curTabIndex)
    }
}
