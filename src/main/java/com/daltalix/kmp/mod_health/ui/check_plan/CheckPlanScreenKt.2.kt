package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.mod_health.bean.CheckPlanRound
import com.daltalix.kmp.mod_health.ui.check_plan.widget.BadgeHeaderCard
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanInfoCard
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanPreparationSection
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanProjectSection
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanReportCard
import com.daltalix.kmp.mod_health.ui.check_plan.widget.CheckPlanTipsSection

// Index of the section tab that matches the current scroll position of the list.
private fun currentSectionIndexOf(
    listState: LazyListState,
    sectionAnchorIndices: List<Int>,
    uiState: CheckPlanUiState
): Int {
    return resolveCurrentSectionIndex(
        listState = listState,
        sectionAnchorIndices = sectionAnchorIndices,
        sectionCount = uiState.sectionTabs.size
    )
}

/**
 * Items are added in a fixed order, and a section with no data adds no item, so the index of each
 * later item depends on which earlier sections are present.
 */
private fun LazyListScope.addCheckPlanDetailItems(
    isSuggest: Boolean,
    detail: CheckPlanDetail?,
    round: CheckPlanRound?,
    onInfoStart: () -> Unit,
    onInfoSelect: (Int) -> Unit,
    onInfoRetry: () -> Unit,
    onInfoDetail: (Int) -> Unit,
    selectedReportId: Long,
    onReportSelect: (Long, String) -> Unit,
    onReportDetail: (Long) -> Unit,
    onReportAction: (Long) -> Unit
) {
    // The key changes with isSuggest, so switching modes makes the lazy list treat the card as a
    // new item and drop any state it remembered.
    item(key = if (isSuggest) "info_suggest" else "info_default") {
        CheckPlanInfoCard(
            round = round,
            detail = detail,
            onStartClick = onInfoStart,
            onSelectClick = onInfoSelect,
            onRetryClick = onInfoRetry,
            onDetailClick = onInfoDetail
        )
    }

    if (!detail?.reportList.isNullOrEmpty()) {
        item {
            BadgeHeaderCard(title = "产检报告") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    detail?.reportList.orEmpty().forEach { item ->
                        val isPrimary = item.reportId != null && selectedReportId == item.reportId
                        CheckPlanReportCard(
                            item = item,
                            isPrimary = isPrimary,
                            onSelectClick = remember(item, onReportSelect) {
                                {
                                    // A report with no reportId ignores clicks, and a missing name
                                    // is sent as an empty string.
                                    item.reportId?.let { reportId ->
                                        onReportSelect(reportId, item.vipObstetricsName ?: "")
                                    }
                                }
                            },
                            onDetailClick = remember(item, onReportDetail) {
                                {
                                    item.reportId?.let { reportId ->
                                        onReportDetail(reportId)
                                    }
                                }
                            },
                            onSubmitClick = onReportAction
                        )
                    }
                }
            }
        }
    }

    if (!detail?.preparation.isNullOrEmpty()) {
        item {
            CheckPlanPreparationSection(preparations = detail?.preparation.orEmpty())
        }
    }

    // The tips item appears if either tips or the reminder has content; a reminder of only
    // whitespace does not count.
    if (!detail?.tips.isNullOrEmpty() || !detail?.roundRemindRemark.isNullOrBlank()) {
        item {
            CheckPlanTipsSection(
                tips = detail?.tips.orEmpty(),
                reminderText = detail?.roundRemindRemark
            )
        }
    }

    // Needs a non-empty list and also a pass from hasValidPlanItems.
    if (!detail?.items.isNullOrEmpty() && hasValidPlanItems(detail?.items)) {
        item {
            CheckPlanProjectSection(groups = detail?.items.orEmpty())
        }
    }
}
