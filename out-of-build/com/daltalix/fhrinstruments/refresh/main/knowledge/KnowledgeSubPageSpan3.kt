/*
 * Maps a grid index to a span by applying the supplied span function to its list entry, which may
 * be null, and returning its result, null included.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class KnowledgeSubPageSpan3(
    private val span: (item: KnowledgeViewUiBean?) -> StaggeredGridItemSpan?,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> StaggeredGridItemSpan? {
    override fun invoke(index: Int): StaggeredGridItemSpan? {
        return span(items[index])
    }
}
