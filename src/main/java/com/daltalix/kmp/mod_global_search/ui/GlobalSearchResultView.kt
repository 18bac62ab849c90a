/*
 * Renders the global search result screen in Compose. A row of equal-width tabs sits above a
 * horizontal pager that has one page per tab, and each page shows a lazy list of result cards or
 * an empty placeholder. Data flows one way from GlobalSearchViewModel's uiState: tab taps go back
 * to the view model through changeCurGlobalSearchTab, and the currentTab that comes back moves the
 * pager, because swiping is turned off. The five LazyListStates are created once at screen level
 * and handed to every page, and the keyboard-hiding and scroll-to-top effects both act on those
 * shared states. The item composables below build the cards and, on tap, open native routes
 * through NativeHostNavigator or H5 pages through navigateNativeH5Page.
 */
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.State
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.shadow
import com.daltalix.kmp.mod_global_search.domain.model.ComprehensiveResultUiModel
import com.daltalix.kmp.mod_global_search.domain.model.GlobalSearchUiState
import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.dorvavo.mod_global_search.resources.ic_webp_default_icon
import com.dorvavo.mod_global_search.resources.icon_global_search_tool_video_play
import com.dorvavo.mod_global_search.resources.icon_global_search_tool_video_top
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeCommunityUiModel
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeSugarUiModel
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.dorvavo.mod_global_search.resources.icon_global_search_knowledge_go
import androidx.compose.foundation.layout.FlowRow
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.dorvavo.mod_global_search.resources.bg_global_search_tool_btn
import com.daltalix.kmp.mod_global_search.domain.model.ToolUiModel
import com.dorvavo.mod_global_search.resources.icon_global_search_tool_sugar

