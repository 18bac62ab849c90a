package com.daltalix.ai

import com.daltalix.ai.network.bean.AiCreateSessionResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

// The request url is left at the service's default.
internal suspend fun createAiSessionRequest(
    token: String,
    businessId: String?,
    source: String
): BaseAIResponse<AiCreateSessionResult> = AiHttpRepo.aiService.createSession(
    satoken = token,
    businessId = businessId,
    source = source
)
