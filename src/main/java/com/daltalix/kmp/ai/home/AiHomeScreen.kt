/*
 * Builds the AI home screen: a tab header over a horizontal pager, a side drawer listing chat
 * sessions, and the screen's dialogs, all reading and writing state through AiHomeViewModel. The
 * view model's selectTabIndex flow scrolls the pager, and the pager's settled page is sent back
 * through changeTab, so tab taps and swipes end on the same index. Calling showOrHideDrawer(true)
 * sets uiState.drawerOpen, which slides the main content left, fades in a scrim and turns on back
 * interception; the scrim tap and the back handler both close it through showOrHideDrawer(false).
 * Agent entries log a tracking event and then navigate to their agent route.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ai_home_background_new_white
import com.daltalix.kmp.ai.ic_ai_ask_expert_history
import com.daltalix.kmp.ai.ic_ai_new_chat_bottom
import com.daltalix.kmp.ai.ic_ai_rename
import com.daltalix.kmp.ai.ic_ai_theme_delete
import com.daltalix.kmp.ai.ic_ai_theme_new_chat_bottom_bg
import com.daltalix.kmp.ai.ic_close_new
import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.ai.agent.askexpert.AskExpertPage
import com.daltalix.kmp.ai.bean.AgentType
import com.daltalix.kmp.ai.ui.components.AiHomeSideDrawer
import com.daltalix.kmp.ai.ui.dialog.AiAgentDefaultDialogContent
import com.daltalix.kmp.ai.ui.dialog.AiReportInterpretGuideDialog
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.lib.eventtracking.EventTracking
import com.daltalix.kmp.lib.eventtracking.event.catalog.AiEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.DoctorAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.ExerciseAgentEventKeys
import com.daltalix.kmp.lib.eventtracking.event.catalog.NutritionAgentEventKeys
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import kotlinx.coroutines.flow.distinctUntilChanged
import org.jetbrains.compose.resources.painterResource
import route.DoctorAgentHome
import route.ExerciseAgentHome
import route.LocalNavController
import route.NutritionAgentHome
import route.PsychologyAgentHome

/**
 * Root of the screen; uiState and selectTabIndex are collected with collectAsStateWithLifecycle,
 * so they only update while the lifecycle is at least started.
 */
