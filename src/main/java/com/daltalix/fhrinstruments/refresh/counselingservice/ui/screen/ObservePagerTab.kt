/*
 * Forwards each current-page change of a pager to onTabChanged until the coroutine is cancelled.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

/** 监听当前页变化并回调 */
private suspend fun observePagerTab(
    pagerState: PagerState,
    onTabChanged: (Int) -> Unit
) {
    // The initial page is delivered first, and repeated values are skipped.
    snapshotFlow { pagerState.currentPage }.collect { onTabChanged(it) }
}
