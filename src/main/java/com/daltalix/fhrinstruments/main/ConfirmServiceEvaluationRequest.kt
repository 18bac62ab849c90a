/*
 * Submits a service rating for a health record by wrapping the record id and score in one request
 * bean, and returns the server's response.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.CommitServiceEvaluationRequestBean

suspend fun MainViewModel.confirmServiceEvaluationRequest(healthRecordId: String, score: Int): BaseResponse<Any> {
    return HttpRepo.homeHealthService.commitServiceEvaluationRecord(
        CommitServiceEvaluationRequestBean(healthRecordId, score)
    )
}