@Composable
fun AiHomeScreen(viewModel: AiHomeViewModel) {
    val navController = LocalNavController.current
    // Used by the close button only when there is no previous back stack entry to pop, for example
    // when this screen is the first destination shown by its host.
    val closeHost = rememberHostCloser()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // Back interception is enabled only while the drawer is open, so a back gesture or key then
    // just closes the drawer; with the drawer closed, back is not intercepted here. The handler
    // lambda is remembered per viewModel so recomposition does not create a new one.
    val navigationEventState = rememberNavigationEventState(NavigationEventInfo.None)

    // 拦截侧滑返回手势和物理返回键（安卓）
    NavigationEventHandler(
        state = navigationEventState,
        isForwardEnabled = false,
        isBackEnabled = uiState.drawerOpen,
        onBackCompleted = remember(viewModel) { { viewModel.showOrHideDrawer(false) } }
    )

    // The view model's tab index is the source of truth; the pager follows it below and reports
    // its own settled page back.
    val selectTabIndex = viewModel.selectTabIndex.collectAsStateWithLifecycle().value
    // The page count is read from titleList.size, so the pager always has one page per title.
    val pagerState = rememberPagerState { viewModel.titleList.size }
    // Scrolls the pager only when the index is valid and differs from the current page. When the
    // change came from a swipe, the pager is already on that page, so this skips a redundant jump;
    // an out-of-range index is ignored rather than passed to scrollToPage.
    LaunchedEffect(selectTabIndex) {
        if (selectTabIndex in viewModel.titleList.indices && selectTabIndex != pagerState.currentPage) {
            pagerState.scrollToPage(selectTabIndex)
        }
    }

    // settledPage changes only once a swipe or scroll has finished, so changeTab is not called for
    // every page passed in between. distinctUntilChanged stops repeats of the same page, and
    // keying on pagerState keeps one collector for the pager's lifetime.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page ->
                viewModel.changeTab(page)
            }
    }

    // BoxWithConstraints supplies maxWidth so the drawer width can be a share of the screen.
    // Children are drawn in order: main content, then drawer, then dialogs on top.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // 侧边栏宽度，此处设置为页面宽度的75%，可根据需要调整
        val drawerWidth = maxWidth * 0.75f
        // 主内容的动画偏移量：
        // 侧边栏打开时为 -drawerWidth (向左移动)
        // 关闭时为 0dp
        val drawerContentOffset by animateDpAsState(
            targetValue = if (uiState.drawerOpen) -drawerWidth else 0.dp,
            animationSpec = tween(durationMillis = 300), // 300ms 动画
            label = "drawerContentOffset"
        )
        // The whole main area, including the scrim, is shifted by the animated offset. With a
        // maxWidth of 400dp, drawerWidth is 300dp, so opening animates x from 0dp to -300dp over
        // 300ms.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset(x = drawerContentOffset),
        ) {
            // matchParentSize sizes the background to the Box without affecting the Box's own
            // measured size, and FillBounds stretches it to fit regardless of aspect ratio.
            Image(
                painter = painterResource(Res.drawable.ai_home_background_new_white),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
            ) {
                val titleList = viewModel.titleList
                // Passes, in order, the close action, the tab selection and the history button,
                // which opens the drawer.
                AiHomeScreenTitleView(
                    titleList,
                    selectTabIndex,
                    {
                        // If navController is null, the safe call yields null and the host is
                        // closed instead of popping.
                        if (navController?.previousBackStackEntry != null) {
                            navController.popBackStack()
                        } else {
                            closeHost()
                        }
                    },
                    { index ->
                        viewModel.changeTab(index)
                    },
                    {
                        viewModel.showOrHideDrawer(true)
                    },
                )
                // Each page is chosen by its title string; getOrNull returns null for an index
                // outside titleList, and the when has no else branch, so that page and any title
                // other than the two listed render nothing.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = true,
                    pageContent = { pageIndex ->
                        when (viewModel.titleList.getOrNull(pageIndex)) {
                            "问专家" -> AskExpertPage(viewModel)
                            "智能体" -> {
                                // Every agent click records its own tracking event before
                                // navigating, so the event is logged even when navController is
                                // null and no navigation happens.
                                AgentListPage(viewModel = viewModel) { agentItem ->
                                    when (agentItem.agentType) {
                                        // The doctor route is an object taking no arguments, while
                                        // the other three routes carry the item's id and title.
                                        AgentType.DOCTOR -> {
                                            EventTracking.event(DoctorAgentEventKeys.clickDoctorAgentFromAskExpert)
                                            navController?.navigate(DoctorAgentHome)
                                        }
                                        AgentType.PSYCHOLOGY -> {
                                            EventTracking.event(AiEventKeys.clickFromAskExpertToEnterPsychoAgent)
                                            navController?.navigate(PsychologyAgentHome(agentItem.id, agentItem.title))
                                        }
                                        AgentType.EXERCISE -> {
                                            EventTracking.event(ExerciseAgentEventKeys.clickExerciseAgentFromAskExpert)
                                            navController?.navigate(ExerciseAgentHome(agentItem.id, agentItem.title))
                                        }
                                        AgentType.NUTRITION -> {
                                            EventTracking.event(NutritionAgentEventKeys.clickNutritionAgentFromAskExpert)
                                            navController?.navigate(NutritionAgentHome(agentItem.id, agentItem.title))
                                        }
                                        // An item without an agent type is ignored: no event, no
                                        // navigation.
                                        null -> {}
                                    }
                                }
                            }
                        }
                    }
                )
            }
            // 半透明遮罩 (Scrim)
            AnimatedVisibility(
                visible = uiState.drawerOpen,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The scrim sits inside the offset Box, so it slides with the content and covers
                // only the part still on screen; tapping it closes the drawer.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.4f))// 40% 黑色透明度
                        .clickNoEffects { viewModel.showOrHideDrawer(false) } // 点击空白区域关闭侧边栏
                )
            }
        }
        // 侧边栏
        AiHomeSideDrawer(
            visible = uiState.drawerOpen,
            modifier = Modifier.fillMaxHeight(),
            drawerWidth = drawerWidth, // 传入侧边栏宽度
        ) {
            // The new-chat button calls switchChatSession with no argument after logging its
            // event, while a list row calls it with the tapped item.
            AiChatListContent(
                viewModel,
                {
                    EventTracking.event(AiEventKeys.clickAiNewChat)
                    viewModel.switchChatSession()
                },
                {
                    viewModel.switchChatSession(it)
                },
            )
        }

        // Dialogs are placed last so they draw over both the content and the drawer.
        DialogContent(viewModel)
        AiAgentDefaultDialogContent(viewModel)
    }
}

