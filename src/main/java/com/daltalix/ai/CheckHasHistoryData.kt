package com.daltalix.ai

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.fhrinstruments.ai.bean.AiBaseList

/**
 * 拉取会话详情：加载会话正文消息列表
 * @param reqId 会话 id
 */
private suspend fun checkHasHistoryData(
    token: String,
    reqId: String,
    messageId: String
): BaseAIResponse<AiBaseList<SessionDetailResult>> =
    AiHttpRepo.aiService.sessionDetail(
        satoken = token,//token
        conversationId = reqId,//会话id
        current = 1,
        size = 999,
        messageId = messageId,
    )
