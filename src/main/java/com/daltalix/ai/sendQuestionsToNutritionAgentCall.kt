/*
 * Sends a chat request to the nutrition agent through
 * AiHttpRepo.nutritionAgentService.sendQuestions with the caller's token, suspending until the
 * reply arrives.
 */
package com.daltalix.ai

import com.daltalix.ai.network.bean.AiChatRequest
import com.daltalix.ai.network.bean.AskAnswerResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

/**
 * Exceptions from the call are not caught here and reach the caller.
 */
internal suspend fun sendQuestionsToNutritionAgentCall(
    token: String,
    request: AiChatRequest
): BaseAIResponse<AskAnswerResult> =
    AiHttpRepo.nutritionAgentService.sendQuestions(token = token, request = request)