/**
 * Header row: close button, tab titles and history button. The two weight(1f) spacers split the
 * leftover width equally, keeping the tab row centred between the two 40dp buttons.
 */
@Composable
private fun AiHomeScreenTitleView(
    titleList: List<String>,
    selectIndex: Int = 0,
    closeClick: () -> Unit = {},
    tabSelect: (index: Int) -> Unit = { selectIndex -> },
    moreClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 40dp touch area minus 10dp padding on each side leaves a 20dp icon; the history
        // button's 8dp padding leaves 24dp.
        Image(
            painter = painterResource(Res.drawable.ic_close_new),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .size(40.dp)
                .padding(10.dp)
                .clickNoEffects { closeClick() },
        )
        Spacer(Modifier.weight(1f))
        LazyRow(
            modifier = Modifier
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(29.dp)
        ) {
            // AiHomeTabItem returns a lambda taking the item scope and index, which is invoked
            // right away for each title.
            items(titleList.size) { index ->
                AiHomeTabItem(titleList, selectIndex, tabSelect)(this, index)
            }
        }
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(Res.drawable.ic_ai_ask_expert_history),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center,
            modifier = Modifier
                .size(40.dp)
                .padding(8.dp)
                .clickNoEffects {
                    // Opens the side drawer through the moreClick callback supplied by
                    // AiHomeScreen.
                    moreClick()
                },
        )
    }
}

/**
 * 侧边栏聊天列表内容
 */
