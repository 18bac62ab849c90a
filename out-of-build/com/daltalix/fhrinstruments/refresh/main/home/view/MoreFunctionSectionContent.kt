/*
 * Draws a grid cell for the more-function list. Only a MoreFunction section at the given index
 * renders, receiving its own state and the shared view model, and every other section type renders
 * nothing.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.main.home.view.section.morefunction.MoreFunctionSection
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel

internal class MoreFunctionSectionContent(
    private val items: List<HomeSection>,
    private val viewModel: HomeViewModel,
) {
    @Composable
    operator fun LazyStaggeredGridItemScope.invoke(index: Int) {
        // Throws when index is outside items.
        when (val item = items[index]) {
            is HomeSection.MoreFunction -> MoreFunctionSection(viewModel = viewModel, state = item.state)
            else -> Unit
        }
    }
}
