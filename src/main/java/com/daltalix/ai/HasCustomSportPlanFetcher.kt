/*
 * Fetches the custom sport plan from the exercise agent service, returning the response unchecked.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.OnExercisePlanBean
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseResponse

internal suspend fun fetchCustomSportPlan(): BaseResponse<OnExercisePlanBean> {
    return AiHttpRepo.exerciseAgentService.hasCustomSportPlan()
}
