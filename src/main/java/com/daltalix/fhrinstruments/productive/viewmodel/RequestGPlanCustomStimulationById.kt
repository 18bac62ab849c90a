/*
 * Suspends while the productive-health service loads one custom stimulation G plan by id,
 * returning the wrapped response without inspecting it.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation

suspend fun ProductiveHealthViewModel.requestGPlanCustomStimulationById(id:String): BaseResponse<GPlanCustomStimulation> {

    return HttpRepo.productiveHealthService.getGPlanCustomStimulationById(id)
}
