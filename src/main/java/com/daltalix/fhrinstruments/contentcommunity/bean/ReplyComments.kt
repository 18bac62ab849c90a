/*
 * Mutable holder for reply text, a review id and the replied-to user's profile.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class ReplyComments(var commentsContent: String? = null, var reviewId: String? = null, var replyImageUrl: String? = null, var replyNickname: String? = null, var replyUserId: String? = null)
