/*
 * Keeps the view model's clock-data flag in step with the clock home request, and toasts non-blank
 * errors.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

/** 打卡首页信息回调：success 更新 _hasClockData，错误仅 toast。 */
internal class GetSportClockIndexInfoCollector(
    private val vm: ExerciseHomeVM
) : FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(result: ApiResult<Boolean>) {
        // Cache results are ignored, so the flag changes only on Success; on Error it keeps its
        // current value.
        when (result) {
            is ApiResult.Success -> vm._hasClockData.value = result.data
            is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.toast()
            else -> {}
        }
    }
}
