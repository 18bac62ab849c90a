package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView

// Pager page content: shows the result list of the tab at pageIndex, or the empty layout.
// A null list is handed to its view; only a non-null empty list counts as empty.
@Composable
private fun globalSearchPagerPage(
    tabList: List<GlobalSearchTabData>,
    model: GlobalSearchViewModel,
    allListState: LazyListState,
    toolsListState: LazyListState,
    videoListState: LazyListState,
    knowledgeListState: LazyListState,
    goodsListState: LazyListState,
    uiState: State<GlobalSearchUiState>,
    pagerScope: PagerScope,
    pageIndex: Int,
) {
    // pageIndex must be a valid index into tabList, so the pager's page count has to follow
    // tabList's size. A searchType other than 0, 1, 2, 3 or 5 renders nothing for that page.
    when (tabList[pageIndex].searchType) {
        0 -> {
            val comprehensive = uiState.value.comprehensiveResult
            if (comprehensive.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                AllResultView(model, comprehensive, allListState)
            }
        }

        1 -> {
            val toolList = uiState.value.toolResultList
            if (toolList != null && toolList.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                ToolsView(toolList, toolsListState)
            }
        }

        2 -> {
            val videoRecommend = uiState.value.popularizationOfScienceResultList
            val videoGrow = uiState.value.growTutorialResultList
            // The empty layout needs both lists to be non-null and empty. If either is null or has
            // items, VideoView gets both lists, and one of them may be empty.
            if (videoRecommend != null && videoRecommend.isEmpty() && videoGrow != null && videoGrow.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                VideoView(
                    model,
                    videoRecommend,
                    videoGrow,
                    videoListState,
                )
            }
        }

        3 -> {
            val knowledgeSugar = uiState.value.sugarControlResultList
            val knowledgeCommunity = uiState.value.userKnowledgeResultList
            // The video tab's rule applies here too: both lists must be non-null and empty before
            // the empty layout replaces KnowledgeView.
            if (knowledgeSugar != null && knowledgeSugar.isEmpty() && knowledgeCommunity != null && knowledgeCommunity.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                KnowledgeView(
                    knowledgeSugar,
                    knowledgeCommunity,
                    knowledgeListState,
                )
            }
        }

        5 -> {
            val goods = uiState.value.servicePackageResultList
            if (goods != null && goods.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                GoodsView(goods, goodsListState)
            }
        }
    }
}

/**
 * The default text matches EmptyXmlLayout's, so a call without arguments shows the same
 * placeholder.
 */
@Composable
private fun EmptyResultLayout(
    message: String = "暂无数据",
) {
    EmptyXmlLayout(
        message,
    )
}

/**
 * 暂无数据占位。
 */
@Composable
fun EmptyXmlLayout(
    tips: String = "暂无数据",
) {
    EmptyStateView(
        desc = tips,
    )
}
