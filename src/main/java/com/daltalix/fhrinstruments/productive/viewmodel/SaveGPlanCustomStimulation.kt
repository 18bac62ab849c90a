/*
 * Sends a custom stimulation to the service's save-or-update call and returns the raw response,
 * whose payload is typed Any.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.GPlanCustomStimulation

internal suspend fun ProductiveHealthViewModel.saveGPlanCustomStimulation(stimulation: GPlanCustomStimulation): BaseResponse<Any> {
    return HttpRepo.productiveHealthService.saveOrUpdateGPlanCustomStimulation(stimulation)
}
