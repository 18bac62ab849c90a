/*
 * Fetches the topic categories for one hospital from HttpRepo's content-community service and
 * returns the BaseResponse as-is.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicCategory
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun ContentCommunityViewModel.getAllConversationListRequest(hospitalId: String): BaseResponse<List<TopicCategory>> {
    // The first argument is always true, whatever hospitalId is given.
    return HttpRepo.contentCommunityService.getAllConversationList(true, hospitalId)
}
