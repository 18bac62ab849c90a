/*
 * Builds a month-filtered record history screen: a tappable month bar, a pull-to-refresh and
 * load-more list driven by the given view model, and a year-month picker. The caller keeps the
 * state: it passes monthText and showMonthPicker in and gets taps, dismissals and the picked month
 * back as callbacks. Both kinds of list request go through the request lambda of
 * VerticalPullRefreshLoadMoreVM, and a lifecycle observer adds a refresh on each resume.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.daltalix.kmp.overseas.ui.page.widget.picker.PickerTime
import com.daltalix.kmp.overseas.ui.page.widget.picker.TimePickerDialog
import com.daltalix.kmp.overseas.utils.toComposeColor

/**
 * 按月筛选的记录历史列表：顶部月份栏，点击弹出年月选择，下方为下拉刷新、上拉加载更多的列表。
 * 页面每次回到前台时刷新第一页。monthText 为 "yyyy-MM"。
 */
@Composable
fun <T> MonthRecordHistoryView(
    viewModel: BaseRefreshLoadMoreViewModel<T>,
    monthText: String,
    showMonthPicker: Boolean,
    onClickMonth: () -> Unit,
    onDismissMonthPicker: () -> Unit,
    onConfirmMonth: (String) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    itemContent: @Composable LazyItemScope.(Int) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed only on the lifecycle owner, so rememberUpdatedState lets the registered
    // observer call the newest onRefresh without being added again on each recomposition.
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentOnRefresh()
        }
        // An observer added while the owner is already resumed is brought up to that state at
        // once, so it also gets an ON_RESUME then and refreshes on first display.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF9F9F9))) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClickMonth).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // For "2024-05" the bar reads "2024年05月 ▾"; the text is shown as given, with no
            // parsing.
            Text(text = monthText.replace("-", "年") + "月 ▾", fontSize = 16.sp, fontWeight = FontWeight.Medium, color = Color(0xFF333333))
        }
        // request gets true for a next page and false for a first page; the two callbacks decide
        // what the view model loads.
        VerticalPullRefreshLoadMoreVM(
            mViewModel = viewModel,
            request = { isLoadMore -> if (isLoadMore) onLoadMore() else onRefresh() },
            emptyStateBgColor = Color(0xFFF9F9F9),
        ) { list ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                item { Spacer(Modifier.height(4.dp)) }
                // itemContent gets the index within list, not the LazyColumn position, since items
                // counts apart from the two spacer items.
                items(list.size) { index -> itemContent(index) }
                item { Spacer(Modifier.height(24.dp)) }
            }
        }
    }
    // Parsing "2024-05" gives year 2024 and month 5; a missing or non-numeric part falls back to
    // 2024 or 1 rather than throwing.
    val parts = monthText.split("-")
    val year = parts.getOrNull(0)?.toIntOrNull() ?: 2024
    val month = parts.getOrNull(1)?.toIntOrNull() ?: 1
    // The picker sits outside the Column and shows only while showMonthPicker is true, with year
    // and month columns and the day fixed to 1; confirming 2024 and 5 sends "2024-05", the month
    // padded to two digits so it parses back the same way.
    TimePickerDialog(
        visible = showMonthPicker,
        title = "选择月份",
        initialTime = PickerTime(year, month, 1, 0, 0, 0),
        showDay = false,
        showHour = false,
        showMinute = false,
        onDismissRequest = onDismissMonthPicker,
        onConfirm = { time -> onConfirmMonth("${time.year}-${time.month.toString().padStart(2, '0')}") },
    )
}

/**
 * 一条历史记录卡片：左侧日期时间与数值，右侧结果标签（颜色取自接口返回的十六进制色值）。
 */
@Composable
fun RecordHistoryItemCard(
    dateText: String,
    valueText: String,
    resultText: String?,
    resultColor: String?,
    onClick: () -> Unit,
) {
    // A null, blank or unparsable colour falls back to the same grey as the date text; runCatching
    // turns a failing conversion into null instead of a crash.
    val color = resultColor?.takeIf { it.isNotBlank() }?.let { runCatching { it.toComposeColor() }.getOrNull() } ?: Color(0xFF999999)
    // The outer vertical padding lies outside clip, background and clickable, so the gap between
    // cards is neither white nor tappable; the inner 16dp pads the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = valueText, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
            Text(text = dateText, fontSize = 13.sp, color = Color(0xFF999999))
        }
        if (!resultText.isNullOrBlank()) {
            Text(text = resultText, fontSize = 14.sp, color = color)
        }
    }
}
