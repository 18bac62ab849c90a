/*
 * Ktorfit declarations for the psychology agent's host calls. Each call suspends and returns a
 * BaseResponse wrapper, which PsychologyAgentRepository consumes.
 */
package com.daltalix.kmp.ai.agent.psychology

import com.daltalix.kmp.ai.bean.OnCheckUserPsychologyCountBean
import com.daltalix.kmp.ai.bean.httprequest.MoodDiaryRecordBean
import com.daltalix.kmp.ai.bean.httprequest.SaveMoodDiaryRecordRequestBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface PsychologyAgentService {

    /**
     * The path is relative, resolved against the Ktorfit base URL.
     */
    @POST("mobile/v1/moodDiaryRecord/saveMoodDiaryRecord")
    suspend fun saveMoodDiaryRecord(@Body request: SaveMoodDiaryRecordRequestBean): BaseResponse<MoodDiaryRecordBean>

    /**
     * Sends type=1 unless the caller passes another value.
     */
    @GET("mobile/v1/vipPsychology/checkUserPsychologyCount")
    suspend fun checkUserPsychologyCount(@Query("type") type: Int = 1): BaseResponse<OnCheckUserPsychologyCountBean>
}
