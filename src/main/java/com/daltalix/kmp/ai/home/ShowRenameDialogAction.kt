/*
 * Opens an edit-text dialog for renaming one chat session; its right button passes a string to
 * RenameSessionAction, which saves it and hides the dialog.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.runtime.MutableState

import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.ai.ui.dialog.AgentEditTextDialogOption
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum

internal class ShowRenameDialogAction(
    private val viewModel: AiHomeViewModel,
    private val chatItem: AiHomeUiState.AiChatItem,
    private val longPressedItem: MutableState<AiHomeUiState.AiChatItem?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.showDialog(
            AgentDialogEnum.AGENT_EDIT_TEXT_DIALOG,
            AgentEditTextDialogOption(
                title = "重命名对话",
                msg = "",
                leftBtnText = "取消",
                rightBtnText = "完成",
                rightBtnClick = RenameSessionAction(viewModel, chatItem),
            ),
        )
        // Clears the long-press selection once the dialog is requested, whether or not the rename
        // is later confirmed.
        longPressedItem.value = null
    }
}
