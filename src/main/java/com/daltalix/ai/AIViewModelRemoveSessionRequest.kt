/*
 * Makes the session-removal call through the shared AI service. The given id is sent as
 * conversationId and the token as satoken.
 */
package com.daltalix.ai

import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

private suspend fun AIViewModel.removeSessionRequest(qid: String, token: String): BaseAIResponse<Any> {
    return AiHttpRepo.aiService.removeSession(conversationId = qid, satoken = token)
}
