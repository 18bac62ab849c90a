/*
 * Suspends while the productive health service returns the question and answer content, and it
 * takes no parameters.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.bean.BaseResponse
import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.home.bean.QuestionAnswer

internal suspend fun getQuestionAnswerRequest(): BaseResponse<QuestionAnswer> {
    return HttpRepoPostPartum.productiveHealthService.getQuestionAnswer()
}
