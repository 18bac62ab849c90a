/*
 * Wraps the like callback as a no-argument click handler that always sends realIndex, item and
 * false.
 */
package com.daltalix.kmp.ai.ui.components.chat

import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState.AgentAnswerChatItemState

internal class LikeClickFalse(
    private val likeClick: (Int, AgentAnswerChatItemState, Boolean) -> Unit,
    private val realIndex: Int,
    private val item: ChatItemState,
) : () -> Unit {
    override fun invoke() {
        // The unchecked cast only widens the declared parameter type so item compiles; nothing is
        // checked here at run time.
        @Suppress("UNCHECKED_CAST")
        (likeClick as (Int, ChatItemState, Boolean) -> Unit)(realIndex, item, false)
    }
}
