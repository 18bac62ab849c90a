/*
 * Holds the fields of a reply sent on a video; type defaults to 4, the video-comment kind.
 */
package com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean

data class ReplyCommentsVideo(
    var commentsContent: String? = null,//发送出去的文字
    var reviewId: String? = null,//视频的id
    var replyImageUrl: String? = null,
    var replyNickname: String? = null,
    var replyUserId: String? = null,
    var type: Int? = 4 //视频评论为4
)
