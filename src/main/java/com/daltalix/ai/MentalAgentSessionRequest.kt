package com.daltalix.ai

import com.daltalix.ai.utils.AiHttpRepo

// The service's first parameter keeps its default value.
internal suspend fun mentalAgentSessionRequest(
    token: String,
    businessId: String?,
    businessName: String
) = AiHttpRepo.mentalAgentService.createSession(
    satoken = token,
    businessId = businessId,
    businessName = businessName
)
