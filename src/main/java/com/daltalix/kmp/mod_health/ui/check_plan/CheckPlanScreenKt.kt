package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_health.ui.check_plan.widget.shouldShowVipSuggestInfoCard
import com.daltalix.kmp.overseas.ui.page.widget.AnalyzeFileWithAiLoading

// Lays out the check-plan screen (round tabs, section tabs, the lazy list, the bottom bar)
// and shows the upload sheet, date picker, dialogs and AI loading overlay on top.
@Composable
fun CheckPlanScreenContent(
    uiState: CheckPlanUiState,
    listState: LazyListState,
    selectedSectionIndex: Int,
    userTipReportId: Long,
    onSelectSectionIndex: (Int) -> Unit,
    onToggleUserTip: (Long) -> Unit,
    onUpdateTime: () -> Unit,
    onToggleComplete: (Boolean) -> Unit,
    onUpdateReservation: () -> Unit,
    onCallPhone: (String) -> Unit,
    onCardClick: (Long, String) -> Unit,
    onPreviewImage: (String) -> Unit,
    onManagerClick: () -> Unit,
    onActionClick: () -> Unit,
    onSelectRound: (Int) -> Unit,
    onDismissUploadSheet: () -> Unit,
    onUploadMethodSelect: (String) -> Unit,
    onDismissDatePicker: () -> Unit,
    onConfirmDatePicker: (String) -> Unit,
    onDismissUpdateReservationDialog: () -> Unit,
    onConfirmUpdateReservationDialog: () -> Unit,
    onDismissUpdateReservationSuccessDialog: () -> Unit,
    showUploadMethodSheet: Boolean,
    showDatePicker: Boolean,
    showUpdateReservationConfirmDialog: Boolean,
    showUpdateReservationSuccessDialog: Boolean,
    isAiRecognizing: Boolean,
    initialDate: String,
) {
    val currentDetail = uiState.currentDetail
    val selectedRound = uiState.selectedRound
    val shouldShowVipSuggestInfoCard = shouldShowVipSuggestInfoCard(currentDetail)

    // The anchors depend on currentDetail and are rebuilt when either the tabs or the detail
    // change. A stale list would send tab taps and scroll tracking to the wrong items.
    val sectionAnchors = remember(uiState.sectionTabs, currentDetail) {
        buildSectionAnchorIndices(currentDetail)
    }

    // Section matching the current scroll position of the list.
    val currentSectionIndex by remember(listState, uiState.sectionTabs, sectionAnchors) {
        // derivedStateOf means recomposition happens only when the resolved section index changes,
        // not on every scrolled pixel of the list.
        derivedStateOf {
            resolveSectionIndex(
                firstVisibleItemIndex = listState.firstVisibleItemIndex,
                firstVisibleItemOffset = listState.firstVisibleItemScrollOffset,
                sectionTabCount = uiState.sectionTabs.size,
                sectionAnchors = sectionAnchors,
            )
        }
    }

    // Resets the selected tab to the first one whenever the round or the tab list changes. The
    // effect below fires only when currentSectionIndex changes, so without this reset a stale
    // selection could stay if the scroll-derived index did not change.
    LaunchedEffect(uiState.selectedRoundIndex, uiState.sectionTabs) {
        onSelectSectionIndex(0)
    }

    // Keeps the highlighted section tab in step with the scroll position as the user scrolls the
    // list.
    LaunchedEffect(currentSectionIndex) {
        onSelectSectionIndex(currentSectionIndex)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF1F3F5))
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            RoundTabs(
                rounds = uiState.rounds,
                selectedIndex = uiState.selectedRoundIndex,
                onSelectRound = onSelectRound,
            )

            SectionTabs(
                sectionTabs = uiState.sectionTabs,
                listState = listState,
                selectedIndex = selectedSectionIndex,
                onSelectSectionIndex = onSelectSectionIndex,
                sectionAnchors = sectionAnchors,
                modifier = Modifier.padding(vertical = 8.dp),
            )

            // weight(1f) gives the list only the height left between the tabs and the bottom bar,
            // so the bar stays pinned at the bottom.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // When shown, this header card occupies the first list index and shifts every
                // later item by one. It is decided from the same currentDetail that the anchors
                // are built from.
                if (shouldShowVipSuggestInfoCard) {
                    item {
                        CheckPlanHeaderCard(vipSuggestInfo = currentDetail?.careSuggestInfoVO)
                    }
                }

                CheckPlanRoundUI(
                    detail = currentDetail,
                    reportId = selectedRound?.reportId,
                    onCardClick = onCardClick,
                    onCallPhone = onCallPhone,
                    onUpdateTime = onUpdateTime,
                    onToggleComplete = onToggleComplete,
                    onUpdateReservation = onUpdateReservation,
                    onPreviewImage = onPreviewImage,
                    onToggleUserTip = onToggleUserTip,
                    userTipReportId = userTipReportId,
                )
            }

            BottomActionBar(
                showManagerEntry = uiState.showManagerEntry,
                bottomAction = uiState.bottomAction,
                onManagerClick = onManagerClick,
                onActionClick = onActionClick,
            )
        }

        // The sheets, dialogs and loading overlay come after the Column in the Box, so they are
        // drawn on top of the screen content.
        if (showUploadMethodSheet) {
            UploadSheet(
                onDismiss = onDismissUploadSheet,
                onPickMethod = onUploadMethodSelect,
            )
        }

        if (showDatePicker) {
            CheckPlanDatePickerSheet(
                initialDate = initialDate,
                onDismiss = onDismissDatePicker,
                onConfirm = onConfirmDatePicker,
            )
        }

        // Tapping outside and pressing cancel both call the same dismiss callback. Only the
        // confirm button submits the change.
        if (showUpdateReservationConfirmDialog) {
            AlertDialog(
                onDismissRequest = onDismissUpdateReservationDialog,
                confirmButton = {
                    TextButton(onClick = onConfirmUpdateReservationDialog) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    TextButton(onClick = onDismissUpdateReservationDialog) {
                        Text("取消")
                    }
                },
                title = { Text("提示") },
                text = { Text("确定修改您爱的报告单的预约检查时间？") },
                containerColor = Color.White,
            )
        }

        if (showUpdateReservationSuccessDialog) {
            AlertDialog(
                onDismissRequest = onDismissUpdateReservationSuccessDialog,
                confirmButton = {
                    TextButton(onClick = onDismissUpdateReservationSuccessDialog) {
                        Text("我知道了")
                    }
                },
                title = { Text("您的信息已提交成功") },
                text = { Text("您和您爱的报告单之间的检查时间将更新为您最新提交的时间。") },
                containerColor = Color.White,
            )
        }

        // This is the last child of the Box, so the AI loading overlay covers everything,
        // including any open sheet.
        if (isAiRecognizing) {
            AnalyzeFileWithAiLoading()
        }
    }
}
