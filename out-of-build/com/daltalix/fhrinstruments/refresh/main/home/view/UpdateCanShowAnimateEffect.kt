/*
 * Tells the view model that animation may show only while the grid is not scrolling, so a scroll
 * sends false and an idle grid sends true.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel

internal suspend fun updateCanShowAnimateEffect(
    viewModel: HomeViewModel,
    listState: LazyStaggeredGridState,
) {
    viewModel.changeCanShowAnimate(!listState.isScrollInProgress)
}
