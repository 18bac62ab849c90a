/*
 * Forwards the DynamicsCommentsVo to the content-community service's delete-comments call and
 * returns its untyped BaseResponse directly, so any success or error check happens in the caller.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsCommentsVo
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun ContentCommunityViewModel.deleteDynamicsCommentsRequest(vo: DynamicsCommentsVo): BaseResponse<Any> =
    HttpRepo.contentCommunityService.deleteDynamicsComments(vo)
