/*
 * Suspending call sending StimulateData to saveStimulate and returning its BaseResponse; the body
 * matches saveTrainingRequest.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.StimulateData

suspend fun saveTrainingNoEventRequest(data: StimulateData): BaseResponse<Any> {
    return HttpRepo.productiveHealthService.saveStimulate(data)
}
