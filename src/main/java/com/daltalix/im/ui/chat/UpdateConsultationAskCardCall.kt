package com.daltalix.im.ui.chat

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.WanFaSendAskCardRequest
import com.daltalix.im.http.HttpRepo

/**
 * 更新问诊卡片（固定传 2），带上当前登录用户 ID。
 */
suspend fun updateConsultationAskCardCall(groupId: String, msgId: Long): BaseResponse<Any> =
    HttpRepo.iMService.updateConsultationAskCard(
        WanFaSendAskCardRequest(groupId, msgId, 2, AccountHelper.userId.toLongOrNull())
    )
