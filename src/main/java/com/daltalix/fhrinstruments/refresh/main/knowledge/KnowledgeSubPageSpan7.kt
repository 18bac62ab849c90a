package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan7(
    private val span: (item: KnowledgeUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    /**
     * Span depends only on the item at index, never on its position.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
