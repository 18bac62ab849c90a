/*
 * Turns a key function that takes an index and a chat item into a key lookup by index alone.
 */
package com.daltalix.kmp.ai.ui.components.chat

import com.daltalix.kmp.ai.bean.uistate.ChatItemState

internal class ChatContentItemKeyFunction(
    private val key: (Int, ChatItemState) -> Any,
    private val items: List<ChatItemState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
