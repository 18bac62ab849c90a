/*
 * Requests one date's dining scheme entries from the home health service and returns the response
 * as is.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyRequest
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyResult
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun HomeHealthViewModel.getDiningSchemeDaily(date: String): BaseResponse<List<GetDiningSchemeDailyResult>> {
    // The date goes inside a GetDiningSchemeDailyRequest, not as a bare argument.
    return HttpRepo.homeHealthService.getDiningSchemeDaily(GetDiningSchemeDailyRequest(date))
}
