/*
 * Declares the Retrofit calls the app makes to the AI chat backend: fetching an access token,
 * creating, listing, renaming and deleting conversations, paging through their messages, sending a
 * question, and the extra lookups around an answer (suggested questions, related videos, available
 * tools, report checks, health-report status). Every call passes its full address through @Url,
 * which overrides any Retrofit base URL, and almost all default to a path under
 * AIConstant.aiBaseHost(). The satoken value is sent as a header by some calls and as a query
 * parameter by others, and getAccessToken is the only call that does not take one. Every call is a
 * suspend function whose parsed body comes back inside BaseAIResponse.
 */
package com.daltalix.ai.network.service

import com.daltalix.ai.bean.ReportValidResult
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.UploadAnalyzeRequest
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.bean.conv.ConvRecord
import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AiCreateSessionResult
import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.utils.AIConstant
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem
import com.daltalix.common.bean.ai.HeaderConfigResult
import com.daltalix.fhrinstruments.ai.bean.AiBaseList
import com.daltalix.fhrinstruments.ai.bean.GetTokenResult
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AIService {

    /**
     * 上传文件识别
     */
    @POST
    suspend fun analyzeFiles(
        @Url url: String, // 完整地址
        @Header("satoken") token: String, // 请求头中的 token
        @Body requestBody: UploadAnalyzeRequest // 使用JSON体传递参数
    ): BaseAIResponse<UploadResult>

    // 创建会话
    @POST
    suspend fun createSession(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/conversation/createConversation",
        @Query("satoken") satoken: String,
        @Query("businessId") businessId: String? = AIConstant.userId,
        @Query("source") source: String = "1",
    ): BaseAIResponse<AiCreateSessionResult>

    // 修改会话
    @POST
    suspend fun updateSession(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/conversation/updateConversation",
        @Header("satoken") token: String,
        @Body request: AiUpdateSessionRequest
    ): BaseAIResponse<Any>

    // 获取访问token
    @GET
    suspend fun getAccessToken(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/user/getAccessToken",
        @Query("userId") userId: String = AIConstant.userId,
        @Query("accessChannel") accessChannel: String = "1"
    ): BaseAIResponse<GetTokenResult>

    // 会话记录侧边栏
    @GET
    suspend fun sessionRecordSidebar(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/conversation/pageConversation",
        @Query("satoken") satoken: String,
        @Query("sessionType") sessionType: String = "1",
        @Query("size") size: Int = 100
    ): BaseAIResponse<AiBaseList<ConvRecord>>

    // 建议问题
    @POST
    suspend fun suggestedQuestions(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/ai/suggestedQuestions",  // 完整地址
        @Header("satoken") satoken: String,
        @Body bean: SuggestedQuestionsRequest
    ): BaseAIResponse<List<String>>

    // 会话详情
    @GET
    suspend fun sessionDetail(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/conversation/pageConversationMessage",
        @Query("satoken") satoken: String,
        @Query("conversationId") conversationId: String,
        @Query("current") current: Int = 1,   // 当前页码，默认第1页
        @Query("size") size: Int = 10,        // 每页显示条数，默认值为10
        @Query("messageId") messageId: String? = null  // 上条记录的ID
    ): BaseAIResponse<AiBaseList<SessionDetailResult>>

    /**
     * Sends one chat question and waits for the whole AskAnswerResult in a single parsed response.
     * The header is spelled "Satoken" here, but HTTP header names are case-insensitive, so it
     * carries the same token as the "satoken" headers in the other calls.
     */
    @POST
    suspend fun sendQuestionsToAi(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/ai/chat",  // 完整地址
        @Header("Satoken") token: String,
        @Body request: AiChatRequest
    ): BaseAIResponse<AskAnswerResult>


    // 删除会话
    @POST
    suspend fun removeSession(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/conversation/deleteConversation",  // 完整地址
        @Query("conversationId") conversationId: String,
        @Header("satoken") satoken: String,
    ): BaseAIResponse<Any>


    // 更新消息记录
    @POST
    suspend fun updateChatDetailLog(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/conversation/updateConversationMessage",  // 完整地址
        @Header("satoken") token: String,
        @Body bean: UpdateChatDetailRequest
    ): BaseAIResponse<Any>

    // 搜索问答相关视频
    @POST
    suspend fun searchJumperMediaList(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/ai/searchJumperMediaList",  // 完整地址
        @Query("satoken") satoken: String,
        @Query("askId") askId: String,
        @Query("answerId") answerId: String
    ): BaseAIResponse<List<AiAnswerRelatedVideoItem>>

    // 获取动态可用工具
    @GET
    suspend fun getUseToolList(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/ai/getUseToolList",  // 完整地址
        @Header("satoken") satoken: String,
        @Query("askId") askId: String?
    ):BaseAIResponse<List<UseToolsDTO>>

    // 报告校验
    @POST
    suspend fun reportValid(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/ai/reportValid",  // 完整地址
        @Header("satoken") satoken: String,
        @Body fileUrls: RequestBody? = "".toRequestBody(),
    ):BaseAIResponse<ReportValidResult>

    // 获取用户健康报告状态
    @GET
    suspend fun getUserHealthReportStatus(
        @Url url: String = "${AIConstant.aiBaseHost()}/api/mobile/ai/getUserHealthReportStatus",  // 完整地址
        @Header("satoken") satoken: String,
    ):BaseAIResponse<HeaderConfigResult>

}
