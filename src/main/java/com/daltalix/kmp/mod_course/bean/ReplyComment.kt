package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 二级评论
 */
@Serializable
data class ReplyComment(
    val commentsId: String? = null,
    val dynamicsId: String? = null,
    var userId: String? = null,
    val imageUrl: String? = null,
    val nickname: String? = null,
    val replyUserId: String? = null,
    val replyImageUrl: String? = null,
    val replyNickname: String? = null,
    var commentsContent: String? = null,
    val likeUserIdList: List<String>? = null,
    val status: Int? = null,
    val createTime: String? = null,
    val modifyTime: String? = null,
    var createTimeStr: String? = null,
    @Transient override val childNode: MutableList<BaseNode>? = null,
    var isShowExpanded: Boolean = false,
    val isAuthor: Boolean? = null
) : BaseNode()
