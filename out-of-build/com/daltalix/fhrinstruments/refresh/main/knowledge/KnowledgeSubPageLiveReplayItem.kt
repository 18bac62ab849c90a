/*
 * Renders one staggered-grid cell by index: the entry at that position in contentData is drawn
 * with KnowledgeLiveReplayItemView only if it is a KnowledgeLiveReplayUiBean.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeLiveReplayUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeLiveReplayItemView

class KnowledgeSubPageLiveReplayItem(
    private val items: List<KnowledgeViewUiBean>,
    private val contentData: List<*>
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, it: Int) {
        items[it]
        (contentData.getOrNull(it) as? KnowledgeLiveReplayUiBean)?.let {
            KnowledgeLiveReplayItemView(it)
        }

    }
}
