/*
 * Declares suspend Retrofit calls for the psychology agent, all aimed at the AI host.
 * getAccessToken is the only method here that needs no satoken, so it can run before a token
 * exists; every other call sends one as a header or a query. Most URLs default to aiBaseHost()
 * plus a fixed path, built per call. sessionRecordSidebar sends its userId argument, which
 * defaults to AIConstant.userId, as businessId, and asks for a size of 100. removeSession sends
 * its userId argument as reqId, so callers must pass the conversation's reqId there.
 */
package com.daltalix.ai.network.service

import com.daltalix.ai.bean.CreateAgentConversationResult
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.UploadAnalyzeRequest
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.utils.AIConstant
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.fhrinstruments.ai.bean.AiBaseList
import com.daltalix.fhrinstruments.ai.bean.GetTokenResult
import com.daltalix.fhrinstruments.ai.bean.SessionRecordSidebarResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 心晴
 */
interface MentalAgentService {

    /**
     * This is the only URL here without a default, so the caller must pass the complete endpoint
     * address. The response wraps an UploadResult built from the posted UploadAnalyzeRequest body.
     */
    @POST
    suspend fun analyzeFiles(
        @Url url: String,
        @Header("satoken") token: String,
        @Body requestBody: UploadAnalyzeRequest
    ): BaseAIResponse<UploadResult>

    /**
     * HTTP header names are case-insensitive, so the Satoken and satoken spellings used across
     * these methods reach the server as the same header. The token placement still differs per
     * endpoint, with some taking it as a query instead.
     */
    @POST
    suspend fun sendQuestionsToAi(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/psychologyAgent/chat",
        @Header("Satoken") token: String,
        @Body request: AiChatRequest
    ): BaseAIResponse<AskAnswerResult>

    /**
     * chatLogYn defaults to null, and Retrofit leaves a null query value out of the URL entirely,
     * so the server's own default applies. current defaults to 1. The result comes wrapped in an
     * AiBaseList of SessionDetailResult.
     */
    @GET
    suspend fun sessionDetail(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/sessionDetail",
        @Query("reqId") reqId: String,
        @Query("satoken") satoken: String,
        @Query("chatLogYn") chatLogYn:  Int ?= null, // 是否返回有ai聊天记录的对话信息
        @Query("current") current:  Int = 1
    ): BaseAIResponse<AiBaseList<SessionDetailResult>>

    /**
     * 获取下次对话提问的建议问题
     */
    @POST
    suspend fun suggestedQuestions(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/suggestedQuestions",
        @Header("satoken") satoken: String,
        @Body bean: SuggestedQuestionsRequest
    ): BaseAIResponse<MutableList<String>>

    /**
     * 创建会话 获取reqId 接口
     */
    @POST
    suspend fun createSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/psychologyAgent/createConversation",
        @Query("satoken") satoken: String,
        @Query("businessId") businessId: String? = "1",
        @Query("businessName") businessName: String = "李明"
    ): BaseAIResponse<CreateAgentConversationResult>

    /**
     * 更新单次对话的聊天回答
     */
    @POST
    suspend fun updateChatDetailLog(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/conversation/updateConversationMessage",
        @Header("satoken") token: String,
        @Body bean: UpdateChatDetailRequest
    ): BaseAIResponse<Any>

    /**
     * 更新某次会话
     */
    @POST
    suspend fun updateSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/conversation/updateConversation",
        @Header("satoken") token: String,
        @Body request: AiUpdateSessionRequest
    ): BaseAIResponse<Any>

    /**
     * 获取侧边栏对话历史
     */
    @GET
    suspend fun sessionRecordSidebar(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/sessionRecordSidebar",
        @Query("satoken") satoken: String,
        @Query("businessId") userId: String = AIConstant.userId,
        @Query("size") size: Int = 100,
    ): BaseAIResponse<AiBaseList<SessionRecordSidebarResult>>

    /**
     * 删除对话
     */
    @DELETE
    suspend fun removeSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/removeSession",
        @Query("reqId") userId: String,
        @Query("satoken") satoken: String,
    ): BaseAIResponse<Any>

    /**
     * 获取token
     */
    @GET
    suspend fun getAccessToken(
        @Url url: String = AIConstant.aiBaseHost() + "/api/user/getAccessToken",
        @Query("userId") userId: String = AIConstant.userId,
        @Query("accessChannel") accessChannel: String = "1",
    ): BaseAIResponse<GetTokenResult>

}
