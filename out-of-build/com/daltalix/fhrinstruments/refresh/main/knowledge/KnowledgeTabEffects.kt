/*
 * Ties the main tab selection and the pager together in both directions. One function closes the
 * filter panel and moves the pager to a chosen tab. The other watches the settled page and reports
 * it, with a sub tab index, back to the view model.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeMainTabUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.KnowledgeViewModel

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 滚动到主 Tab 选中项，并关闭筛选面板。
 */
internal suspend fun PagerState.scrollToSelectedTab(
    curSelectTabIndex: Int,
    tabList: List<KnowledgeMainTabUiBean>,
    pagerState: PagerState,
    filterPanelOpen: MutableState<Boolean>,
) {
    // The panel is closed even when no scroll follows.
    filterPanelOpen.value = false
    // Indices outside the list, and the page already shown, are skipped.
    if (curSelectTabIndex in tabList.indices && curSelectTabIndex != pagerState.currentPage) {
        pagerState.scrollToPage(curSelectTabIndex)
    }
}

/**
 * 监听 Pager 页变化，同步选中的主 Tab 与子 Tab。
 */
internal suspend fun PagerState.syncSelectedTab(
    pagerState: PagerState,
    viewModel: KnowledgeViewModel,
) {
    // settledPage changes only once a scroll has come to rest, and distinctUntilChanged drops
    // repeated values.
    snapshotFlow { pagerState.settledPage }
        .distinctUntilChanged()
        .collect { page ->
        val curMainTab = viewModel.mainTabList.value.getOrNull(page)
        // indexOfFirst gives -1 when no sub tab is selected, and a missing main tab gives 0. Both
        // cases end up selecting sub tab 0.
        val selectedSubIndex = curMainTab?.subTabList?.indexOfFirst { it.isSelect } ?: 0
        viewModel.selectTab(page, if (selectedSubIndex >= 0) selectedSubIndex else 0)
    }
}
