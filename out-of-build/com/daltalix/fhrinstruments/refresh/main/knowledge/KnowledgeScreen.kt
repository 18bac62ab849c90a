/*
 * Renders a knowledge-library screen whose main tabs come from LocalKnowledgeViewModel. A
 * pull-to-refresh wrapper holds a row of main tab labels above an outer HorizontalPager, and each
 * outer page holds KnowledgeSubPage with its own sub-tab LazyRow and inner HorizontalPager. Tab
 * selection flows both ways: a label click calls selectTab, the viewModel's curMainTabIndex moves
 * the outer pager, and a settled swipe is reported back through selectMainTab, while inner pagers
 * report through onLocalSelectSubTab. Page content comes from viewModel.pageData by main and sub
 * tab name and is laid out in a two-column staggered grid chosen by the tab's KnowledgeEnum. The
 * filterPanelOpen flag is owned by KnowledgeScreen and passed down, where it locks swiping in both
 * pagers, enables the back handler and shows the course filter overlay.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.KnowledgeEnum
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeAdvertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeCourseUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeMainTabUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgePopularizationUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgeCourseFilterPanel
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.KnowledgePopularizationItemView
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.LabelsBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel.LocalKnowledgeViewModel
import com.daltalix.postpartum.home.page.EmptyXmlLayout

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 知识库页：下拉刷新，主页签与子页签分页展示
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KnowledgeScreen() {
    // Read from a CompositionLocal, so this screen and every KnowledgeSubPage share the same
    // viewModel instance and its flows.
    val viewModel = LocalKnowledgeViewModel.current

    // Drives both the PullToRefreshBox and its indicator; it is set true when a refresh starts and
    // goes back to false only from a refreshData callback.
    var refreshing by remember { mutableStateOf(false) }
    val pullState = rememberPullToRefreshState()
    // Counts pull gestures, and the LaunchedEffect below is keyed on it, so each pull relaunches
    // that effect once; starting at 0 keeps the first composition from triggering a refresh.
    var pulledCount by remember { mutableIntStateOf(0) }
    // Held here rather than in KnowledgeSubPage so the outer pager can also stop swiping while the
    // panel is open; a fresh composition starts with the panel closed.
    var filterPanelOpen by remember { mutableStateOf(false) }

    // A new pull changes the key, which restarts this effect and calls refreshData again even if
    // an earlier call has not finished.
    LaunchedEffect(pulledCount) {
        if (pulledCount > 0) {
            refreshing = true
            // This callback ignores the argument refreshData passes, so the indicator stops
            // whatever the result; the filter callbacks further down check that same argument
            // before closing the panel.
            viewModel.refreshData { refreshing = false }
        }
    }

    // onRefresh only bumps the counter; the load itself runs inside the keyed effect above, tied
    // to this composition's scope.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = { pulledCount++ },
        modifier = Modifier.fillMaxSize(),
        state = pullState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullState,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = Color.White,
                color = Color(0xFFFF406F),
            )
        }
    ) {
        // Collected inside the refresh box so the tab row and pagers recompose whenever the
        // viewModel changes the selected index or replaces the tab list.
        val currentTabIndex by viewModel.curMainTabIndex.collectAsStateWithLifecycle()
        val mainTabList by viewModel.mainTabList.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .statusBarsPadding(),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Names shorter than four characters get weight 0.6 and longer ones weight 1, so a
                // two-character and a four-character name split the row 0.6 to 1, about 37% and
                // 63%.
                mainTabList.forEachIndexed { mainTabIndex, item ->
                    val weight = if (item.name?.length!! < 4) 0.6f else 1f
                    Box(Modifier
                        .weight(weight)
                        .height(56.dp)
                        .clickNoEffects {
                            // Sends the main index plus the index of the first sub tab flagged
                            // isSelect, falling back to 0; flags false, true, false give 1 and all
                            // false give 0.
                            viewModel.selectTab(
                                mainTabIndex,
                                item.subTabList.indexOfFirst { it.isSelect }
                                    .let { if (it < 0) 0 else it })
                        },
                        contentAlignment = Alignment.Center) {
                        ConstraintLayout(Modifier) {
                            TabLabel(this, currentTabIndex, mainTabIndex, item)
                        }
                    }
                }
            }

            // The page count is a lambda over the collected list, so the pager follows changes in
            // list size without being recreated.
            val pagerState =
                rememberPagerState(pageCount = { mainTabList.size })
            // One PagerState per main tab, rebuilt whenever mainTabList changes, each starting on
            // that tab's first isSelect sub tab or 0. Remembering them here, outside the outer
            // pager's content, keeps a sub pager's position after its main page scrolls out and is
            // disposed, until the list changes. Being built from the same list, the map holds
            // every index getValue asks for below.
            val subPagerStateMap =
                remember(mainTabList) {
                    mainTabList
                        .mapIndexed { index, it ->
                            index to
                                    PagerState(if (it.subTabList.indexOfFirst { it.isSelect }
                                            .let { if (it < 0) 0 else it } < 0) 0 else it.subTabList.indexOfFirst { it.isSelect }
                                        .let { if (it < 0) 0 else it }) {
                                        // Reads the viewModel's current list by index instead of
                                        // the captured one, returning 0 when that index no longer
                                        // exists, so sub page counts track later list updates.
                                        viewModel.mainTabList.value.getOrNull(index)?.subTabList?.size ?: 0
                                    }
                        }.toMap()
                }
            // Syncs viewModel to pager: when curMainTabIndex changes, for example after a label
            // click, the pager jumps without animation; the guard skips the jump when the pager is
            // already there, as after a swipe that the next effect reported.
            LaunchedEffect(currentTabIndex) {
                if (pagerState.currentPage != currentTabIndex) {
                    pagerState.scrollToPage(currentTabIndex)
                }
            }
            // Syncs pager to viewModel. A swipe from page 0 to 1 first emits (1, 0) while moving,
            // which is ignored, then (1, 1) once settled, which calls selectMainTab(1);
            // distinctUntilChanged keeps repeated pairs from reporting twice.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage to pagerState.settledPage }
                    .distinctUntilChanged()
                    .collect { (scrollPage, settledPage) ->
                        if (scrollPage == settledPage) {
                            viewModel.selectMainTab(scrollPage)
                        }
                    }
            }
            // Swiping is turned off while the filter panel is open so the page under the panel
            // cannot be dragged away.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = !filterPanelOpen
            ) { mainIndex ->
                val item = mainTabList[mainIndex]

                // A tab whose dataCount is zero or less shows the placeholder and never composes
                // its sub page or sub pager.
                if (item.dataCount <= 0) {
                    EmptyPage()
                } else {
                    KnowledgeSubPage(
                        mainIndex,
                        item,
                        subPagerStateMap.getValue(mainIndex),
                        filterPanelOpen
                    ) {
                        // The sub page asks to open or close the panel through this callback,
                        // since the flag lives in this screen.
                        filterPanelOpen = it
                    }
                }
            }
        }
    }
}

/**
 * Renders one main tab's body: an optional sub-tab strip with a filter button, a sub pager with
 * one staggered grid per sub tab, and the filter overlay stacked over the pager. The selected sub
 * tab is taken from settledPage, not currentPage, so chip highlighting, the filter button and the
 * subject key change only after a swipe finishes.
 */
