/*
 * Wraps a list of SingleChatItem entries, null if absent from input.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class ImChatTodoData(
    val singleChatList: List<SingleChatItem>? = null
)
