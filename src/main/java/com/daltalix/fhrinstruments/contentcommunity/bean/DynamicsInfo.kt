/*
 * Holds one dynamic post: its author, media, text, counters, and the viewer's like, collect and
 * follow state.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * Changing a var property alters equals and hashCode. followStatus has no default, so callers must
 * pass it, while the nullable fields may be left out.
 */
data class DynamicsInfo(
    val id: String,
    val userId: String,
    val nickname: String,
    val imageUrl: String,
    val follow: Int,
    val titleName: String,
    val content: String,
    val mediaUrl: String,
    val urlList: List<String>,
    val clickCount: String,
    val isVisible: Int,
    val conversationId: String,
    val conversationName: String,
    val createTime: String,
    var likeNum: String,
    var commentsNum: String? = null,
    var collectionNum: String? = null,
    var isLike: Boolean? = null,
    var isCollection: Boolean? = null,
    var description: String? = null,
    var followStatus: Int,
    var isOfficial: Boolean? = null,
    var releaseTimeStr: String? = null,
    var shareContent: ShareContentDTO? = null
)
