/*
 * Writes calendar results from a flow into the view model's calendar state, and cached and fresh
 * data both replace it. On error it logs the message, shows a toast and leaves the last calendar
 * value in place.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarCollector(
    private val vm: ExerciseHomeVM,
) : FlowCollector<ApiResult<ExerciseCalendarModel?>> {
    override suspend fun emit(result: ApiResult<ExerciseCalendarModel?>) {
        // The payload is written even when null, so a Success or Cache with no data clears the
        // calendar.
        when (result) {
            is ApiResult.Success, is ApiResult.Cache -> vm._calendar.value = result.data
            is ApiResult.Error -> {
                // Only a non-blank message is toasted; a null or blank message is still logged.
                Logger.d(">>>>", "calendar error:" + result.message); result.message?.takeIf { it.isNotBlank() }?.toast()
            }
        }
    }
}
