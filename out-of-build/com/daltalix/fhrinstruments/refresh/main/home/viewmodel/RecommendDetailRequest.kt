/*
 * Fetches topic course details by the recommended knowledge item's id through the home health
 * service. Data must be a RecommendUiState.RecommendKnowledge for the cast to succeed.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.RecommendUiState

private class RecommendDetailRequest(
    private val data: Any?
) {
    suspend operator fun invoke(): BaseResponse<TopicCourseDetail> {
        return HttpRepo.homeHealthService.getSelectTopicDetailsList(((data) as RecommendUiState.RecommendKnowledge).id)
    }
}
