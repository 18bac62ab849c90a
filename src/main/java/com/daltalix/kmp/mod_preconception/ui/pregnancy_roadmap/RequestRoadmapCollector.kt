/*
 * Applies each ApiResult that the repository flow emits for a roadmap request to the view model.
 * Success and Cache results both replace the UI state and re-check polling, so a cached value can
 * also schedule or cancel a reload. Error only shows a toast and leaves the state as it was.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap

import com.daltalix.kmp.mod_preconception.bean.ReproductionJourneyOverviewBean
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class RequestRoadmapCollector(
    private val viewModel: PregnancyRoadmapViewModel,
) :
    FlowCollector<ApiResult<ReproductionJourneyOverviewBean>> {

    override suspend fun emit(value: ApiResult<ReproductionJourneyOverviewBean>) {
        when (value) {
            is ApiResult.Success, is ApiResult.Cache -> {
                viewModel._uiState.value = PregnancyRoadmapMapper.toUiState(value.data)
                // Null data passes a null status, which cancels any pending poll.
                viewModel.scheduleReportRecognizingPoll(value.data?.currentReportStatus)
            }
            is ApiResult.Error -> {
                // A fixed fallback text is used when the error has no message.
                viewModel.showToast(value.message ?: "加载失败")
            }
        }
    }
}
