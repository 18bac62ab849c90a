/*
 * Requests the related-video list for one answer item from the shared AI service, keyed by the
 * item's askId and id.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.utils.AiHttpRepo
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.ai.AiAnswerRelatedVideoItem

private suspend fun AIViewModel.searchJumperMediaListRequest(
    token: String,
    item: SessionDetailResult?
): BaseAIResponse<List<AiAnswerRelatedVideoItem>> {
    // A null item, or a null askId or id, is sent as an empty string, and the call still goes out.
    return AiHttpRepo.aiService.searchJumperMediaList(
        satoken = token, askId = item?.askId ?: "", answerId = item?.id ?: ""
    )
}
