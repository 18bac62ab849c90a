/*
 * Requests a service-group AI reply from the IM service and hands back its untyped response
 * unchanged.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.GenerateAiReplyRequest
import com.daltalix.im.http.HttpRepo

suspend fun fetchAiReply(request: GenerateAiReplyRequest): BaseResponse<Any> =
    HttpRepo.iMService.generateServiceGroupAiReply(request)
