/*
 * Gives each grid index its span by passing that list entry, which may be null, to the supplied
 * span function and returning its result, null included.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan15(
    private val span: (item: KnowledgeViewUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
