/*
 * Keeps the comment list for one course dynamics item as a tree of parent comments, each holding
 * its replies, in uiState, and keeps the ids of parents whose replies are expanded. initData
 * stores the id and loads every comment from the repository. reviewDynamicsComments and
 * replyComments post through the repository, then patch uiState in place instead of reloading. New
 * parents go to the front of the list and new replies to the end of their parent's replies. A
 * reply also adds its parent to expandedCommentIds. initData must run first, because posting a
 * top-level comment sends the stored dynamicsId.
 */
package com.daltalix.kmp.mod_course.ui.course_comment

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_course.bean.CourseCommentUiState
import com.daltalix.kmp.mod_course.bean.DynamicsCommentVideo
import com.daltalix.kmp.mod_course.bean.DynamicsComments
import com.daltalix.kmp.mod_course.bean.ReplyComment
import com.daltalix.kmp.mod_course.bean.ReplyCommentsVideo
import com.daltalix.kmp.mod_course.repository.CourseRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 课程评论 ViewModel
 */
class CourseCommentViewModel(private val repository: CourseRepository) : BaseViewModel() {
    
    // UI 状态
    val uiState: MutableStateFlow<CourseCommentUiState> = MutableStateFlow(CourseCommentUiState())
    
    /**
     * Only initData assigns this, and only with a non-blank id, so it stays null until a valid
     * initData call.
     */
    var dynamicsId: String? = null
    
    // 跟踪哪些评论的回复已展开
    val expandedCommentIds: MutableStateFlow<Set<String>> = MutableStateFlow<Set<String>>(emptySet())
    
    /**
     * 初始化数据
     */
    fun initData(
        dynamicsId: String?,
        shouldShowBottomPadding: Boolean = true
    ) {
        // A null or blank id returns before any state changes, so the stored id, the padding flag
        // and the list all keep their old values.
        if (dynamicsId.isNullOrBlank()) return
        
        this.dynamicsId = dynamicsId
        this.shouldShowBottomPadding = shouldShowBottomPadding
        
        // The callback runs once for each result the repository flow emits, so a cached result
        // followed by a fresh one leaves the later list in uiState.
        getDynamicsCommentsList(dynamicsId) { success, message, commentList ->
            if (success && !commentList.isNullOrEmpty()) {
                // Only parent comments come from the repository, and each DynamicsComments always
                // converts, so nothing is dropped here in practice.
                val commentModelList = commentList.mapNotNull { 
                    convertCommentDataToUiModel(it)
                }
                uiState.update { it.copy(commentList = commentModelList) }
            } else if (message.isNotBlank()) {
                toast(message)
            }
        }
    }
    
    /**
     * 将评论数据转换为UI模型
     * 支持DynamicsComments（父评论）和ReplyComment（子评论/回复）
     */
    private fun convertCommentDataToUiModel(
        data: Any?,
        dynamicsId: String? = null
    ): CourseCommentUiState.CommentModel? {
        // Chooses the model by runtime type, and anything else, including null, gives null.
        // Parents get type 1, an empty commentId and their own _id as dynamicsId. Replies get type
        // 2 and the parent id passed in, so both share one dynamicsId value. Missing fields become
        // "" or false.
        return when (data) {
            is DynamicsComments -> {
                val replies = mutableListOf<CourseCommentUiState.CommentModel>()
                // Passing data._id stamps every reply with its parent's id. A reply that fails to
                // convert is left out.
                data.replyList?.forEach { reply ->
                    convertCommentDataToUiModel(reply, data._id)?.let {
                        replies.add(it)
                    }
                }
                
                CourseCommentUiState.CommentModel(
                    dynamicsId = data._id ?: "",
                    commentId = "",
                    type = 1,
                    imageUrl = data.imageUrl ?: "",
                    userId = data.userId ?: "",
                    nickName = data.nickname ?: "",
                    isAuthor = data.isAuthor ?: false,
                    replyNickName = "",
                    content = data.commentsContent ?: "",
                    dateStr = data.createTimeStr ?: "",
                    replies = replies
                )
            }
            
            is ReplyComment -> {
                CourseCommentUiState.CommentModel(
                    dynamicsId = dynamicsId ?: "",
                    commentId = data.commentsId ?: "",
                    type = 2,
                    imageUrl = data.imageUrl ?: "",
                    userId = data.userId ?: "",
                    nickName = data.nickname ?: "",
                    isAuthor = data.isAuthor ?: false,
                    replyNickName = data.replyNickname ?: "",
                    content = data.commentsContent ?: "",
                    dateStr = data.createTimeStr ?: ""
                )
            }
            
            else -> null
        }
    }
    
