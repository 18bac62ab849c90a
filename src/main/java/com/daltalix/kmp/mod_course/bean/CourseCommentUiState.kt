/*
 * Immutable state holding a list of comments, each with author, text, date and its own replies;
 * both lists default to empty.
 */
package com.daltalix.kmp.mod_course.bean

data class CourseCommentUiState(
    val commentList: List<CommentModel> = listOf(),
) {
    /**
     * Replies reuse this type, so comments can nest to any depth; an empty replies list ends a
     * branch.
     */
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
        val replies: List<CommentModel> = listOf(),
    )
}
