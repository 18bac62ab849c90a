/*
 * Fetches single info for a pair of sender and target IDs through the IM service.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.GetSingleInfoResult
import com.daltalix.im.http.HttpRepo

suspend fun fetchSingleInfo(fromUserId: String, targetId: String): BaseResponse<GetSingleInfoResult> =
    HttpRepo.iMService.getSingleInfo(fromUserId, targetId)
