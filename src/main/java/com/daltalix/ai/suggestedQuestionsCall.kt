/*
 * Fetches suggested questions, picking the service from the request's type field.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

internal suspend fun suggestedQuestionsCall(
    bean: SuggestedQuestionsRequest,
    token: String
): BaseAIResponse<List<String>> = if (bean.type == 1) {
    AiHttpRepo.aiService.suggestedQuestions(satoken = token, bean = bean)
} else {
    AiHttpRepo.aiDoctorService.suggestedQuestions(satoken = token, bean = bean)
}
