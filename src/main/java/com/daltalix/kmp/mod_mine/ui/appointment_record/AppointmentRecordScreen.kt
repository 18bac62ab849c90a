/*
 * Shows a two-page record screen where page 0 lists video visits and page 1 lists appointments.
 * State arrives from the view model's uiState flow, and user actions go back as
 * AppointmentRecordIntent values. One-off navigation and toast requests come back through
 * sideEffect and are handled in a single launched effect. The tab bar and the pager stay in step
 * both ways: a tab click sends SwitchTab and scrolls the pager, and a pager page change sends
 * SwitchTab. A confirm dialog shows whenever cancelTarget is non-null.
 */
package com.daltalix.kmp.mod_mine.ui.appointment_record

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import org.jetbrains.compose.resources.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.mod_mine.ui.appointment_record.widget.AppointmentItem
import com.daltalix.kmp.mod_mine.ui.appointment_record.widget.VideoVisitItem
import com.dorvavo.mod_mine.resources.Res
import com.dorvavo.mod_mine.resources.ic_reservation_record_tab

import route.LocalNavController
import route.MineVisitResult
import route.navigateSafe

import kotlinx.coroutines.launch

/**
 * 视频访视 & 预约记录页面
 *
 * - 视频访视：LazyColumn + [VideoVisitItem]，点击进入访视结果页；空态走 [EmptyStateView]
 * - 预约记录：LazyColumn + [AppointmentItem]，顶部提示 + 末尾 footer；点击发起聊天，可取消预约
 * - 再想想/确认取消：[CommonConfirmDialog] 二次确认
 *
 * Tab 点击与 Pager 滑动都会同步写入 ViewModel。
 */
@Composable
fun AppointmentRecordScreen(
    viewModel: AppointmentRecordViewModel,
    initialTab: Int = 0,
) {
    // Reading .value here makes the whole screen recompose on any state change, and
    // lifecycle-aware collection pauses updates while the screen is below the STARTED state.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // May be null; the visit-result navigation below then does nothing because of the safe call.
    val nav = LocalNavController.current
    // Scope bound to this composition, needed because the tab click callback is not a suspend
    // context but animateScrollToPage is.
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once per entry into composition. initWithTab runs before
    // collection starts, and collect then suspends for the life of the effect. In the group chat
    // case a null group id is sent as an empty string.
    LaunchedEffect(Unit) {
        viewModel.initWithTab(initialTab)
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is AppointmentRecordSideEffect.OpenVisitResult -> {
                    nav?.navigateSafe(MineVisitResult(id = effect.id))
                }
                is AppointmentRecordSideEffect.OpenGroupChat -> NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "chat_group",
                        params = mapOf("groupId" to (HostProfileBridge.getGroupId() ?: "")),
                    ),
                )
                is AppointmentRecordSideEffect.OpenPrivateChat -> NativeHostNavigator.open(
                    NativeHostRoute(
                        page = "chat_private",
                        params = mapOf("targetId" to effect.targetId),
                    ),
                )
                is AppointmentRecordSideEffect.ShowToast -> viewModel.showToast(effect.message)
            }
        }
    }

    // Tab 内容 Pager：滑动切换时回写 ViewModel
    val pagerState = rememberPagerState(
        initialPage = initialTab.coerceIn(0, state.tabs.lastIndex),
        pageCount = { state.tabs.size },
    )
    // snapshotFlow emits the current page at once, so SwitchTab(initialPage) is also sent on
    // start. After a tab click, the animated scroll re-sends the index the click already sent. The
    // initial page is clamped to the tab range, so initialTab 5 with two tabs starts on page 1.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.onIntent(AppointmentRecordIntent.SwitchTab(page))
        }
    }

    // Tab bar on top, with the pager filling the remaining height over a light grey background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF9F9F9)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The highlight comes from state.curTabIndex rather than the pager, so it changes only
        // after the view model handles SwitchTab.
        RecordTabView(
            tabs = state.tabs,
            curTabIndex = state.curTabIndex,
            onTabClick = { index ->
                viewModel.onIntent(AppointmentRecordIntent.SwitchTab(index))
                scope.launch { pagerState.animateScrollToPage(index) }
            },
        )
        // The when below handles pages 0 and 1 only; any further page from a longer tabs list
        // renders nothing.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) { page ->
            when (page) {
                // Gets the whole state and reads only videoVisitList from it.
                0 -> VideoVisitView(
                    uiState = state,
                    onClickResult = { id -> viewModel.onIntent(AppointmentRecordIntent.ClickVisitResult(id)) },
                )
                // Cancel passes the list index, not the item, so the view model must resolve it
                // against its current appointmentList.
                1 -> AppointmentView(
                    uiState = state,
                    onClickItem = { item -> viewModel.onIntent(AppointmentRecordIntent.ClickChat(item)) },
                    onCancel = { index -> viewModel.onIntent(AppointmentRecordIntent.ClickCancel(index)) },
                )
            }
        }
    }

    // 确认取消弹窗
    state.cancelTarget?.let { target ->
        val message = if (target.isRehabilitation) {
            "取消后将无法恢复，如需再次服务，请重新预约康复师"
        } else {
            "取消后将无法恢复，如需再次服务，请重新预约心理师"
        }
        // The message depends on target.isRehabilitation. Both buttons only send intents, so the
        // dialog closes only when the view model clears cancelTarget.
        CommonConfirmDialog(
            btnCancelText = "再想想",
            btnConfirmText = "确认取消",
            title = "确认取消预约？",
            message = message,
            onDismiss = { viewModel.onIntent(AppointmentRecordIntent.DismissCancelDialog) },
            onConfirm = { viewModel.onIntent(AppointmentRecordIntent.ConfirmCancel) },
        )
    }
}

