/*
 * Fetches the tools used for the given ask id, sending the token as satoken; the response is
 * returned unchecked.
 */
package com.daltalix.ai

import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO

internal suspend fun fetchUseToolList(token: String, askId: String): BaseAIResponse<List<UseToolsDTO>> {
    // The first parameter keeps its default value
    return AiHttpRepo.aiService.getUseToolList(satoken = token, askId = askId)
}
