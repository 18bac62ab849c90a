/*
 * Requests one page of a conversation's message list from the session detail endpoint.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.ai.bean.AiBaseList

/**
 * reqId is sent as the conversation id, and page.pageNo and page.pageSize become current and size;
 * no messageId is passed.
 */
private suspend fun aiSessionDetailLoadMore(
    page: LoadMorePageBean,
    token: String,
    reqId: String
): BaseAIResponse<AiBaseList<SessionDetailResult>> =
    AiHttpRepo.aiService.sessionDetail(
        satoken = token,//token
        conversationId = reqId,//会话id
        current = page.pageNo,
        size = page.pageSize,
    )
