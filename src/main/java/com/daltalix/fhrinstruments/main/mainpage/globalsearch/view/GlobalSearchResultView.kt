package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel
import com.daltalix.postpartum.home.page.EmptyXmlLayout

/*
 * Global search result view: a row of search tabs above a pager holding one result page per tab.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GlobalSearchResultView() {
    val globalSearchViewModel = LocalGlobalSearchViewModel.current
    val searchTabList by globalSearchViewModel.searchTabList.collectAsStateWithLifecycle()
    val curSearchTab by globalSearchViewModel.curGlobalSearchTab.collectAsStateWithLifecycle()
    // With no tabs, nothing is drawn, so the pager is never built with zero pages.
    if (searchTabList.isEmpty())
        return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            searchTabList.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clickNoEffects {
                            // Selection goes through the view model, and the pager follows it
                            // through curSearchTab.
                            globalSearchViewModel.changeCurGlobalSearchTab(item)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // A tab is drawn as selected when the current tab's searchType equals its
                    // position in the list. A null selection highlights no tab.
                    if(curSearchTab?.searchType == index) {
                        Image(
                            painter = painterResource(R.mipmap.icon_global_search_result_tab_selected),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 14.dp)
                                .width(40.dp)
                                .height(8.dp)
                        )
                    }
                    Text(
                        text = item.title,
                        color = Color(if(curSearchTab?.searchType == index) 0xFFFF406F else 0xFF666666),
                        fontSize = if(curSearchTab?.searchType == index) 16.sp else 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        // The page count is read through a lambda, so it follows the current list size.
        val pagerState = rememberPagerState(
            pageCount = {
                searchTabList.size
            }
        )
        // Keyed on curSearchTab, so it reruns whenever the selection changes. indexOf gives -1 for
        // a tab missing from the current list, and the range check then skips scrolling.
        // scrollToPage jumps to the page without animating.
        LaunchedEffect(curSearchTab) {
            curSearchTab?.let {
                val index = searchTabList.indexOf(it)
                if(index in searchTabList.indices) {
                    pagerState.scrollToPage(index)
                }
            }
        }
        // Swiping is disabled, so the visible page changes only through tab selection via the
        // effect above.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false
        ) { index ->
            when(searchTabList[index].searchType) {
                0 -> {
                    AllResultView()
                }
                1 -> {
                    val toolResultDatas = globalSearchViewModel.toolResultDataList.collectAsStateWithLifecycle().value
                    // The placeholder appears only for a non-null empty list. A null list goes on
                    // to ToolsView.
                    if(toolResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        ToolsView(toolResultDatas)
                    }
                }
                2 -> {
                    val popularizationOfScienceResultDatas = globalSearchViewModel.popularizationOfScienceResultDataList.collectAsStateWithLifecycle().value
                    val growTutorialResultDatas = globalSearchViewModel.growTutorialResultDataList.collectAsStateWithLifecycle().value
                    // The placeholder needs both lists to be non-null and empty. If either is null
                    // or has items, VideoView gets both lists.
                    if(popularizationOfScienceResultDatas?.isEmpty() == true
                        && growTutorialResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        VideoView(popularizationOfScienceResultDatas, growTutorialResultDatas)
                    }
                }
                3 -> {
                    val sugarControlResultDatas = globalSearchViewModel.sugarControlResultDataList.collectAsStateWithLifecycle().value
                    val userKnowledgeResultDatas = globalSearchViewModel.userKnowledgeResultDataList.collectAsStateWithLifecycle().value
                    // Same rule as the video page: both lists must be non-null and empty to show
                    // the placeholder.
                    if(sugarControlResultDatas?.isEmpty() == true
                        && userKnowledgeResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        KnowledgeView(sugarControlResultDatas, userKnowledgeResultDatas)
                    }
                }
                // No branch handles other searchType values, so such a page renders nothing.
                5 -> {
                    val servicePackageResultDatas = globalSearchViewModel.servicePackageResultDataList.collectAsStateWithLifecycle().value
                    if(servicePackageResultDatas?.isEmpty() == true) {
                        EmptyXmlLayout("暂无数据")
                    }else {
                        GoodsView(servicePackageResultDatas)
                    }
                }
            }
        }
    }
}
