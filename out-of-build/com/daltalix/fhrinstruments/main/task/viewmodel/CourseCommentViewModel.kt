/*
 * Loads the comment tree for one dynamics item, keeps it as UI models in uiState, and updates that
 * list in place after posting a comment or a reply instead of reloading it. initData must run
 * first with a non-blank id, because reviewDynamicsComments sends the stored dynamicsId. Top-level
 * comments become type 1 models that carry their own _id as dynamicsId. Replies become type 2
 * models that carry the parent's _id, and replyComments uses that id to find the parent to append
 * to.
 */
package com.daltalix.fhrinstruments.main.task.viewmodel

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsCommentVideo
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyComment
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.ReplyCommentsVideo
import com.daltalix.fhrinstruments.main.task.model.CourseCommentUiState
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CourseCommentViewModel : BaseViewModel(){

    /**
     * Every write replaces commentList with a new list through update and copy, so collectors see
     * each change.
     */
    val uiState = MutableStateFlow(CourseCommentUiState())

    /**
     * Holds the dynamicsId values of top-level comments whose replies are shown; within this class
     * ids are only ever added.
     */
    val expandedCommentIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Set only by initData, and used as the target of new top-level comments; if initData never
     * got a non-blank id, it stays null.
     */
    var dynamicsId: String? = null

    fun initData(dynamicsId: String?){
        // A null or blank id sends no request and keeps the earlier dynamicsId.
        if(!dynamicsId.isNullOrBlank()){
            this.dynamicsId = dynamicsId
            // A successful load with an empty list has a blank msg, so neither branch runs and the
            // earlier list stays on screen.
            getDynamicsCommentsList(dynamicsId){ success, msg, list ->
                if (success && !list.isNullOrEmpty()) {
                    // mapNotNull drops anything the converter does not recognise.
                    val uiModels = list.mapNotNull { convertCommentDataToUiModel(it) }
                    uiState.update { it.copy(commentList = uiModels) }
                } else if (msg.isNotBlank()) {
                    toast(msg)
                }
            }
        }
    }

    /**
     * Chooses the model shape by runtime type, and any other type gives null. The dynamicsId
     * argument is read only for replies; without it a reply gets "" as its dynamicsId.
     */
    private fun convertCommentDataToUiModel(
        data: Any?,
        dynamicsId: String? = null
    ): CourseCommentUiState.CommentModel? {
        return when(data) {
            is DynamicsComments -> {
                val replies = mutableListOf<CourseCommentUiState.CommentModel>()
                data.replyList?.forEach {
                    // Pass the parent's _id so each reply stores it as its dynamicsId, which
                    // replyComments later uses to find this parent.
                    convertCommentDataToUiModel(it, data._id)?.let {
                        replies.add(it)
                    }
                }
                // A top-level comment has a blank commentId, and its replies list is empty rather
                // than null when replyList is null.
                CourseCommentUiState.CommentModel(
                    dynamicsId = data._id ?: "",
                    commentId = "",
                    type = 1,
                    imageUrl = data.imageUrl ?: "",
                    userId = data.userId ?: "",
                    nickName = data.nickname ?: "",
                    isAuthor = data.isAuthor ?: false,
                    replyUserName = "",
                    content = data.commentsContent ?: "",
                    dateStr = data.createTimeStr ?: "",
                    replies = replies
                )
            }

            is ReplyComment -> { // 回复
                // For example, a reply under a comment with _id "a1" gets dynamicsId "a1" and its
                // own commentsId as commentId.
                CourseCommentUiState.CommentModel(
                    dynamicsId = dynamicsId ?: "",
                    commentId = data.commentsId ?: "",
                    type = 2,
                    imageUrl = data.imageUrl ?: "",
                    userId = data.userId ?: "",
                    nickName = data.nickname ?: "",
                    isAuthor = data.isAuthor ?: false,
                    replyUserName = data.replyNickname ?: "",
                    content = data.commentsContent ?: "",
                    dateStr = data.createTimeStr ?: ""
                )
            }

            else -> null
        }
    }

    /**
     * Asks for page 1 with up to 999 items, so one call is expected to return the whole list. A
     * null body reaches the callback as success with a null list.
     */
    private fun getDynamicsCommentsList(dynamicsId: String, callback: (Boolean, String, List<DynamicsComments>?) -> Unit) {
        launchClient(
            request = { HttpRepo.homeHealthService.getDynamicsCommentsList(dynamicsId = dynamicsId, pageNum = 1, pageSize = 999) },
            success = { response, _, _ ->
                callback(true, "", response?.list)
            },
            error = { msg, _, _ -> callback(false, msg, null) }
        )
    }

    /** 添加评论 */
    fun reviewDynamicsComments(content: String, callback: ((Boolean, String) -> Unit)? = null) {
        // Type 5 marks a top-level comment. If the response is not a DynamicsComments, nothing is
        // added, yet the callback still reports success.
        launchClient(
            request = { HttpRepo.homeHealthService.reviewDynamicsComments(DynamicsCommentVideo().apply {
                this.dynamicsId = this@CourseCommentViewModel.dynamicsId
                this.commentsContent = content
                this.type = 5
            }) },
            success = { response, _, _ ->
                val currentList = uiState.value.commentList.toMutableList()
                convertCommentDataToUiModel(response)?.let {
                    // The newest comment goes first. A blank server time shows as "刚刚" until the
                    // next reload.
                    currentList.add(0, if (it.dateStr.isBlank()) it.copy(dateStr = "刚刚") else it)
                }
                uiState.update { it.copy(commentList = currentList) }
                callback?.invoke(true, "")
            },
            error = { msg, _, _ -> callback?.invoke(false, msg) },
            showLoading = true
        )
    }

    /** 回复 */
    fun replyComments(model: CourseCommentUiState.CommentModel, content: String, callback: ((Boolean, String) -> Unit)? = null) {
        // Type 6 marks a reply, and reviewId is the model's dynamicsId. Replying to a reply, whose
        // dynamicsId is its parent's _id, places the new reply under that same parent. The
        // callback fires before the list is patched. If no top-level model matches, the list and
        // expansion state stay as they were.
        launchClient(
            request = { HttpRepo.homeHealthService.replyComments(ReplyCommentsVideo().apply {
                this.commentsContent = content
                this.reviewId = model.dynamicsId        // 评论id
                this.replyImageUrl = model.imageUrl      // 谁呗我回复了
                this.replyNickname = model.nickName
                this.replyUserId = model.userId
                this.type = 6
            }) },
            success = { response, _, _ ->
                callback?.invoke(true, "")
                val currentList = uiState.value.commentList.toMutableList()
                val idx = currentList.indexOfFirst { it.dynamicsId == model.dynamicsId }
                if (idx >= 0) {
                    // Copy the replies so the existing model is never mutated; a comment with no
                    // replies starts from an empty list.
                    val newReplies = currentList[idx].replies?.toMutableList() ?: mutableListOf()
                    // Passing model.dynamicsId keeps the new reply tied to the same parent as the
                    // others.
                    convertCommentDataToUiModel(response, model.dynamicsId)?.let {
                        newReplies.add(if (it.dateStr.isBlank()) it.copy(dateStr = "刚刚") else it)
                    }
                    currentList[idx] = currentList[idx].copy(replies = newReplies)
                    uiState.update { it.copy(commentList = currentList) }
                    // Opens the parent so the reply just added is visible.
                    setExpand(model.dynamicsId)
                }
            },
            error = { msg, _, _ -> callback?.invoke(false, msg) },
            showLoading = true
        )
    }

    /**
     * Within this class it is called only from replyComments, and no method here removes an id.
     */
    fun setExpand(id: String) {
        // This assigns a new set so the StateFlow emits. Adding an id that is already present
        // leaves the value unchanged.
        expandedCommentIds.value = expandedCommentIds.value + id
    }
}
