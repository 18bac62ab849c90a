/*
 * Points the shared AiRepository chat flow at the doctor-agent endpoints and selects the V2 chat
 * protocol. Each URL getter builds its string from AiAgentService.BASE_AI_HOST_URL on every read,
 * so the host value in force at call time is used.
 */
package com.daltalix.kmp.ai.agent.doctor

import com.daltalix.kmp.ai.repository.AiAgentService
import com.daltalix.kmp.ai.repository.AiRepository
import com.daltalix.kmp.ai.repository.ChatProtocol

/**
 * - 创建会话：`{base}/api/mobile/doctorAgent/createConversation`
 * - 对话：`{base}/api/mobile/doctorAgent/chat/v2`
 * - 建议问题：`{base}/api/openChat/suggestedQuestions`
 */
class DoctorAgentRepository(
    aiAgentService: AiAgentService,
) : AiRepository(aiAgentService) {

    /**
     * V2 pairs with the chat/v2 path returned by sendQuestionUrl.
     */
    override val chatProtocol: ChatProtocol = ChatProtocol.V2

    override val createSessionUrl: String
        get() = "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/doctorAgent/createConversation"

    override val sendQuestionUrl: String
        get() = "${AiAgentService.BASE_AI_HOST_URL}/api/mobile/doctorAgent/chat/v2"

    override val suggestedQuestionsUrl: String
        get() = "${AiAgentService.BASE_AI_HOST_URL}/api/openChat/suggestedQuestions"
}
