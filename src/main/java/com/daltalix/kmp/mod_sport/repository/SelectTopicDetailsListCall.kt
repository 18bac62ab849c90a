/*
 * Loads topic course details for a stored topic id, with an optional course type forwarded as is.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_course.bean.TopicCourseDetail
import com.daltalix.kmp.overseas.net.bean.BaseResponse

class SelectTopicDetailsListCall(
    private val repository: SportRepository,
    private val topicId: String,
    private val courseType: Int?
) {
    /**
     * A null courseType is passed on unchanged.
     */
    suspend operator fun invoke(): BaseResponse<TopicCourseDetail> {
        return repository.sportService.getSelectTopicDetailsList(
            topicId = topicId,
            courseType = courseType
        )
    }
}
