/*
 * Renders the timeline node at a lazy list index as an InspectionTimelineItem and wires its clicks
 * to view model intents. Reading the MutableIntState and uiState.value here subscribes the item to
 * both, so it recomposes when the active index or the state changes.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class TimelineItemContent(
    private val items: List<InspectionTimelineNode>,
    private val viewModel: InspectionReportViewModel,
    private val activeTimelineIndex: MutableIntState,
    private val uiState: State<InspectionReportUiState>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        val isActive = index == activeTimelineIndex.intValue
        // Last is judged against the UI state's timelineNodes, not items; with 5 nodes only index
        // 4 is last.
        val isLast = index == uiState.value.timelineNodes.lastIndex
        val userTipReportId = uiState.value.userTipReportId
        // Keyed on viewModel, so these callbacks keep the same instances across recompositions and
        // are rebuilt only for a new view model.
        val onOpenReportDetail = remember(viewModel) { OpenReportDetailCallback(viewModel) }
        val onToggleUserTip = remember(viewModel) { ToggleUserTipCallback(viewModel) }
        val onOpenImagePreview = remember(viewModel) { OpenImagePreviewCallback(viewModel) }
        InspectionTimelineItem(
            node = item,
            isActive = isActive,
            isLast = isLast,
            userTipReportId = userTipReportId,
            onCardClick = onOpenReportDetail,
            onToggleUserTip = onToggleUserTip,
            onPreviewImage = onOpenImagePreview,
        )
    }
}
