package com.daltalix.ai

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.ai.bean.AiBaseList

/**
 * 加载更多：分页拉取会话正文
 */
private suspend fun agentSessionDetailLoadMore(
    page: LoadMorePageBean,
    token: String,
    reqId: String,
    messageId: String
): BaseAIResponse<AiBaseList<SessionDetailResult>> =
    AiHttpRepo.aiService.sessionDetail(
        satoken = token,//token
        conversationId = reqId,//会话id
        current = page.pageNo,
        size = page.pageSize,
        messageId = messageId,
    )
