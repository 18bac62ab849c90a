package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

/**
 * Adapts a per-item span rule to the index-based form the staggered grid asks for.
 */
class KnowledgeSubPageSpan15(
    private val span: (item: KnowledgeUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
