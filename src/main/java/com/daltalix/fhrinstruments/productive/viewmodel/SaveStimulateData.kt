/*
 * Submits stimulation data through the productive-health service and returns its response
 * unchanged, leaving error handling to the caller.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.StimulateData

internal suspend fun ProductiveHealthViewModel.saveStimulateData(data: StimulateData): BaseResponse<Any> {
    return HttpRepo.productiveHealthService.saveStimulate(data)
}
