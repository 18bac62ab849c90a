/*
 * Declares suspend Retrofit calls for the nutrition agent, shaped like the sport service.
 * Conversation creation and chat go to the AI host through full @Url addresses, while the daily
 * status read uses a relative path on the regular backend.
 */
package com.daltalix.ai.network.service

import com.daltalix.ai.bean.CreateAgentConversationResult
import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.network.bean.OnGetNutritionDailyStatusBean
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
 * 营养
 */
interface NutritionAgentService {
    /**
     * businessId is nullable, and passing null makes Retrofit omit that query parameter.
     */
    @POST
    suspend fun createSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/nutritionAgent/createConversation",
        @Query("satoken") satoken: String,
        @Query("businessId") businessId: String? = "1",
        @Query("businessName") businessName: String = "李明"
    ): BaseAIResponse<CreateAgentConversationResult>

    /**
     * Unlike the AI-host calls here, this returns BaseResponse and takes no token parameter.
     */
    @GET("/mobile/v1/nutrition/dailyStatus")
    suspend fun getNutritionDailyStatus(): BaseResponse<OnGetNutritionDailyStatusBean>

    @POST
    suspend fun sendQuestions(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/nutritionAgent/chat",
        @Header("Satoken") token: String,
        @Body request: AiChatRequest
    ): BaseAIResponse<AskAnswerResult>
}
