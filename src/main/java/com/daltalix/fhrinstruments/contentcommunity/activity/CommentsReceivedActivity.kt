/*
 * Reuses the likes list screen and changes only its target id, its adapter type (1) and its page
 * title.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

/**
 * 收到的评论 (route /received/comments): the comment and reply notices, listed as
 * [ReceivedLikesActivity] lists the likes.
 */
class CommentsReceivedActivity : ReceivedLikesActivity() {
    override val targetId = "1400623607935275013"
    override val adapterType = 1
    override val pageTitle = "收到的评论"
}
