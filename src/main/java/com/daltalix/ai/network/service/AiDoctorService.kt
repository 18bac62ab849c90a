/*
 * Declares the Retrofit client for the open-chat doctor backend. It offers the same set of
 * operations as AgentDoctorService, but most paths sit under /api/openChat and some request and
 * response types differ. As there, getAccessToken supplies the satoken that each other method
 * requires, and default URLs are rebuilt from AIConstant.aiBaseHost() on every call. The main
 * difference is sendQuestionsToAi: it posts a multipart form of separate text parts instead of one
 * JSON object, so callers must wrap each value in a RequestBody. Responses are wrapped in
 * BaseAIResponse.
 */
package com.daltalix.ai.network.service

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.UploadAnalyzeRequest
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.utils.AIConstant
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.fhrinstruments.ai.bean.AiBaseList
import com.daltalix.fhrinstruments.ai.bean.CreateResult
import com.daltalix.fhrinstruments.ai.bean.GetTokenResult
import com.daltalix.fhrinstruments.ai.bean.SendMsgResult
import com.daltalix.fhrinstruments.ai.bean.SessionRecordSidebarResult
import com.daltalix.fhrinstruments.ai.bean.UpdateSessionRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface AiDoctorService {

    @GET
    suspend fun getAccessToken(
        @Url url: String = AIConstant.aiBaseHost() + "/api/user/getAccessToken",
        @Query("userId") userId: String = AIConstant.userId,
        @Query("accessChannel") accessChannel: String = "1",
    ): BaseAIResponse<GetTokenResult>

    /**
     * Creates a session and returns CreateResult. businessId defaults to AIConstant.userId and
     * source to "1". A null businessId makes Retrofit leave that query out.
     */
    @POST
    suspend fun createSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/createSession",
        @Query("satoken") satoken: String,
        @Query("businessId") userId: String? = AIConstant.userId,
        @Query("source") source: String = "1",
    ): BaseAIResponse<CreateResult>

    @GET
    suspend fun sessionRecordSidebar(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/sessionRecordSidebar",
        @Query("satoken") satoken: String,
        @Query("businessId") userId: String = AIConstant.userId,
        @Query("size") size: Int = 100,
    ): BaseAIResponse<AiBaseList<SessionRecordSidebarResult>>

    @GET
    suspend fun sessionDetail(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/sessionDetail",
        @Query("reqId") reqId: String,
        @Query("satoken") satoken: String,
        @Query("chatLogYn") chatLogYn: Int? = null,
        @Query("current") current: Int = 1,
    ): BaseAIResponse<AiBaseList<SessionDetailResult>>

    /**
     * Posts an UpdateSessionRequest to the openChat path, while the agent interface uses its own
     * request type and a mobile conversation path.
     */
    @POST
    suspend fun updateSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/updateSession",
        @Header("satoken") token: String,
        @Body bean: UpdateSessionRequest
    ): BaseAIResponse<Any?>

    @POST
    suspend fun suggestedQuestions(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/suggestedQuestions",
        @Header("satoken") satoken: String,
        @Body bean: SuggestedQuestionsRequest,
    ): BaseAIResponse<List<String>>

    /**
     * The parameter named userId is sent as the reqId query and must hold the session id to
     * delete.
     */
    @DELETE
    suspend fun removeSession(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/removeSession",
        @Query("reqId") userId: String,
        @Query("satoken") satoken: String,
    ): BaseAIResponse<Any?>

    /**
     * There is no default URL, so the caller must pass the full address of the analyze endpoint.
     */
    @POST
    suspend fun analyzeFiles(
        @Url url: String,
        @Header("satoken") token: String,
        @Body requestBody: UploadAnalyzeRequest,
    ): BaseAIResponse<UploadResult>

    @POST
    suspend fun updateChatDetailLog(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/updateChatDetailLog",
        @Header("satoken") token: String,
        @Body bean: UpdateChatDetailRequest,
    ): BaseAIResponse<Any?>

    /**
     * Each form field is a separate RequestBody part, and Retrofit omits any part passed as null,
     * so questionId, fileIds, directConclusion and fileUrls are sent only when given. businessId
     * is always sent and defaults to AIConstant.userId encoded as text/plain. That default is
     * evaluated on each call, so it picks up the current userId. reqId, prompt and netSearch have
     * no defaults and must always be built by the caller.
     */
    @Multipart
    @POST
    suspend fun sendQuestionsToAi(
        @Url url: String = AIConstant.aiBaseHost() + "/api/openChat/v2/questions",
        @Header("Satoken") token: String,
        @Part("reqId") reqId: RequestBody,
        @Part("prompt") prompt: RequestBody,
        @Part("netSearch") netSearch: RequestBody,
        @Part("questionId") questionId: RequestBody? = null,
        @Part("fileIds") fileIds: RequestBody? = null,
        @Part("businessId") businessId: RequestBody = AIConstant.userId.toRequestBody("text/plain".toMediaTypeOrNull()),
        @Part("directConclusion") directConclusion: RequestBody? = null,
        @Part("fileUrls") fileUrls: RequestBody? = null
    ): BaseAIResponse<SendMsgResult>

}
