/*
 * Shows monthly blood sugar records on MonthRecordHistoryView and forwards month header, picker,
 * refresh and load-more events to the view model as intents. Detail navigation side effects go to
 * NavigateToDetailCollector while a nav controller is present.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordItem
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.MonthRecordHistoryView
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.RecordHistoryItemCard
import route.LocalNavController

/**
 * 血糖记录历史：按月查看，点击记录进入详情。
 */
@Composable
fun BloodSugarRecordHistoryScreen(viewModel: BloodSugarRecordHistoryViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Restarts when the controller changes; without one, side effects are not collected at all.
    LaunchedEffect(navController) {
        navController?.let { viewModel.sideEffect.collect(NavigateToDetailCollector(it)) }
    }
    val list = viewModel.list
    // Keyed on the list and the view model, so MonthRecordHistoryView gets the same row renderer
    // on each recomposition unless one of them changes.
    val itemContent = remember(list, viewModel) { BloodSugarRecordItemContent(list, viewModel) }
    MonthRecordHistoryView(
        viewModel = viewModel,
        monthText = state.monthText,
        showMonthPicker = state.showMonthPicker,
        onClickMonth = { viewModel.onIntent(BloodSugarRecordHistoryIntent.ClickMonthHeader) },
        onDismissMonthPicker = { viewModel.onIntent(BloodSugarRecordHistoryIntent.DismissMonthPicker) },
        onConfirmMonth = { viewModel.onIntent(BloodSugarRecordHistoryIntent.ConfirmMonth(it)) },
        onRefresh = { viewModel.onIntent(BloodSugarRecordHistoryIntent.Refresh) },
        onLoadMore = { viewModel.onIntent(BloodSugarRecordHistoryIntent.LoadMore) },
    ) { index -> itemContent(this, index) }
}

@Composable
internal fun BloodSugarRecordHistoryItemCard(item: SugarRecordItem, onClick: () -> Unit) {
    RecordHistoryItemCard(
        dateText = listOfNotNull(item.dateStr, item.timeStr, item.typeRemark).joinToString(" "),
        valueText = "${item.value ?: "--"} ${item.unit ?: "mmol/L"}",
        resultText = item.result,
        resultColor = item.color,
        onClick = onClick,
    )
}