@Composable
private fun KnowledgeSubPage(
    mainTabIndex: Int,
    item: KnowledgeMainTabUiBean,
    subPagerState: PagerState,
    filterPanelOpen: Boolean,
    onFilterPanelOpenChange: (Boolean) -> Unit,
) {
    val viewModel = LocalKnowledgeViewModel.current
    val tabs = item.subTabList
    val selectedIndex = subPagerState.settledPage
    val selectedSubName = tabs.getOrNull(selectedIndex)?.name.orEmpty()
    // The button is offered only on the main tab named 精品课程 and only on its 心理 or 运动 sub tabs.
    val showFilterButton = item.name == "精品课程" &&
            (selectedSubName == "心理" || selectedSubName == "运动")
    // The same two sub tab names pick the subject key used to read filter labels and, in the
    // overlay callbacks, to store edited labels back in the viewModel.
    val courseFilterSubjectKey = when (selectedSubName) {
        "心理" -> "psychology"
        "运动" -> "sport"
        else -> ""
    }
    // Null when the viewModel holds no labels for that key; the filter button then ignores clicks
    // and the overlay receives null.
    val filterSectionData =
        viewModel.courseFilterLabelData.collectAsStateWithLifecycle().value[courseFilterSubjectKey]

    // Enabled only while the panel is open, so Back closes the panel first; when disabled, the
    // back press goes to whichever other handler is registered.
    BackHandler(enabled = filterPanelOpen) {
        onFilterPanelOpenChange(false)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Shared by the chip strip and the effect below, which reads its layout to see which chips
        // are on screen.
        val tabListState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // Each time the sub pager settles on a new page, it tells the viewModel and then keeps the
        // matching chip in view. A chip that is not laid out is always scrolled to; a laid-out
        // chip is scrolled to only when cut off at either edge. With a viewport of 0 to 360, a
        // chip at offset 320 with size 80 ends at 400, past 360, so the strip scrolls; a chip
        // spanning 100 to 180 causes no scroll.
        LaunchedEffect(subPagerState) {
            snapshotFlow { subPagerState.settledPage }
                .distinctUntilChanged()
                .collect { settledPage ->
                    viewModel.onLocalSelectSubTab(settledPage, mainTabIndex)

                    // Clamps the page into the chip range, so page 5 with four tabs becomes 3.
                    val targetIndex = settledPage.coerceIn(0, tabs.size - 1)
                    val layoutInfo = tabListState.layoutInfo
                    val targetInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetIndex }

                    if (targetInfo == null) {
                        tabListState.animateScrollToItem(index = targetIndex)
                    } else {
                        val viewportStart = layoutInfo.viewportStartOffset
                        val viewportEnd = layoutInfo.viewportEndOffset
                        val itemStart = targetInfo.offset
                        val itemEnd = targetInfo.offset + targetInfo.size

                        val out =
                            itemStart < viewportStart || itemEnd > viewportEnd
                        if (out) {
                            tabListState.animateScrollToItem(index = targetIndex)
                        }
                    }
                }
        }
        // The strip is hidden for TEACHING tabs and for tabs with one sub tab; the sub pager below
        // is shown in every case.
        if (item.enum != KnowledgeEnum.TEACHING && item.subTabList.size > 1) {
            Row(
                Modifier
                    .padding(top = 4.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LazyRow(
                    modifier = Modifier.weight(1f),
                    state = tabListState,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    itemsIndexed(tabs) { i, _ ->
                        SubTabItem(
                            index = i,
                            tabs = tabs,
                            selectedIndex = selectedIndex,
                            viewModel = viewModel,
                            mainTabIndex = mainTabIndex,
                            onFilterCollapse = { onFilterPanelOpenChange(false) },
                            pagerState = subPagerState,
                            scope = scope
                        )
                    }
                }
                if (showFilterButton) {
                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .height(20.dp)
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp)
                            .clickNoEffects {
                                // Clicks toggle the panel only when labels exist, so with null or
                                // empty labels the icon stays visible but does nothing.
                                if (!filterSectionData.isNullOrEmpty()) {
                                    onFilterPanelOpenChange(!filterPanelOpen)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_filter),
                            contentDescription = null,
                            modifier = Modifier.width(14.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
        }

        // Stacking the overlay over the pager in this Box means the scrim and panel cover only the
        // pager area, leaving the tab rows above uncovered.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            HorizontalPager(
                state = subPagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF3F3F3)),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = !filterPanelOpen
            ) { subIndex ->
                val gridState = rememberLazyStaggeredGridState()
                // Looks up a flow by main tab name, then by sub tab name; a missing entry on
                // either level gives null, then an empty list, which shows the placeholder.
                val stateFlow = viewModel.pageData[item.name]?.get(tabs[subIndex].name)
                val contentData = stateFlow?.collectAsState()?.value ?: emptyList()
                if (contentData.isNotEmpty()) {
                    if (item.enum == KnowledgeEnum.COURSE) {
                        // Exposure tracking runs only for COURSE tabs and shares gridState with
                        // the grid, so both see the same layout info.
                        StaggeredGridWithExposureTracking(gridState, contentData)
                    }
                    LazyVerticalStaggeredGrid(
                        columns = StaggeredGridCells.Fixed(2),
                        modifier = Modifier.fillMaxWidth(),
                        state = gridState,
                        contentPadding = PaddingValues(10.dp),
                        verticalItemSpacing = 10.dp,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        when (item.enum) {
                            KnowledgeEnum.EXPERT -> {
                                val adverts = contentData.filterIsInstance<KnowledgeAdvertUiBean>()
                                val dataList =
                                    contentData.filterIsInstance<KnowledgeExpertUiBean>()
                                // On the first sub tab, when adverts are present, full-width
                                // advert rows go after the first two experts, or simply last when
                                // there are two experts or fewer. Five experts and one advert give
                                // two experts, the advert across both columns, then the other
                                // three experts.
                                if (subIndex == 0 && adverts.isNotEmpty()) {
                                    //专家不超过2个，广告排在最后
                                    if (dataList.size <= 2) {
                                        items(dataList) { expert ->
                                            ExpertItem(expert)
                                        }
                                        items(
                                            adverts,
                                            span = { StaggeredGridItemSpan.FullLine }) { advert ->
                                            AdvertItem(advert)
                                        }
                                    } else {
                                        //第1排专家， 接着时广告，第2排到底时专家
                                        val expertList1 = dataList.subList(0, 2)
                                        items(expertList1) { expert ->
                                            ExpertItem(expert)
                                        }
                                        items(
                                            adverts,
                                            span = { StaggeredGridItemSpan.FullLine }) { advert ->
                                            AdvertItem(advert)
                                        }
                                        val expertList2 =
                                            dataList.subList(2, dataList.size)
                                        items(expertList2) { expert ->
                                            ExpertItem(expert)
                                        }
                                    }
                                } else {
                                    // On other sub tabs, or when there are no adverts, only
                                    // experts are listed, and any adverts in the data are not
                                    // shown.
                                    items(dataList) { expert ->
                                        ExpertItem(expert)
                                    }
                                }
                            }

                            KnowledgeEnum.POPULARIZATION -> {
                                // Every popularization entry takes a full line; an entry that is
                                // not a KnowledgePopularizationUiBean still gets a slot but
                                // renders nothing.
                                items(
                                    contentData.size,
                                    span = { StaggeredGridItemSpan.FullLine }) { index ->
                                    (contentData.getOrNull(index) as? KnowledgePopularizationUiBean)
                                        ?.let { bean -> KnowledgePopularizationItemView(index, bean) }
                                }
                            }

                            KnowledgeEnum.COURSE -> {
                                // CourseItem, LiveReplayItem and TeachingItem each get the whole
                                // list plus an index rather than the element, giving one cell per
                                // entry.
                                itemsIndexed(contentData) { index, item ->

                                    CourseItem(contentData, index)
                                }
                            }

                            KnowledgeEnum.LIVE_REPLAY -> {
                                itemsIndexed(contentData) { index, item ->
                                    LiveReplayItem(contentData, index)
                                }
                            }

                            KnowledgeEnum.TEACHING -> {
                                itemsIndexed(contentData) { index, item ->
                                    TeachingItem(contentData, index)
                                }
                            }

                            else -> {}
                        }
                        // A zero-height full-line item closes the grid after whichever branch ran,
                        // including the empty else branch.
                        item(span = StaggeredGridItemSpan.FullLine) { Spacer(Modifier.height(0.dp)) }
                    }
                } else {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        EmptyPage()
                    }
                }

            }
            // Label edits go to updateCourseFilterLabels under the current subject key, with null
            // replaced by an empty list. Reset and commit both call refreshData and close the
            // panel only when its callback reports true; the commit callback ignores the list it
            // is given and relies on labels already stored by the update callback.
            KnowledgeFilterOverlay(
                filterPanelOpen,
                filterSectionData,
                { updated -> viewModel.updateCourseFilterLabels(courseFilterSubjectKey, updated ?: emptyList()) },
                { viewModel.refreshData { done -> if (done) onFilterPanelOpenChange(false) } },
                { viewModel.refreshData { done -> if (done) onFilterPanelOpenChange(false) } },
                { onFilterPanelOpenChange(false) })
        }
    }
}