// The global search result screen: the tab row, the result pager and the effects
// that keep tab selection, list scrolling and keyboard focus in step.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GlobalSearchResultView(
    viewModel: GlobalSearchViewModel,
    modifier: Modifier = Modifier
) {
    // The State object itself is kept, not just its value, because it is passed to every pager
    // page, which reads uiState.value itself while composing.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state by uiState
    
    val tabs = state.tabs
    // currentTab may be null; then no tab is highlighted and the pager effect below leaves the
    // page where it is.
    val currentTab = state.currentTab
    
    // With no tabs nothing is drawn, and the pager, list states and effects below are never
    // created. When tabs later become non-empty they are all set up fresh.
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
            // Every tab box gets weight 1f, so the row is split evenly; with five tabs each one
            // takes a fifth of the width.
            tabs.forEachIndexed { index, tabData ->
                val isSelected = currentTab != null && currentTab.searchType == tabData.searchType
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .clickNoEffects("tab_${tabData.searchType}_$index") {
                            // The tap only tells the view model. The pager moves later, when the
                            // new currentTab arrives in uiState and the effect keyed on it runs.
                            viewModel.changeCurGlobalSearchTab(tabData)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The indicator is drawn before the text in the same centered Box, so it sits
                    // behind the label, pushed down by its 14dp top padding.
                    if (isSelected) {
                        // 选中状态指示图
                        Image(
                            painter = painterResource(Res.drawable.icon_global_search_result_tab_selected),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 14.dp).width(width = 40.dp).height(height = 8.dp)
                        )
                    }
                    
                    // A selected label turns pink and grows from 15sp to 16sp; the weight stays
                    // Medium either way.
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
            // Keyed on currentTab, so this runs on first composition and again each time the
            // selected tab changes.
            if (currentTab != null) {
                // indexOfFirst gives -1 when no tab has the current searchType, and the range
                // check rejects that. For example, tabs of types [0,1,2,3,5] with current type 3
                // give index 3.
                val targetIndex = tabs.indexOfFirst { it.searchType == currentTab.searchType }
                if (targetIndex >= 0 && targetIndex < tabs.size && pagerState.currentPage != targetIndex) {
                    // scrollToPage jumps without animation. It is the only way the page changes,
                    // since user swiping is disabled on the pager.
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
        // The controller can be null, so hiding the keyboard uses a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        // This is read during composition, so the screen recomposes whenever any of the five lists
        // starts or stops scrolling. It is true while at least one of them has a scroll in
        // progress.
        val isAnyListScrolling = allResultListState.isScrollInProgress ||
                toolsListState.isScrollInProgress ||
                videoListState.isScrollInProgress ||
                knowledgeListState.isScrollInProgress ||
                goodsListState.isScrollInProgress

        // Keyed on the boolean, so the effect fires once per change to true. A scroll that keeps
        // going leaves the key unchanged and does not re-run it, and the change back to false does
        // nothing.
        LaunchedEffect(isAnyListScrolling) {
            if (isAnyListScrolling) {
                // force = true clears focus even when the focused component would otherwise hold
                // on to it.
                focusManager.clearFocus(force = true)
                keyboardController?.hide()
            }
        }
        
        // 监听搜索词变化，搜索词变了就强制各 Tab 滚回顶部
        val keyword = state.keyword
        // This also runs on first composition, so every list starts at item 0. If the keyword
        // changes again partway through, the effect is cancelled and restarted with the new key.
        LaunchedEffect(keyword) {
            // The five resets run one after another in the same coroutine. All of the hoisted
            // states are reset, not only the one on the visible page.
            allResultListState.scrollToItem(0)
            toolsListState.scrollToItem(0)
            videoListState.scrollToItem(0)
            knowledgeListState.scrollToItem(0)
            goodsListState.scrollToItem(0)
        }

        // beyondViewportPageCount = 1 keeps the neighbouring page on each side composed.
        // userScrollEnabled = false leaves tab taps as the only way to change page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false
        ) { page ->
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
                // Each page gets all five list states and uses the one for its own tab type; page
                // indexes into tabs, whose size is also the pageCount. The gradient's endY is in
                // pixels, so the second colour is reached 300px down and held below that.
                globalSearchPagerPage(
                    tabs,
                    viewModel,
                    allResultListState,
                    toolsListState,
                    videoListState,
                    knowledgeListState,
                    goodsListState,
                    uiState,
                    this@HorizontalPager,
                    page,
                )
            }
        }
        
    }
}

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
    // Dispatches on the tab's searchType. Types other than 0, 1, 2, 3 and 5 (4, for example) match
    // no branch, and their page stays blank.
    when (tabList[pageIndex].searchType) {
        0 -> {
            val comprehensive = uiState.value.comprehensiveResult
            // For the combined tab, emptiness is decided by the model's own isEmpty, not by the
            // per-list null checks the other branches use.
            if (comprehensive.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                AllResultView(model, comprehensive, allListState)
            }
        }

        1 -> {
            val toolList = uiState.value.toolResultList
            // A null tool list falls through to ToolsView, which draws nothing for null. So null
            // gives a blank page, while an empty list gives the placeholder.
            if (toolList != null && toolList.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                ToolsView(toolList, toolsListState)
            }
        }

        2 -> {
            val videoRecommend = uiState.value.popularizationOfScienceResultList
            val videoGrow = uiState.value.growTutorialResultList
            // The placeholder needs both video lists to be non-null and empty. If one is null and
            // the other empty, VideoView is shown and adds no items.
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
            // This follows the same rule as videos. Past this check, null lists become empty ones
            // through orEmpty before KnowledgeView receives them.
            if (knowledgeSugar != null && knowledgeSugar.isEmpty() && knowledgeCommunity != null && knowledgeCommunity.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                KnowledgeView(
                    knowledgeSugar.orEmpty(),
                    knowledgeCommunity.orEmpty(),
                    knowledgeListState,
                )
            }
        }

        5 -> {
            val goods = uiState.value.servicePackageResultList
            // A null goods list becomes empty through orEmpty, and GoodsView draws nothing for an
            // empty list, so null also gives a blank page here.
            if (goods != null && goods.isEmpty()) {
                EmptyXmlLayout("暂无数据")
            } else {
                GoodsView(goods.orEmpty(), goodsListState)
            }
        }
    }
}

