/*
 * Fetches plan detail by equipment id and plan id; null request fields become empty strings
 * through orEmpty, so the service never receives null arguments.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlanDetailRequest

suspend fun ProductiveHealthViewModel.requestPlanDetail(requestData: PlanDetailRequest): BaseResponse<PlanDetail> {

    return HttpRepo.productiveHealthService.getPlanDetail(requestData.equipmentId.orEmpty(), requestData.id.orEmpty())
}
