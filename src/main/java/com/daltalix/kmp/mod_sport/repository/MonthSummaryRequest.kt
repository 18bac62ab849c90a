/*
 * Requests a month summary for a date range by passing both bounds through
 * encodeDateTimeQueryParam and sending the encoded strings to the sport service.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseMonthSummaryModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.monthSummaryRequest(
    startDate: String,
    endDate: String
): BaseResponse<ExerciseMonthSummaryModel> {
    // Both dates are encoded before being sent as query parameters
    val encodedStartDate = encodeDateTimeQueryParam(startDate)
    val encodedEndDate = encodeDateTimeQueryParam(endDate)
    // This function does not check that startDate comes before endDate.
    return this.sportService.monthSummary(
        startDate = encodedStartDate,
        endDate = encodedEndDate
    )
}
