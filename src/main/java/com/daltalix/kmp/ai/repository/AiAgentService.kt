/*
 * Declares the Ktorfit HTTP endpoints for the AI chat feature: creating, listing, renaming and
 * deleting conversations, sending questions, fetching suggested questions and access tokens,
 * rating messages, and checking whether a report can be interpreted, plus two host endpoints for
 * course details and MDT lists. Most methods take a full @Url whose default is built from
 * BASE_AI_HOST_URL, while createSession, sendQuestions and suggestedQuestions have no default URL,
 * so the caller must supply one. The token goes as a "satoken" query parameter on some calls and
 * as a header on others, so callers must pass it in the form each method declares.
 */
package com.daltalix.kmp.ai.repository

import com.daltalix.kmp.ai.bean.httprequest.AiChatRequest
import com.daltalix.kmp.ai.bean.httprequest.AiUpdateSessionRequestBean
import com.daltalix.kmp.ai.bean.httprequest.AskAnswerResult
import com.daltalix.kmp.ai.bean.httprequest.BaseAIResponse
import com.daltalix.kmp.ai.bean.httprequest.ChatMessageLikedRequestBean
import com.daltalix.kmp.ai.bean.httprequest.CreateAgentConversationResult
import com.daltalix.kmp.ai.bean.httprequest.GetTokenResult
import com.daltalix.kmp.ai.bean.httprequest.HistorySessionDetailResult
import com.daltalix.kmp.ai.bean.httprequest.HistorySessionListBean
import com.daltalix.kmp.ai.bean.httprequest.MdtListBean
import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.bean.httprequest.OnReportInterpretResultBean
import com.daltalix.kmp.ai.bean.httprequest.ReportInterpretRequestBean
import com.daltalix.kmp.ai.bean.httprequest.SuggestedQuestionsRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.Logger

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Header
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query
import de.jensklingenberg.ktorfit.http.Url

import kotlinx.serialization.json.JsonElement

/**
 * Methods returning BaseAIResponse call the AI host and are unwrapped by safeAiApiCall in the
 * repository. getCourseDetail and getMdtList have relative paths and return BaseResponse, so they
 * resolve against the client's base URL instead of BASE_AI_HOST_URL. The "Satoken" header on
 * sendQuestions differs only in case from the other "satoken" headers, and HTTP header names are
 * case-insensitive.
 */
interface AiAgentService {

    /**
     * Keeping the host in the companion lets the default-argument expressions inside the interface
     * refer to it by its bare name.
     */
    companion object {
        val BASE_AI_HOST_URL: String get() {
            val getBaseAIHostUrl = Constant.currentNetType.aihost
            // Runs on every read, so each call that falls back to a default URL writes one debug
            // line.
            Logger.d("AiAgentService", "BASE_AI_HOST_URL: $getBaseAIHostUrl")
            return getBaseAIHostUrl
        }
    }

    /**
     * 创建默认会话
     */
    @POST
    suspend fun createSession(
        @Url url: String,
        @Query("satoken") satoken: String,
        @Query("businessId") businessId: String = "1",
        @Query("businessName") businessName: String = "张明华",
        @Query("source") source: String = "1",
    ): BaseAIResponse<CreateAgentConversationResult>

    /**
     * 删除会话
     */
    @POST
    suspend fun deleteSession(
        @Url url: String = "$BASE_AI_HOST_URL/api/mobile/conversation/deleteConversation",
        @Header("satoken") token: String,
        @Query("conversationId") conversationId: String,
    ): BaseAIResponse<JsonElement>

    /**
     * 提交对话内容
     */
    @POST
    suspend fun sendQuestions(
        @Url url: String,
        @Header("Satoken") token: String,
        @Body request: AiChatRequest,
    ): BaseAIResponse<AskAnswerResult>

    /**
     * 给出猜你想问的问题
     */
    @POST
    suspend fun suggestedQuestions(
        @Url url: String,
        @Header("satoken") token: String,
        @Body bean: SuggestedQuestionsRequest,
    ): BaseAIResponse<List<String>>

    /**
     * 获取访问令牌
     */
    @GET
    suspend fun getAccessToken(
        @Url url: String = "$BASE_AI_HOST_URL/api/user/getAccessToken",
        @Query("userId") userId: String = HostProfileBridge.getUserInfo()?.id ?: "",
        @Query("accessChannel") accessChannel: String = "1",
    ): BaseAIResponse<GetTokenResult>

    /**
     * 获取历史会话列表
     */
    @GET
    suspend fun getHistorySessionList(
        @Url url: String = "$BASE_AI_HOST_URL/api/mobile/conversation/pageConversation",
        @Query("satoken") token: String,
        @Query("sessionType") sessionType: String = "1",
        @Query("size") size: Int = 100,
    ): BaseAIResponse<HistorySessionListBean>

    /**
     * 获取历史会话详情
     */
    @GET
    suspend fun getHistorySessionDetail(
        @Url url: String = "$BASE_AI_HOST_URL/api/mobile/conversation/pageConversationMessage",
        @Query("satoken") token: String,
        @Query("conversationId") conversationId: String,
        @Query("messageId") messageId: String,
        @Query("size") size: Int = 10,
        @Query("current") current: Int = 1,
    ): BaseAIResponse<HistorySessionDetailResult>

    /**
     * 设置对话的点赞状态
     */
    @POST
    suspend fun setChatMessageLiked(
        @Query("satoken") token: String,
        @Url url: String = "$BASE_AI_HOST_URL/api/mobile/conversation/updateConversationMessage",
        @Body bean: ChatMessageLikedRequestBean,
    ): BaseAIResponse<JsonElement>

    /**
     * 获取课程详情
     */
    @GET("mobile/v1/topicDetails/getTopicCourseDetailList")
    suspend fun getCourseDetail(
        @Query("topicId") topicId: String,
    ): BaseResponse<OnGetTopicCourseDetailBean?>

    /**
     * 通过机构id获取MDT列表
     */
    @GET("mobile/v1/columnContent/getMdtList")
    suspend fun getMdtList(
        @Query("organizationId") organizationId: String
    ): BaseResponse<List<MdtListBean>?>

    /**
     * 判断报告是否支持AI解读
     */
    @POST
    suspend fun reportInterpret(
        @Url url: String = "$BASE_AI_HOST_URL/api/mobile/ai/reportValid",
        @Header("satoken") token: String,
        @Body request: ReportInterpretRequestBean? = null
    ): BaseAIResponse<OnReportInterpretResultBean>

    /**
     * Renames a conversation: the body carries the conversation id and the new name. The token
     * goes in a header here, whereas getHistorySessionList and setChatMessageLiked send it as a
     * query parameter.
     */
    @POST
    suspend fun updateSession(
        @Url url: String = "$BASE_AI_HOST_URL/api/mobile/conversation/updateConversation",
        @Header("satoken") token: String,
        @Body request: AiUpdateSessionRequestBean,
    ): BaseAIResponse<JsonElement>
}
