/*
 * Collects the grid's interactions and sets userHasScrolled when a drag starts; launch it
 * separately, since collecting suspends the caller.
 */
package com.daltalix.kmp.mod_home.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableState

internal suspend fun observeScrollInteractions(
    listState: LazyStaggeredGridState,
    userHasScrolled: MutableState<Boolean>
) {
    listState.interactionSource.interactions.collect(ScrollInteractionCollector(userHasScrolled))
}
