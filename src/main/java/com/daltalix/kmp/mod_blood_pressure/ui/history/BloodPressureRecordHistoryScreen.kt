/*
 * Builds the monthly blood pressure history on the shared MonthRecordHistoryView, turning month
 * header, picker, refresh and load-more callbacks into intents. Navigation side effects are
 * handled by NavigateCollector while a nav controller exists. Rows are drawn by a remembered
 * RecordItemContent built from the view model's list.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordItem
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.MonthRecordHistoryView
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.RecordHistoryItemCard
import route.LocalNavController

/**
 * 血压记录历史：按月查看，点击记录进入详情。
 */
@Composable
fun BloodPressureRecordHistoryScreen(viewModel: BloodPressureRecordHistoryViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Keyed on navController, so collection restarts with a new controller; with none, side
    // effects are not collected at all.
    LaunchedEffect(navController) {
        navController?.let { viewModel.sideEffect.collect(NavigateCollector(it)) }
    }
    val list = viewModel.list
    // Rebuilt only when the list or the view model instance changes, so the row renderer stays the
    // same object across recompositions.
    val itemContent = remember(list, viewModel) { RecordItemContent(list, viewModel) }
    MonthRecordHistoryView(
        viewModel = viewModel,
        monthText = state.monthText,
        showMonthPicker = state.showMonthPicker,
        onClickMonth = { viewModel.onIntent(BloodPressureRecordHistoryIntent.ClickMonthHeader) },
        onDismissMonthPicker = { viewModel.onIntent(BloodPressureRecordHistoryIntent.DismissMonthPicker) },
        onConfirmMonth = { viewModel.onIntent(BloodPressureRecordHistoryIntent.ConfirmMonth(it)) },
        onRefresh = { viewModel.onIntent(BloodPressureRecordHistoryIntent.Refresh) },
        onLoadMore = { viewModel.onIntent(BloodPressureRecordHistoryIntent.LoadMore) },
    ) { index -> itemContent(this, index) }
}

@Composable
internal fun BloodPressureRecordHistoryItemCard(item: PressureRecordItem, onClick: () -> Unit) {
    RecordHistoryItemCard(
        dateText = listOfNotNull(item.dateStr, item.timeStr).joinToString(" "),
        valueText = "${item.highBloodPressure ?: "--"}/${item.lowBloodPressure ?: "--"} mmHg  ${item.heartRate ?: "--"} 次/分",
        resultText = item.monitorResults,
        resultColor = item.color,
        onClick = onClick,
    )
}
