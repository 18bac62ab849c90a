/*
 * Sends the session update request and token to the AI service rather than the agent doctor
 * service, returning its response, whose payload type is non-nullable.
 */
package com.daltalix.ai

import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

internal class AiSessionUpdateCall(
    private val token: String,
    private val request: AiUpdateSessionRequest,
) {
    suspend operator fun invoke(): BaseAIResponse<Any> {
        // The service's first parameter keeps its default value
        val response: BaseAIResponse<Any> =
            AiHttpRepo.aiService.updateSession(token = token, request = request)
        return response
    }
}
