/*
 * Turns the delete choice of a comment dialog into a request: it puts the selected reply's
 * commentsId in a one-element list and hands it to the activity's view model. The reply choice
 * does nothing here.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsCommentsVo
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicDeleteDialog

class CommentDeleteListener(private val replyComment: ReplyComment?, private val activity: DynamicDetailsActivity) : TopicDeleteDialog.OnTopicDialog {
    override fun deleteTopic() {
        val dynamicsCommentsVo = DynamicsCommentsVo()
        val ids: MutableList<String> = mutableListOf()
        // A null replyComment or commentsId leaves the list empty, and the delete request is still
        // sent.
        replyComment?.commentsId?.let { ids.add(it) }
        dynamicsCommentsVo.commentsIds=ids
        activity.mViewModel.deleteDynamicsComments(dynamicsCommentsVo)
    }

    override fun replyTopic() {

    }

}