/**
 * 筛选浮层：打开时半透明背景点击收起，并铺满高处。
 */
@Composable
private fun KnowledgeFilterOverlay(
    filterPanelExpanded: Boolean,
    filterSectionData: List<LabelsBean>?,
    onLabelsChangedUpdate: (List<LabelsBean>) -> Unit,
    onResetFilterAndRefresh: () -> Unit,
    onLabelsChangedCommit: (List<LabelsBean>) -> Unit,
    onCollapseFilterPanel: () -> Unit
) {
    // BoxWithConstraints exposes the height given to the overlay, which becomes the panel's
    // maximum height so tall label content stays within the pager area.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val maxH = maxHeight
        // The scrim fades on its own while the panel below also slides; both follow the same flag,
        // and tapping the scrim asks to collapse the panel.
        AnimatedVisibility(
            visible = filterPanelExpanded,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
                    .clickNoEffects { onCollapseFilterPanel() }
            )
        }
        // Declared after the scrim, so the panel draws on top and taps on it do not reach the
        // scrim's collapse handler; it grows and shrinks from the top over 250 ms together with a
        // fade.
        AnimatedVisibility(
            visible = filterPanelExpanded,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            enter = expandVertically(
                animationSpec = tween(250),
                expandFrom = Alignment.Top
            ) + fadeIn(),
            exit = shrinkVertically(
                animationSpec = tween(250),
                shrinkTowards = Alignment.Top
            ) + fadeOut()
        ) {
            KnowledgeCourseFilterPanel(
                labels = filterSectionData,
                onLabelsChanged = onLabelsChangedUpdate,
                onReset = onResetFilterAndRefresh,
                updateLabels = onLabelsChangedCommit,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxH)
            )
        }
    }
}

