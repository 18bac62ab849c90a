/*
 * Forwards each typed length to the view model's recordTypedLength, keyed by the answer item's
 * clientId.
 */
package com.daltalix.kmp.ai.ui.components.chat

import com.daltalix.kmp.ai.bean.uistate.ChatItemState
import com.daltalix.kmp.ai.bean.uistate.ChatItemState.AgentAnswerChatItemState
import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel

internal class TypedLengthRecorder(
    private val viewModel: BaseAgentViewModel,
    private val item: ChatItemState,
) : (Int) -> Unit {
    override fun invoke(len: Int) {
        // The cast requires an AgentAnswerChatItemState item; any other subtype throws
        // ClassCastException.
        viewModel.recordTypedLength(
            (item as AgentAnswerChatItemState).clientId,
            len,
        )
    }
}
