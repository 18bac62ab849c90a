/*
 * Fetches one page of comments for a dynamics item; the page fields are nullable and forwarded as
 * given.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_course.bean.DynamicsCommentData
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 获取动态评论列表.
 */
class DynamicsCommentsListCall(
    private val repository: SportRepository,
    private val dynamicsId: String,
    private val pageNum: Int?,
    private val pageSize: Int?,
) {
    /**
     * Null page values pass through unchanged, so their handling is left to the service.
     */
    suspend operator fun invoke(): BaseResponse<DynamicsCommentData> =
        repository.sportService.getDynamicsCommentsList(
            dynamicsId = dynamicsId,
            pageNum = pageNum,
            pageSize = pageSize
        )
}
