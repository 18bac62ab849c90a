/*
 * Hands the fetched QuestionAnswer to the callback unchanged, with no further processing.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.home.bean.QuestionAnswer

internal fun getQuestionAnswerSuccess(it: QuestionAnswer, callback: (QuestionAnswer) -> Unit) {
    callback(it)
}
