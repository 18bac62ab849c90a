/*
 * Fetches the conversation record list for the sidebar from AiHttpRepo.aiService, sending the
 * token as satoken.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.conv.ConvRecord
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.fhrinstruments.ai.bean.AiBaseList

internal suspend fun sessionRecordSidebarCall(token: String): BaseAIResponse<AiBaseList<ConvRecord>> =
    AiHttpRepo.aiService.sessionRecordSidebar(satoken = token)
