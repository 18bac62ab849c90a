/*
 * Sends the chat detail log request and token to the AI doctor service's updateChatDetailLog and
 * returns the response as is; each invoke makes a new call.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse

internal class ChatDetailLogCall(
    private val token: String,
    private val bean: UpdateChatDetailRequest
) {
    suspend operator fun invoke(): BaseAIResponse<Any?> {
        // The service's first parameter keeps its default value
        val response: BaseAIResponse<Any?> =
            AiHttpRepo.aiDoctorService.updateChatDetailLog(token = token, bean = bean)
        return response
    }
}
