/*
 * Adapts a span lambda that needs the item into the grid's scope-and-index span function. It looks
 * up the item by index in items, so an index outside the list throws.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class DietTypeSpanFunction(
    private val span: (LazyGridItemSpanScope, Int, Pair<Int, String>) -> GridItemSpan,
    private val items: List<Pair<Int, String>>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}
