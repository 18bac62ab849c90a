/*
 * Renders one staggered-grid cell by index: the entry at that position in contentData is drawn
 * with KnowledgeCourseItemView only if it is a KnowledgeCourseUiBean.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeCourseUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeCourseItemView

class KnowledgeSubPageCourseItem(
    private val items: List<KnowledgeViewUiBean>,
    private val contentData: List<*>
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, it: Int) {
        items[it]
        (contentData.getOrNull(it) as? KnowledgeCourseUiBean)?.let {
            KnowledgeCourseItemView(it)
        }
    }
}
