/*
 * Collects sub tab indices for one pager page. Each valid index is sent to the view model only
 * while that page is the current main tab. The tab row is then scrolled so that the item can be
 * seen.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.lazy.LazyListState

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeMainTabUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.KnowledgeViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SubTabPageCollector(
    private val tabList: List<KnowledgeMainTabUiBean.SubTabUiBean>,
    private val pageIndex: Int,
    private val viewModel: KnowledgeViewModel,
    private val rowState: LazyListState,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Indices outside the sub tab list are ignored entirely.
        if (value in tabList.indices) {
            if (pageIndex == viewModel.curMainTabIndex.value) {
                viewModel.selectTab(pageIndex, value)
            }
            // It scrolls only when the item is off screen, which leaves a visible tab where it is.
            val visible = rowState.layoutInfo.visibleItemsInfo.any { it.index == value }
            if (!visible) {
                rowState.scrollToItem(value)
            }
        }
    }
}
