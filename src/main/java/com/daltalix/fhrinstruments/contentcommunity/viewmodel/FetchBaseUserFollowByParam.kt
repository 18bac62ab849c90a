/*
 * Requests one page of a user's follow data, reading the page number from the shared IntRef at
 * call time and the page size from the view model.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo
import kotlin.jvm.internal.Ref

internal suspend fun fetchBaseUserFollowByParam(
    isRand: Int?,
    isFollow: Int?,
    pageNum: Ref.IntRef,
    viewModel: ContentCommunityViewModel,
    userId: String
) = HttpRepo.contentCommunityService.getBaseUserFollowByParam(
    isRand,
    isFollow,
    pageNum.element,
    viewModel.pageSize,
    userId
)
