/*
 * Draws one lazy staggered grid cell by taking the list entry at the given index and handing it to
 * the expert item view.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeExpertItemView

class KnowledgeSubPageExpertItem24(
    private val items: List<KnowledgeViewUiBean?>,
) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
    ) {
        // The entry here must be a KnowledgeExpertUiBean; a null or any other type throws
        // ClassCastException.
        KnowledgeExpertItemView(items[index] as KnowledgeExpertUiBean)
    }
}
