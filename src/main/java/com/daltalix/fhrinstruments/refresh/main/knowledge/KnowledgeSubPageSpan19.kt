package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan19(
    private val span: (item: KnowledgeUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    /**
     * Looks up the item first so the span rule only ever sees items.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
