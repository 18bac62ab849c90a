/*
 * Copies the active scheme into several view model fields and then decides whether the periodic
 * review is shown. The scheme id, the initial training days and the review questions are written
 * before the visibility call, so those values are already in place when it runs.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home

import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * 当前方案回调：记录 schemeId、训练日初值与定期回顾问题，并按 reEvaluation 决定是否显示定期回顾。
 * Error 时不显示定期回顾。
 */
internal class LoadActiveSchemeCollector(
    private val vm: ExerciseHomeVM
) : FlowCollector<ApiResult<ActiveSchemeModel>> {
    override suspend fun emit(result: ApiResult<ActiveSchemeModel>) {
        when (result) {
            is ApiResult.Success -> {
                val scheme = result.data
                // With a null payload the id becomes null, and null is then passed to the
                // training-day parser and the question builder.
                vm.activeSchemeId = scheme?.schemeId
                vm._updateTrainingDaysInitial.value = scheme?.trainingDays.parseTrainingDays()
                vm._periodicReviewQuestions.value = PeriodicReviewQuestionBuilder.build(result.data)
                // reEvaluation has to be exactly true; null and false both hide the review.
                vm.applyPeriodicReviewVisibility(shouldShow = scheme?.reEvaluation == true)
            }
            is ApiResult.Error -> {
                Logger.d(">>>>", "loadActiveScheme error:" + result.message)
                // Only visibility changes on Error; the previous scheme id, training days and
                // questions are kept. Cache results are ignored.
                vm.applyPeriodicReviewVisibility(shouldShow = false)
            }
            else -> {}
        }
    }
}
