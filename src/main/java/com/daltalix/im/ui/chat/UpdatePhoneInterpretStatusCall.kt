package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.UpdatePhoneInterpretStatusRequest
import com.daltalix.im.http.HttpRepo

/**
 * 更新电话解读状态。
 */
suspend fun updatePhoneInterpretStatusCall(status: Int, reportId: String): BaseResponse<Any> =
    HttpRepo.iMService.updatePhoneInterpretStatus(
        UpdatePhoneInterpretStatusRequest(status, reportId)
    )
