/*
 * Suspending call that sends StimulateData to the service's saveStimulate and hands back its
 * BaseResponse for the caller to check.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.StimulateData

suspend fun saveTrainingRequest(data: StimulateData): BaseResponse<Any> {
    return HttpRepo.productiveHealthService.saveStimulate(data)
}
