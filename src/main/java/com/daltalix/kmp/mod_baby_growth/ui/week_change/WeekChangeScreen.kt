/*
 * Shows a week-by-week growth screen. The entry composable asks the ViewModel to load the weeks
 * from the route arguments and routes one-off side effects to toasts, image preview or web pages.
 * The screen shows only a pink background until the week list is non-empty. A tab row and a
 * horizontal pager share one selected index: the pager's current page is sent back as SelectWeek,
 * and the resulting selectedIndex moves the tab highlight. Each page scrolls itself once to a
 * pending section and then tells the ViewModel to clear that request.
 */
package com.daltalix.kmp.mod_baby_growth.ui.week_change

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_baby_growth.widget.GrowthTipsList
import com.daltalix.kmp.overseas.calculateBottomPadding
import com.daltalix.kmp.overseas.isGestureNavigation
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.launch
import route.WeekChange
import route.LocalNavController
import route.navigateImagePreview
import kotlin.math.abs

/** 页面背景色 `#fffbe6ec`。 */
private val PagePink = Color(0xFFFBE6EC)

/** 周选择器：选中文字色 `#ffff406f`。*/
private val TabSelected = Color(0xFFFF406F)

/** 周选择器：未选中文字色 `#ff352e30`。*/
private val TabNormal = Color(0xFF352E30)

/** 周选择器：选中指示条颜色 `#fffed4df`。*/
private val TabIndicator = Color(0xFFFED4DF)

/**
 * 周变化页：按参数加载周数据，处理副作用（提示、图片预览、网页跳转），
 * 并展示周选择器与周横滑分页。
 */
@Composable
fun WeekChangeScreen(
    viewModel: WeekChangeViewModel,
    args: WeekChange,
) {
    // The state is collected with lifecycle awareness, so updates stop while the screen is below
    // the started state and resume afterwards.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // The Unit key sends Load once when this composable enters composition; later changes to args
    // do not send it again.
    LaunchedEffect(Unit) {
        viewModel.onIntent(
            WeekChangeIntent.Load(
                currentWeek = args.currentWeek,
                babyType = args.babyType,
                scrollPosition = args.scrollPosition,
            ),
        )
    }

    // This collector lives as long as the screen is composed and uses the navController read
    // during the first composition. Image preview is skipped when no controller is provided.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is WeekChangeSideEffect.ShowToast -> toast(effect.message)
                is WeekChangeSideEffect.NavigateImagePreview ->
                    if (navController != null) {
                        navController?.navigateImagePreview(effect.urls, effect.index)
                    }
                is WeekChangeSideEffect.NavigateNativeWeb ->
                    navigateNativeH5Page(effect.url)
            }
        }
    }

    // Returning early also keeps the pager from being built with zero pages, where
    // `state.weeks[page]` would have nothing to index.
    if (state.weeks.isEmpty()) {
        // 数据就绪前只显示背景色。
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PagePink),
        )
        return
    }

    WeekChangeContent(state = state, onIntent = viewModel::onIntent)
}

/**
 * 周变化主容器：顶部周选择器 + 周横滑分页。
 *
 * @param state 页面状态，单一数据源
 * @param onIntent 用户意图分发
 */
@Composable
private fun WeekChangeContent(
    state: WeekChangeUiState,
    onIntent: (WeekChangeIntent) -> Unit,
) {
    // 初始页只取首次组合时的 selectedIndex。
    val initialPage = remember { state.selectedIndex }
    // The page count lambda reads `state.weeks.size` each time it is called, so the pager follows
    // the current list while the initial page stays fixed.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { state.weeks.size },
    )
    val coroutineScope = rememberCoroutineScope()

    // 当前页变化时同步给 ViewModel。
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page right away, so SelectWeek(initialPage) is sent on
        // the first collection. It then sends again only when the page value changes. Tab clicks
        // therefore update selectedIndex indirectly, through the pager scroll.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onIntent(WeekChangeIntent.SelectWeek(index = page))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PagePink),
    ) {
        WeekTabBar(
            tabTitles = state.tabTitles,
            selectedIndex = state.selectedIndex,
            onTabClick = { index ->
                coroutineScope.launch {
                    // 跨越多页时直接跳转，相邻页平滑滚动。
                    if (abs(index - pagerState.currentPage) > 1) {
                        // From page 2, tapping index 5 gives |5-2| = 3 and jumps directly; tapping
                        // index 3 gives 1 and animates.
                        pagerState.scrollToPage(index)
                    } else {
                        pagerState.animateScrollToPage(index)
                    }
                }
            },
        )
        // Pages are keyed by their index. Only the page whose index equals
        // `pendingScroll.weekIndex` receives a section, and a page counts as active only once the
        // pager has settled on it.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { it },
        ) { page ->
            WeekPage(
                week = state.weeks[page],
                isPregnant = state.isPregnant,
                active = pagerState.settledPage == page,
                scrollToSection = state.pendingScroll?.takeIf { it.weekIndex == page }?.section,
                onIntent = onIntent,
            )
        }
    }
}

