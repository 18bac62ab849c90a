/*
 * Builds an ask-card request from the group, message id, status and AccountHelper user id, then
 * posts it.
 */
package com.daltalix.im.ui.chat

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.WanFaSendAskCardRequest
import com.daltalix.im.http.HttpRepo

private suspend fun sendConsultationAskCardRequest(groupId: String?, msgId: Long?, status: Int?): BaseResponse<Any> {
    val request = WanFaSendAskCardRequest(
        groupId,
        msgId,
        status,
        AccountHelper.userId.toLongOrNull()
    )
    return HttpRepo.iMService.sendConsultationAskCard(request)
}
