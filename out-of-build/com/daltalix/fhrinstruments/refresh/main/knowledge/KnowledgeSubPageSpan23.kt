/*
 * Gives each grid index its span by handing that list entry, null or not, to the span function and
 * passing its result back unchanged, even null.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan23(
    private val span: (item: KnowledgeViewUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
