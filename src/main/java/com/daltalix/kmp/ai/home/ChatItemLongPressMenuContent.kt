/*
 * Builds the long-press menu for one chat item, giving it remembered rename and delete actions
 * that each open a dialog and clear the shared long-press state.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel

internal class ChatItemLongPressMenuContent(
    private val viewModel: AiHomeViewModel,
    private val chatItem: AiHomeUiState.AiChatItem,
    private val longPressedItem: MutableState<AiHomeUiState.AiChatItem?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered per viewModel and chatItem, so recomposition reuses the same action
        // instances; longPressedItem is not a key.
        val onRename = remember(viewModel, chatItem) {
            ShowRenameDialogAction(viewModel, chatItem, longPressedItem)
        }
        val onDelete = remember(viewModel, chatItem) {
            ShowDeleteDialogAction(viewModel, chatItem, longPressedItem)
        }
        ChatItemLongPressMenu(onRename = onRename, onDelete = onDelete)
    }
}
