/*
 * Jumps the list to bottomIndex instantly without animation; it must be called from a coroutine.
 */
package com.daltalix.kmp.ai.ui.components.chat

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToBottomItem(
    listState: LazyListState,
    bottomIndex: Int
) {
    listState.scrollToItem(bottomIndex)
}
