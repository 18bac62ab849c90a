/*
 * Fetches pregnant menstrual info from the home health service with no arguments and returns the
 * wrapped response unchanged for the caller to handle.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetPregnantMenstrualInfoResult
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun pregnantMenstrualInfoRequest(): BaseResponse<GetPregnantMenstrualInfoResult> {
    return HttpRepo.homeHealthService.getPregnantMenstrualInfo()
}
