/*
 * Renders the health record page as one outer scrolling list: profile, an optional AI insight
 * card, archive completeness, and finally a sticky header holding a layered tab strip above a
 * horizontal pager of three pages. User actions become HealthRecordIntent values sent to the view
 * model, and its uiState feeds the cards, pages and improve sheet. Two effects keep the pager and
 * uiState.activeTab in step in both directions. A nested scroll connection lets drags inside a
 * page move the outer list first until the tab header sticks. Uploads run through a bottom sheet,
 * a camera permission check and a counter-triggered effect that launches the camera, gallery or
 * PDF picker.
 */
package com.daltalix.kmp.mod_health.ui.health_record

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_health.rememberCameraPermissionState
import com.daltalix.kmp.mod_health.ui.health_record.widget.ai_insights.AiInsightsCompose
import com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness.ArchiveCompletenessCompose
import com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness.ImproveBottomSheet
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_data.HealthDataCompose
import com.daltalix.kmp.mod_health.ui.health_record.widget.health_info.HealthInfoCompose
import com.daltalix.kmp.mod_health.ui.health_record.widget.medical_records.MedicalRecordsCompose
import com.daltalix.kmp.mod_health.ui.health_record.widget.user_info.UserInfoCompose
import com.daltalix.kmp.overseas.CommonTitleView
import com.daltalix.kmp.overseas.ui.page.widget.AnalyzeFileWithAiLoading
import com.daltalix.kmp.overseas.ui.page.widget.UploadMethodSelectSheet
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.bg_health_record
import com.dorvavo.mod_health.resources.ic_health_tag_normal_center
import com.dorvavo.mod_health.resources.ic_health_tag_normal_end
import com.dorvavo.mod_health.resources.ic_health_tag_normal_start
import com.dorvavo.mod_health.resources.ic_health_tag_selected_center
import com.dorvavo.mod_health.resources.ic_health_tag_selected_end
import com.dorvavo.mod_health.resources.ic_health_tag_selected_start
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberCameraPickerLauncher
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import kotlinx.coroutines.flow.drop
import lifecycle.onLifecycleResumed
import org.jetbrains.compose.resources.painterResource
import route.LocalNavController

/**
 * Holds only UI-local state (sheet flags, pending picker method, trigger counter); page data, the
 * active tab and the scroll target come from the view model.
 */
