/*
 * Renders the monthly weight history list and turns month picker, refresh and load-more actions
 * into intents for the view model. Each row is drawn through ItemContent over the view model's
 * list. State is collected with lifecycle awareness, and navigation side effects are collected
 * only while a nav controller is available.
 */
package com.daltalix.kmp.mod_weight.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_weight.bean.WeightRecordItem
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.MonthRecordHistoryView
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.RecordHistoryItemCard
import route.LocalNavController

/**
 * 体重记录历史：按月查看，点击记录进入详情。
 */
@Composable
fun WeightRecordHistoryScreen(viewModel: WeightRecordHistoryViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Keyed on the controller, so collection restarts when the controller changes; with no
    // controller, the side effects are not collected here.
    LaunchedEffect(navController) {
        navController?.let { viewModel.sideEffect.collect(NavigateEffectCollector<Unit>(it)) }
    }
    val list = viewModel.list
    // Remembered, so rows reuse one ItemContent until the list or the view model changes.
    val itemContent = remember(list, viewModel) { ItemContent(list, viewModel) }
    MonthRecordHistoryView(
        viewModel = viewModel,
        monthText = state.monthText,
        showMonthPicker = state.showMonthPicker,
        onClickMonth = { viewModel.onIntent(WeightRecordHistoryIntent.ClickMonthHeader) },
        onDismissMonthPicker = { viewModel.onIntent(WeightRecordHistoryIntent.DismissMonthPicker) },
        onConfirmMonth = { viewModel.onIntent(WeightRecordHistoryIntent.ConfirmMonth(it)) },
        onRefresh = { viewModel.onIntent(WeightRecordHistoryIntent.Refresh) },
        onLoadMore = { viewModel.onIntent(WeightRecordHistoryIntent.LoadMore) },
    ) { index -> itemContent.invoke(this, index) }
}

@Composable
internal fun WeightRecordHistoryItemCard(item: WeightRecordItem, onClick: () -> Unit) {
    // Null date or time parts are dropped before joining, and a missing weight shows "--". The BMI
    // level name and colour take precedence over monitorResults and color.
    RecordHistoryItemCard(
        dateText = listOfNotNull(item.dateStr, item.timeStr).joinToString(" "),
        valueText = "${item.weight ?: "--"} kg",
        resultText = item.bmiLevelName ?: item.monitorResults,
        resultColor = item.bmiLevelColor ?: item.color,
        onClick = onClick,
    )
}
