/*
 * Fetches a pressure detail by id; the response data is typed nullable, so callers must handle an
 * absent record.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.PressureDetail

suspend fun ProductiveHealthViewModel.requestPressureDetailById(id:String): BaseResponse<PressureDetail?> {

    return HttpRepo.productiveHealthService.getPressureDetailById(id)
}
