/*
 * Holds one reply under a video comment as a BaseNode, so the node-based adapter library can place
 * it in a tree, with childNode giving its children there.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Every field has a default, so a partial payload still builds an instance. userId,
 * commentsContent, createTimeStr and isShowExpanded are var and can change after creation.
 */
data class ReplyComment(
    val commentsId: String? = null,//回复的id
    val dynamicsId: String? = null,//动态id
    var userId: String? = null, //root评论人的UID
    val imageUrl: String? = null, //回复人的头像
    val nickname: String? = null,//回复人的昵称
    val replyUserId: String? = null,//被回复人的UID
    val replyImageUrl: String? = null,//被回复人的图像
    val replyNickname: String? = null,//被回复人的昵称
    var commentsContent: String? = null, //评论内容
    val likeUserIdList: List<String>? = null, //点赞的人的UID，判断是否是当前用户点赞
    val status: Int? = null, //状态（0：未公开 1：公开）
    val createTime: String? = null,//创建时间
    val modifyTime: String? = null, //修改时间
    var createTimeStr: String? = null, //回复评论时间
    override val childNode: MutableList<BaseNode>? = null,
    var isShowExpanded: Boolean = false,
    val isAuthor: Boolean? = null //判断是否是视频作者
) : BaseNode()