@Composable
private fun ColumnScope.AiChatListContent(
    viewModel: AiHomeViewModel,
    onNewSessionClick: () -> Unit = {},
    onItemClick: (item: AiHomeUiState.AiChatItem) -> Unit = {},
) {
    // Collects uiState again here so the chat list recomposes on its own when aiChatList changes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // A single holder for the long-pressed chat, created once and passed to every row, so all rows
    // read and write the same value.
    val longPressedItem = remember { mutableStateOf<AiHomeUiState.AiChatItem?>(null) }
    // 开启新对话
    Box(
        modifier = Modifier.statusBarsPadding()
            .padding(top = 5.dp)
            .width(133.dp)
            .height(32.dp)
            .paint(
                painterResource(Res.drawable.ic_ai_theme_new_chat_bottom_bg),
                contentScale = ContentScale.FillBounds
            )
            .clickNoEffects("ai_home_start_new_chat_click", click = {})
            .align(Alignment.CenterHorizontally),
        contentAlignment = Alignment.Center
    ) {
        // Only this inner Row fires onNewSessionClick; the outer Box's click handler is empty.
        Row(
            Modifier.clickNoEffects("ai_home_new_session_click", click = { onNewSessionClick() }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_ai_new_chat_bottom),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.width(28.dp)
            )
            // The label and its pink color are fixed here rather than taken from a theme.
            Text(
                text = "开启新对话",
                color = Color(0xFFFB62A9),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
    // 聊天列表
    if (!uiState.aiChatList.isNullOrEmpty()) {
        // weight(1f) lets the list take all height left below the new-chat button and scroll
        // inside it; a null or empty list shows EmptyStateView instead.
        LazyColumn(
            Modifier.padding(top = 10.dp)
                .fillMaxWidth()
                .weight(1f)
        ) {
            val chatList = uiState.aiChatList
            // As with the tabs, AiChatItemContent returns a lambda that is called immediately with
            // the item scope and row index.
            items(chatList.size) { index ->
                AiChatItemContent(chatList, onItemClick, longPressedItem, viewModel)(this, index)
            }
            // A 16dp trailing spacer keeps the last row clear of the bottom edge when scrolled to
            // the end.
            item {
                Spacer(Modifier.height(16.dp))
            }
        }
    } else EmptyStateView(message = "暂无数据")
}

/**
 * 聊天条目长按菜单：重命名 / 删除
 */
@Composable
internal fun ChatItemLongPressMenu(
    onRename: () -> Unit = {},
    onDelete: () -> Unit = {},
) {
    // The same shape is passed to both shadow and background so the shadow follows the 4dp rounded
    // corners.
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .width(133.dp)
            .shadow(
                elevation = 5.dp,
                shape = shape,
                ambientColor = Color(0x40000000),
                spotColor = Color(0x40000000),
            )
            .background(Color.White, shape)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The rename row gets its height from 9dp of vertical padding around the text, while
            // the delete row below uses a fixed 37dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickNoEffects("ai_home_chat_rename_click", click = { onRename() })
                    .padding(vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(26.dp))
                Text(
                    text = "重命名",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                )
                // Spacers of 26dp, 28dp and 22dp plus the text and the 12dp icon fill the menu's
                // fixed 133dp width.
                Spacer(Modifier.width(28.dp))
                Image(
                    painter = painterResource(Res.drawable.ic_ai_rename),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(12.dp)
                )
                Spacer(Modifier.width(22.dp))
            }
            // A 1dp grey divider between the rename and delete rows.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFECECEC))
            )
            // Applying clickNoEffects before any padding makes the whole 37dp row the tap target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(37.dp)
                    .clickNoEffects("ai_home_chat_delete_click", click = { onDelete() }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(26.dp))
                Text(
                    text = "删除",
                    color = Color(0xFFFF0000),
                    fontSize = 14.sp,
                )
                Spacer(Modifier.width(28.dp))
                Image(
                    painter = painterResource(Res.drawable.ic_ai_theme_delete),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(12.dp)
                )
                Spacer(Modifier.width(22.dp))
            }
        }
    }
}

/**
 * Shows the report-interpretation guide while its dialog flag is set. The second argument is how
 * many images can still be picked: reportInterpretImageMaxCount minus the images already in
 * chatUiState, with a null list counted as 0, so a maximum of 9 with 3 attached gives 6.
 * chatUiState.value is read once during composition rather than collected. A null or empty
 * selection is dropped before reportInterpret is called.
 */
@Composable
private fun DialogContent(viewModel: AiHomeViewModel) {
    // 报告检测弹窗
    AiReportInterpretGuideDialog(
        viewModel.getDialogFlag(AgentDialogEnum.AI_REPORT_INTERPRET_GUIDE_DIALOG)
            .collectAsStateWithLifecycle().value.show,
        viewModel.reportInterpretImageMaxCount - (viewModel.chatUiState.value.imageFileList?.size ?: 0),
        onDismissRequest = {
            viewModel.hideDialog(AgentDialogEnum.AI_REPORT_INTERPRET_GUIDE_DIALOG)
        },
        onFileSelected = {
            if (!it.isNullOrEmpty()) viewModel.reportInterpret(it)
        }
    )
}
