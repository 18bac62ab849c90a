/*
 * Turns a grid index into a span by applying the span function to its list entry, possibly null,
 * and returning whatever it yields, including null.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan19(
    private val span: (item: KnowledgeViewUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