/**
 * Forwards its message to EmptyXmlLayout, with the same default text when none is given.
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
    // Passes tips straight through as EmptyStateView's message.
    EmptyStateView(
        message = tips,
    )
}

// Lays out the combined search results in one lazy list.
@Composable
private fun AllResultView(
    viewModel: GlobalSearchViewModel,
    result: ComprehensiveResultUiModel,
    lazyListState: LazyListState = rememberLazyListState()
) {
    // True once the last visible item is within the final two items of the list.
    val isAtBottom by remember {
        // derivedStateOf recomputes on every layoutInfo change but notifies readers only when the
        // boolean flips, so scrolling does not recompose the view on every frame.
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()
            val firstVisibleItemIndex = layoutInfo.visibleItemsInfo.firstOrNull()
            // With 10 items the flag turns true once item 8 is visible (8 >= 10 - 2). With no
            // visible items it stays false, and a one-item list is true at once (0 >= -1).
            return@derivedStateOf lastVisibleItemIndex != null && firstVisibleItemIndex != null && lastVisibleItemIndex.index >= totalItemsCount - 2
        }
    }
    // Fires on each false-to-true change, so sitting at the bottom calls onPullLoadData once. It
    // fires again only after the flag has gone false, for example when more items arrive or the
    // user scrolls back up, and then true again.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom) {
            viewModel.onPullLoadData()
        }
    }
    // Sections are emitted in a fixed order: tools, science videos, grow tutorials, the first
    // sugar card, user knowledge, service packages, then the second sugar card and the second
    // user-knowledge block. Empty sections add no items.
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp), state = lazyListState) {
        if (result.tools.isNotEmpty()) {
            val items = result.tools
            // Keys carry a per-section prefix, so the same id in two sections does not clash.
            // LazyColumn needs keys to be unique across the whole list, so ids must still be
            // unique within each section.
            itemsIndexed(items, key = { _, item -> "all_tool_${item.id}" }) { index, item ->
                ToolsItemContent(items)(this, index)
            }
        }

        if (result.scienceVideos.isNotEmpty()) {
            val items = result.scienceVideos
            itemsIndexed(items, key = { _, item -> "all_pop_${item.id}" }) { index, item ->
                VideoItemContent(items, viewModel)(this, index)
            }
        }

        if (result.growTutorials.isNotEmpty()) {
            val items = result.growTutorials
            itemsIndexed(items, key = { _, item -> "all_grow_${item.id}" }) { index, item ->
                VideoItemContent(items, viewModel)(this, index)
            }
        }

        if (result.sugarControls.isNotEmpty()) {
            // The whole sugar list is one lazy item, so its rows are composed together as a single
            // card rather than lazily one by one.
            item(key = "all_sugar_section_1") {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .shadow(3.dp, shape = RoundedCornerShape(15.dp), ambientColor = Color(0xFF696969), spotColor = Color(0xFF696969))
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(15.dp)
                        )
                ) {

                    // index 0 is checked before lastIndex, so with one item the titled branch wins
                    // and isLastItem rounds the header's bottom corners. With three items the rows
                    // end with 10dp, 10dp and 12dp spacers.
                    result.sugarControls.forEachIndexed { index, item ->
                        when (index) {
                            0 -> ItemCommonTitleView(title1 = "控糖专场", title2 = "知识文章", isLastItem = result.sugarControls.size == 1, showShadow = false) {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            result.sugarControls.lastIndex -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            else -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
            // The 5dp gap is its own item with a fixed key, so it sits outside the shadowed card.
            item(key = "all_sugar_spacer_1") { Spacer(modifier = Modifier.height(5.dp)) }
        }

        if (result.userKnowledges.isNotEmpty()) {
            val items = result.userKnowledges
            itemsIndexed(items, key = { _, item -> "all_knowledge_${item.id}" }) { index, item ->
                KnowledgeItemContent(items, result.userKnowledges)(this, index)
            }
            item(key = "all_knowledge_spacer") { Spacer(Modifier.height(5.dp)) }
        }

        if (result.servicePackages.isNotEmpty()) {
            val items = result.servicePackages
            itemsIndexed(items, key = { _, item -> "all_goods_${item.id}" }) { index, item ->
                GoodsViewItemContent(items, result.servicePackages)(this, index)
            }
            item(key = "all_goods_spacer") { Spacer(modifier = Modifier.height(5.dp)) }
        }

        if (result.page2SugarControls.isNotEmpty()) {
            // This is the same card layout as the first sugar section but built from
            // page2SugarControls. The "_2" keys let both cards be in the list at once.
            item(key = "all_sugar_section_2") {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .shadow(3.dp, shape = RoundedCornerShape(15.dp), ambientColor = Color(0xFF696969), spotColor = Color(0xFF696969))
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(15.dp)
                        )
                ) {

                    result.page2SugarControls.forEachIndexed { index, item ->
                        when (index) {
                            0 -> ItemCommonTitleView(title1 = "控糖专场", title2 = "知识文章", isLastItem = result.page2SugarControls.size == 1, showShadow = false) {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            result.page2SugarControls.lastIndex -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            else -> {
                                KnowledgeSugarItemView(item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
            item(key = "all_sugar_spacer_2") { Spacer(modifier = Modifier.height(5.dp)) }
        }

        if (result.page2UserKnowledges.isNotEmpty()) {
            val items = result.page2UserKnowledges
            // The knowledge2 prefix keeps these keys apart from the first user-knowledge block
            // even when both hold the same ids.
            itemsIndexed(items, key = { _, item -> "all_knowledge2_${item.id}" }) { index, item ->
                KnowledgeItemContent(items, result.page2UserKnowledges)(this, index)
            }
            item(key = "all_knowledge2_spacer") { Spacer(Modifier.height(5.dp)) }
        }
    }
}

// Video result list: lays out two lists in a lazy column and builds their items.
@Composable
private fun VideoView(
    model: GlobalSearchViewModel,
    videoView1ModelList: List<VideoUiModel>?,
    videoView2ModelList: List<VideoUiModel>?,
    listState: LazyListState = rememberLazyListState()
) {
    // The content lambda is remembered on both lists and the model, so LazyColumn gets the same
    // content block back while none of the three change.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
        content = remember(videoView1ModelList, model, videoView2ModelList) {
            {
            // A null or empty first list adds no items. The two lists are handled independently,
            // so either one can appear alone.
            if (!videoView1ModelList.isNullOrEmpty()) {
                // The video1_ and video2_ prefixes let an item with the same id appear in both
                // lists without a duplicate key.
                itemsIndexed(
                    items = videoView1ModelList,
                    key = { _, item: VideoUiModel -> "video1_${item.id}" }
                ) { index, item ->
                    videoView1Item(
                        model = model,
                        dataList = videoView1ModelList,
                        index = index,
                        item = item
                    )
                }
            }

            if (!videoView2ModelList.isNullOrEmpty()) {
                itemsIndexed(
                    items = videoView2ModelList,
                    key = { _, item: VideoUiModel -> "video2_${item.id}" }
                ) { index, item ->
                    videoView2Item(
                        model = model,
                        dataList = videoView2ModelList,
                        index = index,
                        item = item
                    )
                }
            }
            }
        },
        state = listState
    )
}

@Composable
private fun videoView1Item(
    model: GlobalSearchViewModel,
    dataList: List<VideoUiModel>,
    index: Int,
    item: VideoUiModel
) {
    // The click action is rebuilt only when model or item changes, which keeps the onClick passed
    // to VideoItemView stable for its own remember.
    val onVideoClick = remember(model, item) { FirstVideoListClickAction(model, item) }
    VideoItemView(item, onVideoClick)
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
private fun videoView2Item(
    model: GlobalSearchViewModel,
    dataList: List<VideoUiModel>,
    index: Int,
    item: VideoUiModel
) {
    // Same as the first-list item, but wired to SecondVideoListClickAction.
    val onVideoClick = remember(model, item) { SecondVideoListClickAction(model, item) }
    VideoItemView(item, onVideoClick)
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
fun VideoItemView(itemData: VideoUiModel, onClick: (() -> Unit)? = null) {
    // 避免重新创建点击事件
    val clickEvent: () -> Unit = remember(onClick) { { onClick?.invoke() } }

    // With a null onClick the remembered clickEvent does nothing, so the card still takes taps but
    // they have no effect. The card is a fixed 243dp tall: a header, a 160dp thumbnail and one
    // line of description.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(243.dp)
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(15.dp)
            )
            .border(2.dp, color = Color(0xFFFDEAEB), shape = RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .clickNoEffects("video_item_${itemData.id}", click = clickEvent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 顶部内容
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFFFF5F3)),
        ) {
            // The 142x35dp badge stretches its background image over the whole box with FillBounds
            // and draws typeName on top, 20dp from the left.
            Box(
                modifier = Modifier
                    .width(142.dp)
                    .height(35.dp)
            ) {
                Image(
                    painter = painterResource(Res.drawable.icon_global_search_tool_video_top),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    text = itemData.typeName,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 20.dp),
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // title
            Text(
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                text = itemData.titleAnnotated,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 14.dp)
                    // 60% 宽度
                    .fillMaxWidth(0.6f),
                color = Color(0xFF333333),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // 缩略图部分
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentAlignment = Alignment.Center
        ){
            // If the thumbnail fails to load, the default drawable is shown instead. Crop fills
            // the 160dp box and trims whatever overflows.
            AsyncImage(
                model = itemData.thumbImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = painterResource(Res.drawable.ic_webp_default_icon),
                contentScale = ContentScale.Crop,
            )

            // Declared after the thumbnail, so the 43dp play icon is drawn on top of it, centered
            // by the Box's contentAlignment.
            Image(
                painter = painterResource(Res.drawable.icon_global_search_tool_video_play),
                contentDescription = null,
                modifier = Modifier.size(43.dp)
            )
        }

        // The description is cut to one line with an ellipsis, keeping the card at its fixed
        // height.
        Text(
            text = itemData.descAnnotated,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 11.dp),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

// Knowledge section of the search results: the sugar-control articles in one card,
// followed by the community knowledge items.
@Composable
private fun KnowledgeView(
    data1: List<KnowledgeSugarUiModel>,
    data2: List<KnowledgeCommunityUiModel>,
    lazyListState: LazyListState = rememberLazyListState(),
) {
    // The sugar items become a single card item followed by a 10dp spacer item. After that, each
    // community entry is its own keyed item.
    LazyColumn(
        state = lazyListState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
    ) {
        if (data1.isNotEmpty()) {
            item(key = "knowledge_sugar_section") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(
                            elevation = 3.dp,
                            shape = RoundedCornerShape(15.dp),
                            ambientColor = Color(0xFF696969),
                            spotColor = Color(0xFF696969),
                        )
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(15.dp)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rows are split by position: index 0 carries the titled header, the last row
                    // gets a 12dp bottom spacer, and the rest get 10dp.
                    data1.forEachIndexed { index, item ->
                        when (index) {
                            0 -> {
                                ItemCommonTitleView(
                                    title1 = "控糖专场",
                                    title2 = "知识文章",
                                    isLastItem = data1.size == 1,
                                    showShadow = false,
                                ) {
                                    KnowledgeSugarItemView(model = item)
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }

                            data1.lastIndex -> {
                                KnowledgeSugarItemView(model = item)
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            else -> {
                                KnowledgeSugarItemView(model = item)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }

            item(
                key = "knowledge_sugar_spacer",
            ) {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }

        if (data2.isNotEmpty()) {
            itemsIndexed(
                items = data2,
                key = { _, item -> "user_knowledge_${item.id}" },
            ) { index, item ->
                KnowledgeCommunityItemView(itemData = item)
                // Dividers go only between entries: with three entries, lines follow entries 0 and
                // 1 and none follows the last.
                if (index < data2.lastIndex) {
                    Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFEEEEEE)))
                }
            }
            item(
                key = "user_knowledge_spacer",
            ) {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

// Draws one knowledge-sugar list item: a bordered row with a tappable name and an arrow icon.
@Composable
private fun KnowledgeSugarItemView(model: KnowledgeSugarUiModel) {
    // The 17dp padding comes before the border and background, so the bordered 48dp box is inset
    // from the card's edges.
    Row(
        modifier = Modifier
            .padding(horizontal = 17.dp)
            .fillMaxWidth()
            .height(48.dp)
            .border(
                1.dp,
                color = Color(0xFFFFC2D3),
                shape = RoundedCornerShape(10.dp)
            )
            .background(Color(0xFFFFFBFB), shape = RoundedCornerShape(10.dp))
            .clickNoEffects("sugar_${model.id}") {
                // Top-level entries open the second-level page, others open the share page
                if (model.parentId == "0") {
                    // A null imgUrl is sent as an empty string, so the imgUrl param is never null.
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            "sugar_control_second",
                            params = mapOf("id" to model.id, "imgUrl" to (model.imgUrl ?: ""))
                        )
                    )
                } else {
                    NativeHostNavigator.open(
                        NativeHostRoute("sugar_control_share", params = mapOf("id" to model.id))
                    )
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all the width left over by the fixed 63x35dp arrow image and
        // its 20dp end padding.
        Text(
            model.nameAnnotated, modifier = Modifier
                .padding(start = 25.dp)
                .weight(1f), color = Color(0xFF333333), fontSize = 14.sp)
        Image(
            painter = painterResource(Res.drawable.icon_global_search_knowledge_go),
            contentDescription = null,
            modifier = Modifier.padding(end = 20.dp).width(63.dp).height(35.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * One knowledge-community entry: cover image on the left, title and label chips on the right.
 * Tapping it opens the info details H5 page for the entry.
 */
