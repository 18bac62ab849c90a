/*
 * Immutable UI state holding a list of comments, empty by default, where each comment can carry
 * nested replies of the same type to form a tree.
 */
package com.daltalix.fhrinstruments.main.task.model

/**
 * 评论
 */
data class CourseCommentUiState(
    val commentList: List<CommentModel> = emptyList()
) {
    data class CommentModel(
        val dynamicsId: String,
        val commentId: String,
        val type: Int,
        val imageUrl: String,
        val userId: String,
        val nickName: String,
        val isAuthor: Boolean,
        val replyNickName: String,
        val content: String,
        val dateStr: String,
        val replies: List<CommentModel> = emptyList()
    )
}
