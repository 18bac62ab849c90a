/*
 * Declares the Ktorfit suspend GET endpoints for the exercise agent: a psychology count check that
 * sends type=1 by default and an active sport plan check. Both return a BaseResponse wrapper.
 */
package com.daltalix.kmp.ai.agent.exercise

import com.daltalix.kmp.ai.bean.OnCheckExercisePlanBean
import com.daltalix.kmp.ai.bean.OnCheckUserPsychologyCountBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Query

interface ExerciseAgentService {

    @GET("mobile/v1/vipPsychology/checkUserPsychologyCount")
    suspend fun checkUserPsychologyCount(
        @Query("type") type: Int = 1,
    ): BaseResponse<OnCheckUserPsychologyCountBean>

    @GET("mobile/v1/homehealth/sport/activeSchemeNew")
    suspend fun hasCustomSportPlan(): BaseResponse<OnCheckExercisePlanBean>

}
