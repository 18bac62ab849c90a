/*
 * Mutable serializable record of five optional text fields plus an integer type.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as null, and type as 4.
 */
@Serializable
data class ReplyCommentsVideo(
    var commentsContent: String? = null,
    var reviewId: String? = null,
    var replyImageUrl: String? = null,
    var replyNickname: String? = null,
    var replyUserId: String? = null,
    var type: Int? = 4,
)
