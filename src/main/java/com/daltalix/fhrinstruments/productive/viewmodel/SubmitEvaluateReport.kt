/*
 * Sends a StimulateModel to the service's evaluate-report save and returns the response, whose
 * data is a nullable String.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel

internal suspend fun ProductiveHealthViewModel.submitEvaluateReport(model: StimulateModel): BaseResponse<String?> {
    return HttpRepo.productiveHealthService.saveEvaluateReport(model)
}
