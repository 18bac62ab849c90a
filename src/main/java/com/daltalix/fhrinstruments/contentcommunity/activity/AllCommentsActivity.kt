/*
 * Shows one comment with all its replies and lets the user reply to the comment, reply to a single
 * reply, or delete a reply of their own. start passes the comment as the dynamicsComments extra.
 * Its replyList is the local list that both LiveData observers change before giving the adapter a
 * fresh copy and recounting the title. replyComments is a reused reply draft: updateCommentData
 * aims it at the comment's author, tapping another user's reply aims it at that user, and tapping
 * the header or a successful post aims it back. Each delete or reply result is also posted under
 * the action_sync.dy.detail.comment event bus key.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.AllCommentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComments
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsCommentsVo
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComment
import com.daltalix.fhrinstruments.contentcommunity.bean.ReplyComments
import com.daltalix.fhrinstruments.contentcommunity.dialog.CommentEditDialog
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicDeleteDialog
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityAllCommentsBinding

/**
 * 查看全部评论
 */
class AllCommentsActivity :
    BaseVMActivity<ActivityAllCommentsBinding, ContentCommunityViewModel>(ActivityAllCommentsBinding::inflate) {

    private var allCommentAdapter: AllCommentAdapter? = null


    /**
     * Every read of this field is null-safe, so a missing comment leaves the header and list empty
     * instead of crashing.
     */
    @JvmField
    var dynamicsComments: DynamicsComments? = null

    //回复的对象，类型，回复的评价对象
    var replyComments: ReplyComments = ReplyComments()

    var replyPosition: Int = 0
    /**
     * Set just before the delete request so the delete observer knows which index to remove.
     * Adapter positions match replyList indexes because the adapter always gets an in-order copy
     * of replyList.
     */
    var deletePosition: Int = 0

    companion object {

        @JvmStatic
        fun start(context: Context?, dynamicsComments: DynamicsComments?) {
            val intent = Intent(
                context,
                AllCommentsActivity::class.java
            ).putExtra("dynamicsComments", dynamicsComments)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> =
        ContentCommunityViewModel::class.java

    override fun observe() {
        super.observe()
        // Runs only after the server confirms the delete. It removes the stored index from
        // replyList, rebuilds the adapter and title from it, then forwards the result.
        mViewModel.deleteDynamicsCommentsListData.observe(this, { b ->
            dynamicsComments?.replyList?.removeAt(deletePosition)
            // toMutableList hands the adapter a separate copy, so every change has to be made on
            // replyList first and then copied again.
            allCommentAdapter?.setNewInstance(dynamicsComments?.replyList?.toMutableList())
            setTopTitle("${dynamicsComments?.replyList?.size}条评论")
            LiveEventBus.get<Any?>("action_sync.dy.detail.comment").post(b)

            //删除评论
        })

        // The emitted reply is appended at the end, so a new reply shows as the last row.
        mViewModel.replyCommentsLiveData.observe(this, {

            dynamicsComments?.replyList?.add(it!!)

            //回复评论
            allCommentAdapter?.setNewInstance(dynamicsComments?.replyList?.toMutableList())
            setTopTitle("${dynamicsComments?.replyList?.size}条评论")
            // The hint and the reply target both return to the comment's author.
            updateCommentData()
            // The box is cleared only after the server accepts the reply, so a failed post keeps
            // the typed text.
            binding.commentEditext.text.clear()
            LiveEventBus.get<Any?>("action_sync.dy.detail.comment").post(it)
        })
    }

    override fun initData() {
        updateCommentData()
        initListener()
        setToptitleBack(resources.getColor(R.color.white))
        // The count is the size of replyList; with a null list the title reads "null条评论".
        setTopTitle("${dynamicsComments?.replyList?.size}条评论")
        allCommentAdapter = AllCommentAdapter()
        allCommentAdapter?.setNewInstance(dynamicsComments?.replyList?.toMutableList())

        allCommentAdapter?.setOnItemClickListener { adapter, view, position ->
            val replyComment = adapter.data?.get(position) as? ReplyComment

            if (replyComment?.userId == AccountHelper.userId) {
                //是我的评论，弹出删除弹框
                val topicDeleteDialog = TopicDeleteDialog(showReplyParam = true, showDelParam = true)
                // For the user's own reply the dialog offers both delete and reply.
                topicDeleteDialog.setOnTopicDialogs(object : TopicDeleteDialog.OnTopicDialog {
                    override fun deleteTopic() {
                        //删除评论
                        this@AllCommentsActivity.deletePosition = position
                        val dynamicsCommentsVo = DynamicsCommentsVo()
                        val arrayListOf = arrayListOf<String>()
                        // A null commentsId leaves the ID list empty, and the delete request is
                        // still sent.
                        replyComment?.commentsId?.let {
                            arrayListOf.add(it)
                        }
                        dynamicsCommentsVo.commentsIds = arrayListOf
                        mViewModel.deleteDynamicsComments(dynamicsCommentsVo)
                    }

                    override fun replyTopic() {
                        //回复
                        this@AllCommentsActivity.replyPosition = position
                        //弹出回复弹框 设置回复的对象
                        val reply = ReplyComments()
                        reply.replyUserId = replyComment?.userId
                        reply.replyNickname = replyComment?.nickname
                        reply.replyImageUrl = replyComment?.imageUrl
                        // reviewId is the top comment's _id, so a reply to a reply is still filed
                        // under this comment.
                        reply.reviewId = dynamicsComments?._id
                        this@AllCommentsActivity.setComment(reply)

                        //设置评论回复的对象和ID
                    }
                })
                topicDeleteDialog.show(supportFragmentManager, "TopicDeleteDialog")
            } else {
                //回复的评论不是我的，直接回复用户
                binding.commentEditext.isFocusable = true;
                binding.commentEditext.isFocusableInTouchMode = true;
                binding.commentEditext.requestFocus();
                binding.commentEditext.hint = "回复 ${replyComment?.nickname}"
                // reviewId is not set here; it keeps the value written by updateCommentData.
                replyComments.replyUserId = replyComment?.userId
                replyComments.replyNickname = replyComment?.nickname
                replyComments.replyImageUrl = replyComment?.imageUrl
                val inManager =
                    binding.commentEditext.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                Log.e("inManager.isActive", inManager.isActive.toString())
                inManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, 2)
            }
        }

        RvUtils.with(this)
            .adapter(allCommentAdapter)
            .dividerHeight(10)
            .into(binding.recyclerView)


        Glide.with(this).load(dynamicsComments?.imageUrl).centerCrop()
            .into(binding.headPortrait)
        binding.tvNickname.text = dynamicsComments?.nickname
        binding.tvTime.text = dynamicsComments?.createTime
        binding.tvContent.text = dynamicsComments?.commentsContent
        // A null or empty like list shows "0"; otherwise the like count is the list size, for
        // example 3 user IDs show "3".
        if (!dynamicsComments?.likeUserIdList.isNullOrEmpty()) {
            binding.tvFocus.text = (dynamicsComments?.likeUserIdList?.size ?: 0).toString()
        } else {
            binding.tvFocus.text = "0"
        }
    }


    /**
     * The dialog's submit writes the typed text into the given object and sends that object. With
     * a null argument nothing is written and null is passed to replyComments.
     */
    fun setComment(replyComments: ReplyComments?) {

        val commentEditDialog = CommentEditDialog("回复 ${replyComments?.replyNickname}")
        commentEditDialog.setSubmitComments(object : CommentEditDialog.SetSubmitComment {
            override fun submitComment(comment: String) {
                replyComments?.commentsContent = comment
                mViewModel.replyComments(replyComments)
            }
        })
        commentEditDialog.show(supportFragmentManager, "commentEditDialog")

    }

    /**
     * Keeps the input hint and the draft's target in step, both pointing at the top comment's
     * author.
     */
    private fun updateCommentData() {
        binding.commentEditext.hint = "回复${dynamicsComments?.nickname}"
        replyComments.reviewId = dynamicsComments?._id
        replyComments.replyUserId = dynamicsComments?.userId
        replyComments.replyNickname = dynamicsComments?.nickname
        replyComments.replyImageUrl = dynamicsComments?.imageUrl
    }

    private fun initListener() {
        binding.tvSubmit.setOnClickListener {
            // Text is trimmed before the check and before sending, so "  hi " is sent as "hi" and
            // text that is only spaces shows the toast.
            if (binding.commentEditext.text.toString().trim().isNotEmpty()) {
                replyComments.commentsContent = binding.commentEditext.text.toString().trim()
                mViewModel.replyComments(replyComments)
            } else {
                "请输入内容".toast()
            }
        }

        // Tapping the header sends the next reply back to the comment's author after another user
        // was picked.
        binding.consTop.setOnClickListener {
            updateCommentData()
        }
    }

}
