/*
 * Fetches the order commodity info for the signed-in user, taking AccountHelper.userId at call
 * time.
 */
package com.daltalix.im.ui.chat

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.ServerContentResult
import com.daltalix.im.http.HttpRepo

suspend fun fetchRightsList(): BaseResponse<ServerContentResult> =
    HttpRepo.iMService.getOrderCommodityInfoByUser(AccountHelper.userId)
