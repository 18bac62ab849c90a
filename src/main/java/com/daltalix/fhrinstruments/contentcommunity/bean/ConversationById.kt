/*
 * Holds one community post as a data record: author, text and media, counts, and like, collect and
 * follow flags, with counts, flags and share content mutable.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * Generated equality covers every property, mutable ones included, so changing a count alters
 * equality.
 */
data class ConversationById (

    val id: String,
    val userId: String,
    val nickname: String,
    val imageUrl: String,
    var followStatus: Int,
    val titleName: String,
    val content: String,
    val description: String,
    val mediaUrl: String,
    val urlList: List<String>,
    val clickCount: Int,
    val isVisible: Int,
    val conversationId: String,
    val conversationName: String,
    val createTime: String,
    val releaseTimeStr: String,
    var likeNum: Int,//点赞数
    var commentsNum: Int,//评论数
    var collectionNum: Int,//收藏数
    val status: String,

    var isLike: Boolean,
    var isCollection: Boolean,
    val isAlreadyLike: Boolean,
    val isAlreadyCollection: Boolean,
    val isOfficial: Boolean,
    var shareContent: ShareContentDTO? = null
)
