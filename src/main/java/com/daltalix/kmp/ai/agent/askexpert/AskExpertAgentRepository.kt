/*
 * Adapts the shared AI repository to the Ask Expert agent by switching to chat protocol V2 and
 * three endpoints on the AI host, and adds two requests made through its own service. Each request
 * returns a Flow of BaseFlowResult. On success the result has code "200" and the data; on error it
 * carries the given code and message with no data. The health report call sends the caller's token
 * through aiRequestFlow. The tool list goes through hostRequestFlow and reads the hospital id
 * inside the request lambda.
 */
package com.daltalix.kmp.ai.agent.askexpert

import com.daltalix.kmp.ai.bean.httprequest.OnAgentHealthReportStatusBean
import com.daltalix.kmp.ai.bean.httprequest.OnGetHomeFloorListBean
import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.repository.BaseFlowResult
import com.daltalix.kmp.ai.repository.ChatProtocol
import com.daltalix.kmp.ai.repository.aiRequestFlow
import com.daltalix.kmp.ai.repository.hostRequestFlow
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.flow.Flow

/**
 * AskExpertAgentRepository - Ask Expert Agent 的仓储层
 *
 * 1. URL 覆盖：覆盖 sendQuestionUrl、createSessionUrl、suggestedQuestionsUrl、chatProtocol
 * 2. 用户健康报告状态（getHealthReportStatus）
 * 3. AI 工具列表（getAiTools），使用 hostRequestFlow
 */
class AskExpertAgentRepository(
    aiAgentService: AiAgentService,
    private val askExpertAgentService: AskExpertAgentService
) : AiRepository(aiAgentService) {

    // 覆写聊天协议版本
    override val chatProtocol: ChatProtocol = ChatProtocol.V2

    // 覆写请求地址，使用 BASE_AI_HOST_URL
    override val createSessionUrl: String
        get() = "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/conversation/createConversation"

    override val sendQuestionUrl: String
        get() = "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/ai/chat/v2"

    override val suggestedQuestionsUrl: String
        get() = "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/ai/suggestedQuestions"

    // ==================== 仅 Expert 特有的 API ====================

    /**
     * 获取用户健康报告状态
     */
    fun getHealthReportStatus(token: String): Flow<BaseFlowResult<OnAgentHealthReportStatusBean>> {
        // The service returns a nullable bean, so a successful result can still hold null data.
        // The third error argument is dropped, leaving callers only the code and message.
        return aiRequestFlow(
            request = { askExpertAgentService.getUserHealthReportStatus(token = token) },
            onSuccess = {
                BaseFlowResult(
                    success = true,
                    code = "200",
                    msg = null,
                    data = it
                )
            },
            onError = { code, msg, _ ->
                BaseFlowResult(
                    success = false,
                    code = code,
                    msg = msg,
                    data = null
                )
            }
        )
    }

    /**
     * AI 工具列表 - 获取首页浮层列表中 code = "ai_tools" 的配置的子内容
     */
    fun getAiTools(): Flow<BaseFlowResult<List<OnGetHomeFloorListBean>>> {
        // A missing profile or hospital id sends an empty id. The service already asks for code
        // "ai_tools", yet the first matching entry is picked again here. For a reply of [banner,
        // ai_tools with children x and y], the data is [x, y]. A null reply, or one with no match,
        // gives success with null data.
        return hostRequestFlow(
            request = {
                val hospitalId = HostProfileBridge.getPregnancyProfile()?.hospitalId ?: ""
                askExpertAgentService.getHomeFloorListByHosIdAndCode(id = hospitalId)
            },
            onSuccess = { data ->
                val aiTools = data?.firstOrNull { it.code == "ai_tools" }
                BaseFlowResult(
                    success = true,
                    code = "200",
                    msg = null,
                    data = aiTools?.columnContentSub
                )
            },
            onError = { code, msg, _ ->
                BaseFlowResult(
                    success = false,
                    code = code,
                    msg = msg,
                    data = null
                )
            }
        )
    }
}
