/*
 * Passes a topic's course-detail request straight to the repository and returns its result flow
 * unchanged, so non-success ApiResults reach the caller as they are.
 */
package com.daltalix.kmp.mod_global_search.domain.usecase

import com.daltalix.kmp.mod_global_search.bean.TopicCourseDetailBean
import com.daltalix.kmp.mod_global_search.repository.GlobalSearchRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow

class TopicCourseDetailUseCase(private val repository: GlobalSearchRepository) {
    fun getTopicCourseDetail(topicId: String): Flow<ApiResult<TopicCourseDetailBean>> {
        return repository.getTopicCourseDetailList(topicId)
    }
}
