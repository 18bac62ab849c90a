/*
 * Forwards each typed length of the think card to the view model, keyed by the answer item's
 * clientId.
 */
package com.daltalix.kmp.ai.ui.components.chat

import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState.AgentAnswerChatItemState
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel

/** Sibling to [TypedLengthRecorder] for the think card. */
internal class ThinkTypedLengthRecorder(
    private val viewModel: BaseAgentViewModel,
    private val item: ChatItemState,
) : (Int) -> Unit {
    override fun invoke(len: Int) {
        // The item must be an AgentAnswerChatItemState; any other ChatItemState makes this cast
        // throw ClassCastException on every call.
        viewModel.recordThinkTypedLength(
            (item as AgentAnswerChatItemState).clientId,
            len,
        )
    }
}