@Composable
fun HealthRecordScreen(
    viewModel: HealthRecordViewModel,
) {
    // Delegated with `by`, so every read of uiState, including inside effect lambdas, calls
    // getValue on the State and sees its latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // 上传选择半屏面板显隐状态
    val showUploadSheetState = remember { mutableStateOf(false) }
    // The MutableState holder is kept as its own value so it can be handed to the side effect
    // collector; this function itself only ever sets the flag to false.
    var showUploadSheet by showUploadSheetState
    // 待执行的上传方式（由 pickTrigger 触发启动对应选择器）
    var pendingUploadMethod by remember { mutableStateOf<String?>(null) }
    // 触发选择器启动的计数器（每次自增即重新启动）
    var pickTrigger by remember { mutableStateOf(0) }

    // 改进弹窗显隐状态（rememberSaveable：跨配置变化保留）
    var showImproveSheet by rememberSaveable { mutableStateOf(false) }

    // AI 识别加载遮罩显隐状态
    val showAiLoadingState = remember { mutableStateOf(false) }
    var showAiLoading by showAiLoadingState

    // 相机拍照 Launcher：拍照完成后提交至 ViewModel 上传
    val cameraLauncher = rememberCameraPickerLauncher(
        onResult = { platformFile ->
            showUploadSheet = false
            if (platformFile != null) {
                // The single photo is wrapped in a one-element list so camera, gallery and PDF all
                // send the same UploadFile intent. A null result uploads nothing, but the sheet
                // above is already closed.
                viewModel.onIntent(HealthRecordIntent.UploadFile(listOf(platformFile), "camera"))
            }
        }
    )

    // 相机权限状态机（KMP 统一接口，平台自行接入权限弹窗）
    val cameraPermission = rememberCameraPermissionState()

    // 相机入口点击：检查/请求权限后再触发拍照
    val onCameraClick: () -> Unit = {
        when {
            // Both branches record "camera" as the pending method; they differ only in whether the
            // trigger is bumped now or after the permission callback.
            cameraPermission.isGranted -> {
                // 已授权：直接启动
                pendingUploadMethod = "camera"
                pickTrigger++
            }
            else -> {
                // 未授权：先请求，在 callback 里得知结果
                // 记录当前方式，权限结果返回后决定是否启动
                pendingUploadMethod = "camera"
                // Because the method is already stored, a grant only has to bump the counter. A
                // denial clears it, so no picker starts from this request.
                cameraPermission.requestPermission { granted ->
                    if (granted) {
                        pickTrigger++
                    } else {
                        // 用户拒绝：不启动选择器，给出提示
                        pendingUploadMethod = null
                        "相机权限被拒绝，请在系统设置中开启相机权限".toast()
                    }
                }
            }
        }
    }

    // 从相册选图 Launcher：最多选 5 张
    val galleryLauncher = rememberFilePickerLauncher(
        type = FileKitType.Image,
        mode = FileKitMode.Multiple(maxItems = 5),
        onResult = { platformFiles ->
            showUploadSheet = false
            viewModel.onIntent(HealthRecordIntent.UploadFile(platformFiles, "photo"))
        }
    )

    // 导入 PDF Launcher：最多选 5 份
    val pdfLauncher = rememberFilePickerLauncher(
        type = FileKitType.File(extensions = listOf("pdf")),
        mode = FileKitMode.Multiple(maxItems = 5),
        onResult = { platformFiles ->
            showUploadSheet = false
            viewModel.onIntent(HealthRecordIntent.UploadFile(platformFiles, "pdf"))
        }
    )

    // 用户选择上传方式后，启动对应选择器
    LaunchedEffect(pickTrigger) {
        // On first composition pickTrigger is 0 and the method is null, so nothing launches.
        // Choosing the same method twice still relaunches, because the key changes (for example 3
        // to 4) even though the method does not.
        when (pendingUploadMethod) {
            "camera" -> cameraLauncher.launch(cameraFacing = FileKitCameraFacing.Back)
            "photo"  -> galleryLauncher.launch()
            "pdf"    -> pdfLauncher.launch()
        }
    }

    // 收集一次性副作用
    LaunchedEffect(Unit) {
        // The collector receives the MutableState holders rather than their values, giving it
        // write access to both flags. It is built once, since the effect key is Unit, and keeps
        // the navController from the first composition.
        viewModel.sideEffect.collect(HealthRecordSideEffectCollector(navController, showUploadSheetState, showAiLoadingState))
    }

    // 页面生命周期：onResume → 刷新数据
    onLifecycleResumed {
        viewModel.onIntent(HealthRecordIntent.RefreshData)
    }

    // List order defines page order: page 0 is HOME_HEALTH, 1 is MEDICAL_RECORD, 2 is HEALTH_INFO;
    // both sync effects translate through indexOf and this list.
    val tabs = remember { listOf(RecordTab.HOME_HEALTH, RecordTab.MEDICAL_RECORD, RecordTab.HEALTH_INFO) }
    // indexOf returns -1 for a tab not in the list, and coerceAtLeast maps that to page 0.
    val initialPageIndex = tabs.indexOf(uiState.activeTab).coerceAtLeast(0)
    // initialPage is used only when the pager state is first created; later changes to activeTab
    // reach the pager through the effect that animates it.
    val pagerState = rememberPagerState(
        initialPage = initialPageIndex,
        pageCount = { tabs.size },
    )

    // The pair emits whenever the page or the scrolling flag changes. drop(1) skips the emission
    // for the starting page, so opening the screen sends no SetActiveTab. A tab is reported only
    // once scrolling has stopped, never for pages passed through mid-swipe.
    LaunchedEffect(pagerState, tabs) {
        snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
            .drop(1)
            .collect { (page, scrolling) ->
                if (!scrolling) {
                    val targetTab = tabs[page]
                    // Skipping equal tabs stops a loop. After the effect below animates to the
                    // active tab, the pager settles on that same page, and no second intent is
                    // sent.
                    if (uiState.activeTab != targetTab) {
                        viewModel.onIntent(HealthRecordIntent.SetActiveTab(targetTab))
                    }
                }
            }
    }

    // Drives the pager from state. A tab click only sends SetActiveTab, and the pager moves here
    // once uiState.activeTab actually changes, for example HOME_HEALTH to MEDICAL_RECORD animates
    // to page 1.
    LaunchedEffect(uiState.activeTab, tabs) {
        val targetPage = tabs.indexOf(uiState.activeTab).coerceAtLeast(0)
        if (targetPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetPage)
        }
    }

    // State of the outer list; it is shared with the nested scroll connection and with the
    // pageTarget effect.
    val topScrollState = rememberLazyListState()
    val hasAiInsights = uiState.aiInsightsState.content.isNotBlank()
    // The sticky header's index depends on which items exist: user_info 0, ai_insights 1 when
    // present, archive_completeness next, so the header sits at 3 with insights and 2 without.
    val pageScrollConnection = rememberRecordPageNestedScrollConnection(
        outerListState = topScrollState,
        stickyHeaderIndex = if (hasAiInsights) 3 else 2,
    )

    // pageTarget 为 sportHealth 时滚动到外层列表末尾
    val pageTarget by viewModel.pageTarget.collectAsStateWithLifecycle()
    // hasAiInsights is a key because the item count changes with it, so the last index must be
    // recomputed. The last item is the sticky tab header, so this scroll brings the tab section to
    // the top.
    LaunchedEffect(pageTarget, hasAiInsights) {
        if (pageTarget == "sportHealth") {
            // Before the list has laid out, totalItemsCount is 0 and lastIndex is -1, so the guard
            // skips the scroll.
            val lastIndex = topScrollState.layoutInfo.totalItemsCount - 1
            if (lastIndex >= 0) {
                topScrollState.scrollToItem(lastIndex)
            }
        }
    }

    // Later children of this Box draw above earlier ones: the content column, then the improve
    // sheet layer, then the AI loading overlay on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(Res.drawable.bg_health_record),
                contentScale = ContentScale.FillBounds,
            ),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            CommonTitleView("健康档案")

            // weight(1f) gives the list the height left under the title bar, and that height is
            // the viewport the sticky header fills.
            LazyColumn(
                state = topScrollState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                // Stable keys keep item state attached to the right card when the AI insight item
                // appears or disappears and shifts the later indices.
                item(key = "user_info") {
                    UserInfoCompose(
                        userInfo = uiState.userInfoState,
                        onEditProfile = { viewModel.onIntent(HealthRecordIntent.NavigateToEditProfile) },
                        onRiskTagClick = { viewModel.onIntent(HealthRecordIntent.NavigateToRiskLevelDetail) },
                    )
                }

                // The AI insight item exists only when its content is non-blank, which is the same
                // condition used to pick the sticky header index.
                if (hasAiInsights) {
                    item(key = "ai_insights") {
                        AiInsightsCompose(
                            state = uiState.aiInsightsState,
                            animationCompleted = uiState.aiInsightAnimationCompleted,
                            onAnimationCompleted = { viewModel.onIntent(HealthRecordIntent.AiInsightAnimationCompleted) },
                        )
                    }
                }

                item(key = "archive_completeness") {
                    ArchiveCompletenessCompose(
                        uiState = uiState.archiveCompletenessState,
                        onImproveClick = { showImproveSheet = true },
                        onCustomizeClick = { viewModel.onIntent(HealthRecordIntent.NavigateToCustomizeScheme) },
                    )
                }

                // This must stay the last item: both the sticky header index and the sportHealth
                // scroll to the last index depend on it.
                stickyHeader(key = "record_tab") {
                    Column(modifier = Modifier.fillMaxWidth().fillParentMaxHeight()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        // The highlight follows pagerState.currentPage rather than activeTab, so
                        // it moves during a swipe before SetActiveTab is sent.
                        LayeredRecordTabSection(
                            tabs = tabs,
                            selectedIndex = pagerState.currentPage,
                            onTabClick = { tab -> viewModel.onIntent(HealthRecordIntent.SetActiveTab(tab)) },
                        )

                        // fillParentMaxHeight gives this column the outer list's viewport height,
                        // and the pager takes what is left below the spacer and tab strip.
                        // This keeps the inner page lists bounded inside the scrolling outer list,
                        // and lets a page fill the screen below the stuck header.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            beyondViewportPageCount = 1,
                            flingBehavior = PagerDefaults.flingBehavior(state = pagerState),
                        ) { page ->
                            PageContent(
                                tab = tabs[page],
                                state = uiState,
                                onIntent = viewModel::onIntent,
                                pageScrollModifier = Modifier.nestedScroll(pageScrollConnection),
                                target = pageTarget,
                            )
                        }
                    }
                }
            }
        }

        // 统一上传选择半屏
        if (showUploadSheet) {
            // Rendered only while the flag is true. Dismissing it, or any picker result arriving,
            // sets the flag back to false.
            ModalBottomSheet(
                onDismissRequest = { showUploadSheet = false },
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                containerColor = Color.White,
                dragHandle = null,
                contentWindowInsets = { WindowInsets.navigationBars },
            ) {
                // Choosing a method does not close the sheet; it closes when the picker's onResult
                // runs or on dismiss.
                UploadMethodSelectSheet(
                    onDismiss = { showUploadSheet = false },
                    onMethodSelect = { method ->
                        if (method == "camera") {
                            // 相机一律经过统一权限机制：检查→申请→回调
                            onCameraClick()
                        } else {
                            // The method is written before the counter so that the restarted
                            // effect reads the new method.
                            pendingUploadMethod = method
                            pickTrigger++
                        }
                    },
                )
            }
        }

        // 改进弹窗（底部抽屉）：全屏 scrim，点击非弹窗区域收起；弹窗本身消费自身区域的点击，避免误关。
        Box(modifier = Modifier.fillMaxSize()) {
            // The scrim appears and disappears at once with the flag, while the sheet below slides
            // out through AnimatedVisibility.
            if (showImproveSheet) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.32f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { showImproveSheet = false },
                )
            }
            // Offsets of `it` are the sheet's own height, so it enters from and exits to just
            // below the bottom edge.
            AnimatedVisibility(
                visible = showImproveSheet,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it }),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { /* 消费自身区域点击 */ },
                ) {
                    ImproveBottomSheet(
                        state = uiState.improveBottomSheetState,
                        onDismiss = { showImproveSheet = false },
                        onItemClick = { tag, _ -> viewModel.onIntent(HealthRecordIntent.ImproveBottomSheetItemClick(tag)) },
                    )
                }
            }
        }

        // AI 解析加载遮罩：最上层覆盖
        if (showAiLoading) {
            // Visibility is toggled only through showAiLoadingState, which is shared with the side
            // effect collector.
            AnalyzeFileWithAiLoading()
        }
    }
}

