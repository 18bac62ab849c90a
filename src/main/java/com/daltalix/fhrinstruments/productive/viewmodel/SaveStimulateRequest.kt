/*
 * Suspending wrapper that passes a StimulateModel to saveStimulate and returns the service's
 * BaseResponse as is; call it from a coroutine.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel

suspend fun saveStimulateRequest(model: StimulateModel): BaseResponse<Any> {
    return HttpRepo.productiveHealthService.saveStimulate(model)
}
