package com.daltalix.im.ui.chat

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.WanFaStartConsultationRequest
import com.daltalix.im.http.HttpRepo

/**
 * 通知开始问诊，带上当前登录用户 ID。
 */
suspend fun startConsultationCall(groupId: String, msgId: Long): BaseResponse<Any> =
    HttpRepo.iMService.startConsultation(
        WanFaStartConsultationRequest(groupId, msgId, AccountHelper.userId.toLongOrNull())
    )
