/*
 * Applies a health report status result to the chat head state. On success it copies the current
 * head, or the view model's default when the head is another type, and sets the notice and tool
 * flags. Null data clears both flags, and failures change nothing.
 */
package com.daltalix.kmp.ai.agent.askexpert

import com.daltalix.kmp.ai.bean.httprequest.OnAgentHealthReportStatusBean
import com.daltalix.kmp.ai.repository.BaseFlowResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HealthReportStatusCollector(
    private val viewModel: AskExpertAgentViewModel
) : FlowCollector<BaseFlowResult<OnAgentHealthReportStatusBean>> {
    override suspend fun emit(value: BaseFlowResult<OnAgentHealthReportStatusBean>) {
        if (value.success) {
            val headViewState = (viewModel.chatUiState.value.headViewState as? AskExpertAgentHeadViewState)
                ?: viewModel.defaultHeadUiState
            // Only these two flags change; all other head fields carry over.
            val currHeadViewState = headViewState.copy(
                showHealthReportNotice = value.data?.showHealthCardStatus == true,
                healthReportToolEnable = value.data?.showHealthToolStatus == true,
            )
            viewModel.chatUiState.update {
                it.copy(headViewState = currHeadViewState)
            }
        }
    }
}
