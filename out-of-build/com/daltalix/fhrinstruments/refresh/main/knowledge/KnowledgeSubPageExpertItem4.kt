/*
 * Draws one lazy staggered grid cell by fetching the list item at the given index and rendering it
 * with the expert item view.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeExpertItemView

class KnowledgeSubPageExpertItem4(
    private val items: List<KnowledgeViewUiBean?>,
) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
    ) {
        // Only a KnowledgeExpertUiBean is accepted at this index; a null or different type throws
        // ClassCastException.
        KnowledgeExpertItemView(items[index] as KnowledgeExpertUiBean)
    }
}
