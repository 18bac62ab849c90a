/*
 * Opens a tips dialog asking to confirm deleting one chat session; its right button runs
 * ConfirmDeleteSessionAction, which deletes the session and hides the dialog.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.runtime.MutableState

import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.ai.ui.dialog.AgentTipsDialogOption
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum

internal class ShowDeleteDialogAction(
    private val viewModel: AiHomeViewModel,
    private val chatItem: AiHomeUiState.AiChatItem,
    private val longPressedItem: MutableState<AiHomeUiState.AiChatItem?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.showDialog(
            AgentDialogEnum.AGENT_TIPS_DIALOG,
            AgentTipsDialogOption(
                title = "永久删除对话",
                msg = "删除后，该对话将不可恢复。确认删除吗？",
                leftBtnText = "取消",
                rightBtnText = "删除",
                rightBtnClick = ConfirmDeleteSessionAction(viewModel, chatItem),
            ),
        )
        // Cleared right after showDialog, so the long-press selection ends as soon as the dialog
        // is requested; deletion itself waits for the right button.
        longPressedItem.value = null
    }
}
