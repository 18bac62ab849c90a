/*
 * Loads one page of a session's detail list from the AI doctor service for paged loading.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.ai.bean.AiBaseList

/**
 * Only bean.pageNo is read and sent as the current page; the token goes out as satoken, and a null
 * chatLogYn is passed through unchanged.
 */
internal suspend fun sessionDetailLoadMoreCall(
    bean: LoadMorePageBean,
    reqId: String,
    token: String,
    chatLogYn: Int?,
): BaseAIResponse<AiBaseList<SessionDetailResult>> = AiHttpRepo.aiDoctorService.sessionDetail(
    reqId = reqId,
    satoken = token,
    chatLogYn = chatLogYn,
    current = bean.pageNo
)
