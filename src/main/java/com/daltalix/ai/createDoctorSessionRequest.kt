/*
 * Creates a doctor session through the AI doctor service.
 */
package com.daltalix.ai

import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.fhrinstruments.ai.bean.CreateResult

/**
 * The url is built from aiBaseHost on each call, and the arguments are positional, so their order
 * must match createSession.
 */
internal suspend fun createDoctorSessionRequest(
    token: String,
    businessId: String?,
    source: String
): BaseAIResponse<CreateResult> = AiHttpRepo.aiDoctorService.createSession(
    AIConstant.aiBaseHost() + "/api/openChat/createSession",
    token, businessId, source,
)
