package com.daltalix.im.todo

/**
 * User's to-do list plus the latest single-chat messages.
 */
data class ImChatTodoData(
    val imUserTodoList: List<ImUserTodoItem>?,
    val singleChatList: List<SingleChatItem>?,
    val userId: Long,
)
