/*
 * Receives a string from the rename dialog's confirm button, saves it as the chat item's session
 * name, then hides the edit-text dialog.
 */
package com.daltalix.kmp.ai.home

import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum

internal class RenameSessionAction(
    private val viewModel: AiHomeViewModel,
    private val chatItem: AiHomeUiState.AiChatItem,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateSessionName(chatItem, it)
        viewModel.hideDialog(AgentDialogEnum.AGENT_EDIT_TEXT_DIALOG)
    }
}
