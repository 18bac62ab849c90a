/*
 * Immutable record of one to-do entry with generated equality and copy; finishedTime is its only
 * nullable field.
 */
package com.daltalix.im.todo

data class ImUserTodoItem(
    val businessKey: String,
    val closed: Int,
    val createId: String,
    val createTime: String,
    val displayContent: String,
    val finished: Int,
    val finishedTime: String?,
    val id: String,
    val modifyId: String,
    val modifyTime: String,
    val todoType: Int,
    val userId: String,
    val skipUrl: String,
)
