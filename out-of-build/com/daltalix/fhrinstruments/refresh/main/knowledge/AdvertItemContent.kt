/*
 * Draws one staggered-grid cell by taking the item at the given index and rendering it as an
 * advert view.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeAdvertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeAdvertItemView

internal class AdvertItemContent<T>(
    private val items: List<T>,
    ) : @Composable LazyStaggeredGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val item = items[index]
        // The cast throws unless the item at this index is a KnowledgeAdvertUiBean, so only advert
        // items may be routed to this content.
        KnowledgeAdvertItemView(item as KnowledgeAdvertUiBean)
    }
}