//region Tab 栏
@Composable
private fun RecordTabView(
    tabs: List<String>,
    curTabIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    // Fixed 24dp-high bar with 40dp side padding; each tab gets weight 1f, so the tabs share the
    // width equally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 40.dp, end = 40.dp, bottom = 7.dp)
            .height(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Inside each tab box the indicator is placed before the text, so the text draws over it.
        tabs.forEachIndexed { index, title ->
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickNoEffects { onTabClick(index) },
                contentAlignment = Alignment.TopStart,
            ) {
                // 选中 Tab 的底部指示器
                if (curTabIndex == index) {
                    // A 37x7dp indicator, drawn only for the selected tab and anchored at the
                    // bottom centre of its box.
                    Image(
                        painter = painterResource(Res.drawable.ic_reservation_record_tab),
                        contentDescription = null,
                        modifier = Modifier
                            .width(37.dp)
                            .height(7.dp)
                            .align(Alignment.BottomCenter),
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // Pink when selected, dark grey otherwise.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = if (curTabIndex == index) Color(0xFFFF406F) else Color(0xFF333333),
                )
            }
        }
    }
}
//endregion

//region 视频访视 Tab
@Composable
private fun VideoVisitView(
    uiState: AppointmentRecordUiState,
    onClickResult: (String) -> Unit,
) {
    val list = uiState.videoVisitList
    // A null or empty list shows the empty view, and the early return skips the LazyColumn.
    if (list.isNullOrEmpty()) {
        EmptyStateView(message = "当前无访视记录", color = Color.Transparent)
        return
    }
    // A 10dp top gap, 12dp side padding and 10dp between rows.
    LazyColumn(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxSize()
            .padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Rows are keyed only by position, since no key is given.
        items(list.size) { index ->
            val item = list[index]
            // The click hands up item.id, which becomes ClickVisitResult.
            VideoVisitItem(state = item, onClickResult = { onClickResult(item.id) })
        }
        // The 20dp spacer is itself a list item, so the 10dp row spacing is added above it as
        // well.
        item {
            // 列表底部留白
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
//endregion

//region 预约记录 Tab
@Composable
private fun AppointmentView(
    uiState: AppointmentRecordUiState,
    onClickItem: (AppointmentItemState) -> Unit,
    onCancel: (Int) -> Unit,
) {
    val list = uiState.appointmentList
    // Same empty-state rule as the visit tab, with its own message.
    if (list.isNullOrEmpty()) {
        EmptyStateView(message = "暂无数据", color = Color.Transparent)
        return
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 14.dp, end = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The header is a separate item, so it takes row spacing but does not shift the indices
        // given to items below.
        item {
            // 列表头部提示
            Text(
                text = "以下只列出最近100条",
                modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                fontSize = 14.sp,
                color = Color(0xFF999999),
            )
        }
        // index here counts only list entries, starting at 0, so it matches positions in
        // appointmentList.
        items(list.size) { index ->
            val item = list[index]
            // Row click sends the item for ClickChat; cancel sends its index for ClickCancel.
            AppointmentItem(
                item = item,
                onClick = { onClickItem(item) },
                onCancel = { onCancel(index) },
            )
        }
        // The footer is always shown after the last row, whatever the list length.
        item {
            // 列表底部 footer
            Text(
                text = "没有更多内容了~",
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                fontSize = 12.sp,
                color = Color(0xFF999999),
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
        }
    }
}
//endregion
