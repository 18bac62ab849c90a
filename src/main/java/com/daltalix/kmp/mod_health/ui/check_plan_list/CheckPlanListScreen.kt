/*
 * Shows the pregnancy check plan as a header plus a timeline list, and turns every user action
 * into a CheckPlanListIntent sent to CheckPlanListViewModel. CheckPlanListScreen collects the view
 * model's state and one-off side effects, and turns those effects into navigation, native host
 * calls or toasts. It then passes plain state and index-based callbacks to
 * CheckPlanListScreenContent, which holds no logic of its own. The view model decides when the two
 * date picker sheets appear, by setting or clearing their configs in the state.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod_health.ui.check_plan_list.widget.CheckPlanDatePickerSheet
import com.daltalix.kmp.mod_health.ui.check_plan_list.widget.CheckPlanListHeader
import com.daltalix.kmp.mod_health.ui.check_plan_list.widget.CheckPlanTimelineItem
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.toast.toast
import lifecycle.onLifecycleResumed
import route.CheckPlan
import route.InspectionReport
import route.LocalNavController
import route.navigateSafe

/**
 * The top and bottom padding go inside the list's content, so the first and last rows scroll clear
 * of the edges rather than being clipped.
 */
private val ListTopPadding: Dp = 20.dp
private val ListBottomPadding: Dp = 50.dp

@Composable
fun CheckPlanListScreen(viewModel: CheckPlanListViewModel) {
    // The state is collected only while the lifecycle is at least STARTED, so updates stop while
    // the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val listState = rememberLazyListState()
    // This flag is kept with remember, not a saved state holder, so it lasts through
    // recompositions but not through the screen leaving composition.
    var hasAutoScrolled by remember { mutableStateOf(false) }

    // A Refresh is sent on every resume, including returning from a round detail or a report, so
    // edits made on those screens show here.
    onLifecycleResumed(onResumed = {
        viewModel.onIntent(CheckPlanListIntent.Refresh)
    })

    // The Unit key starts one collector for the whole time the screen is shown, so side effects
    // are handled once each and not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { sideEffect ->
            when (sideEffect) {
                is CheckPlanListSideEffect.NavigateToRoundDetail -> {
                    // When there is no nav controller, the safe call skips navigation without any
                    // error.
                    navController?.navigateSafe(
                        CheckPlan(
                            id = sideEffect.id,
                            hospitalRoundId = sideEffect.hospitalRoundId
                        )
                    )
                }
                is CheckPlanListSideEffect.NavigateToInspectionReport -> {
                    navController?.navigateSafe(
                        InspectionReport()
                    )
                }
                is CheckPlanListSideEffect.NotifyHomeHealthDataRefresh -> {
                    // Home page data lives in the native host, so the screen only asks it to
                    // refresh through a page route and does not reload that data itself.
                    NativeHostNavigator.open(NativeHostRoute(page = "refresh_home_page_health_data"))
                }
                is CheckPlanListSideEffect.ShowToast -> {
                    toast(sideEffect.message)
                }
            }
        }
    }

    // Because the effect is keyed on items and the loading flag, it runs again each time either
    // one changes.
    LaunchedEffect(uiState.items, uiState.isLoading) {
        // Auto-scroll waits for a finished, non-empty load. Once it has run, later refreshes never
        // move the user's scroll position.
        if (hasAutoScrolled || uiState.items.isEmpty() || uiState.isLoading) return@LaunchedEffect
        // The flag is set before the range check. If nextCheckIndex is out of range, for example
        // -1, or 10 with 10 items, there is no scroll and no retry later.
        hasAutoScrolled = true
        val targetIndex = uiState.nextCheckIndex

        // 首次加载完成后滚动到下一次产检的位置
        if (targetIndex in uiState.items.indices) {
            listState.scrollToItem(targetIndex)
        }
    }

    // Every row callback sends the row's position in uiState.items, so the view model must look up
    // that index in the same list it published.
    CheckPlanListScreenContent(
        uiState = uiState,
        listState = listState,
        onEditDueDate = {
            viewModel.onIntent(CheckPlanListIntent.OpenDueDatePicker)
        },
        onClickRound = { index ->
            viewModel.onIntent(CheckPlanListIntent.OpenRoundDetail(index))
        },
        onEditRoundTime = { index ->
            viewModel.onIntent(CheckPlanListIntent.OpenCheckTimePicker(index))
        },
        onToggleRoundComplete = { index ->
            viewModel.onIntent(CheckPlanListIntent.ToggleRoundComplete(index))
        },
        onDismissDueDatePicker = {
            viewModel.onIntent(CheckPlanListIntent.DismissDueDatePicker)
        },
        onConfirmDueDatePicker = { value ->
            viewModel.onIntent(CheckPlanListIntent.ConfirmUpdateDueDate(value))
        },
        onDismissCheckTimePicker = {
            viewModel.onIntent(CheckPlanListIntent.DismissCheckTimePicker)
        },
        onConfirmCheckTimePicker = { value ->
            viewModel.onIntent(CheckPlanListIntent.ConfirmUpdateRoundTime(value))
        },
    )
}