@Composable
internal fun KnowledgeCommunityItemView(itemData: KnowledgeCommunityUiModel) {
    // Padding comes before clickNoEffects, so the 20dp and 11dp margins around the row lie outside
    // the tappable area.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 11.dp)
            .fillMaxWidth()
            .clickNoEffects("community_${itemData.id}") {
                navigateNativeH5Page("#/infoDetails", mapOf("id" to itemData.id))
            }
    ) {
        AsyncImage(
            model = itemData.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(92.dp)
                .height(82.dp)
                .clip(RoundedCornerShape(8.dp)),
            error = painterResource(Res.drawable.ic_webp_default_icon),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 17.dp)
        ) {
            Text(
                text = itemData.nameAnnotated,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The FlowRow is skipped entirely when there are no labels, so its 8dp top gap appears
            // only when chips exist.
            if (itemData.labels.isNotEmpty()) {
                FlowRow(modifier = Modifier.padding(top = 8.dp)) {
                    for (label in itemData.labels) {
                        // Each chip has 10dp end and 3dp bottom padding outside its border, which
                        // spaces the chips as the FlowRow wraps them onto new lines.
                        Box(
                            modifier = Modifier
                                .padding(end = 10.dp, bottom = 3.dp)
                                .border(1.dp, Color(0xFFFFC2D3), RoundedCornerShape(5.dp))
                                .background(Color(0xFFFFFBFB), RoundedCornerShape(5.dp))
                                .padding(horizontal = 10.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = label,
                                color = Color(0xFFFF5687),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }
    }
}

// Lays out the goods search results in a lazy column, followed by a bottom spacer item.
@Composable
private fun GoodsView(
    list: List<ServicePackageUiModel>,
    state: LazyListState = rememberLazyListState()
) {
    // For an empty list no LazyColumn is composed, so the passed-in state is not attached to any
    // list and the page stays blank.
    if (list.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            state = state
        ) {
            // Keys are goods_ plus the item id, so ids must be unique within the list; the index
            // passed to the key lambda is not used.
            itemsIndexed(
                list,
                key = { idx, item ->
                    "goods_${item.id}"
                }) { index, item ->
                GoodsItem(list = list, item = item)
            }
            item(key = "goods_bottom_spacer") {
                // padding(vertical = 75.dp) on an empty Spacer gives it a height of 75 + 75 =
                // 150dp after the last item.
                Spacer(modifier = Modifier.padding(vertical = 75.dp))
            }
        }
    }
}

@Composable
private fun GoodsItem(list: List<ServicePackageUiModel>, item: ServicePackageUiModel) {

}

/**
 * 通用标题条目视图
 * @param title1 主标题
 * @param title2 副标题
 * @param isLastItem 是否为列表的最后一项
 * @param showShadow 是否显示阴影
 * @param content 下方可选内容区域
 */
@Composable
internal fun ItemCommonTitleView(
    title1: String,
    title2: String,
    isLastItem: Boolean = false,
    showShadow: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    // One radius serves every rounded corner. The top corners are always rounded, and the bottom
    // ones only for the last item.
    val cornerRadius = 15.dp
    // Shadow and background get the same shape: the two bottomEnd expressions differ in form, but
    // both give the radius only when isLastItem is true. With showShadow false the elevation is
    // 0dp, as in the sugar cards above, whose outer Column casts the shadow.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = if (showShadow) 3.dp else 0.dp,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = if (isLastItem) cornerRadius else 0.dp,
                    bottomStart = if (isLastItem) cornerRadius else 0.dp
                ),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = if (isLastItem.not()) 0.dp else cornerRadius,
                    bottomStart = if (isLastItem) cornerRadius else 0.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, bottom = 12.dp, end = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // This Box is sized by its text, so matchParentSize makes the underline exactly as
            // wide and tall as title1.
            Box(contentAlignment = Alignment.BottomCenter) {

                // Declared first, so it is drawn beneath the text. Its 8dp bar sits at the bottom
                // and is offset 3dp down, below the text's bottom edge.
                Box(
                    modifier = Modifier.matchParentSize().offset(0.dp, 3.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Image(
                        painter = painterResource(Res.drawable.bg_global_search_tool_btn),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(8.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Text(
                    text = title1,
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                )

            }

            // A blank title2 drops the whole subtitle, including the "-" separator.
            if (title2.isNotBlank()) {
                val subtitleColor = Color(0xFF666666)
                Text(
                    buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF333333),
                                fontSize = 16.sp,
                            )
                        ) {
                            // The separator uses the main title's 16sp dark style, while title2
                            // follows it in 14sp grey.
                            append("-")
                        }
                        withStyle(
                            SpanStyle(
                                color = subtitleColor,
                                fontSize = 14.sp,
                            )
                        ) {
                            append(title2)
                        }
                    },
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        // content is optional; when it is null, only the header is drawn.
        content?.invoke()
    }
}

// Shared layout wrappers for the search result cards. Each draws a white, shadowed panel
// and places the given content in a column; the bottom variant rounds its bottom corners
// and adds a trailing spacer.

@Composable
internal fun ItemCommonCenterView(
    content: @Composable () -> Unit
) {
    // No shape is passed, so the shadow and background are plain rectangles with no rounded
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(
                color = Color.White
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
internal fun ItemCommonBottomView(
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                ),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    bottomEnd = 15.dp,
                    bottomStart = 15.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
        // The 15dp spacer sits inside the rounded background, below the content.
        Spacer(modifier = Modifier.height(height = 15.dp))
    }
}

@Composable
private fun ToolsView(
    list: List<ToolUiModel>?,
    state: LazyListState= rememberLazyListState()
){
    // A null or empty list draws nothing and leaves the state unused.
    if(!list.isNullOrEmpty()){
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            state = state
        ) {
            // Each row is a ToolsItemView keyed by tool_ plus its id, with no spacer between rows.
            itemsIndexed(items = list, key = { _, item ->
                "tool_${item.id}"
            }){index: Int, item: ToolUiModel ->
                ToolsItemView(item)
            }
        }
    }
}

@Composable
internal fun ToolsItemView(
    model: ToolUiModel
) {
    // A fixed 87dp card with 15dp corners. The 25dp side padding comes after the background, so it
    // insets the content, not the card.
    Row(
        Modifier
            .fillMaxWidth()
            .height(87.dp)
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(start = 25.dp, end = 25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // On a load error the fallback is the tool icon drawable, not the generic default image
        // used elsewhere.
        AsyncImage(
            model = model.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            error = painterResource(Res.drawable.icon_global_search_tool_sugar),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the name the space between the 64dp image and the 75dp button, and long
        // names are cut to one line with an ellipsis.
        Text(
            text = model.nameAnnotated,
            modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Only this 75x25dp button is tappable, not the whole row. A null or blank pageUrl makes
        // the tap do nothing.
        Box(
            modifier = Modifier.width(75.dp).height(25.dp).clickNoEffects(
                key = "tool_use_${model.id}",
                click = {
                    val pageUrl = model.pageUrl?.takeIf { it.isNotBlank() }
                    if (pageUrl != null) {
                        // Relative and web paths open as H5 pages; anything else goes to the native tool host
                        if (
                            pageUrl.startsWith("#/") ||
                            pageUrl.startsWith("/") ||
                            pageUrl.startsWith("http://", ignoreCase = true) ||
                            pageUrl.startsWith("https://", ignoreCase = true)
                        ) {
                            // removePrefix drops one leading slash, so "/abc" becomes "abc", while
                            // "#/abc" and full http(s) URLs pass through unchanged.
                            navigateNativeH5Page(
                                pageUrl.removePrefix("/")
                            )
                        }else{
                            // Any other non-blank value, "abc" for example, is passed as the url
                            // param of the ai_health_tool native route.
                            NativeHostNavigator.open(
                                NativeHostRoute(
                                    page = "ai_health_tool",
                                    params = mapOf("url" to pageUrl)
                                )
                            )
                        }
                    }
                }
            ),
            contentAlignment = Alignment.Center
        ) {
            // The background image is stretched to the button's size, and the label is drawn on
            // top of it.
            Image(
                painter = painterResource(Res.drawable.bg_global_search_tool_btn),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "去使用",
                color = Color(0xFFFF4976),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
internal fun GoodsItemView(model: ServicePackageUiModel) {
    // The white background is set before the padding, so it fills the whole row including its 20dp
    // and 14dp padding. That padding lies outside the tappable area, since clickNoEffects comes
    // after it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .clickNoEffects("goods_item_${model.id}") {
                // id is always sent, and categoryServiceId is added only when it is non-null, so
                // the route gets one or two params.
                val args = buildMap<String, String> {
                    put("id", model.id)
                    model.categoryServiceId?.let { put("categoryServiceId", it) }
                }
                NativeHostNavigator.open(
                    NativeHostRoute(page = "commodity_details", params = args),
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The recommend badge is declared after the image in a TopStart box, so it overlays the
        // image's top-left corner. Its 8dp top-start radius matches the image's 8dp clip.
        Box(
            modifier = Modifier
                .width(92.dp)
                .height(85.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            AsyncImage(
                model = model.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp)),
                error = painterResource(Res.drawable.ic_webp_default_icon),
                contentScale = ContentScale.FillBounds,
            )
            if (model.isRecommend) {
                Box(
                    modifier = Modifier
                        .height(15.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 4.dp))
                        .background(Color(0xFFFF5F87))
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "推荐",
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 17.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = model.nameAnnotated,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )

            // priceText is prefixed with "￥" in 16sp pink and followed by 起 in 11sp grey. Both
            // spans are in one Text, so they stay on the same line.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFF6193),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    ) {
                        append("￥${model.priceText}")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF999999),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                    ) {
                        append("起")
                    }
                },
                modifier = Modifier.padding(top = 10.dp),
            )
        }
    }
}