    /**
     * 获取课程评论列表
     */
    private fun getDynamicsCommentsList(
        dynamicsId: String,
        onCompletion: (success: Boolean, msgInfo: String, commentList: List<DynamicsComments>?) -> Unit
    ) {
        viewModelScope.launch {
            // Page 1 with size 999 asks for everything in one request, up to 999 comments.
            repository.getDynamicsCommentsList(dynamicsId, 1, 999).collect { result ->
                when (result) {
                    is ApiResult.Success, is ApiResult.Cache -> {
                        onCompletion(true, "", result.data)
                    }
                    is ApiResult.Error -> {
                        result.message?.takeIf { it.isNotBlank() }?.let { toast(it) }
                        onCompletion(false, result.message ?: "", null)
                    }
                }
            }
        }
    }
    
    /**
     * 评论课程动态类型
     */
    fun reviewDynamicsComments(
        content: String,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            runCatching {
                val video = DynamicsCommentVideo().apply {
                    dynamicsId = this@CourseCommentViewModel.dynamicsId
                    commentsContent = content
                    type = 5
                }
                repository.reviewDynamicsComments(video)
            }.onSuccess { result ->
                val data = result.data as? DynamicsComments
                val newComment = convertCommentDataToUiModel(data)
                val list = uiState.value.commentList.toMutableList()
                newComment?.let {
                    // Index 0 puts the new comment first. A blank date from the server is replaced
                    // with a fixed label so the row never shows an empty date.
                    list.add(0, if (it.dateStr.isBlank()) it.copy(dateStr = "刚刚") else it)
                }
                uiState.update { it.copy(commentList = list) }
                callback?.invoke(true,"")
            }.onFailure { error ->
                callback?.invoke(false,error.message ?: "")
            }
        }
    }
    
    /**
     * 回复课程评论类型
     */
    fun replyComments(
        model: CourseCommentUiState.CommentModel,
        content: String,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            runCatching {
                val video = ReplyCommentsVideo().apply {
                    commentsContent = content
                    // model.dynamicsId is the parent's own id for a parent and the parent's id for
                    // a reply, so replying to a reply posts into the same parent thread.
                    reviewId = model.dynamicsId
                    replyImageUrl = model.imageUrl
                    replyNickname = model.nickName
                    replyUserId = model.userId
                    type = 6
                }
                repository.replyComments(video)
            }.onSuccess { result ->
                val replyComment = result.data as? ReplyComment
                // The caller is told of success before the local list is patched, and it is told
                // even when the reply data fails to convert.
                callback?.invoke(true,"")
                // 在回复列表中添加新回复
                val currentList = uiState.value.commentList.toMutableList()
                // Only top-level entries are searched, matched by their dynamicsId. With no match
                // (index -1) the list is not changed and nothing is expanded.
                val index = currentList.indexOfFirst { model.dynamicsId == it.dynamicsId }
                if (index >= 0) {
                    val replies = currentList.getOrNull(index)?.replies?.toMutableList() ?: mutableListOf()
                    val newReply = convertCommentDataToUiModel(replyComment, model.dynamicsId)
                    newReply?.let { 
                        // Replies are added at the end, unlike new top-level comments, which are
                        // added at the front.
                        replies.add(if (it.dateStr.isBlank()) it.copy(dateStr = "刚刚") else it)
                    }
                    // Builds a new list that swaps in only the matched parent, so uiState gets a
                    // new list value and every other entry is kept.
                    val updatedList = currentList.mapIndexed { i, comment ->
                        if (i == index) {
                            comment.copy(replies = replies)
                        } else {
                            comment
                        }
                    }
                    uiState.update { it.copy(commentList = updatedList) }
                    
                    // 刷新列表并展开当前回复列表
                    setExpand(model.dynamicsId)
                }
            }.onFailure { error ->
                callback?.invoke(false,error.message ?: "")
            }
        }
    }
    
    /**
     * 展开指定评论的回复列表
     */
    fun setExpand(id: String) {
        // Assigning a copied set gives the StateFlow a new value. Adding an id that is already
        // expanded gives an equal set, which StateFlow does not emit again.
        val currentExpanded = expandedCommentIds.value.toMutableSet()
        currentExpanded.add(id)
        expandedCommentIds.value = currentExpanded
    }
    
    /**
     * Assigned only by initData when the id is valid, and defaults to true until then.
     */
    var shouldShowBottomPadding = true
}