/**
 * Remembered per list state and header index, so a new connection replaces the old one when the AI
 * insight item toggles and the header index moves from 2 to 3 or back.
 */
@Composable
private fun rememberRecordPageNestedScrollConnection(
    outerListState: LazyListState,
    stickyHeaderIndex: Int,
): NestedScrollConnection = remember(outerListState, stickyHeaderIndex) {
    object : NestedScrollConnection {
        /**
         * Runs before the inner page list scrolls, so whatever it returns is taken from the delta
         * before the child sees it.
         */
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // 只处理用户手势驱动的滑动，排除编程滚动（animateScrollToPage / animateScrollToItem）
            val isUserDriven = source == NestedScrollSource.UserInput ||
                    source == NestedScrollSource.SideEffect

            // 只处理"面向底部"的滑动（available.y < 0），且仅接管用户手势
            if (available.y < 0) {
                // The header may be missing from visibleItemsInfo; that case is treated like a
                // header already at or above the top.
                val stickyItem = outerListState.layoutInfo.visibleItemsInfo.firstOrNull {
                    it.index == stickyHeaderIndex
                }

                // 当 tab 已经吸顶（index >= stickyHeaderIndex 且 offset <= 0）时，
                // 内层列表自己滑，外层完全不动
                val isTabStuckAtTop = outerListState.firstVisibleItemIndex >= stickyHeaderIndex &&
                        (stickyItem == null || stickyItem.offset <= 0)
                // Once the header is stuck, the outer list is left alone and the inner page gets
                // the whole delta.
                if (isTabStuckAtTop) return Offset.Zero

                // 仅接管用户手势，忽略编程滚动
                if (!isUserDriven) return Offset.Zero

                // 还没吸顶 → 驱动外层列表
                return Offset(x = 0f, y = -outerListState.dispatchRawDelta(-available.y))
            }

            // Drags in the other direction are not claimed here, so the inner page scrolls first.
            return Offset.Zero
        }
    }
}

