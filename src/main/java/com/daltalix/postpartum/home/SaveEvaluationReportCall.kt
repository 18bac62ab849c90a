/*
 * A suspending wrapper that passes a SaveAssessmentRequest to
 * productiveHealthService.saveEvaluationReport and returns its BaseResponse unchanged.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.bean.BaseResponse
import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.bean.SaveAssessmentRequest

suspend fun saveEvaluationReportCall(bean: SaveAssessmentRequest): BaseResponse<String> {
    return HttpRepoPostPartum.productiveHealthService.saveEvaluationReport(bean)
}
