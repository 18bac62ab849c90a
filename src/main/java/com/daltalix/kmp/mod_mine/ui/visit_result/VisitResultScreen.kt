/*
 * Renders a tabbed list of title/value fields from a view model's state: a scrollable tab strip
 * above a horizontal pager. VisitResultScreen collects uiState, calls init once and sends toast
 * side effects back to the view model. Tab clicks and pager swipes both send SwitchTab intents,
 * and a change to curTabIndex scrolls the pager, so the selected tab and the visible page stay in
 * step through the view model. VisitResultTabRow keeps the selected tab scrolled into view, and
 * VisitFieldList lays out one VisitFieldRow per field of a tab.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView

private val VisitResultPink = Color(0xFFFF406F)
private val VisitResultTabUnselectedColor = Color(0xFF666666)
private val VisitResultPageBackground = Color(0xFFF1F3F5)
/**
 * Title and value text are black at partial alpha (0x99 and 0x66), so values draw lighter than
 * titles.
 */
private val VisitFieldTitleColor = Color(0x99000000)
private val VisitFieldValueColor = Color(0x66000000)

@Composable
fun VisitResultScreen(
    viewModel: VisitResultViewModel,
    initialId: String = "",
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val tabs = uiState.tabs
    // Keyed on Unit, so init runs once when the screen enters composition. It runs before
    // collecting because collect suspends for the life of the effect, and anything placed after it
    // would never run.
    LaunchedEffect(Unit) {
        viewModel.init(initialId)
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is VisitResultSideEffect.ShowToast -> viewModel.showToast(effect.message)
            }
        }
    }
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // Keyed on tabs.size as well, so a selection already set before the tabs load is applied once
    // they arrive. An index outside the tabs, or any index while the list is empty, exits early.
    // The currentPage check skips the scroll when the change came from a swipe: a swipe to page 2
    // sends SwitchTab(2), curTabIndex becomes 2, which already equals currentPage.
    LaunchedEffect(uiState.curTabIndex, tabs.size) {
        val targetPage = uiState.curTabIndex.takeIf { it in tabs.indices } ?: return@LaunchedEffect
        if (targetPage != pagerState.currentPage) {
            pagerState.scrollToPage(targetPage)
        }
    }
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page on start, page 0 included, and after that only when
        // the page changes.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.onIntent(VisitResultIntent.SwitchTab(page))
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(VisitResultPageBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The empty view replaces both the tab row and the pager.
        if (uiState.isEmpty) {
            EmptyStateView(color = Color.White)
        } else {
            VisitResultTabRow(
                tabs = tabs,
                selectedIndex = uiState.curTabIndex,
                onTabClick = { viewModel.onIntent(VisitResultIntent.SwitchTab(it)) },
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                tabs.getOrNull(page)?.let { tab ->
                    VisitFieldList(tab = tab)
                }
            }
        }
    }
}

@Composable
private fun VisitResultTabRow(
    tabs: List<VisitResultTab>,
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    val listState = rememberLazyListState()

    // The bounds check keeps the scroll target a valid item. Any failure from the scroll animation
    // is discarded by runCatching.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex in tabs.indices) {
            runCatching { listState.animateScrollToItem(selectedIndex) }
        }
    }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color.White),
        state = listState,
        contentPadding = PaddingValues(start = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every tab returns the same null content type, so all items share one type.
        itemsIndexed(
            items = tabs,
            contentType = { _, _ -> null },
        ) { index, tab ->
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .clickNoEffects { onTabClick(index) }
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = tab.title,
                    modifier = Modifier.align(Alignment.Center),
                    color = if (index == selectedIndex) VisitResultPink else VisitResultTabUnselectedColor,
                    fontSize = 15.sp,
                    maxLines = 1,
                )
                // Only the selected tab draws the indicator: a 12 by 4 dp pink bar centred at the
                // bottom, 4 dp above the edge.
                if (index == selectedIndex) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 4.dp)
                            .width(12.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.5.dp))
                            .background(VisitResultPink),
                    )
                }
            }
        }
    }
}

@Composable
private fun VisitFieldList(tab: VisitResultTab) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // With spacedBy(10.dp), this 1 dp item puts a 10 dp gap above the first row, in addition
        // to that row's own 16 dp top padding.
        item {
            Spacer(modifier = Modifier.height(1.dp))
        }
        items(tab.items, contentType = { null }) { item ->
            VisitFieldRow(item = item)
        }
        // The trailing 20 dp item, plus one more 10 dp gap, leaves space below the last row.
        item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
private fun VisitFieldRow(item: VisitFieldItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The title is trimmed and capped at 140 dp, so a long title wraps instead of pushing the
        // value off the row. The value takes the remaining width through weight(1f).
        Text(
            text = item.title.trim(),
            modifier = Modifier.widthIn(max = 140.dp),
            color = VisitFieldTitleColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
        )
        // The full-width colon is a separate Text, so it never wraps together with a long title.
        Text(
            text = "：",
            color = VisitFieldTitleColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
        )
        Text(
            text = item.value,
            modifier = Modifier.weight(1f),
            color = VisitFieldValueColor,
            fontSize = 13.sp,
            lineHeight = 18.sp,
        )
    }
}
