/*
 * Receives the text typed in the comment dialog and sends it through the activity's view model.
 * Type 1 posts a new comment on the current dynamic. Any other type fills in the prepared
 * ReplyComments and sends it as a reply.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComment
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComments
import com.daltalix.fhrinstruments.contentcommunity.dialog.CommentEditDialog

class SubmitCommentListener(private val type:Int,private val activity: DynamicDetailsActivity,private val replyComments: ReplyComments?) : CommentEditDialog.SetSubmitComment{
    override fun submitComment(comment: String) {
        if(type==1){
            val dynamicsComment = DynamicsComment()
            dynamicsComment.dynamicsId=activity.conversations?.id
            dynamicsComment.commentsContent=comment
            activity.mViewModel.reviewDynamicsComments(dynamicsComment)

        }else{
            // If replyComments is null, the text is dropped and null is still passed to
            // replyComments.
            replyComments?.commentsContent = comment
            activity.mViewModel.replyComments(replyComments)
        }

    }
}
