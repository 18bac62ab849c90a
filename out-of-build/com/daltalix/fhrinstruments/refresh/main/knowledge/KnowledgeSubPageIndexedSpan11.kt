/*
 * Turns an index into a StaggeredGridItemSpan by calling span with that index and the entry of
 * items at that position.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageIndexedSpan11(
    private val span: (index: Int, item: Any) -> StaggeredGridItemSpan,
    private val items: List<KnowledgeViewUiBean>
) {
    /**
     * The lookup happens first, so an index outside items throws before span runs.
     */
    operator fun invoke(index: Int): StaggeredGridItemSpan = span(index, items[index])
}
