package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * 动态下的评论bean
 */
data class DynamicsComment(
    var dynamicsId: String? = null,
    var commentsContent: String? = null,
    var status: Int? = 1
)
