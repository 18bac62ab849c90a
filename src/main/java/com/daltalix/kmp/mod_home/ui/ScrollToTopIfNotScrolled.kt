package com.daltalix.kmp.mod_home.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState

// Keeps the list at its first item until the user has dragged it.
internal suspend fun scrollToTopIfNotScrolled(
    listState: LazyStaggeredGridState,
    userHasScrolled: MutableState<Boolean>
) {
    // After any user drag this does nothing, so the user's scroll position is kept.
    if (!userHasScrolled.value) {
        listState.scrollToItem(0)
    }
}