/**
 * This is stateless and is driven only by its arguments, so it can be shown on its own with a
 * fixed state.
 */
@Composable
fun CheckPlanListScreenContent(
    uiState: CheckPlanListUiState,
    listState: LazyListState,
    onEditDueDate: () -> Unit,
    onClickRound: (Int) -> Unit,
    onEditRoundTime: (Int) -> Unit,
    onToggleRoundComplete: (Int) -> Unit,
    onDismissDueDatePicker: () -> Unit,
    onConfirmDueDatePicker: (String) -> Unit,
    onDismissCheckTimePicker: () -> Unit,
    onConfirmCheckTimePicker: (String) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(modifier = Modifier.fillMaxSize()) {
            CheckPlanListHeader(
                pregnantWeekText = uiState.pregnantWeekText,
                dueDateText = uiState.dueDateText,
                onEditDueDate = onEditDueDate
            )

            // The isEmpty flag is read from the state, not from items.isEmpty(), so the view model
            // decides when the empty text replaces the list.
            if (uiState.isEmpty) {
                CheckPlanEmptyContent()
            } else {
                // weight(1f) makes the list fill the height that remains below the header.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(Color.White),
                    state = listState,
                    contentPadding = PaddingValues(
                        top = ListTopPadding,
                        bottom = ListBottomPadding
                    ),
                ) {
                    // Rows with an id use it as their key. Rows without one get a key based on
                    // their position, so their saved item state follows position, not content.
                    // Keys must be unique within the list.
                    itemsIndexed(uiState.items, key = { index, item -> item.id ?: "check_plan_round_$index" }) { index, item ->
                        CheckPlanTimelineItem(
                            item = item,
                            onClick = { onClickRound(index) },
                            onEditTime = { onEditRoundTime(index) },
                            onToggleComplete = { onToggleRoundComplete(index) },
                        )
                    }
                }
            }
        }

        // When the dueDatePicker config is not null the sheet is shown, and when it is null the
        // sheet is removed.
        uiState.dueDatePicker?.let { datePickerUiState ->
            CheckPlanDatePickerSheet(
                config = datePickerUiState,
                onDismiss = onDismissDueDatePicker,
                onConfirm = onConfirmDueDatePicker
            )
        }

        // Both sheets use the same widget. If both configs are set, Box draws this one on top of
        // the due-date sheet.
        uiState.checkTimePicker?.let { datePickerUiState ->
            CheckPlanDatePickerSheet(
                config = datePickerUiState,
                onDismiss = onDismissCheckTimePicker,
                onConfirm = onConfirmCheckTimePicker
            )
        }
    }
}

/**
 * The ColumnScope receiver is needed for weight(1f), which centers the message in the space below
 * the header.
 */
@Composable
private fun ColumnScope.CheckPlanEmptyContent() {
    Box(
        modifier = Modifier.fillMaxWidth().weight(1f),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "暂无产检计划",
            color = Color(0xFF999999),
            fontSize = 15.sp
        )
    }
}
