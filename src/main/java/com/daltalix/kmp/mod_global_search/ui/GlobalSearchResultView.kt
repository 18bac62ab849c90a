package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.icon_global_search_result_tab_selected
import org.jetbrains.compose.resources.painterResource

// The global search result screen: the tab row, the result pager and the effects
// that keep tab selection, list scrolling and keyboard focus in step.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GlobalSearchResultView(
    viewModel: GlobalSearchViewModel,
    modifier: Modifier = Modifier
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    
    val tabs = state.tabs
    val currentTab = state.currentTab
    
    // With no tabs, nothing is rendered, not even the tab row.
    if (tabs.isEmpty()) return
    
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tab 导航栏实现
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            tabs.forEachIndexed { index, tabData ->
                val isSelected = currentTab != null && currentTab.searchType == tabData.searchType
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clickNoEffects("tab_${tabData.searchType}_$index") {
                            viewModel.changeCurGlobalSearchTab(tabData)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    if (isSelected) {
                        // 选中状态指示图
                        Image(
                            painter = painterResource(Res.drawable.icon_global_search_result_tab_selected),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 14.dp).width(width = 40.dp).height(height = 8.dp)
                        )
                    }
                    
                    Text(
                        text = tabData.title,
                        color = if (isSelected) Color(0xFFFF406F) else Color(0xFF666666),
                        fontSize = if (isSelected) 16.sp else 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // 使用 HorizontalPager 展示各 Tab 的结果页，翻页由 Tab 选中驱动，禁止手势滑动
        val pagerState = rememberPagerState(pageCount = { tabs.size })
        
        // 同步 ViewModel 驱动 Pager 跳转
        LaunchedEffect(currentTab) {
            if (currentTab != null) {
                // Tabs are matched by searchType, not by identity. If no tab matches, indexOfFirst
                // gives -1 and no scroll happens.
                val targetIndex = tabs.indexOfFirst { it.searchType == currentTab.searchType }
                // The page-equality check skips a scroll when the pager is already on the target
                // page.
                if (targetIndex >= 0 && targetIndex < tabs.size && pagerState.currentPage != targetIndex) {
                    pagerState.scrollToPage(targetIndex)
                }
            }
        }

        // 将 ListState 提取到外部，防止 Pager 滑动时页面销毁导致状态丢失
        val allResultListState = rememberLazyListState()
        val toolsListState = rememberLazyListState()
        val videoListState = rememberLazyListState()
        val knowledgeListState = rememberLazyListState()
        val goodsListState = rememberLazyListState()

        // 统一管理软键盘：当任一列表滚动时收起键盘
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        val isAnyListScrolling = allResultListState.isScrollInProgress ||
                toolsListState.isScrollInProgress ||
                videoListState.isScrollInProgress ||
                knowledgeListState.isScrollInProgress ||
                goodsListState.isScrollInProgress

        // Keyed on the boolean, this runs once when any list starts scrolling, not on every frame.
        // The change back to false runs the effect but does nothing.
        LaunchedEffect(isAnyListScrolling) {
            if (isAnyListScrolling) {
                focusManager.clearFocus(force = true)
                // The keyboard controller can be null, in which case only focus is cleared.
                keyboardController?.hide()
            }
        }
        
        // 监听搜索词变化，搜索词变了就强制各 Tab 滚回顶部
        val keyword = state.keyword
        // This also runs on the first composition. All five lists are reset one after another,
        // including pages that are not visible.
        LaunchedEffect(keyword) {
            allResultListState.scrollToItem(0)
            toolsListState.scrollToItem(0)
            videoListState.scrollToItem(0)
            knowledgeListState.scrollToItem(0)
            goodsListState.scrollToItem(0)
        }

        // Swiping is disabled, so the page changes only through the effect keyed on currentTab.
        // One page on each side stays composed next to the visible one.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false
        ) { page ->
            val tabInfo = tabs[page]
            // Pages map to list states by position, so the tab order must match this order. Any
            // page past index 4 shares the all-results state and therefore its scroll position.
            val currentListState = when (page) {
                0 -> allResultListState
                1 -> toolsListState
                2 -> videoListState
                3 -> knowledgeListState
                4 -> goodsListState
                else -> allResultListState
            }
            // A searchType with no entry in the map shows an empty list.
            val currentResultList = state.resultMap[tabInfo.searchType] ?: emptyList()
            // A searchType with no loading entry is treated as not loading.
            val isLoading = state.loadingStateMap[tabInfo.searchType] ?: false
            
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(Color(0xFFF2F2F2), Color(0xFFFBE5DF)), // #F2F2F2 to #FBE5DF
                            startY = 0f,
                            endY = 300f // 自定义渐变范围，覆盖上方区域
                        )
                    )
            ) {
                GlobalSearchResultList(
                    listState = currentListState,
                    resultList = currentResultList,
                    isLoading = isLoading,
                    onRefresh = { viewModel.refreshGlobalSearchResult() },
                    onLoadMore = { viewModel.loadMoreGlobalSearchResult() }
                )
            }
        }
        
    }
}
