/*
 * Replaces one chat item of type T inside a ChatUiState flow, in either the history list or the
 * current list. The target is the given index if it holds a T, otherwise the last T in the list.
 * The block's result takes its place, while a null result, a null or empty list, or no match
 * returns the state unchanged.
 */
package com.daltalix.kmp.ai.bean.uistate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

inline fun <reified T : ChatItemState> MutableStateFlow<ChatUiState>.updateChatItem(
    index: Int? = null,
    isHistory: Boolean = false,
    updateBlock: (oldItem: T) -> T?
) {
    update {
        val tempList = if (isHistory) {
            it.historyChatContent
        } else {
            it.chatContent
        } ?: return@update it

        if (tempList.isEmpty()) return@update it

        // 指定下标有效时只接受该位置的 T 类型条目，否则取最后一个 T 类型条目
        val targetIndex = if (index != null && index >= 0 && index < tempList.size) {
            if (tempList[index] is T) {
                index
            } else {
                // A valid index that holds another type returns the state unchanged instead of
                // falling back to the last T.
                return@update it
            }
        } else {
            tempList.indexOfLast { item ->
                item is T
            }
        }

        if (targetIndex == -1) return@update it

        val item = tempList[targetIndex]

        // 调用 Lambda 修改条目，返回 null 时不更新
        // 上面已确认条目类型为 T，此处强制转换是安全的
        val oldItem: T? = updateBlock(item as T)
        if (oldItem == null) return@update it

        // Writes to a copy, so the previous state's list stays unchanged.
        val mutableTempList = tempList.toMutableList()
        mutableTempList[targetIndex] = oldItem

        if (isHistory) {
            it.copy(historyChatContent = mutableTempList)
        } else {
            it.copy(chatContent = mutableTempList)
        }
    }
}
