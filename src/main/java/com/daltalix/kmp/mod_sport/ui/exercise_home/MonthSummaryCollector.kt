/*
 * Writes month summary results into the view model, and cached and fresh data both replace it; on
 * error it logs and shows a toast without touching the stored summary.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

internal class MonthSummaryCollector(
    private val vm: ExerciseHomeVM,
) : FlowCollector<ApiResult<ExerciseMonthSummaryModel?>> {
    override suspend fun emit(result: ApiResult<ExerciseMonthSummaryModel?>) {
        // A null payload is still written, so a Success or Cache with no data clears the summary.
        when (result) {
            is ApiResult.Success, is ApiResult.Cache -> vm._monthSummary.value = result.data
            is ApiResult.Error -> {
                // The message is always logged but toasted only when non-blank.
                Logger.d(">>>>", "monthSummary error:" + result.message); result.message?.takeIf { it.isNotBlank() }?.toast()
            }
        }
    }
}
