/*
 * Sends a chat request with the given token to the general AI service's sendQuestionsToAi endpoint
 * and returns its wrapped answer.
 */
package com.daltalix.ai

import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

private suspend fun AIViewModel.sendQuestionsToAiRequest(
    token: String,
    aiChatRequest: AiChatRequest
): BaseAIResponse<AskAnswerResult> {
    // Takes the same request and returns the same result types as the agent doctor variant; only
    // the target service differs.
    return AiHttpRepo.aiService.sendQuestionsToAi(token = token, request = aiChatRequest)
}
