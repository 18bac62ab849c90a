/*
 * Holds the date range and view type for one calendar request, then sends them when invoked,
 * encoding only the two dates.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseCalendarModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 获取训练计划日历数据.
 *
 * Inputs:
 *   - [startDate] / [endDate]: encoded with [SportRepository.encodeDateTimeQueryParam] before sending.
 *   - [viewType]: passed through unchanged.
 */
class CalendarCall(
    private val repository: SportRepository,
    private val startDate: String,
    private val endDate: String,
    private val viewType: String,
) {
    /**
     * Each date goes through the repository's encoder separately before the call, and the response
     * is returned as is, not unwrapped.
     */
    suspend operator fun invoke(): BaseResponse<ExerciseCalendarModel> =
        repository.sportService.calendar(
            startDate = repository.encodeDateTimeQueryParam(startDate),
            endDate = repository.encodeDateTimeQueryParam(endDate),
            viewType = viewType
        )
}
