package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * 删除评论的请求体：ids 为评论id，commentsIds 为回复id
 */
data class DynamicsCommentsVo(
    var ids: List<String>? = null,
    var commentsIds: List<String>? = null
)
