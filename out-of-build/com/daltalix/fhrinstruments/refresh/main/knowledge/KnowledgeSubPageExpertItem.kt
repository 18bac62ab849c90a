/*
 * Renders the grid cell at an index by handing the KnowledgeExpertUiBean at that position in items
 * to KnowledgeExpertItemView.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeExpertItemView

class KnowledgeSubPageExpertItem(private val items: List<KnowledgeExpertUiBean>) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, it: Int) {
        // There is no type check or getOrNull here, so an index outside items throws.
        KnowledgeExpertItemView(
            items[it]
        )
    }
}
