/*
 * Renders one staggered-grid cell by index: the entry at that position in contentData is drawn
 * with KnowledgeTeachingItemView only if it is a KnowledgeTeachingUiBean.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeTeachingUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeTeachingItemView

class KnowledgeSubPageTeachingItem(
    private val items: List<KnowledgeViewUiBean>,
    private val contentData: List<*>
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, it: Int) {
        items[it]
        (contentData.getOrNull(it) as? KnowledgeTeachingUiBean)?.let {
            KnowledgeTeachingItemView(it)
        }
    }
}
