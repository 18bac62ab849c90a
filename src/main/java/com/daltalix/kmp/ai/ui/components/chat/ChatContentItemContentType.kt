/*
 * Gives every chat item index a lazy-list content type, and that type is always null.
 */
package com.daltalix.kmp.ai.ui.components.chat

import com.daltalix.kmp.ai.bean.uistate.ChatItemState

internal class ChatContentItemContentType(
    private val items: List<ChatItemState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Chat items use no content type
        return null
    }
}