/**
 * 顶部周选择器：横向 `LazyRow`，选中项字号加大、显示指示条并高亮文字。
 * 选中变化时滚动列表，使选中项前保留两项。
 *
 * @param tabTitles 周标题列表
 * @param selectedIndex 当前选中下标
 * @param onTabClick 点击某周
 */
@Composable
private fun WeekTabBar(
    tabTitles: List<String>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(selectedIndex) {
        // For selectedIndex 5 the list scrolls to item 3, leaving items 3 and 4 before the
        // selection. For selectedIndex 1, -1 is raised to 0.
        listState.animateScrollToItem((selectedIndex - 2).coerceAtLeast(0))
    }
    // 一行显示 5 个周标签。
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White),
    ) {
        // 每个周标签宽度为容器总宽的 1/5。
        val tabWidth = maxWidth / 5
        // Each item is exactly one fifth of the measured width, so five tabs fill the row and any
        // further tabs are reached by scrolling.
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            itemsIndexed(tabTitles) { index, title ->
                val selected = index == selectedIndex
                Box(
                    modifier = Modifier
                        .width(tabWidth)
                        .fillMaxHeight()
                        .clickNoEffects { onTabClick(index) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The indicator is emitted before the text column, so the text is drawn above
                    // it; both are centred in the same box.
                    if (selected) {
                        // 选中项在文字下层叠加指示条。
                        Box(
                            modifier = Modifier
                                .size(width = 60.dp, height = 7.dp)
                                .background(TabIndicator, RoundedCornerShape(3.5.dp)),
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = title,
                            color = if (selected) TabSelected else TabNormal,
                            fontSize = if (selected) 18.sp else 16.sp,
                            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                            maxLines = 1,
                        )
                        // This spacer puts the text in the upper part of the centred column, so
                        // the centred indicator sits low against the label rather than behind its
                        // middle.
                        Spacer(Modifier.height(if (selected) 14.dp else 12.dp))
                    }
                }
            }
        }
    }
}

/**
 * 单周页：`GrowthTipsList` + 页末 24dp 留白。
 *
 * @param week 该周成长提示数据
 * @param isPregnant 当前档案是否孕期（透传 `GrowthTipsList`）
 * @param active 当前页是否为落定页
 * @param scrollToSection 待定位的区块下标，仅目标周有值
 * @param onIntent 用户意图分发
 */
@Composable
private fun WeekPage(
    week: GrowthHintModel,
    isPregnant: Boolean,
    active: Boolean,
    scrollToSection: Int?,
    onIntent: (WeekChangeIntent) -> Unit,
) {
    // Each page keeps its own scroll position and coroutine scope, so scrolling one week does not
    // move the others.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // The flag is needed because onSectionPositioned can be called again on every layout pass.
    // Without it, the page would keep snapping back to the section after the user scrolls.
    var scrolled by remember { mutableStateOf(false) }
    // 手势导航下把底部 padding 加到留白上，避免末尾内容被导航栏遮住。
    val bottomSafe = if (isGestureNavigation()) calculateBottomPadding else 0.dp
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 12.dp),
    ) {
        // Progress data is passed only for pregnancy profiles. Media opens are ignored here, while
        // video play is forwarded as an intent.
        GrowthTipsList(
            sections = week.growthHintList.orEmpty(),
            onPreviewImage = { url -> onIntent(WeekChangeIntent.PreviewImage(url)) },
            onOpenLink = { url -> onIntent(WeekChangeIntent.OpenLink(url)) },
            onOpenMedia = { _, _ -> },
            isPregnant = isPregnant,
            progress = if (isPregnant) week else null,
            active = active,
            onVideoPlay = { hint -> onIntent(WeekChangeIntent.VideoPlay(hint)) },
            // 定位到待滚动的区块，只执行一次。
            onSectionPositioned = { index, yPx ->
                if (!scrolled && scrollToSection != null && index == scrollToSection) {
                    scrolled = true
                    // Clearing the pending scroll in the ViewModel makes scrollToSection null on
                    // recomposition. Other pages therefore never act on the same request.
                    onIntent(WeekChangeIntent.ConsumePendingScroll)
                    // The section's pixel offset is truncated to an Int; for example, 812.7
                    // becomes 812 as the scroll target.
                    scope.launch { scrollState.animateScrollTo(yPx.toInt()) }
                }
            },
        )
        // With button navigation bottomSafe is 0, so the gap is 24dp. Under gesture navigation it
        // is 24dp plus calculateBottomPadding.
        Spacer(Modifier.height(24.dp + bottomSafe))
    }
}
