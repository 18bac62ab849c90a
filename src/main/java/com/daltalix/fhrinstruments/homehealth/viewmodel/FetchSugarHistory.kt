/*
 * Sends the given SugarData to the home health service's getSugarHistory call and returns the
 * wrapped history response unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SugarData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHistory
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun fetchSugarHistory(data: SugarData): BaseResponse<SugarHistory> {
    return HttpRepo.homeHealthService.getSugarHistory(data)
}
