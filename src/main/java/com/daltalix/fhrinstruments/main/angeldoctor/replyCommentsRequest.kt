/*
 * Sends the reply payload straight to the home health service's replyComments call and returns the
 * wrapped ReplyComment response; as a suspend function it needs a coroutine.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyComment
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyCommentsVideo
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun replyCommentsRequest(video: ReplyCommentsVideo): BaseResponse<ReplyComment> =
    HttpRepo.homeHealthService.replyComments(video)
