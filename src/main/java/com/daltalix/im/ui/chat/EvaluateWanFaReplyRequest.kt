package com.daltalix.im.ui.chat

import com.daltalix.im.bean.WanFaEvaluateReplyRequest
import com.daltalix.im.http.HttpRepo

/**
 * ##### ChatRoomViewModel.evaluateWanFaReply.1
 * - Type: `suspend`
 */
@Suppress("CanSealedSubClassBeObject")
private class EvaluateWanFaReplyRequest(
    private val messageUID: String,
    private val evaluationResult: Int,
    private val remark: String
) {
    /**
     * Arguments are positional; messageUID and remark are both Strings, so reordering them would
     * still compile.
     */
    suspend operator fun invoke() =
        HttpRepo.iMService.evaluateWanFaReply(
            WanFaEvaluateReplyRequest(
                messageUID,
                evaluationResult,
                remark
            )
        )
}
