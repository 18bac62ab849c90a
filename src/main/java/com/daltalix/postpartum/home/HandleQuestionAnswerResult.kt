/*
 * Routes the error code of a question-answer request either to a silent continuation or to a
 * toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast
import com.daltalix.postpartum.home.bean.QuestionAnswer

/**
 * 处理问答请求的错误结果：
 * - "PPM0016"、"PPM0015" → 静默，执行 nextStep
 * - 其它 → toast(message)（忽略 showError 标志）
 */
internal suspend fun handleQuestionAnswerResult(
    code: String,
    message: String,
    errorCode: Int,
    showError: Boolean,
    answer: QuestionAnswer?,
    nextStep: (QuestionAnswer) -> Unit,
) {
    when (code) {
        "PPM0016", "PPM0015" -> {
            // nextStep runs only when answer is non-null, so a null answer ends quietly with no
            // toast.
            answer?.let(nextStep)
        }

        else -> {
            // Every other code shows message and never reaches nextStep.
            message.toast()
        }
    }
}
