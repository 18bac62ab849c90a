/*
 * Confirm handler for the delete dialog: deletes the chat item's session through the view model,
 * then hides the tips dialog.
 */
package com.daltalix.kmp.ai.home

import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum

internal class ConfirmDeleteSessionAction(
    private val viewModel: AiHomeViewModel,
    private val chatItem: AiHomeUiState.AiChatItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteSession(chatItem)
        viewModel.hideDialog(AgentDialogEnum.AGENT_TIPS_DIALOG)
    }
}
