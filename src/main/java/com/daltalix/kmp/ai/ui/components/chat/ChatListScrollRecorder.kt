package com.daltalix.kmp.ai.ui.components.chat

import com.daltalix.kmp.ai.viewmodel.BaseAgentViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects `(firstVisibleItemIndex, firstVisibleItemScrollOffset)` pairs of the chat list.
 *
 * Owns **nothing** of the recorded position — it only forwards to
 * [BaseAgentViewModel.recordChatListScrollPosition].
 */
internal class ChatListScrollRecorder(
    private val viewModel: BaseAgentViewModel,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        // Index and offset are forwarded unchanged, with no range check or dedup, so every emitted
        // pair reaches the view model.
        val (firstIndex, firstOffset) = value
        viewModel.recordChatListScrollPosition(firstIndex, firstOffset)
    }
}
