/*
 * Gives each grid index its span by passing its list entry, possibly null, to the span function
 * and returning that result unchanged, including a null span.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan7(
    private val span: (item: KnowledgeViewUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
