/*
 * Handles the result of confirming new training days by resetting the view model's pending
 * confirmation state and then reloading the home screen data.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

/** 确认更新训练日回调。success 后清空待确认方案与频率、关闭弹窗并重拉首页数据。 */
internal class ConfirmUpdateTrainingDaysCollector(
    private val vm: ExerciseHomeVM
) : FlowCollector<ApiResult<String?>> {
    override suspend fun emit(result: ApiResult<String?>) {
        // On Error only a non-blank message is toasted; the dialog, pending scheme id and
        // frequencies are left as they were.
        when (result) {
            is ApiResult.Success -> {
                vm.pendingConfirmSchemeId = null
                vm._trainingDaysMinFrequency.value = null
                vm._trainingDaysMaxFrequency.value = null
                vm._showUpdateTrainingDays.value = false
                // Runs after the resets above, so anything it reads from these fields already sees
                // them cleared.
                vm.refreshHomeData()
            }
            is ApiResult.Error -> result.message?.takeIf { it.isNotBlank() }?.toast()
            else -> {}
        }
    }
}