/**
 * Lays out the tabs as overlapping image-backed segments that together span exactly the available
 * width; the selected segment is drawn above the others.
 */
@Composable
private fun LayeredRecordTabSection(
    tabs: List<RecordTab>,
    selectedIndex: Int,
    onTabClick: (RecordTab) -> Unit,
) {
    // Without this guard, zero tabs would take the single-tab branch below, build one segment, and
    // index tabs[0].
    if (tabs.isEmpty()) return

    val tabOverlap = 40.dp
    val tabHeight = 46.dp

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(tabHeight),
    ) {
        val availableWidth = maxWidth
        val tabCount = tabs.size
        // Edge tabs weigh 1.5 and middle tabs 2. For 3 tabs the sum is 2 + 1.5 + 1.5 = 5, for 2
        // tabs it is 3, and the weight list below must use the same values.
        val weightSum = remember(tabCount, availableWidth) {
            if (tabCount <= 1) {
                1f
            } else {
                val middleTabCount = (tabCount - 2).coerceAtLeast(0)
                middleTabCount * 2f + 1.5f + 1.5f
            }
        }
        // Pairs each tab's start offset with its width, recomputed only when the count or width
        // changes.
        val tabSegments = remember(tabCount, availableWidth) {
            if (tabCount <= 1) {
                listOf(0.dp to availableWidth)
            } else {
                // Each of the n-1 overlaps hides 40dp, so the strip is widened by that much.
                // Example: 360dp and 3 tabs gives 440dp, widths 132, 176 and 132, and offsets 0,
                // 92 and 228. The last tab then ends exactly at 360.
                val stripWidth = availableWidth + tabOverlap * (tabCount - 1)
                val weights = List(tabCount) { index ->
                    when (index) {
                        0, tabCount - 1 -> 1.5f
                        else -> 2f
                    }
                }
                val offsets = mutableListOf<Dp>()
                var currentOffset = 0.dp
                weights.forEachIndexed { index, weight ->
                    offsets += currentOffset
                    val itemWidth = stripWidth * (weight / weightSum)
                    // Each next tab starts 40dp before the previous one ends, which produces the
                    // overlap.
                    currentOffset += itemWidth - tabOverlap
                }
                // Widths are recomputed with the same formula as the loop, so offsets and widths
                // stay aligned by index.
                offsets.zip(
                    weights.mapIndexed { index, weight -> stripWidth * (weight / weightSum) }
                )
            }
        }

        // Composable calls inside this loop, such as remember, are keyed by position, which holds
        // because the tab list is fixed for this screen.
        tabSegments.forEachIndexed { index, (startOffset, width) ->
            val isSelected = index == selectedIndex
            val isFirst = index == 0
            val isLast = index == tabs.lastIndex
            val tab = tabs[index]
            val interactionSource = remember { MutableInteractionSource() }
            // Selection is checked before position, so each tab gets one of six backgrounds: a
            // start, center or end image, in a selected or normal variant.
            val backgroundRes = when {
                isSelected && isFirst -> Res.drawable.ic_health_tag_selected_start
                isSelected && isLast -> Res.drawable.ic_health_tag_selected_end
                isSelected -> Res.drawable.ic_health_tag_selected_center
                isFirst -> Res.drawable.ic_health_tag_normal_start
                isLast -> Res.drawable.ic_health_tag_normal_end
                else -> Res.drawable.ic_health_tag_normal_center
            }

            // Ripples are off here, and indication is null on clickable below, so a tap shows only
            // the background swap.
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                // Unselected tabs get z of tabCount minus index, so earlier tabs cover later ones
                // (3, 2, 1 for three tabs). The selected tab gets tabCount + 1, which is 4, and is
                // drawn over both neighbours.
                Box(
                    modifier = Modifier
                        .offset(x = startOffset, y = 0.dp)
                        .width(width)
                        .height(tabHeight)
                        .zIndex(
                            if (isSelected) tabCount + 1f else (tabCount - index).toFloat()
                        )
                        .paint(
                            painter = painterResource(backgroundRes),
                            contentScale = ContentScale.FillBounds,
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onTabClick(tab) },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The labels of the first and last tabs are moved 10dp left and right; middle
                    // labels stay centred.
                    val contentOffsetX = when {
                        isFirst -> (-10).dp
                        isLast -> 10.dp
                        else -> 0.dp
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .offset(x = contentOffsetX, y = 0.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Drawn before the Text in the same Box, so the gradient bar sits behind
                        // the label, 9dp below centre.
                        if (isSelected) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .offset(y = 9.dp)
                                    .width(44.dp)
                                    .height(8.dp)
                                    .background(
                                        brush = Brush.horizontalGradient(
                                            listOf(
                                                Color(0xFFFFEEF4),
                                                Color(0xFFFDB3C5),
                                            ),
                                        ),
                                        shape = RoundedCornerShape(100.dp),
                                    ),
                            )
                        }

                        // With maxLines 1, no soft wrap and Clip overflow, a long label is cut at
                        // the tab's edge rather than wrapped or ellipsized.
                        Text(
                            text = tab.label,
                            color = if (isSelected) Color(0xFFFF406F) else Color(0xFF333333),
                            fontSize = 14.sp,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
                            maxLines = 1,
                            softWrap = false,
                            overflow = TextOverflow.Clip,
                        )
                    }
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════
// Tab 内容路由
// ═══════════════════════════════════════════════════════════════════════════

@Composable
private fun PageContent(
    tab: RecordTab,
    state: HealthRecordUiState,
    onIntent: (HealthRecordIntent) -> Unit,
    pageScrollModifier: Modifier = Modifier,
    target: String? = null,
) {
    // Maps a tab to its page content. Every click is turned into an intent through onIntent; no
    // page navigates on its own.
    Box(modifier = Modifier.fillMaxSize()) {
        when (tab) {
            // Only this page receives target, and isPregnant is true only when pregnancyStatusCode
            // equals 0.
            RecordTab.HOME_HEALTH -> HealthDataCompose(
                modifier = pageScrollModifier,
                healthDataState = state.healthDataState,
                sportHealthDataState = state.sportHealthState,
                isPregnant = state.userInfoState.pregnancyStatusCode == 0,
                target = target,
                onCardClick = { focusItemId -> onIntent(HealthRecordIntent.NavigateToHealthDetail(focusItemId)) },
                onHealthCardClick = { type -> onIntent(HealthRecordIntent.NavigateToThirdPartyDetail(type)) },
                onPregnancyCheckClick = { onIntent(HealthRecordIntent.NavigateToPregnancyCheck) },
                onPregnancyCheckImagePreview = { url -> onIntent(HealthRecordIntent.PreviewPregnancyCheckImage(url)) },
            )

            // Receives the nested scroll modifier, like the HOME_HEALTH page, so its drags also
            // move the outer list until the header sticks.
            RecordTab.MEDICAL_RECORD -> MedicalRecordsCompose(
                modifier = pageScrollModifier,
                uiState = state.medicalRecordsState,
                onReportClick = { reportType -> onIntent(HealthRecordIntent.NavigateToInspectionReport(reportType)) },
                onUploadClick = { onIntent(HealthRecordIntent.NavigateToUploadReport) },
            )

            // No pageScrollModifier is passed, so the nested scroll connection is not attached to
            // this page; tags other than the three listed send no intent.
            RecordTab.HEALTH_INFO -> HealthInfoCompose(
                uiState = state.healthInfoState,
                onItemClick = { tag ->
                    when (tag) {
                        "pregnancyHistory" -> onIntent(HealthRecordIntent.NavigateToPregnancyHistory)
                        "familyGeneticHistory" -> onIntent(HealthRecordIntent.NavigateToFamilyGeneticHistory)
                        "pastHistory" -> onIntent(HealthRecordIntent.NavigateToPastHistory)
                    }
                },
            )
        }
    }
}
