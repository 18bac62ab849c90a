package com.daltalix.ai

import com.daltalix.ai.bean.CreateAgentConversationResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

// The request url is left at the service's default.
internal suspend fun createExerciseAgentSessionRequest(
    token: String,
    businessId: String?,
    businessName: String
): BaseAIResponse<CreateAgentConversationResult> = AiHttpRepo.exerciseAgentService.createSession(
    satoken = token,
    businessId = businessId,
    businessName = businessName
)
