/*
 * Requests plans for the given request data through the same getPlanList call as
 * requestAllPlanList, returning the wrapped response unchanged.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData

suspend fun ProductiveHealthViewModel.requestPlanList(requestData: PlanRequestData): BaseResponse<List<Plan>> {

    return HttpRepo.productiveHealthService.getPlanList(requestData)
}
