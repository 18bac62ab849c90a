/*
 * Fetches one page of a dynamic's comments from the content-community service.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComments
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlin.jvm.internal.Ref

//动态评论
internal suspend fun ContentCommunityViewModel.requestDynamicsComments(dynamicId: String, pageNum: Ref.IntRef): BaseResponse<ListEntity<DynamicsComments>>{
    // Reads pageNum.element at call time, so callers can move the shared counter on between pages.
    return HttpRepo.contentCommunityService.getDynamicsCommentsList(dynamicId, pageNum.element, pageSize)
}
