package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @remark 查找用户列表
 * */
val searchUserListRequest: suspend ContentCommunityViewModel.(
    username: String,
    showNoReplyCount: Int?,
    pageNum: Int,
) -> BaseResponse<ListEntity<UserFollow>> = { username, showNoReplyCount, pageNum ->
    HttpRepo.contentCommunityService.getSearchUserConversationList(
        name = username,
        type = showNoReplyCount,
        pageNum = pageNum,
        pageSize = pageSize,
    )
}
