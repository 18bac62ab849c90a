/*
 * Sends a chat request with the given token to the agent doctor service and returns its answer
 * wrapped in BaseAIResponse.
 */
package com.daltalix.ai

import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

private suspend fun AIViewModel.sendQuestionsToAgentDoctorRequest(
    token: String,
    request: AiChatRequest
): BaseAIResponse<AskAnswerResult> {
    return AiHttpRepo.agentDoctorService.sendQuestionsToAi(token = token, request = request)
}
