/*
 * Forwards categoryId unchanged to the community service and returns its response; a null
 * categoryId is passed through without being checked.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun ContentCommunityViewModel.updateFollowListTimeRequest(
    categoryId: String?,
): BaseResponse<Any> {
    return HttpRepo.contentCommunityService.updateFollowListTime(categoryId)
}
