/*
 * Gives each staggered-grid index its span by looking up the item and applying span to it. An
 * index outside items throws.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

internal class ItemSpanLambda<T>(
    private val span: (T) -> StaggeredGridItemSpan,
    private val items: List<T>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        val item = items[index]
        return span(item)
    }
}
