/*
 * Handles each result of the periodic review submission by updating ExerciseHomeVM state and
 * passing the returned scheme on for processing.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector

/**
 * 定期复评提交 Collector。
 */
internal class SubmitPeriodicReviewCollector(
    private val vm: ExerciseHomeVM,
) : FlowCollector<ApiResult<ActiveSchemeModel>> {
    override suspend fun emit(value: ApiResult<ActiveSchemeModel>) {
        // Only nonblank error messages show a toast; any other result kind is ignored.
        when (value) {
            is ApiResult.Success -> {
                // Marks the review handled and hides its prompt before the returned scheme is
                // processed.
                vm.periodicReviewHandled = true
                vm._showPeriodicReview.value = false
                vm.handleSchemeReEvaluationResult(value.data)
            }
            is ApiResult.Error -> value.message?.takeIf { it.isNotBlank() }?.let { toast(it) }
            else -> {}
        }
    }
}
