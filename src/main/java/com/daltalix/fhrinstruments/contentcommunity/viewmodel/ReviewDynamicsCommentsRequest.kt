package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.Conversation
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComment
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @remark 发表对动态的评论
 * */
val reviewDynamicsCommentsRequest:suspend (
    dynamicsComment: DynamicsComment
) -> BaseResponse<Conversation> = { dynamicsComment ->
    HttpRepo.contentCommunityService.reviewDynamicsComments(dynamicsComment)
}
