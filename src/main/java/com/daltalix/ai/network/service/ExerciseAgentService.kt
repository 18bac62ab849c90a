/*
 * Declares suspend Retrofit calls for the sport agent. One GET targets the app's regular backend
 * and returns a BaseResponse. Two POSTs target the AI host and return BaseAIResponse, passing the
 * token as a Satoken header for chat and as a satoken query for conversation creation.
 */
package com.daltalix.ai.network.service

import com.daltalix.ai.bean.CreateAgentConversationResult
import com.daltalix.ai.bean.OnExercisePlanBean
import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.utils.AIConstant
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 运动
 */
interface ExerciseAgentService {

    /**
     * The leading slash makes Retrofit resolve this path against the host of the base URL,
     * dropping any base path.
     */
    @GET("/mobile/v1/homehealth/sport/activeSchemeNew")
    suspend fun hasCustomSportPlan(
    ): BaseResponse<OnExercisePlanBean>

    @POST
    suspend fun sendQuestions(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/sportAgent/chat",
        @Header("Satoken") token: String,
        @Body request: AiChatRequest
    ): BaseAIResponse<AskAnswerResult>

    @POST
    suspend fun createSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/sportAgent/createConversation",
        @Query("satoken") satoken: String,
        @Query("businessId") businessId: String? = "1",
        @Query("businessName") businessName: String = "李明"
    ): BaseAIResponse<CreateAgentConversationResult>

}
