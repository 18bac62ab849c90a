package com.daltalix.fhrinstruments.refresh.main.home.view

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.GlobalSearchActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MonitorUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MoreFunctionUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MultidisciplinaryUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PrenatalUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.RecommendUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.sections
import com.daltalix.fhrinstruments.refresh.main.home.view.search.HomeSearchBar
import com.daltalix.fhrinstruments.refresh.main.home.view.section.monitor.HealthMonitoringSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.morefunction.MoreFunctionSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.multidisciplinary.MultidisciplinaryItemView
import com.daltalix.fhrinstruments.refresh.main.home.view.section.multidisciplinary.MultidisciplinaryTitleView
import com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo.PregnancyInfoSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.prenatal.PrenatalCheckupSection
import com.daltalix.fhrinstruments.refresh.main.home.view.section.recommend.RecommendAdvertItemView
import com.daltalix.fhrinstruments.refresh.main.home.view.section.recommend.RecommendKnowledgeItemView
import com.daltalix.fhrinstruments.refresh.main.home.view.section.recommend.RecommendTitleView
import com.daltalix.fhrinstruments.refresh.main.home.view.section.todo.TodoNoticeSection
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.LocalHomeViewModel
import com.daltalix.im.ui.message.MessageListActivity

/**
 * 首页主内容：
 * - 下拉刷新 PullToRefreshBox（Material3）
 * - 搜索栏（全局搜索入口 + 未读消息角标）
 * - 双列瀑布流（sections 按动态模块落位）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(onAiClick: () -> Unit = {}) {
    // The view model comes from a composition local, so it must be provided by an ancestor before
    // HomeScreen is composed.
    val viewModel = LocalHomeViewModel.current
    val context = LocalContext.current
    // Collecting with lifecycle awareness stops updates while the host is below STARTED; every
    // read of uiState below sees this snapshot and recomposes when it changes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

    // Only the refresh indicator reads this flag; it is set when a forced reload starts and
    // cleared by the completion lambda passed to initData.
    var isRefreshing by remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullToRefreshState()
    // 用计数器触发刷新，而非把完成回调写进 remember 实例。
    var refreshToken by remember { mutableIntStateOf(0) }

    // Keyed on the counter, so each new value cancels any still-running block and starts a new
    // one. For example, a second pull while the first reload runs moves the token from 1 to 2 and
    // restarts the effect.
    LaunchedEffect(refreshToken) {
        // The effect also runs on first composition with token 0; returning early keeps initial
        // display from triggering a forced refresh.
        if (refreshToken <= 0) return@LaunchedEffect
        isRefreshing = true
        // isRefreshing returns to false only once initData invokes this lambda, so the indicator
        // keeps spinning until then.
        viewModel.initData(forceRefresh = true) { isRefreshing = false }
    }

    // onRefresh only bumps the counter; the actual reload happens in the effect above, which runs
    // in a composition-scoped coroutine.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            refreshToken++
        },
        modifier = Modifier.fillMaxSize(),
        state = pullRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullRefreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = Color.White,
                color = Color(0xFFFF406F)
            )
        }
    ) {
        // The Box lets the background Image match the content size with matchParentSize, without
        // the image adding to the Box's own measured size.
        Box(modifier = Modifier.fillMaxSize()) {
            // 1. 背景铺满整个页面
            Image(
                painter = painterResource(R.mipmap.bg_home_page),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // 2. 内容列：搜索栏 + 列表
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 搜索栏：全局搜索入口 + 未读消息角标，消息铃铛点击打开消息列表。
                val unread = uiState.unreadMsgCount
                // Both click handlers log a tracking event before navigating; the message entry
                // opens MessageListActivity through an explicit Intent built from the
                // composition's context.
                HomeSearchBar(
                    isLogin = false,
                    unreadMsgCount = unread,
                    onSearchClick = {
                        TrackHelper.onEvent(MentalTrackValue.clickHomePageGlobalSearch)
                        GlobalSearchActivity.startActivity(context)
                    },
                    onMessageClick = {
                        TrackHelper.onEvent(MentalTrackValue.clickProfileMenuMessage)
                        val intent = Intent(context, MessageListActivity::class.java)
                        context.startActivity(intent)
                    },
                    onAiClick = onAiClick
                )

                // This state is shared by the scroll-tracking effect, the end detection and the
                // grid, so all three observe the same scroll position.
                val listState = rememberLazyStaggeredGridState()
                // 入口埋点：停止滚动后再提交"已展示"状态，避免滚动穿越中的 item 误报
                val isScrolling = listState.isScrollInProgress
                // Restarts whenever scrolling starts or stops; it also runs once on first
                // composition, when no scroll is in progress.
                LaunchedEffect(isScrolling) {
                    // Rechecks the live flag rather than the captured value, so exposure is
                    // reported only once the list is at rest.
                    if (!listState.isScrollInProgress) viewModel.updateEverShown()
                }
                // 滑到底部时触发加载更多，底部文案随加载状态切换。
                var isLoadingMore by remember { mutableStateOf(false) }
                // derivedStateOf turns the scroll position into a boolean, so readers recompose
                // only when the result flips and not on every scrolled pixel. An empty grid can
                // never scroll, so the item-count check keeps it from counting as the end.
                val isEnd by remember {
                    derivedStateOf {
                        !listState.canScrollForward &&
                            listState.layoutInfo.totalItemsCount > 0
                    }
                }
                // Fires on each flip of isEnd but acts only on false→true. Staying at the bottom
                // therefore calls loadMore once; another call needs the user to scroll away and
                // back.
                LaunchedEffect(isEnd) {
                    if (isEnd) {
                        isLoadingMore = true
                        val hasMore = viewModel.loadMore()
                        // When loadMore reports nothing further, the flag drops and the footer
                        // switches from the loading text to the end-of-list text.
                        if (!hasMore) isLoadingMore = false
                    }
                }
                // The content lambda below runs again whenever the uiState it reads changes, so
                // the section sorting and item emission are rebuilt from scratch each time.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 10.dp),
                    verticalItemSpacing = 10.dp,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Logged each time the grid content is rebuilt, not once per screen.
                    TimLog.i("home sections = ${uiState.sections}")
                    // 顶部信息流：孕期信息、产检、待办、健康监测等模块，各占满一行
                    var afterSections: List<HomeSection> = emptyList()
                    // Ordered as in uiState.sections; only sections whose state has something to
                    // show are collected.
                    val otherRefreshSections = mutableListOf<HomeSection>()
                    // Kept apart so these rows render after the multidisciplinary grid, whatever
                    // their position in uiState.sections.
                    val moreFunctionSections = mutableListOf<HomeSection>()
                    // A single slot: if several valid Multidisciplinary sections exist, the last
                    // one in the list wins.
                    var multidisciplinarySection: HomeSection.Multidisciplinary? = null

                    // Recommend and any other section types fall to the else branch and are
                    // handled after this loop, or not at all.
                    for (section in uiState.sections) {
                        when (section) {
                            is HomeSection.Fertility -> {
                                // Any Fertility state other than None counts as visible, unlike
                                // the other types, which need an Active state.
                                if (section.state !is FertilityUiState.None) {
                                    otherRefreshSections.add(section)
                                }
                            }

                            is HomeSection.Prenatal -> {
                                if (section.state is PrenatalUiState.Active) {
                                    otherRefreshSections.add(section)
                                }
                            }

                            is HomeSection.Todo -> {
                                // Smart casting section.state in the second condition works
                                // because the is check on the left of && has already narrowed it.
                                if (section.state is TodoUiState.Active &&
                                    section.state.tasks.isNotEmpty()
                                ) {
                                    otherRefreshSections.add(section)
                                }
                            }

                            is HomeSection.Monitor -> {
                                if (section.state is MonitorUiState.Active &&
                                    section.state.items.isNotEmpty()
                                ) {
                                    otherRefreshSections.add(section)
                                }
                            }

                            is HomeSection.MoreFunction -> {
                                // 更多功能单独收集，在多学科之后渲染
                                if (section.state is MoreFunctionUiState.Active &&
                                    section.state.items.isNotEmpty()
                                ) moreFunctionSections.add(section)
                            }

                            is HomeSection.Multidisciplinary -> {
                                // Overwrites any earlier match, which gives the last-wins rule
                                // noted at the declaration.
                                if (section.state is MultidisciplinaryUiState.Active &&
                                    section.state.items.isNotEmpty()
                                ) multidisciplinarySection = section
                            }

                            else -> {}
                        }
                    }
                    // When nothing passed the filters, no header rows are emitted and the grid
                    // starts with the multidisciplinary block.
                    if (otherRefreshSections.isNotEmpty()) {
                        // 首项是孕期信息（Fertility）、且还有第二项、且没有 AI 解读时，
                        // 把两者合并为一个通栏 item；否则进入通用渲染。
                        val first = otherRefreshSections.getOrNull(0) as? HomeSection.Fertility
                        val second: HomeSection? = otherRefreshSections.getOrNull(1)
                        // Merging needs a Fertility first entry, at least one more entry, and no
                        // AI insight. So in the merged item insightBean is always null.
                        if (first != null && second != null&&uiState.aiInsightBean==null) {
                            afterSections = otherRefreshSections.drop(2)
                            // Both sections share one full-width lazy item, so they scroll and
                            // recycle as a single unit.
                            item(span = StaggeredGridItemSpan.FullLine) {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    PregnancyInfoSection(fertilityState = first.state,insightBean = uiState.aiInsightBean)
                                    when (second) {
                                        is HomeSection.Prenatal ->
                                            PrenatalCheckupSection(state = second.state)
                                        is HomeSection.Todo ->
                                            TodoNoticeSection(state = second.state)
                                        is HomeSection.Monitor ->
                                            HealthMonitoringSection(viewModel, state = second.state)
                                        is HomeSection.MoreFunction ->
                                            MoreFunctionSection(viewModel, state = second.state)
                                        else -> Unit
                                    }
                                }
                            }
                        } else {
                            afterSections = otherRefreshSections
                        }
                        // Keys are class simple names, and Compose requires unique keys in a lazy
                        // list, so each section type may appear at most once here.
                        items(
                            items = afterSections,
                            key = { section -> section.javaClass.simpleName },
                            span = { StaggeredGridItemSpan.FullLine }
                        ) { section ->
                            when (section) {
                                is HomeSection.Fertility ->
                                    PregnancyInfoSection(fertilityState = section.state, insightBean = uiState.aiInsightBean)
                                is HomeSection.Prenatal ->
                                    PrenatalCheckupSection(state = section.state)
                                is HomeSection.Todo ->
                                    TodoNoticeSection(state = section.state)
                                is HomeSection.Monitor ->
                                    HealthMonitoringSection(viewModel, state = section.state)
                                else -> Unit
                            }
                        }
                    }
                    // mdState is re-derived by a safe cast, though the loop already accepted only
                    // Active states with items.
                    multidisciplinarySection?.let { multidisciplinary ->
                        val mdState = multidisciplinary.state as? MultidisciplinaryUiState.Active
                        if (mdState != null) {
                            item(span = StaggeredGridItemSpan.FullLine) {
                                MultidisciplinaryTitleView()
                            }
                            // 两列宫格，点击交给 viewModel 处理。
                            val mdItems = mdState.items
                            // Each key combines the item id with its position, so repeated ids
                            // still produce distinct keys.
                            items(
                                count = mdItems.size,
                                key = { index -> "${mdItems[index].id}_$index" },
                                span = { StaggeredGridItemSpan.SingleLane }
                            ) { index ->
                                val item = mdItems[index]
                                // Even indices get 4dp extra start padding and odd ones 4dp extra
                                // end padding. For example, index 0 gets start 4dp and index 1
                                // gets end 4dp, on top of the grid's 10dp content padding.
                                val isLeft = index % 2 == 0
                                MultidisciplinaryItemView(item, modifier = Modifier.padding(
                                    start = if (isLeft) 4.dp else 0.dp,
                                    end = if (isLeft) 0.dp else 4.dp
                                )) {
                                    viewModel.onMultidisciplinaryItemClick(context, item)
                                }
                            }
                        }
                    }
                    // 更多功能：独立的通栏组件
                    if (moreFunctionSections.isNotEmpty()) {
                        // No key is given, so these rows are keyed by position.
                        items(
                            items = moreFunctionSections,
                            span = { StaggeredGridItemSpan.FullLine }
                        ) { section ->
                            if (section is HomeSection.MoreFunction) {
                                MoreFunctionSection(viewModel, state = section.state)
                            }
                        }
                    }
                    // ── 推荐：当月广告（通栏）+ 知识分享（双列） ──
                    run {
                        // Read straight from uiState rather than sorted in the earlier loop; each
                        // Recommend section that passes the checks produces its own header, items
                        // and footer.
                        val recommendSections = uiState.sections.filterIsInstance<HomeSection.Recommend>()
                        recommendSections.forEach { recommendSection ->
                            val data = recommendSection.state as? RecommendUiState.Active
                                ?: return@forEach
                            // A section with neither adverts nor knowledge is skipped entirely,
                            // header and footer included.
                            if (data.adverts.isEmpty() && data.knowledge.isEmpty()) return@forEach
                            // ── header
                            item(span = StaggeredGridItemSpan.FullLine) { RecommendTitleView() }

                            // ── 当月广告：通栏
                            if (data.adverts.isNotEmpty()) {
                                items(
                                    count = data.adverts.size,
                                    key = { index -> "${data.adverts[index].id}_$index" },
                                    span = { StaggeredGridItemSpan.FullLine }
                                ) { index ->
                                    RecommendAdvertItemView(this, data.adverts[index])
                                }
                            }
                            // ── 知识分享：双列
                            if (data.knowledge.isNotEmpty()) {
                                items(
                                    count = data.knowledge.size,
                                    key = { index -> "${data.knowledge[index].id}_$index" },
                                    span = { StaggeredGridItemSpan.SingleLane }
                                ) { index ->
                                    RecommendKnowledgeItemView(
                                        this,
                                        data.knowledge[index],
                                    )
                                }
                            }
                            // ── footer：「- 已经到底啦 -」(14sp，居中)
                            item(span = StaggeredGridItemSpan.FullLine) {
                                // The footer belongs to the Recommend block, so without valid
                                // recommend data no loading or end text appears.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(32.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The text follows isLoadingMore, so it changes when the
                                    // end-of-list effect sets or clears that flag.
                                    Text(
                                        text = if (isLoadingMore) "加载中..." else "- 已经到底啦 -",
                                        color = Color(0xFF999999),
                                        fontSize = 14.sp
                                    )
                                }
                            }
                        }
                    }

                    // 列表底部留白
                    item(span = StaggeredGridItemSpan.FullLine) {
                        // The spacer's only size comes from the navigation bar inset, so the last
                        // row can scroll clear of the system bar.
                        Spacer(modifier = Modifier.navigationBarsPadding())
                    }
                }
            }
        }

    }
}
