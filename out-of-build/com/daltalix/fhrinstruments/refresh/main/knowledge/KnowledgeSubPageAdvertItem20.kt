/*
 * Draws one lazy staggered grid cell by looking up the item at the given index and passing it to
 * the advert item view.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeAdvertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeAdvertItemView

class KnowledgeSubPageAdvertItem20(
    private val items: List<KnowledgeViewUiBean?>,
) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
        index: Int,
    ) {
        // The entry must be a KnowledgeAdvertUiBean; a null or any other type throws
        // ClassCastException here.
        KnowledgeAdvertItemView(items[index] as KnowledgeAdvertUiBean)
    }
}
