/*
 * Suspends while the shared productive-health service fetches plans for the request data,
 * returning its wrapped response unchanged; nothing is caught, so thrown exceptions reach the
 * caller.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData

suspend fun ProductiveHealthViewModel.requestAllPlanList(requestData: PlanRequestData): BaseResponse<List<Plan>> {

    return HttpRepo.productiveHealthService.getPlanList(requestData)
}
