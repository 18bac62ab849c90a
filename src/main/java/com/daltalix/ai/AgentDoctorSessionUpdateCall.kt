/*
 * Sends the stored session update request and token to the agent doctor service's updateSession
 * and returns that response unchanged, with a nullable payload type.
 */
package com.daltalix.ai

import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

internal class AgentDoctorSessionUpdateCall(
    private val token: String,
    private val request: AiUpdateSessionRequest,
) {
    suspend operator fun invoke(): BaseAIResponse<Any?> {
        // The service's first parameter keeps its default value
        val response: BaseAIResponse<Any?> =
            AiHttpRepo.agentDoctorService.updateSession(token = token, request = request)
        return response
    }
}
