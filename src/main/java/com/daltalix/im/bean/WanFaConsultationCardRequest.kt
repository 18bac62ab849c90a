/*
 * Builds a consultation card request keyed either by messageUID or by consultationId. Each
 * companion factory sets one key and leaves the other null.
 */
package com.daltalix.im.bean

/**
 * @description 会诊消息卡片请求对象，提供 messageUID 与 consultationId 两种查询方式
 */
data class WanFaConsultationCardRequest(
    val messageUID: String? = null,
    val consultationId: String? = null,
    val evaluationResult: Int? = null,
    val remark: String? = null
) {
    companion object {
        /**
         * Only this factory passes evaluationResult and remark through; both stay null unless
         * given.
         */
        fun byMessageUID(
            messageUID: String,
            evaluationResult: Int? = null,
            remark: String? = null
        ): WanFaConsultationCardRequest = WanFaConsultationCardRequest(
            messageUID = messageUID,
            consultationId = null,
            evaluationResult = evaluationResult,
            remark = remark
        )

        /**
         * A lookup by consultationId always sends evaluationResult and remark as null.
         */
        fun byConsultationId(
            consultationId: String
        ): WanFaConsultationCardRequest = WanFaConsultationCardRequest(
            messageUID = null,
            consultationId = consultationId,
            evaluationResult = null,
            remark = null
        )
    }
}
