package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComments
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @remark 在动态内的评论内评论
 * */
val replyCommentsRequest:suspend (
    replyComments: ReplyComments
) -> BaseResponse<ReplyComment> = { replyComments ->
    HttpRepo.contentCommunityService.replyComments(
        replyComments
    )
}
