/*
 * Builds a request from a date string and fetches one month of diet data from the home health
 * service.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.DietMonthData
import com.daltalix.fhrinstruments.homehealth.bean.GetDiningSchemeDailyRequest
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun fetchSportDietListByMonth(date: String): BaseResponse<DietMonthData> {
    // The date string goes into the request as given, and no format check happens here.
    val request = GetDiningSchemeDailyRequest(date)
    return HttpRepo.homeHealthService.getSportDietListByMonth(request)
}
