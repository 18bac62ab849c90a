/*
 * Passes the nullable diabetes type to the service's updatePregnantByUserId call and returns its
 * untyped wrapped response.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun updatePregnantByUserId(diabetesType: Int?): BaseResponse<Any> {
    return HttpRepo.homeHealthService.updatePregnantByUserId(diabetesType)
}
