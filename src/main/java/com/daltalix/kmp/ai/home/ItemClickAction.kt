/*
 * Handles a normal tap on a chat item: clears any long-press selection first, then forwards the
 * item to the supplied click callback.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.runtime.MutableState

internal class ItemClickAction(
    private val onItemClick: (AiHomeUiState.AiChatItem) -> Unit,
    private val chatItem: AiHomeUiState.AiChatItem,
    private val longPressedItem: MutableState<AiHomeUiState.AiChatItem?>,
) : () -> Unit {
    override fun invoke() {
        longPressedItem.value = null
        onItemClick(chatItem)
    }
}
