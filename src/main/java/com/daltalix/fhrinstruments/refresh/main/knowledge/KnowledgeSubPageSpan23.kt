package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan23(
    private val span: (item: KnowledgeUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    /**
     * An index past the end of items throws before the span rule runs.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
