package com.daltalix.fhrinstruments.contentcommunity.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 动态下的一条评论及其回复
 */
@Parcelize
data class DynamicsComments(
    var _id: String? = null, // 评论id
    var dynamicsId: String? = null, // 动态id
    var userId: String? = null, // 评论人id
    var imageUrl: String? = null, // 头像
    var nickname: String? = null, // 昵称
    var commentsContent: String? = null, // 评论内容
    var likeUserIdList: MutableList<String>? = null, // 点赞用户id
    var isLike: Boolean? = null, // 是否点赞
    var status: Int? = null,
    var createTime: String? = null,
    var createTimeStr: String? = null,
    var replyList: MutableList<ReplyComment>? = null // 回复列表
) : Parcelable