@Composable
private fun EmptyPage() {
    // The white box is made vertically scrollable so a pull on an empty page still produces the
    // nested scroll PullToRefreshBox reacts to, letting an empty tab be refreshed.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF))
            .verticalScroll(rememberScrollState()), contentAlignment = Alignment.Center
    ) {
        EmptyXmlLayout("暂无数据")
    }
}

/**
 * Reports a course exposure at most once per grid index, after the item has stayed visible for one
 * second. A layout collector keeps visibleIndices current, and each visible index gets its own
 * keyed LaunchedEffect. If the index leaves the visible set before the delay ends, its keyed block
 * leaves composition and the effect is cancelled, so nothing is reported. reportedIndices is a
 * remembered plain set, not state, so adding to it causes no recomposition; it only stops a new
 * timer from starting when that index reappears.
 */
@Composable
fun StaggeredGridWithExposureTracking(
    state: LazyStaggeredGridState,
    contentData: List<KnowledgeViewUiBean>
) {
    // 当前可见的 item 索引状态
    val visibleIndices = remember { mutableStateOf<Set<Int>>(emptySet()) }
    // 记录已上报的索引，防止重复
    val reportedIndices = remember { mutableSetOf<Int>() }

    // 监听网格布局滚动状态
    LaunchedEffect(state) {
        // layoutInfo changes on every scroll frame, but the assignment below only recomposes when
        // the set's contents differ, since mutableStateOf compares values by equality.
        snapshotFlow { state.layoutInfo }
            .collect { layoutInfo ->
                // 更新可见的索引集合
                visibleIndices.value = layoutInfo.visibleItemsInfo.map { it.index }.toSet()
            }
    }

    // 遍历可见索引，判断是否需要延迟1秒后上报
    visibleIndices.value.forEach { index ->
        // 使用键处理异步操作，确保每条数据只延迟1秒一次
        key(index) {
            // Checked during composition, so an index already reported starts no new timer when it
            // scrolls away and back.
            if (!reportedIndices.contains(index)) {
                LaunchedEffect(index) {
                    delay(1_000L) // 延迟1秒
                    println("🚀 触发有效曝光上报: Item $index")
                    reportedIndices.add(index) // 标记已上报

                    // Grid indices map straight into contentData; an index with no course bean
                    // gives a null item, so the log shows - and the event gets a null id and
                    // title.
                    val item = contentData.getOrNull(index) as? KnowledgeCourseUiBean
                    val name = item?.title ?: "-"
                    LogCommon.d("课程曝光", "name:$name")
                    TrackHelper.onEvent(
                        MentalTrackValue.theNumberOfImpressionsOfTheCourse(
                            item?.id,
                            item?.title
                        )
                    )
                }
            }
        }
    }
}
