/*
 * Animates the given pager to page index, suspending the caller until the scroll animation
 * finishes.
 */
package com.daltalix.devicelib

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(
    pagerState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(index)
}
