/*
 * Forwards the id list straight to the repository's suspend call and returns its Result unchanged,
 * without wrapping it in ApiResult.
 */
package com.daltalix.kmp.ai.usecase

import com.daltalix.kmp.ai.bean.httprequest.OnGetTopicCourseDetailBean
import com.daltalix.kmp.ai.repository.AiRepository

class LoadCourseDetailsUseCase(
    private val repository: AiRepository) {

    suspend operator fun invoke(ids: List<String>): Result<List<OnGetTopicCourseDetailBean>> {
        return repository.getCourseDetailList(ids)
    }
}
