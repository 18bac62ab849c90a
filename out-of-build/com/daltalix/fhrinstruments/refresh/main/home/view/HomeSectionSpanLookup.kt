/*
 * Maps a grid index to a staggered-grid span by applying span to the section at that index in
 * items.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

internal class HomeSectionSpanLookup(
    private val span: (HomeSection) -> StaggeredGridItemSpan,
    private val items: List<HomeSection>,
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan = span(items[index])
}
