/*
 * Acts on the comment currently selected in the activity. Delete sends that comment's _id in the
 * ids list. Reply copies its id, image, nickname and user id into a new ReplyComments and passes
 * it to setComment with type 2.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsCommentsVo
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComments
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicDeleteDialog

class TopicDeleteListener(private val activity: DynamicDetailsActivity) : TopicDeleteDialog.OnTopicDialog {
    override fun deleteTopic() {
        val dynamicsCommentsVo = DynamicsCommentsVo()
        val ids: MutableList<String> = mutableListOf()
        activity.dynamicsComments?._id?.let { ids.add(it) }
        dynamicsCommentsVo.ids=ids

        // Stores the selected comment's reply count before the delete request is made. It is 0
        // when there is no selected comment or no reply list.
        activity.replaCommentList=activity.dynamicsComments?.replyList?.size?:0
        activity.mViewModel.deleteDynamicsComments(dynamicsCommentsVo)
    }

    override fun replyTopic() {
        val replyComments=ReplyComments()
        replyComments.reviewId=activity.dynamicsComments?._id
        replyComments.replyImageUrl=activity.dynamicsComments?.imageUrl
        replyComments.replyNickname=activity.dynamicsComments?.nickname
        replyComments.replyUserId=activity.dynamicsComments?.userId
        activity.setComment(2, replyComments)
    }

}
