/*
 * Resets the shared long-pressed chat item to null, so no item counts as long-pressed.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.runtime.MutableState

internal class ClearLongPressAction(
    private val longPressedItem: MutableState<AiHomeUiState.AiChatItem?>,
) : () -> Unit {
    override fun invoke() {
        longPressedItem.value = null
    }
}
