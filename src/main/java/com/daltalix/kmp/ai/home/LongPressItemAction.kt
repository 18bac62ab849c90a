/*
 * Marks this chat item as the long-pressed one by storing it in the shared state.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.runtime.MutableState

internal class LongPressItemAction(
    private val chatItem: AiHomeUiState.AiChatItem,
    private val longPressedItem: MutableState<AiHomeUiState.AiChatItem?>,
) : () -> Unit {
    override fun invoke() {
        longPressedItem.value = chatItem
    }
}
