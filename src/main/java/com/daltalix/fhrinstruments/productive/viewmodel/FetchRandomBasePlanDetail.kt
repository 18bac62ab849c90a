/*
 * Loads a plan detail from the productive-health service for one equipment and parent pair.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.PlanDetail
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData

internal suspend fun ProductiveHealthViewModel.fetchRandomBasePlanDetail(requestData: PlanRequestData): BaseResponse<PlanDetail> {
    // Only equipmentId and parentId are read from requestData; its other fields are not sent.
    return HttpRepo.productiveHealthService.getRandomBasePlanDetail(
        requestData.equipmentId,
        requestData.parentId
    )
}
