/*
 * Fetches one day's plan for the date given at construction.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseDayModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 获取日计划数据.
 */
class DayViewCall(
    private val repository: SportRepository,
    private val selectedDate: String,
) {
    /**
     * The date goes to the service raw, unlike the encoded dates in CalendarCall.
     */
    suspend operator fun invoke(): BaseResponse<ExerciseDayModel> =
        repository.sportService.dayView(selectedDate)
}
