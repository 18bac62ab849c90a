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
        m = token,//token
        reqId = reqId,//会话id
        pageNo = 1,
        pageSize = 999,
        messageId = messageId,
    )
