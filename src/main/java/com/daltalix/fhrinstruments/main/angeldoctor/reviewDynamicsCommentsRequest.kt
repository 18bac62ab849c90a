/*
 * Sends the comment payload straight to the home health service's reviewDynamicsComments call and
 * returns the wrapped DynamicsComments response; as a suspend function it needs a coroutine.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsCommentVideo
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun reviewDynamicsCommentsRequest(video: DynamicsCommentVideo): BaseResponse<DynamicsComments> =
    HttpRepo.homeHealthService.reviewDynamicsComments(video)
