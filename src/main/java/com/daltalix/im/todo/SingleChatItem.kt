/*
 * Immutable record linking a sender and a target by id and name.
 */
package com.daltalix.im.todo

data class SingleChatItem(
    val fromUserId: String,
    val fromUserName: String,
    val lastDate: String,
    val targetId: String,
    val targetName: String,
)
