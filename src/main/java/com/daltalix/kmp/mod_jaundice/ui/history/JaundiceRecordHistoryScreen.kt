package com.daltalix.kmp.mod_jaundice.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordItem
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.MonthRecordHistoryView
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.RecordHistoryItemCard
import route.LocalNavController

/**
 * 黄疸记录历史：按月查看该新生儿的记录，点击记录进入详情。
 */
@Composable
fun JaundiceRecordHistoryScreen(viewModel: JaundiceRecordHistoryViewModel, newbornId: String) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    remember(newbornId) { viewModel.initNewbornId(newbornId) }
    LaunchedEffect(navController, newbornId) {
        navController?.let { viewModel.sideEffect.collect(NavigateToDetailCollector(it, newbornId)) }
    }
    val list = viewModel.list
    val itemContent = remember(list, viewModel) { HistoryItemContent(list, viewModel) }
    MonthRecordHistoryView(
        viewModel = viewModel,
        monthText = state.monthText,
        showMonthPicker = state.showMonthPicker,
        onClickMonth = { viewModel.onIntent(JaundiceRecordHistoryIntent.ClickMonthHeader) },
        onDismissMonthPicker = { viewModel.onIntent(JaundiceRecordHistoryIntent.DismissMonthPicker) },
        onConfirmMonth = { viewModel.onIntent(JaundiceRecordHistoryIntent.ConfirmMonth(it)) },
        onRefresh = { viewModel.onIntent(JaundiceRecordHistoryIntent.Refresh) },
        onLoadMore = { viewModel.onIntent(JaundiceRecordHistoryIntent.LoadMore) },
    ) { index -> itemContent(this, index) }
}

@Composable
internal fun JaundiceRecordHistoryItemCard(item: JaundiceRecordItem, onClick: () -> Unit) {
    RecordHistoryItemCard(
        dateText = listOfNotNull(item.dateStr, item.timeStr, item.position).joinToString(" "),
        valueText = "${item.value ?: "--"} ${item.unit ?: "mg/dL"}",
        resultText = item.monitorResults,
        resultColor = item.color,
        onClick = onClick,
    )
}
