/*
 * Declares the Retrofit client for the doctor-agent chat backend: it fetches an access token,
 * creates and lists conversations, reads and updates conversation history, asks for suggested
 * questions, removes sessions, analyzes uploaded files and sends chat messages. Each endpoint is a
 * suspend function whose URL defaults to AIConstant.aiBaseHost() plus a fixed path, and that
 * default is recomputed on every call. Call getAccessToken first, because every other method needs
 * a satoken argument. Some methods send that token as a query parameter and others as a header.
 * Every reply comes back inside BaseAIResponse.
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

interface AgentDoctorService {

    /**
     * Gets the token that every other call in this interface needs. It sends AIConstant.userId and
     * accessChannel "1" as query parameters unless the caller passes other values.
     */
    @GET
    suspend fun getAccessToken(
        @Url url: String = AIConstant.aiBaseHost() + "/api/user/getAccessToken",
        @Query("userId") userId: String = AIConstant.userId,
        @Query("accessChannel") accessChannel: String = "1",
    ): BaseAIResponse<GetTokenResult>

    /**
     * Opens a conversation under the agent path. businessId defaults to "1" and businessName to a
     * fixed literal, and Retrofit leaves out the businessId query when it is passed as null.
     */
    @POST
    suspend fun createSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/doctorAgent/createConversation",
        @Query("satoken") satoken: String,
        @Query("businessId") businessId: String? = "1",
        @Query("businessName") businessName: String = "李华",
    ): BaseAIResponse<CreateAgentConversationResult>

    /**
     * The value given as userId goes out as the businessId query. size defaults to 100, so at most
     * that many sidebar records are asked for per page.
     */
    @GET
    suspend fun sessionRecordSidebar(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/sessionRecordSidebar",
        @Query("satoken") satoken: String,
        @Query("businessId") userId: String = AIConstant.userId,
        @Query("size") size: Int = 100,
    ): BaseAIResponse<AiBaseList<SessionRecordSidebarResult>>

    /**
     * Reads one session's history by reqId. Retrofit drops chatLogYn when it is null, and current
     * defaults to page 1.
     */
    @GET
    suspend fun sessionDetail(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/sessionDetail",
        @Query("reqId") reqId: String,
        @Query("satoken") satoken: String,
        @Query("chatLogYn") chatLogYn: Int? = null,
        @Query("current") current: Int = 1,
    ): BaseAIResponse<AiBaseList<SessionDetailResult>>

    @POST
    suspend fun updateSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/conversation/updateConversation",
        @Header("satoken") token: String,
        @Body request: AiUpdateSessionRequest,
    ): BaseAIResponse<Any?>

    @POST
    suspend fun suggestedQuestions(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/suggestedQuestions",
        @Header("satoken") satoken: String,
        @Body bean: SuggestedQuestionsRequest,
    ): BaseAIResponse<List<String>>

    /**
     * Although the parameter is named userId, its value is sent as the reqId query, so callers
     * must pass the session id here.
     */
    @DELETE
    suspend fun removeSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/removeSession",
        @Query("reqId") userId: String,
        @Query("satoken") satoken: String,
    ): BaseAIResponse<Any?>

    /**
     * This is the only method without a default URL, so the caller must always supply the full
     * endpoint address.
     */
    @POST
    suspend fun analyzeFiles(
        @Url url: String,
        @Header("satoken") token: String,
        @Body requestBody: UploadAnalyzeRequest,
    ): BaseAIResponse<UploadResult>

    @POST
    suspend fun updateChatDetailLog(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/conversation/updateConversationMessage",
        @Header("satoken") token: String,
        @Body bean: UpdateChatDetailRequest,
    ): BaseAIResponse<Any?>

    /**
     * The header is spelled "Satoken" here but "satoken" elsewhere; both reach the server the same
     * way because HTTP header names are case-insensitive. Unlike AiDoctorService, this call sends
     * one JSON AiChatRequest body.
     */
    @POST
    suspend fun sendQuestionsToAi(
        @Url url: String = AIConstant.aiBaseHost() + "/api/mobile/doctorAgent/chat",
        @Header("Satoken") token: String,
        @Body request: AiChatRequest,
    ): BaseAIResponse<AskAnswerResult>
}
