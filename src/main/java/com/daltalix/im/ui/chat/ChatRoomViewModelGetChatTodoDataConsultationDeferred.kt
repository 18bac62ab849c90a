/*
 * Binds one chat room view model to a suspending load of its consultation entry state.
 */
package com.daltalix.im.ui.chat

import kotlinx.coroutines.CoroutineScope

/**
 * ##### ChatRoomViewModel.getChatTodoData.ConsultationDeferred
 * - Type: `suspend`
 */
@Suppress("CanSealedSubClassBeObject")
internal class ChatRoomViewModelGetChatTodoDataConsultationDeferred(
    private val model: ChatRoomViewModel
) {
    /**
     * Passes loadEntryState's result straight back to the caller, unchanged.
     */
    suspend operator fun invoke(scope: CoroutineScope) = model.consultationEntryViewModel.loadEntryState()
}
