package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The tail-auto-follow engine. While the list was at the bottom anchor and the user is not scrolling,
 * each [TailLayoutSignal] scrolls to the last item and settles there; otherwise it only updates whether
 * the list counts as being at the bottom.
 *
 * [TailLayoutCollector] owns no [MutableState] itself: [listState] / [wasAtBottomState] / [bottomAnchor]
 * are passed in.
 */
internal class TailLayoutCollector(
    private val listState: LazyListState,
    private val wasAtBottomState: MutableState<Boolean>,
    private val bottomAnchor: BottomAnchor,
) : FlowCollector<TailLayoutSignal> {
    override suspend fun emit(value: TailLayoutSignal) {
        val totalItemsCount = value.totalItemsCount
        // An empty list has no last item, so return early and leave wasAtBottomState untouched.
        if (totalItemsCount <= 0) return
        val lastVisibleIndex = value.lastVisibleIndex
        val lastItemIndex = totalItemsCount - 1
        // If the last item is no longer visible, the user scrolled off — don't snap back.
        val tailIsVisible = (lastVisibleIndex ?: -1) >= lastItemIndex
        val canScrollForward = listState.canScrollForward
        if (canScrollForward && wasAtBottom(wasAtBottomState) &&
            stillAtBottomAnchor(listState, bottomAnchor, wasAtBottomState) &&
            !listState.isScrollInProgress
        ) {
            // This branch is skipped while the user is scrolling, so a drag is never overridden by
            // the auto-follow.
            listState.scrollToItem(lastItemIndex)
            settleAtBottom(bottomAnchor, listState)
            setWasAtBottom(wasAtBottomState, true)
        } else {
            // The list stays "at bottom" unless the tail is off screen and content lies below. For
            // example, with 10 items, last visible 7 and forward scroll possible, this is false.
            setWasAtBottom(wasAtBottomState, !(!tailIsVisible && canScrollForward))
            if (!canScrollForward) settleAtBottom(bottomAnchor, listState)
        }
    }
}
