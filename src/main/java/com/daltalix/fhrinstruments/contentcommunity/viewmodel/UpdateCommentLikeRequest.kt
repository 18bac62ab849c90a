/*
 * Sends the like request for an object through the community service and returns the raw response;
 * objectId must be non-null, because the !! throws NullPointerException before any request is
 * made.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun ContentCommunityViewModel.updateCommentLikeRequest(
    objectId: String?,
    objectType: Int?,
    type: Int?,
    userId: String,
): BaseResponse<Any> {
    return HttpRepo.contentCommunityService.saveUserLike(
        objectId!!, objectType, type, userId)
}
