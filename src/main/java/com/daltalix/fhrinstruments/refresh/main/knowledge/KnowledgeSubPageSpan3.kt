package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan3(
    private val span: (item: KnowledgeUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    /**
     * Adapts the per-item span rule to the grid's index lookup; the index must be in range.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
