/*
 * Suspends while the IM service looks up session user info for the given request, then returns the
 * wrapped result.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.ui.message.bean.GetSessionUserInfoRequest
import com.daltalix.im.ui.message.bean.GetSessionUserInfoResult

suspend fun fetchSessionUserInfo(req: GetSessionUserInfoRequest): BaseResponse<GetSessionUserInfoResult> =
    HttpRepo.iMService.getSessionUserInfo(req)
