/*
 * Sends confirm and cancel requests for a consultation card message identified by its messageUID.
 * Both methods reject a blank messageUID locally. Otherwise they build the same request from
 * messageUID, evaluationResult and remark, and pass it to launchClient. The outcome is reported
 * through the optional callback, from launchClient's success and error lambdas.
 */
package com.daltalix.im.ui.wanfa

import com.daltalix.common.base.BaseViewModel
import com.daltalix.im.bean.WanFaConsultationCardRequest
import com.daltalix.im.http.HttpRepo

/**
 * 问诊卡片会话状态操作。
 *
 * 确认问诊 / 取消问诊都按 messageUID 发起请求。
 */
class WanFaConsultationCardViewModel : BaseViewModel() {

    fun confirmCard(
        messageUID: String,
        evaluationResult: Int? = null,
        remark: String? = null,
        callback: ((success: Boolean, err: String?) -> Unit)? = null
    ) {
        // A UID that is empty or only whitespace stops here with callback(false, ...), and no
        // request is sent. If the callback is null, nothing is reported.
        if (messageUID.isBlank()) {
            callback?.invoke(false, "消息标识为空")
            return
        }
        launchClient(
            request = {
                val req = WanFaConsultationCardRequest.byMessageUID(messageUID, evaluationResult, remark)
                HttpRepo.iMService.confirmWanFaCard(req)
            },
            success = { _, _, _ -> callback?.invoke(true, "已提交") },
            error = { msg, _, _ -> callback?.invoke(false, msg) },
            showLoading = true
        )
    }

    /**
     * Follows the same flow as confirmCard. Only the service endpoint and the success text differ.
     */
    fun cancelConsultation(
        messageUID: String,
        evaluationResult: Int? = null,
        remark: String? = null,
        callback: ((success: Boolean, err: String?) -> Unit)? = null
    ) {
        if (messageUID.isBlank()) {
            callback?.invoke(false, "消息标识为空")
            return
        }
        launchClient(
            request = {
                val req = WanFaConsultationCardRequest.byMessageUID(messageUID, evaluationResult, remark)
                HttpRepo.iMService.cancelWanFaConsultation(req)
            },
            success = { _, _, _ -> callback?.invoke(true, "已取消问诊") },
            error = { msg, _, _ -> callback?.invoke(false, msg) },
            showLoading = true
        )
    }
}
