/*
 * Loads one page of custom stimulation G plans, pairing the caller's page number with the view
 * model's own pageSize; results arrive wrapped in a ListEntity.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation

suspend fun ProductiveHealthViewModel.requestGPlanCustomStimulationByUserId(pageNum:Int): BaseResponse<ListEntity<GPlanCustomStimulation>> {


    return HttpRepo.productiveHealthService.getGPlanCustomStimulationByUserId(pageNum,pageSize)
}
